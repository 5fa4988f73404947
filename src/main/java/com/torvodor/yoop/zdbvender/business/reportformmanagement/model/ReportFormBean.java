package com.torvodor.yoop.zdbvender.business.reportformmanagement.model;

/** 日报: a salesman's store visits, visit orders and their sales amount of one day. */
public class ReportFormBean {
    private int visitNum;
    private int orderNum;
    private double saleAmount;

    public int getVisitNum() {
        return visitNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public double getSaleAmount() {
        return saleAmount;
    }
}
