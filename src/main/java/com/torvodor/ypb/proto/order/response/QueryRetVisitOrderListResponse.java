/*
 * A paged list response: extends YoopPageResponse and overrides its getRows and setRows to hold a
 * list of RetOrderGoodsDto. Each RetOrderGoodsDto is a sheet summary with store, status, operator,
 * date and total fields and its own list of RetGoodsDto picture entries.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryRetVisitOrderListResponse extends YoopPageResponse {

    /**
     * Declared with element type RetOrderGoodsDto, but the overriding accessors use a raw List, so
     * setRows accepts a list of any element type without a compile-time check.
     */
    private List<RetOrderGoodsDto> rows;

    @Override
    public List getRows() {
        return rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Holds only a picture URL and version; an entry with neither set reads null and 0.
     */
    public static class RetGoodsDto {

        private String picUrl;
        private int picVersion;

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

    /**
     * Each row's items list is kept by reference, like the outer rows; sheetId is a long, while
     * source, status and storeId are ints that default to 0 when absent.
     */
    public static class RetOrderGoodsDto {

        private List<RetGoodsDto> items;
        private String operator;
        private String orderDate;
        private double payValue;
        private long sheetId;
        private int source;
        private int status;
        private int storeId;
        private String storeName;

        public List<RetGoodsDto> getItems() {
            return items;
        }

        public String getOperator() {
            return operator;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public double getPayValue() {
            return payValue;
        }

        public long getSheetId() {
            return sheetId;
        }

        public int getSource() {
            return source;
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

        public void setItems(List<RetGoodsDto> items) {
            this.items = items;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }

        public void setSource(int source) {
            this.source = source;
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

}
