package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

/** A junk (旧货) order the salesman took back from a store: goods count, value and status. */
public class JunkOrderBean {
    private long sheetId;
    private String storeName;
    private String sheetDate;
    private int goodsQty;
    private double orderValue;
    private String statusName;

    public long getSheetId() {
        return sheetId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSheetDate() {
        return sheetDate;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public String getStatusName() {
        return statusName;
    }
}
