package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** 提成日报的一行：日期、当日销售额与提成 */
public class TcReportBean {
    private String cdate;
    private double salemoney;
    private double cvalue;

    public String getCdate() {
        return cdate;
    }

    public double getSalemoney() {
        return salemoney;
    }

    public double getCvalue() {
        return cvalue;
    }
}
