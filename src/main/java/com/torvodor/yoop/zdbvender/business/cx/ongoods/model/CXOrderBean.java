package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

/** A load sheet (上货单): goods taken from the warehouse onto the car. */
public class CXOrderBean {
    private long sheetId;
    private String createDate;
    private int goodsTypes;
    private int packQty;
    private int bulkQty;

    public long getSheetId() {
        return sheetId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGoodsTypes() {
        return goodsTypes;
    }

    public int getPackQty() {
        return packQty;
    }

    public int getBulkQty() {
        return bulkQty;
    }
}
