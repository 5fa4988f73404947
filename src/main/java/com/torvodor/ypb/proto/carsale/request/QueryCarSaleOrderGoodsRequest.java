/*
 * Paged request for goods of one store, narrowed by a category id and a free-text filter, under
 * message id "carsaleordergoods"; paging fields come from YoopPageRequest.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopPageRequest;

public class QueryCarSaleOrderGoodsRequest extends YoopPageRequest {
    /**
     * catId and storeId are primitives, so an unset value is sent as 0, not omitted.
     */
    private int catId;
    private String filter;
    private int storeId;

    public int getCatId() {
        return this.catId;
    }

    public String getFilter() {
        return this.filter;
    }

    @Override
    public String getMsgId() {
        return "carsaleordergoods";
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
