package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;

/** A goods line of an order as the order management calls send it: goods, prices, stock, ordered quantities and status. */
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
}
