package com.torvodor.yoop.zdbvender.business.response;

/** 查询商品库存的结果 */
public class QueryGoodsStockResp {

    /** 一个商品的库存 */
    public static class GoodsStockData {
    }
}
