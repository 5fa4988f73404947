/*
 * Holds a goods list reply on top of YoopResponse: an int orderNum, a double payValue and rows of
 * ClearanceGoodsDto. Every field is set and read through plain accessors with no checks or derived
 * values, so unset fields stay 0, 0.0 or null.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryClearanceGoodsListResponse extends YoopResponse {

    private int orderNum;
    /**
     * payValue is a binary double, so sums built from such values can carry rounding error, as 0.1
     * + 0.2 gives 0.30000000000000004. Nothing here recomputes it from the rows.
     */
    private double payValue;
    private List<ClearanceGoodsDto> rows;

    public int getOrderNum() {
        return orderNum;
    }

    public double getPayValue() {
        return payValue;
    }

    public List<ClearanceGoodsDto> getRows() {
        return rows;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are seen through getRows,
     * and a null argument makes getRows return null.
     */
    public void setRows(List<ClearanceGoodsDto> rows) {
        this.rows = rows;
    }



    /**
     * This is a different type from the same-named nested class in QueryClearanceListResponse.
     * Outside this file, refer to it as QueryClearanceGoodsListResponse.ClearanceGoodsDto to keep
     * the two apart.
     */
    public static class ClearanceGoodsDto {
        private String barcode;
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private int packQty;
        private String packUnit;
        /**
         * packUnitQty is held beside packQty and bulkQty, but no method multiplies or checks them,
         * so any conversion between pack and bulk counts is left to callers.
         */
        private int packUnitQty;
        private String picUrl;
        private int picVersion;
        private String spec;

        public String getBarcode() {
            return barcode;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getPackQty() {
            return packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public String getSpec() {
            return spec;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }

}
