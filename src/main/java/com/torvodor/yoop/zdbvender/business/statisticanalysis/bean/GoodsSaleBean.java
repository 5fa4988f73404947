package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** 明细里一个商品的销量与金额 */
public class GoodsSaleBean {
    private String goodsname;
    private double packqty;
    private double salemoney;

    public String getGoodsname() {
        return goodsname;
    }

    public double getPackqty() {
        return packqty;
    }

    public double getSalemoney() {
        return salemoney;
    }
}
