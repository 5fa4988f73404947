/*
 * Builds a storage order request on top of YoopRequest from a list of goods lines, each holding
 * only a goods id and int quantities. The request is identified by the fixed message id that
 * getMsgId returns.
 */
package com.torvodor.ypb.proto.storage.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class CreateStorageOrderRequest extends YoopRequest {

    private List<StorageOrderGoodsDto> items;

    /**
     * Returns the same literal for every instance, whatever the items hold.
     */
    @Override
    public String getMsgId() {
        return "createstorageorder";
    }

    public List<StorageOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<StorageOrderGoodsDto> items) {
        this.items = items;
    }

    /**
     * Lines carry only ids and counts, with no names or units, and all four ints default to 0 when
     * unset.
     */
    public static class StorageOrderGoodsDto {
        private int bulkQty;
        private int goodsId;
        private int packQty;
        private int packUnitQty;

        public int getBulkQty() {
            return bulkQty;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getPackQty() {
            return packQty;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }
    }

}
