package com.torvodor.yoop.zdbvender.business.request;

/** 查询商品库存请求 */
public class QueryGoodsStockReq {
}
