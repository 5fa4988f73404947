package com.torvodor.yoop.zdbvender.business.promapply.bean;

/** A promotion application of the salesman for a store: type, period, goods and audit status. */
public class PromApplyBean {
    private long sheetId;
    private String storeName;
    private String promType;
    private String beginDate;
    private String endDate;
    private int goodsQty;
    private String applyDate;
    private String statusName;

    public long getSheetId() {
        return sheetId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPromType() {
        return promType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getStatusName() {
        return statusName;
    }
}
