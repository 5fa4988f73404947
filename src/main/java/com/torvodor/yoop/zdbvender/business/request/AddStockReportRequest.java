package com.torvodor.yoop.zdbvender.business.request;

import java.util.ArrayList;

/**
 * 报库存: the store's stock of each goods and what it sold since the last report, in whole packs
 * and bulk units (packUnitQty bulk units to a pack).
 */
public class AddStockReportRequest {
    private int eid;
    private int userId;
    private int storeId;
    private ArrayList<StockGoodsDto> items;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setItems(ArrayList<StockGoodsDto> items) {
        this.items = items;
    }

    /** One goods of the report. */
    public static class StockGoodsDto {
        private int goodsId;
        private double stockPackQty;
        private double stockBulkQty;
        private double salePackQty;
        private double saleBulkQty;
        private double packUnitQty;

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setStockPackQty(double stockPackQty) {
            this.stockPackQty = stockPackQty;
        }

        public void setStockBulkQty(double stockBulkQty) {
            this.stockBulkQty = stockBulkQty;
        }

        public void setSalePackQty(double salePackQty) {
            this.salePackQty = salePackQty;
        }

        public void setSaleBulkQty(double saleBulkQty) {
            this.saleBulkQty = saleBulkQty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packUnitQty = packUnitQty;
        }
    }
}
