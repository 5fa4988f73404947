package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** 一个客户在时段内的拜访次数与订单数（report/visit） */
public class CustormVisitBean {
    private String custname;
    private int visitnum;
    private int ordernum;

    public String getCustname() {
        return custname;
    }

    public int getVisitnum() {
        return visitnum;
    }

    public int getOrdernum() {
        return ordernum;
    }
}
