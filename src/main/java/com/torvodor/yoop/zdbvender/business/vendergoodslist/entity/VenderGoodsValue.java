package com.torvodor.yoop.zdbvender.business.vendergoodslist.entity;

/** 商品清单的一个商品: names, units, prices, stock and stock cost. */
public class VenderGoodsValue {
    private long goodsId;
    private String picUrl;
    private String goodsName;
    private String barcode;
    private String spec;
    private double packunitqty;
    private double stockQty;
    private double stockcost;
    private String bulkUnit;
    private double minOrderQty;
    private int salePack;
    private double packPrice;
    private String packUnit;
    private double bulkPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSpec() {
        return spec;
    }

    public double getPackunitqty() {
        return packunitqty;
    }

    public double getStockQty() {
        return stockQty;
    }

    public double getStockcost() {
        return stockcost;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public double getMinOrderQty() {
        return minOrderQty;
    }

    public int getSalePack() {
        return salePack;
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
}
