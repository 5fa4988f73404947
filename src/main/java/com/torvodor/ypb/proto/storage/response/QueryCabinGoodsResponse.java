/*
 * Holds the result of a counter goods query: a YoopResponse extended with a list of per-goods
 * records, each a plain CabinGoodsDto with getters and setters. Callers fill rows through setRows
 * and read it back through getRows, and the class keeps no other state.
 */
package com.torvodor.ypb.proto.storage.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 查询柜台商品
 *
 */
public class QueryCabinGoodsResponse extends YoopResponse{

    /**
     * Stays null until setRows is called, and getRows returns this same reference rather than a
     * copy, so changes a caller makes to the returned list show up here.
     */
    private List<CabinGoodsDto> rows;

    public List<CabinGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<CabinGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so it can be created without an enclosing response; QueryStorageGoodsResponse
     * also uses it as the element type of its own rows.
     */
    public static class CabinGoodsDto {

        /**
         * The quantity fields are primitive ints, so a value that is never set reads as 0 rather
         * than null, and a caller cannot tell a missing quantity from a zero one.
         */
        private int bulkQty;
        /**
         * String fields such as this one read as null when they are never set.
         */
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private int packQty;
        private String packUnit;
        private int packUnitQty;
        private int pbulkQty;
        private String picUrl;
        private int picVersion;
        private int ppackQty;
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

        public int getPbulkQty() {
            return pbulkQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public int getPpackQty() {
            return ppackQty;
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

        public void setPbulkQty(int pbulkQty) {
            this.pbulkQty = pbulkQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setPpackQty(int ppackQty) {
            this.ppackQty = ppackQty;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
