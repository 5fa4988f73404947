package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/** 创建支付的结果：交易号与二维码地址 */
public class PayResponse implements Serializable {
    private String tradeno;
    private String codeurl;

    public String getTradeno() {
        return tradeno;
    }

    public String getCodeurl() {
        return codeurl;
    }
}
