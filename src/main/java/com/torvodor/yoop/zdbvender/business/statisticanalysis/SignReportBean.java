package com.torvodor.yoop.zdbvender.business.statisticanalysis;

/**
 * 客户拜访统计的一行：门店与拜访时间
 */
public class SignReportBean {
    private String storeName;
    private String visitTime;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
