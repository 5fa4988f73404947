package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an order's goods in its details: promType 0 the goods of no promotion, 1 special
 * price (特价), 2 full reduction (满减), 3 full gift (满赠), 4 fixed set (固定套餐: setPrice, qty sets);
 * its title or rule, whether the order gets its preference (isGetPrefer 1) and how much, and the
 * group's amount before it.
 */
public class OrderDetailsPromBean implements Serializable {
    private int promType;
    private String title;
    private String orderRuleDsp;
    private double setPrice;
    private double qty;
    private int isGetPrefer;
    private double preferAmount;
    private double orgionAmount;
    private List<OrderDetailsGoodsBean> goodsInfos;

    public int getPromType() {
        return promType;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderRuleDsp() {
        return orderRuleDsp;
    }

    public double getSetPrice() {
        return setPrice;
    }

    public double getQty() {
        return qty;
    }

    public int getIsGetPrefer() {
        return isGetPrefer;
    }

    public double getPreferAmount() {
        return preferAmount;
    }

    public double getOrgionAmount() {
        return orgionAmount;
    }

    public void setOrgionAmount(double orgionAmount) {
        this.orgionAmount = orgionAmount;
    }

    public List<OrderDetailsGoodsBean> getGoodsInfos() {
        return goodsInfos;
    }
}
