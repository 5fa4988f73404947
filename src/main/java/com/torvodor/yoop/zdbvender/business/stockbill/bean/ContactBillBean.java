package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/**
 * 往来单据：单据类型、金额、已结/待结金额与状态
 */
public class ContactBillBean implements Serializable {
    private double waitvalue;
    private int hasdetail;
    private int status;
    private double hasvalue;
    private String docnotes;
    private int sheettype;
    private String coename;
    private String docdate;
    private String refperson;
    private String sheetid;
    private String docsheetid;
    private String duedate;
    private String expiredate;
    private double docvalue;
    private double adjustvalue;

    public double getWaitvalue() {
        return waitvalue;
    }

    public int getHasdetail() {
        return hasdetail;
    }

    public int getStatus() {
        return status;
    }

    public double getHasvalue() {
        return hasvalue;
    }

    public String getDocnotes() {
        return docnotes;
    }

    public int getSheettype() {
        return sheettype;
    }

    public String getCoename() {
        return coename;
    }

    public String getDocdate() {
        return docdate;
    }

    public String getRefperson() {
        return refperson;
    }

    public String getSheetid() {
        return sheetid;
    }

    public String getDocsheetid() {
        return docsheetid;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public double getDocvalue() {
        return docvalue;
    }

    public double getAdjustvalue() {
        return adjustvalue;
    }
}
