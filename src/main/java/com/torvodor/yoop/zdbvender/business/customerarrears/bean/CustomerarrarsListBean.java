package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 客户欠款列表的一行：客户与其待收金额 */
public class CustomerarrarsListBean implements Serializable {
    private long custid;
    private String custname;
    private double waitvalue;

    public long getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public double getWaitvalue() {
        return waitvalue;
    }
}
