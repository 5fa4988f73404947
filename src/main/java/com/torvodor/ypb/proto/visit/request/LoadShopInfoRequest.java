/*
 * Request to load shop information, sent as loadshopinfo with a query type and a store id.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 载入登陆门店信息
 *
 */
public class LoadShopInfoRequest extends YoopRequest{

    /**
     * Both ints default to 0 when unset, and no queryType value is given a meaning here.
     */
    private int queryType;
    private int storeId;

    @Override
    public String getMsgId() {
        return "loadshopinfo";
    }

    public int getQueryType() {
        return queryType;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
