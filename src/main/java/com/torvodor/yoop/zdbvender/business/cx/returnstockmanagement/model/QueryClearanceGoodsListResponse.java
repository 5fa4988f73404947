package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import java.util.List;

/** The goods that can go back to the warehouse, with the sales since the last return. */
public class QueryClearanceGoodsListResponse {
    private String payValue;
    private int orderNum;
    private String lastDate;
    private List<GoodsBean> goodsList;

    public String getPayValue() {
        return payValue;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getLastDate() {
        return lastDate;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsBean {
        private int goodsId;
        private String goodsName;
        private int packQty;
        private int bulkQty;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getPackQty() {
            return packQty;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }
    }
}
