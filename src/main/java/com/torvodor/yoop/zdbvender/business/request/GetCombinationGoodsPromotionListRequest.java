package com.torvodor.yoop.zdbvender.business.request;

/** 商品促销查询的条件 */
public class GetCombinationGoodsPromotionListRequest {
}
