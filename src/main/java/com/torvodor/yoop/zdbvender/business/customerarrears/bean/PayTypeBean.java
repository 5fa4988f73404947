package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 支付方式：编号、收款请求所用的代码（CASH、WXPAY、ALIPAY…）与名称 */
public class PayTypeBean implements Serializable {
    private int paytypeid;
    private String paytype;
    private String paytypename;

    public String getPaytype() {
        return paytype;
    }

    public String getPaytypename() {
        return paytypename;
    }
}
