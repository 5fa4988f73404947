/*
 * Carries one page of car-sale order summaries as a typed rows list of CarsaleOrderDto, each
 * holding header fields and a list of GoodsPicDto picture entries. The rows accessors override
 * those of the YoopPageResponse base, and the getter narrows its return type to
 * List<CarsaleOrderDto>. Nothing is computed; values pass through the setters and getters
 * unchanged.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryCarsaleOrderResponse extends YoopPageResponse {
    private List<CarsaleOrderDto> rows;

    @Override
    public List<CarsaleOrderDto> getRows() {
        return rows;
    }

    /**
     * Takes a raw List to match the overridden signature, so element types are not checked when
     * the list is stored. An element of another type fails with a ClassCastException only when it
     * is read through getRows as a CarsaleOrderDto.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Summary of one order. picItems is null when unset and is returned as the same list object,
     * not a copy.
     */
    public static class CarsaleOrderDto{
        private String buildDate; // (string, optional): 下单日期,格式为:"yyyy-MM-dd" ,
        private List<GoodsPicDto> picItems; // (Array[GoodsPicDto], optional): 商品图片 ,
        private double saleAmount; // (number, optional): 总价 ,
        private long sheetId; // (integer, optional): 单据ID ,
        private int status; // (integer, optional): 单据状态 ,
        private int storeId; // (integer, optional): 门店id ,
        private String storeName; // (string, optional): 门店名称

        public String getBuildDate() {
            return buildDate;
        }

        public List<GoodsPicDto> getPicItems() {
            return picItems;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getStatus() {
            return status;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public void setPicItems(List<GoodsPicDto> picItems) {
            this.picItems = picItems;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * One picture reference; the URL and version are stored as separate fields and never combined
     * here.
     */
    public static class GoodsPicDto{
        private String picUrl; // (string, optional): 商品图片路径 ,
        private int picVersion; // (integer, optional): 商品图片版本

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }
    }
}
