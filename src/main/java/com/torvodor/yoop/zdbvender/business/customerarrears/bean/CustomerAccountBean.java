package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 客户账户（queryCustomerAccount 的结果）：待收与预收金额 */
public class CustomerAccountBean implements Serializable {
    private long custid;
    private double waitvalue;
    private double prerecvalue;
}
