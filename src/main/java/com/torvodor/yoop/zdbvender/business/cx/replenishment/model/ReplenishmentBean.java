package com.torvodor.yoop.zdbvender.business.cx.replenishment.model;

/** A replenishment application (补货申请) for the salesman's car stock. */
public class ReplenishmentBean {
    private long applyId;
    private String applyDate;
    private String status;
    private int goodsTypes;
    private int packQty;
    private int bulkQty;

    public long getApplyId() {
        return applyId;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getStatus() {
        return status;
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
