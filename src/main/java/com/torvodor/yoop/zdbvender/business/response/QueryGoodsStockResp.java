package com.torvodor.yoop.zdbvender.business.response;

/** 查询商品库存的结果 */
public class QueryGoodsStockResp {

    /** 一个商品的库存: whole packs and the bulk units beyond them */
    public static class GoodsStockData {
        private int goodsId;
        private int stockPackQty;
        private double stockBulkQty;

        public int getGoodsId() {
            return goodsId;
        }

        public int getStockPackQty() {
            return stockPackQty;
        }

        public double getStockBulkQty() {
            return stockBulkQty;
        }
    }
}
