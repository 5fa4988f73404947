package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/** 配送单：单号、客户、地址、金额、是否已送达（status 1） */
public class DeliveryDocumentsBean implements Serializable {
    private long sheetid;
    private String custname;
    private String address;
    private double value;
    private int status;

    public long getSheetid() {
        return sheetid;
    }

    public String getCustname() {
        return custname;
    }

    public String getAddress() {
        return address;
    }

    public double getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
