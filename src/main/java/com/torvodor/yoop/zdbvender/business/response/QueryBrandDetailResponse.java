package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.GoodsSaleBean;

import java.util.List;

/** 一个品牌下各商品的销售（report/branddetail） */
public class QueryBrandDetailResponse {
    private List<GoodsSaleBean> items;

    public List<GoodsSaleBean> getItems() {
        return items;
    }
}
