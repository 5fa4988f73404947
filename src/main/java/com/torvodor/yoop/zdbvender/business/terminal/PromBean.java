package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;
import java.util.List;

/** A promotion of an order line; isAccord: 0 not met, 1 met, 2 in use. */
public class PromBean implements Serializable {
    private long promId;
    private String promTitle;
    private int preferType;
    private int preferCond;
    private double money;
    private int qty;
    private double preferValue;
    private double preferValue2;
    private int giftFlag;
    private int giftWay;
    private int isAccord;
    private List<GiftsBean> list_gb;

    public long getPromId() {
        return promId;
    }

    public void setPromId(long promId) {
        this.promId = promId;
    }

    public String getPromTitle() {
        return promTitle;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    public int getPreferType() {
        return preferType;
    }

    public void setPreferType(int preferType) {
        this.preferType = preferType;
    }

    public int getPreferCond() {
        return preferCond;
    }

    public void setPreferCond(int preferCond) {
        this.preferCond = preferCond;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getPreferValue() {
        return preferValue;
    }

    public void setPreferValue(double preferValue) {
        this.preferValue = preferValue;
    }

    public double getPreferValue2() {
        return preferValue2;
    }

    public void setPreferValue2(double preferValue2) {
        this.preferValue2 = preferValue2;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftFlag = giftFlag;
    }

    public int getGiftWay() {
        return giftWay;
    }

    public void setGiftWay(int giftWay) {
        this.giftWay = giftWay;
    }

    public int getIsAccord() {
        return isAccord;
    }

    public void setIsAccord(int isAccord) {
        this.isAccord = isAccord;
    }

    public List<GiftsBean> getList_gb() {
        return list_gb;
    }

    public void setList_gb(List<GiftsBean> list_gb) {
        this.list_gb = list_gb;
    }
}
