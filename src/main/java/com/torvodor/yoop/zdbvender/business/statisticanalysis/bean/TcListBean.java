package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** 业务员提成列表的一行：业务员、期间销售额与提成 */
public class TcListBean {
    private long userid;
    private String username;
    private double salemoney;
    private double cvalue;

    public long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public double getSalemoney() {
        return salemoney;
    }

    public double getCvalue() {
        return cvalue;
    }
}
