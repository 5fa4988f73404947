package com.torvodor.yoop.zdbvender.business.promapply.bean;

/** 客户销售过的系列 */
public class CustSaleMyseriesBean {
    private String series;

    public String getSeries() {
        return series;
    }
}
