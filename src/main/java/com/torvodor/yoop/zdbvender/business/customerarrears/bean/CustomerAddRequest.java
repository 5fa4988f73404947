package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 新增收款（general/finance/prerec/add）的字段 */
public class CustomerAddRequest implements Serializable {
    private long custid;
    private double recvalue;
    private String paytype;
    private String notes;

    public CustomerAddRequest(long custid, double recvalue, String paytype, String notes) {
        this.custid = custid;
        this.recvalue = recvalue;
        this.paytype = paytype;
        this.notes = notes;
    }

    public String getPaytype() {
        return paytype;
    }

    public double getRecvalue() {
        return recvalue;
    }
}
