package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 支付方式 */
public class PayTypeBean implements Serializable {
    private int paytypeid;
    private String paytypename;
}
