package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;

/** A gift of a promotion on an order line. */
public class GiftsBean implements Serializable {
    private String gooodsName;
    private String bulkUnit;
    private int qty;

    public String getGooodsName() {
        return gooodsName;
    }

    public void setGooodsName(String gooodsName) {
        this.gooodsName = gooodsName;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
