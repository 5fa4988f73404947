/*
 * Holds one detail reply on top of YoopResponse: header values for a sheet plus a list of
 * per-goods rows, each a ClearanceOrderGoodsDto. The outer fields and the rows are plain holders
 * filled through setters with no checks. If a reply never sets a field, numbers stay 0 and strings
 * and the list stay null. Readers must null-check rows before iterating.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryClearanceDetailsResponse extends YoopResponse {

    private String createDate;
    /**
     * goodsTypes is an independent int, and nothing here ties it to rows.size(), so the two can
     * disagree if they are set separately.
     */
    private int goodsTypes;
    private String notes;
    private List<ClearanceOrderGoodsDto> rows;
    private long sheetId;

    public String getCreateDate() {
        return createDate;
    }

    public int getGoodsTypes() {
        return goodsTypes;
    }

    public String getNotes() {
        return notes;
    }

    public List<ClearanceOrderGoodsDto> getRows() {
        return rows;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGoodsTypes(int goodsTypes) {
        this.goodsTypes = goodsTypes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getRows.
     */
    public void setRows(List<ClearanceOrderGoodsDto> rows) {
        this.rows = rows;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Static nested, so rows can be built without an outer reply instance. Each row carries pack
     * and bulk quantities with their own unit strings, plus picture url and version, and no field
     * is derived from another.
     */
    public static class ClearanceOrderGoodsDto {
        private String barcode;
        /**
         * bulkQty and packQty are separate counts, and this class does no conversion between them
         * or against their unit strings.
         */
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private int packQty;
        private String packUnit;
        private String picUrl;
        /**
         * picVersion is stored apart from picUrl, and setting one never updates the other.
         */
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
