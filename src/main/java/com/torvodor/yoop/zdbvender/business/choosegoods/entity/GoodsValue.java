package com.torvodor.yoop.zdbvender.business.choosegoods.entity;

import java.io.Serializable;

/**
 * A goods of the goods chooser: the catalogue fields of the goods list (as the server sends them)
 * and what the user entered for it (checked, ordered packs and units, gifts).
 */
public class GoodsValue implements Serializable {
    private int goodsId;
    private String goodsName;
    private String barCode;
    private String spec;
    private double packPrice;
    private String packUnit;
    private double bulkPrice;
    private String bulkUnit;
    private double minOrderQty;
    private double stockQty;
    private int salePack;
    private double packUnitQty;
    private String picUrl;
    private String notes;
    private double cost;
    private int upSale;
    private double rawpackprice;
    private double rawbulkprice;
    private String bprodate;
    private String eprodate;
    private double orderPackAmount;
    private double orderBulkAmount;
    private double giftAmount;
    private boolean checked;

    /** Hands what the user entered for a goods (amounts and gifts) on to the same goods in another list. */
    public static void copy(GoodsValue from, GoodsValue to) {
        to.orderPackAmount = from.orderPackAmount;
        to.orderBulkAmount = from.orderBulkAmount;
        to.giftAmount = from.giftAmount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setUpSale(int upSale) {
        this.upSale = upSale;
    }

    public void setRawpackprice(double rawpackprice) {
        this.rawpackprice = rawpackprice;
    }

    public void setRawbulkprice(double rawbulkprice) {
        this.rawbulkprice = rawbulkprice;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public void setOrderPackAmount(double orderPackAmount) {
        this.orderPackAmount = orderPackAmount;
    }

    public void setOrderBulkAmount(double orderBulkAmount) {
        this.orderBulkAmount = orderBulkAmount;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
