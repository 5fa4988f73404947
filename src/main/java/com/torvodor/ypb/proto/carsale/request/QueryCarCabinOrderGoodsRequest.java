/*
 * Request for goods of one store, identified only by storeId, under message id
 * "carcabinordergoods"; storeId is 0 when unset.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

public class QueryCarCabinOrderGoodsRequest extends YoopRequest {
    private int storeId;

    @Override
    public String getMsgId() {
        return "carcabinordergoods";
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
