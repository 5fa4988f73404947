package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * 本地保存的登录信息：flag 为 "account"（账号登录）或 "phone"（手机登录）
 */
public class PreferenceAccountInfo implements Serializable {
    private String flag;
    private String account;
    private String password;
    private String phone;

    public PreferenceAccountInfo(String flag, String account, String password, String phone) {
        this.flag = flag;
        this.account = account;
        this.password = password;
        this.phone = phone;
    }

    public String getFlag() {
        return flag;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }
}
