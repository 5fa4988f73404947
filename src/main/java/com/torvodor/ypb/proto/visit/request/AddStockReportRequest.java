/*
 * Request reporting stock and sales counts for goods at one store, sent as addstockreport. storeId
 * names the store, and items holds one StockGoodsDto per goods with its id, stock quantity and
 * sales quantity.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class AddStockReportRequest extends YoopRequest {

    //门店ID
    private int storeId;
    //库存信息
    private List<StockGoodsDto> items;

    /**
     * Returns the stored list reference, which is null until setItems is called.
     */
    public List<StockGoodsDto> getItems() {
        return items;
    }

    @Override
    public String getMsgId() {
        return "addstockreport";
    }

    public int getStoreId() {
        return storeId;
    }

    public void setItems(List<StockGoodsDto> items) {
        this.items = items;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Its quantities are primitive ints, so a goods entry left unset reports 0 stock and 0 sales.
     */
    public static class StockGoodsDto{

        //商品ID
        private int goodsId;
        //库存
        private int stockQty;
        //销量
        private int saleQty;

        public int getGoodsId() {
            return goodsId;
        }

        public int getSaleQty() {
            return saleQty;
        }

        public int getStockQty() {
            return stockQty;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setSaleQty(int saleQty) {
            this.saleQty = saleQty;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }
    }
}
