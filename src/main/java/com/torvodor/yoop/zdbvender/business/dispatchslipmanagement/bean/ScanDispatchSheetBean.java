/*
 * Holds the totals a service returns for the dispatch-slip scan page. Sheet and customer totals
 * are whole-number ints, while pack, weight and volume totals are doubles. Each field has a plain
 * getter and setter.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

/**
 * @description: 配送单管理-扫描页面服务返回信息对象
 */
public class ScanDispatchSheetBean {
    /**
     * Fields start at 0 or 0.0 until their setters run, so an unset total reads as zero.
     */
    private int totalsheetid;
    private int totalcust;
    /**
     * Pack is a double rather than an int, so fractional pack totals can be held.
     */
    private double totalpack;
    private double totalweight;
    private double totalvolume;

    public int getTotalsheetid() {
        return totalsheetid;
    }

    public void setTotalsheetid(int totalsheetid) {
        this.totalsheetid = totalsheetid;
    }

    public int getTotalcust() {
        return totalcust;
    }

    public void setTotalcust(int totalcust) {
        this.totalcust = totalcust;
    }

    public double getTotalpack() {
        return totalpack;
    }

    public void setTotalpack(double totalpack) {
        this.totalpack = totalpack;
    }

    public double getTotalweight() {
        return totalweight;
    }

    public void setTotalweight(double totalweight) {
        this.totalweight = totalweight;
    }

    public double getTotalvolume() {
        return totalvolume;
    }

    public void setTotalvolume(double totalvolume) {
        this.totalvolume = totalvolume;
    }
}
