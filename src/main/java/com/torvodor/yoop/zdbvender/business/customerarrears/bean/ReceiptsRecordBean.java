package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 收款记录：单号、客户、金额、收款方式、日期、收款的业务员 */
public class ReceiptsRecordBean implements Serializable {
    private long sheetid;
    private String custname;
    private double recvalue;
    private String paytype;
    private String recdate;
    private String username;

    public long getSheetid() {
        return sheetid;
    }

    public String getCustname() {
        return custname;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getRecdate() {
        return recdate;
    }

    public String getUsername() {
        return username;
    }
}
