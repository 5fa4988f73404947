/*
 * Request naming one store and a list of goods ids to delete, sent under the fixed message id
 * "deleteuntreatedgoods".
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class DeleteUntreatedGoodsRequest extends YoopRequest {
    /**
     * Stored as given; a null or empty list is not rejected here.
     */
    private List<DelGoodsDto> items;
    private int storeId;

    @Override
    public String getMsgId() {
        return "deleteuntreatedgoods";
    }

    public List<DelGoodsDto> getItems() {
        return this.items;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setItems(List<DelGoodsDto> items) {
        this.items = items;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * 内嵌DTO
     */
    public static class DelGoodsDto {
        /**
         * The goods id is the only value each entry carries; it reads 0 when unset.
         */
        private int goodsId;

        public int getGoodsId() {
            return this.goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
