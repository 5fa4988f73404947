/*
 * Request carrying only storeId under message id "queryuntreatedgoodsnum"; an unset storeId is
 * sent as 0.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

public class QueryUntreatedGoodsNumRequest extends YoopRequest {
    private int storeId;

    @Override
    public String getMsgId() {
        return "queryuntreatedgoodsnum";
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
