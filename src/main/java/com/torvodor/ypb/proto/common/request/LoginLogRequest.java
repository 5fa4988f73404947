/*
 * Request payload of seven String fields describing one login: phone number, brand id and brand
 * name, phone model, login name, operating system and IP address. getMsgId tags it "loginlog".
 * Each field has a plain getter and setter with no checks, so any field that is not set stays
 * null.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class LoginLogRequest extends YoopRequest {
    private String mobile;//登录手机号
    private String mobileKey;//品牌ID
    private String mobileBrand;//品牌名称
    private String mobileType;//手机型号
    private String loginName;//登录名
    private String machineType;// 操作系统
    /**
     * Held as a plain String, so this class applies no format check to the address.
     */
    private String loginAdd;//登录IP

    public String getLoginAdd() {
        return loginAdd;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public String getMobileType() {
        return mobileType;
    }

    /**
     * Returns the same constant whatever the fields hold.
     */
    @Override
    public String getMsgId() {
        return "loginlog";
    }

    public void setLoginAdd(String loginAdd) {
        this.loginAdd = loginAdd;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
