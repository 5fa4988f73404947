/*
 * Builds the request for reviewing a return order. An agent, a store and a sheet number sit at the
 * top, with a list of per-goods lines held in the nested CheckRetVisitOrderGoodsDto. Callers fill
 * the scalar fields and the item list through setters before handing the object on, and nothing
 * here validates or links them. getMsgId returns the constant checkretvisitorder for every
 * instance, so the message id does not depend on any field.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 审核退货订单
 */
public class CheckRetVisitOrderRequest extends YoopRequest {
    
    /**
     * 代理商ID
     */
    private int agentId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 销售单号
     */
    private long sheetId;
    /**
     * 退货商品
     */
    private List<CheckRetVisitOrderGoodsDto> items;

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
     * Returns 0 when no sheet number was set, because the field is a primitive long with no value
     * assigned.
     */
    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Returns the very list passed to setItems, not a copy, so changes made through either
     * reference show in the request. It is null until setItems is called.
     */
    public List<CheckRetVisitOrderGoodsDto> getItems() {
        return items;
    }

    /**
     * Stores the caller's list as given and accepts an empty list or null without checks.
     */
    public void setItems(List<CheckRetVisitOrderGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getMsgId() {
        return "checkretvisitorder";
    }
    
    
    /**
     * One returned goods line. Pack and bulk quantities each carry their own price, and reasonId
     * ties the line to a return reason alongside a free-text note.
     */
    public static class CheckRetVisitOrderGoodsDto{
        /**
         * 拆零包装售价
         */
        private double bulkPrice;
        /**
         * 拆零包装数量
         */
        private int bulkQty;
        /**
         * 赠品数量
         */
        private int giftNum;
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
         * 促销单号
         */
        private long promSheetId;
        /**
         * 退货原因ID
         */
        private int reasonId;
        /**
         * 是否整包销售
         */
        private int salePack;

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

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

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

        public long getPromSheetId() {
            return promSheetId;
        }

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }

        public int getReasonId() {
            return reasonId;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        /**
         * salePack is an int flag rather than a boolean, so it reads 0 unless set. This class puts
         * no limit on the values it holds.
         */
        public int getSalePack() {
            return salePack;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }
    }
}
