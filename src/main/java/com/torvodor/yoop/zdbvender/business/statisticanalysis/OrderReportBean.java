package com.torvodor.yoop.zdbvender.business.statisticanalysis;

/**
 * 订货/销售统计中按门店的一行
 */
public class OrderReportBean {
    private String storeName;
    private double payValue;
    private double retValue;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
