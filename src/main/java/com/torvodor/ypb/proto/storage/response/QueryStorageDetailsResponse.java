/*
 * Carries the details of one stock-in order: header values (goods type count, date, order number)
 * plus a list of StorageGoodsDto lines. The class only stores what the setters put in. Nothing
 * ties goodsTypes to the size of items, so the two can differ if they are set independently.
 */
package com.torvodor.ypb.proto.storage.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 查看进货单详情
 *
 */
public class QueryStorageDetailsResponse extends YoopResponse{

    //商品种类
    private int goodsTypes;
    // 进货日期
    private String createDate;
    // 进货单号
    private long sheetId;
    // 进货商品
    private List<StorageGoodsDto> items;

    /**
     * createDate is kept as a String with no parsing or format check, so whatever text is set is
     * returned unchanged.
     */
    public String getCreateDate() {
        return createDate;
    }

    public int getGoodsTypes() {
        return goodsTypes;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setItems is called.
     */
    public List<StorageGoodsDto> getItems() {
        return items;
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

    public void setItems(List<StorageGoodsDto> items) {
        this.items = items;
    }

    /**
     * sheetId is a long, unlike the int goods ids, so order numbers beyond the int range still
     * fit.
     */
    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Mirrors CabinGoodsDto in QueryCabinGoodsResponse but has no packUnitQty, pbulkQty or
     * ppackQty. The two types are separate, so a list of one cannot be passed where the other is
     * expected.
     */
    public static class StorageGoodsDto {

        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private int packQty;
        private String packUnit;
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
