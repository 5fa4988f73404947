package com.torvodor.yoop.zdbvender.business.request;

/** 商品清单查询 narrowed to some goods: goodsIds, comma-separated. */
public class QueryGoodsListRequest extends VenderGoodsListReq {
    private int eid;
    private int userId;
    private String goodsIds;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}
