/*
 * Request carrying only storeId, like the "Num" variant, and differing from it only in the message
 * id "queryuntreatedgoods".
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

public class QueryUntreatedGoodsRequest extends YoopRequest {
    private int storeId;

    @Override
    public String getMsgId() {
        return "queryuntreatedgoods";
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
