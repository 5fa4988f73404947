/*
 * Builds the request for reviewing an order sheet. Agent ID, store ID and sheet ID identify the
 * order, and a list of CheckVisitOrderGoodsDto lines gives the goods being reviewed. Every value
 * is set through plain setters with no checks, and getMsgId always returns checkvisitorder. The
 * goods line matches the return review line minus its note and reasonId fields.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 审核订货单请求
 */
public class CheckVisitOrderRequest extends YoopRequest {

    /**
     * 代理商id
     */
    private int agentId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 订货单ID
     */
    private long sheetId;
    /**
     * 审核商品
     */
    private List<CheckVisitOrderGoodsDto> items;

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
     * 0 unless setSheetId was called, since the primitive long cannot be null.
     */
    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Hands back the stored list itself, so edits to it change this request. It is null until
     * setItems runs.
     */
    public List<CheckVisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<CheckVisitOrderGoodsDto> items) {
        this.items = items;
    }
    
    @Override
    public String getMsgId() {
        return "checkvisitorder";
    }
    
    
    /**
     * One reviewed goods line. Integer quantities and double prices are split into whole-pack and
     * bulk pairs, and giftNum and promSheetId stay at 0 when unset.
     */
    public static class CheckVisitOrderGoodsDto{

        /**
         * 拆零包装数量
         */
        private int bulkQty;
        /**
         * 拆零包装售价
         */
        private double bulkPrice;
        /**
         * 整包售价
         */
        private double packPrice;
        /**
         * 整包数量
         */
        private int packQty;
        /**
         * 商品ID
         */
        private int goodsId;
        /**
         * 促销单号
         */
        private long promSheetId;
        /**
         * 赠品数量
         */
        private int giftNum;
        /**
         * 是否整包销售
         */
        private int salePack;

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

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public long getPromSheetId() {
            return promSheetId;
        }

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        /**
         * An int, not a boolean, so an unset value reads 0. This class places no limit on the
         * values.
         */
        public int getSalePack() {
            return salePack;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }
    }
    
}
