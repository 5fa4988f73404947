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
    private int safeday;
    private double miniprice;
    private int packqty;
    private double bulkqty;
    private boolean replenishmentgoods;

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

    public double getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public double getPackUnitQty() {
        return packUnitQty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getUpSale() {
        return upSale;
    }

    public void setUpSale(int upSale) {
        this.upSale = upSale;
    }

    public double getRawpackprice() {
        return rawpackprice;
    }

    public void setRawpackprice(double rawpackprice) {
        this.rawpackprice = rawpackprice;
    }

    public double getRawbulkprice() {
        return rawbulkprice;
    }

    public void setRawbulkprice(double rawbulkprice) {
        this.rawbulkprice = rawbulkprice;
    }

    public String getBprodate() {
        return bprodate;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public String getEprodate() {
        return eprodate;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public double getOrderPackAmount() {
        return orderPackAmount;
    }

    public void setOrderPackAmount(double orderPackAmount) {
        this.orderPackAmount = orderPackAmount;
    }

    public double getOrderBulkAmount() {
        return orderBulkAmount;
    }

    public void setOrderBulkAmount(double orderBulkAmount) {
        this.orderBulkAmount = orderBulkAmount;
    }

    public double getGiftAmount() {
        return giftAmount;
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

    public int getSafeday() {
        return safeday;
    }

    public double getMiniprice() {
        return miniprice;
    }

    /** The packs and bulk units the replenishment advice (补货建议) proposes; replenishmentgoods marks an advised line. */
    public int getPackqty() {
        return packqty;
    }

    public void setPackqty(int packqty) {
        this.packqty = packqty;
    }

    public double getBulkqty() {
        return bulkqty;
    }

    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }

    public boolean isReplenishmentgoods() {
        return replenishmentgoods;
    }

    public void setReplenishmentgoods(boolean replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
    }
}
