package com.torvodor.yoop.zdbvender.business.response;

/** 一个客户的销售明细（report/storesaledetails、saledetails）；尚无界面读取 */
public class QuerySaleDetailResponse {
}
