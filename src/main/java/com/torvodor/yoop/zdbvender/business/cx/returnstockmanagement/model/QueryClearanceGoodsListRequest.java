package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

/** 查询可退仓商品: the car stock to empty. */
public class QueryClearanceGoodsListRequest {
    private int carstockid;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }
}
