package com.torvodor.yoop.zdbvender.business.request;

/** 查询商品库存请求: the stock of the goods goodsIds (comma-separated) in stockId (-1: the vendor's warehouse). */
public class QueryGoodsStockReq {
    private int eid;
    private int userId;
    private int stockId;
    private String goodsIds;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}
