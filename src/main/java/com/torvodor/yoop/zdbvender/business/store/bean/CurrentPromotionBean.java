package com.torvodor.yoop.zdbvender.business.store.bean;

/** A promotion running today: its name, type, period and the goods it covers. */
public class CurrentPromotionBean {
    private String promName;
    private String promType;
    private String beginDate;
    private String endDate;
    private String goodsNames;

    public String getPromName() {
        return promName;
    }

    public String getPromType() {
        return promType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGoodsNames() {
        return goodsNames;
    }
}
