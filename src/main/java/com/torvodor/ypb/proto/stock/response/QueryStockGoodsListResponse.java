/*
 * Holds a goods list reply on top of YoopResponse whose only field is a list of CarStockGoodsDto
 * rows. Each row holds goods id, name, spec, picture url and version, and quantities in pack and
 * bulk units, all filled through setters with nothing computed or validated.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryStockGoodsListResponse extends YoopResponse {

    private List<CarStockGoodsDto> rows;

    public List<CarStockGoodsDto> getRows() {
        return rows;
    }

    /**
     * Stores the given list by reference, so a null argument leaves getRows returning null rather
     * than an empty list.
     */
    public void setRows(List<CarStockGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * Unlike the clearance row types, this row has no barcode field, so code copying between these
     * row types has no value to carry over for it.
     */
    public static class CarStockGoodsDto {
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private int packQty;
        private String packUnit;
        /**
         * packUnitQty, packQty and bulkQty are three independent ints, and setting one never
         * changes another, so whoever fills the row must keep them consistent.
         */
        private int packUnitQty;
        private String picUrl;
        private int picVersion;
        private String spec;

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
