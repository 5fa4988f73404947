/*
 * Builds the request for creating a return order. It holds agent and store IDs, a date and a note
 * for the whole return, and a list of RetVisitOrderGoodsReqDto goods lines. Unlike the review
 * requests it has no sheet ID, and each line carries a reasonId and its own note. The date is kept
 * as a plain String, so its format is left to whoever sets it. getMsgId always returns
 * createretvisitorder.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 创建退货订单请求
 */
public class CreateRetVisitOrderRequest extends YoopRequest {
    
    /**
     * 代理商ID
     */
    private int agentId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 商品
     */
    private List<RetVisitOrderGoodsReqDto> items;
    /**
     * 退货日期
     */
    private String retDate;
    /**
     * 备注
     */
    private String note;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the stored reference, not a copy. It is null until setItems is called.
     */
    public List<RetVisitOrderGoodsReqDto> getItems() {
        return items;
    }

    public void setItems(List<RetVisitOrderGoodsReqDto> items) {
        this.items = items;
    }

    /**
     * No parsing or format check is done here, and an unset date reads as null.
     */
    public String getRetDate() {
        return retDate;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getMsgId() {
        return "createretvisitorder";
    }
    
    /**
     * A goods line to return, with separate whole-pack and bulk quantity and price pairs. Unlike
     * the order lines, it has no gift count or promotion sheet.
     */
    public static class RetVisitOrderGoodsReqDto{
        /**
         * 拆零包装售价
         */
        private double bulkPrice;
        /**
         * 拆零包装数量
         */
        private int bulkQty;
        /**
         * 商品ID
         */
        private int goodsId;
        /**
         * 备注
         */
        private String note;
        /**
         * 整包售价
         */
        private double packPrice;
        /**
         * 整包数量
         */
        private int packQty;
        /**
         * 退货原因ID
         */
        private int reasonId;

        public double getBulkPrice() {
            return bulkPrice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * This per-line note is separate from the request-level note field of the outer class.
         */
        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        /**
         * 0 when not set, and nothing here ties it to any known reason.
         */
        public int getReasonId() {
            return reasonId;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }
    }
}
