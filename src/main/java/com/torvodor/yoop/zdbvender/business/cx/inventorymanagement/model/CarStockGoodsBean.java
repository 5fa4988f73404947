package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

/** A goods held in a car stock: whole packs and the bulk rest, and its value. */
public class CarStockGoodsBean {
    private String goodsName;
    private String barcode;
    private String spec;
    private String packUnit;
    private String bulkUnit;
    private int packQty;
    private int bulkQty;
    private double value;

    public String getGoodsName() {
        return goodsName;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSpec() {
        return spec;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public int getPackQty() {
        return packQty;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public double getValue() {
        return value;
    }
}
