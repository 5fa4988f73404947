package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order's details as order management shows them: the store, the order's status, pay value and
 * discount, its safety factor (综合安全系数) and its goods grouped by promotion.
 */
public class QueryVisitOrderDetailsResponse implements Serializable {
    private long storeId;
    private int status;
    private double payValue;
    private double discValue;
    private double safepercent;
    private List<OrderDetailsPromBean> promotionInfos;

    public long getStoreId() {
        return storeId;
    }

    public int getStatus() {
        return status;
    }

    public double getPayValue() {
        return payValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public List<OrderDetailsPromBean> getPromotionInfos() {
        return promotionInfos;
    }
}
