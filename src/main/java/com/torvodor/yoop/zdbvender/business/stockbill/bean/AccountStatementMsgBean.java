package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/** 对账单：一个客户一个月的单据金额、已结与未结；sheetid 查其详情 */
public class AccountStatementMsgBean implements Serializable {
    private long sheetid;
    private String custname;
    private String period;
    private int billnum;
    private double docvalue;
    private double hasvalue;
    private double waitvalue;

    public long getSheetid() {
        return sheetid;
    }

    public String getCustname() {
        return custname;
    }

    public String getPeriod() {
        return period;
    }

    public int getBillnum() {
        return billnum;
    }

    public double getDocvalue() {
        return docvalue;
    }

    public double getHasvalue() {
        return hasvalue;
    }

    public double getWaitvalue() {
        return waitvalue;
    }
}
