package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/** 一个类别下各商品的销售（report/mycategorydetail） */
public class CategorySaleDetilBean {
    private List<GoodsSaleBean> items;

    public List<GoodsSaleBean> getItems() {
        return items;
    }
}
