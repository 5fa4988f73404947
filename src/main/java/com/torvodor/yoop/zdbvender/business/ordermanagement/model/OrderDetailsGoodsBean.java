package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;

/**
 * A goods line of an order as the order management calls send it: goods, prices, stock, ordered
 * quantities and status; in an order's details also its promotion flags, the quantities, prices and
 * notes it was stored with (raw*, old*), whether it was edited or added here, and the price limits.
 */
public class OrderDetailsGoodsBean implements Serializable {
    private int goodsId;
    private String goodsName;
    private String barCode;
    private String spec;
    private double packPrice;
    private String packUnit;
    private double bulkPrice;
    private String bulkUnit;
    private double minOrderQty;
    private double stockBulkQty;
    private int stockPackQty;
    private double packUnitQty;
    private int salePack;
    private String notes;
    private double cost;
    private int status;
    private double packQty;
    private double bulkQty;
    private double giftNum;
    private String bprodate;
    private String eprodate;
    private String picUrl;
    private double rawPackPrice;
    private double rawBulkPrice;
    private int goodsType;
    private int isProm;
    private double preferAmount;
    private boolean edited;
    private boolean added;
    private int giftflag;
    private String processflag;
    private String unit;
    private double oldpackprice;
    private double oldbulkprice;
    private double rawPackQty;
    private double rawBulkQty;
    private double rawGiftNum;
    private String rawnotes;
    private int safeday;
    private double safepercent;
    private double miniprice;
    private double hispackprice;
    private double hisbulkprice;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getSpec() {
        return spec;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public double getMinOrderQty() {
        return minOrderQty;
    }

    public double getStockBulkQty() {
        return stockBulkQty;
    }

    public int getStockPackQty() {
        return stockPackQty;
    }

    public double getPackUnitQty() {
        return packUnitQty;
    }

    public int getSalePack() {
        return salePack;
    }

    public String getNotes() {
        return notes;
    }

    public double getCost() {
        return cost;
    }

    public int getStatus() {
        return status;
    }

    public double getPackQty() {
        return packQty;
    }

    public double getBulkQty() {
        return bulkQty;
    }

    public double getGiftNum() {
        return giftNum;
    }

    public String getBprodate() {
        return bprodate;
    }

    public String getEprodate() {
        return eprodate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getRawPackPrice() {
        return rawPackPrice;
    }

    public double getRawBulkPrice() {
        return rawBulkPrice;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public void setGiftNum(double giftNum) {
        this.giftNum = giftNum;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public void setPackQty(double packQty) {
        this.packQty = packQty;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRawBulkPrice(double rawBulkPrice) {
        this.rawBulkPrice = rawBulkPrice;
    }

    public void setRawPackPrice(double rawPackPrice) {
        this.rawPackPrice = rawPackPrice;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockBulkQty = stockBulkQty;
    }

    public void setStockPackQty(int stockPackQty) {
        this.stockPackQty = stockPackQty;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getIsProm() {
        return isProm;
    }

    public void setIsProm(int isProm) {
        this.isProm = isProm;
    }

    public void setPreferAmount(double preferAmount) {
        this.preferAmount = preferAmount;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isAdded() {
        return added;
    }

    public int getGiftflag() {
        return giftflag;
    }

    public String getProcessflag() {
        return processflag;
    }

    public String getUnit() {
        return unit;
    }

    public double getOldpackprice() {
        return oldpackprice;
    }

    public double getOldbulkprice() {
        return oldbulkprice;
    }

    public double getRawPackQty() {
        return rawPackQty;
    }

    public double getRawBulkQty() {
        return rawBulkQty;
    }

    public double getRawGiftNum() {
        return rawGiftNum;
    }

    public String getRawnotes() {
        return rawnotes;
    }

    public int getSafeday() {
        return safeday;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public double getMiniprice() {
        return miniprice;
    }

    public double getHispackprice() {
        return hispackprice;
    }

    public double getHisbulkprice() {
        return hisbulkprice;
    }
}
