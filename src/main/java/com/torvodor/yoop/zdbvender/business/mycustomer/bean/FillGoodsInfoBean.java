package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.google.gson.annotations.SerializedName;

/** A goods of the vendor's goods list, to fill in the goods of a draft; status 1 while it is sold. */
public class FillGoodsInfoBean {
    @SerializedName("goodsId")
    private int goodsid;
    @SerializedName("goodsName")
    private String goodsname;
    private String barcode;
    private String spec;
    @SerializedName("minOrderQty")
    private double minorderqty;
    @SerializedName("packUnit")
    private String packunit;
    @SerializedName("bulkUnit")
    private String bulkunit;
    private double packunitqty;
    @SerializedName("salePack")
    private int salepack;
    @SerializedName("stockQty")
    private double stockqty;
    @SerializedName("upSale")
    private int upsale;
    @SerializedName("picUrl")
    private String picurl;
    private int status;
    @SerializedName("stockcost")
    private double cost;

    public int getGoodsid() { return goodsid; }
    public String getGoodsname() { return goodsname; }
    public String getBarcode() { return barcode; }
    public String getSpec() { return spec; }
    public double getMinorderqty() { return minorderqty; }
    public String getPackunit() { return packunit; }
    public String getBulkunit() { return bulkunit; }
    public double getPackunitqty() { return packunitqty; }
    public int getSalepack() { return salepack; }
    public double getStockqty() { return stockqty; }
    public int getUpsale() { return upsale; }
    public String getPicurl() { return picurl; }
    public int getStatus() { return status; }
    public double getCost() { return cost; }
}
