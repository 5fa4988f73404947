package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * One car-sale order: store and contact, amounts (sale, return, real = sale - return - discount,
 * received), pack/bulk counts, pay flag (0 unpaid, 1 partly paid, 2 paid) and goods lines.
 */
public class QueryCarsaleOrderDetailResponse {
    private long sheetId;
    private String buildDate;
    private int storeId;
    private String storeName;
    private String contact;
    private String telephone;
    private String QQ;
    private String storeAddress;
    private String notes;
    private int payflag;
    private double saleAmount;
    private double retAmount;
    private double saleRealAmount;
    private double recValue;
    private int salePackCount;
    private double saleBulkCount;
    private int retpackCcount;
    private double retBulkCount;
    private List<CarsaleGoodsDto> items;

    public long getSheetId() { return sheetId; }

    public String getBuildDate() { return buildDate; }

    public int getStoreId() { return storeId; }

    public String getStoreName() { return storeName; }

    public String getContact() { return contact; }

    public String getTelephone() { return telephone; }

    public String getQQ() { return QQ; }

    public String getStoreAddress() { return storeAddress; }

    public String getNotes() { return notes; }

    public int getPayflag() { return payflag; }

    public double getSaleAmount() { return saleAmount; }

    public double getRetAmount() { return retAmount; }

    public double getSaleRealAmount() { return saleRealAmount; }

    public double getRecValue() { return recValue; }

    public int getSalePackCount() { return salePackCount; }

    public double getSaleBulkCount() { return saleBulkCount; }

    public int getRetpackCcount() { return retpackCcount; }

    public double getRetBulkCount() { return retBulkCount; }

    public List<CarsaleGoodsDto> getItems() { return items; }

    public static class CarsaleGoodsDto {
        private int goodsId;
        private String goodsName;
        private String spec;
        private int salePackQty;
        private int saleBulkQty;
        private int retPackQty;
        private int retBulkQty;
        private String salePackUnit;
        private String saleBulkUnit;
        private double amount;
        private String barcode;
        private double salePackPrice;
        private double saleBulkPrice;
        private double retPackPrice;
        private double retBulkPrice;
        private double discValue;

        public int getGoodsId() { return goodsId; }

        public String getGoodsName() { return goodsName; }

        public String getBarcode() { return barcode; }

        public double getSalePackPrice() { return salePackPrice; }

        public double getSaleBulkPrice() { return saleBulkPrice; }

        public double getRetPackPrice() { return retPackPrice; }

        public double getRetBulkPrice() { return retBulkPrice; }

        public double getDiscValue() { return discValue; }

        public String getSpec() { return spec; }

        public int getSalePackQty() { return salePackQty; }

        public int getSaleBulkQty() { return saleBulkQty; }

        public int getRetPackQty() { return retPackQty; }

        public int getRetBulkQty() { return retBulkQty; }

        public String getSalePackUnit() { return salePackUnit; }

        public String getSaleBulkUnit() { return saleBulkUnit; }

        public double getAmount() { return amount; }
    }
}
