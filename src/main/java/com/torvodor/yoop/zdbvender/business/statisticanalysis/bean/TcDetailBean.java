package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** 提成明细的一行：客户、销售额、数量与单位、提成 */
public class TcDetailBean {
    private String custname;
    private double salemoney;
    private int qty;
    private String unit;
    private double cvalue;

    public String getCustname() {
        return custname;
    }

    public double getSalemoney() {
        return salemoney;
    }

    public int getQty() {
        return qty;
    }

    public String getUnit() {
        return unit;
    }

    public double getCvalue() {
        return cvalue;
    }
}
