package com.torvodor.yoop.zdbvender.business.reportordermangement.bean;

import java.io.Serializable;

/** One report order (报单) of the list: header figures only. */
public class ReportOrderBean implements Serializable {
    private long sheetid;
    private String storename;
    private String createdate;
    private int status;
    private int goodsqty;
    private double ordervalue;

    public long getSheetid() {
        return sheetid;
    }

    public String getStorename() {
        return storename;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getStatus() {
        return status;
    }

    public int getGoodsqty() {
        return goodsqty;
    }

    public double getOrdervalue() {
        return ordervalue;
    }
}
