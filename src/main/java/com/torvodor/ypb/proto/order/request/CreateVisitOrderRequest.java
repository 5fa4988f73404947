/*
 * Builds the request for creating an order sheet. It holds agent and store IDs, a note, a delivery
 * date and the ordered goods as VisitOrderGoodsReqDto lines. Like the return create request, it
 * carries no sheet ID. The delivery date is a free String that is not parsed here, and getMsgId
 * always returns createvisitorder.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 创建订货单请求
 */
public class CreateVisitOrderRequest extends YoopRequest {
    /**
     * 代理商id
      */
    private int agentId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 订货商品
     */
    private List<VisitOrderGoodsReqDto> items;
    /**
     * 备注
     */
    private String note;
    /**
     * 交货时间
     */
    private String deliveryDate;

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
     * Returns the same list object that was set, or null before setItems is called.
     */
    public List<VisitOrderGoodsReqDto> getItems() {
        return items;
    }

    public void setItems(List<VisitOrderGoodsReqDto> items) {
        this.items = items;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Unset reads as null, and any text is accepted because the value is never parsed here.
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    @Override
    public String getMsgId() {
        return "createvisitorder";
    }

    /**
     * 订货商品
     */
    public static class VisitOrderGoodsReqDto{
        /**
         * 整包数
         */
        private int packQty;
        /**
         * 包装价
         */
        private double packPrice;
        /**
         * 拆包数
         */
        private int bulkQty;
        /**
         * 拆包价
         */
        private double bulkPrice;
        /**
         * 商品ID
         */
        private int goodsId;
        /**
         * 赠送数
         */
        private int giftNum;
        /**
         * 促销ID
         */
        private long promSheetId;

        /**
         * packQty with packPrice and bulkQty with bulkPrice form two separate quantity and price
         * pairs for the line. Each defaults to 0.
         */
        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * giftNum and promSheetId default to 0, so a line that never sets them reads 0 for both.
         */
        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        /**
         * A long, like the sheet IDs in these requests, while goodsId is an int.
         */
        public long getPromSheetId() {
            return promSheetId;
        }

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }
    }
}
