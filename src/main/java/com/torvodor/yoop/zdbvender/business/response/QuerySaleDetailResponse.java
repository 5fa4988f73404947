package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.GoodsSaleBean;

import java.util.List;

/** 一个客户的销售明细（report/storesaledetails、saledetails）：该客户买的各商品的销量与金额 */
public class QuerySaleDetailResponse {
    private List<GoodsSaleBean> items;

    public List<GoodsSaleBean> getItems() {
        return items;
    }
}
