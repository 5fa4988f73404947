/*
 * Paged request for a store's frequently bought goods, sent as queryoftenbuylist with the store
 * id, which reads 0 if it is never set.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询常购商品列表
 *
 */
public class QueryOftenBuyListRequest extends YoopPageRequest {

    //门店ID
    private int storeId;

    @Override
    public String getMsgId() {
        return "queryoftenbuylist";
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
