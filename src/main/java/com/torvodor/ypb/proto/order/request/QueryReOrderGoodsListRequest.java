/*
 * Request naming a store and a sheet for which to list goods to order again. getMsgId always
 * returns reordergoodslist.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 重新下单商品列表请求
 */
public class QueryReOrderGoodsListRequest extends YoopRequest {
    
    /**
     * Public, so it can be set directly as well as through setStoreId.
     */
    public int storeId;
    
    public long sheetId;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "reordergoodslist";
    }
}
