package com.torvodor.yoop.zdbvender.business.statisticanalysis;

/**
 * 订货/销售统计中按商品的一行
 */
public class OrderGoodsReportBean {
    private String goodsName;
    private double payValue;
    private double retValue;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public double getRetValue() {
        return retValue;
    }

    public void setRetValue(double retValue) {
        this.retValue = retValue;
    }
}
