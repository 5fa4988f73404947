package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/** Sales of one day (report/todaysales): the day (yyyy-MM-dd) and its amount. */
public class TodaySaleBean {
    private String salesdate;
    private double salesamount;

    public String getSalesdate() {
        return salesdate;
    }

    public void setSalesdate(String salesdate) {
        this.salesdate = salesdate;
    }

    public double getSalesamount() {
        return salesamount;
    }

    public void setSalesamount(double salesamount) {
        this.salesamount = salesamount;
    }
}
