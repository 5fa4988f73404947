/*
 * Builds a request on top of YoopRequest with a category id and a free-text filter, identified by
 * the fixed message id "querycabingoods". Unset values stay 0 and null.
 */
package com.torvodor.ypb.proto.storage.request;

import com.lib.proto.YoopRequest;

public class QueryCabinGoodsRequest extends YoopRequest {

    private int catId;
    private String filter;

    public int getCatId() {
        return catId;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public String getMsgId() {
        return "querycabingoods";
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
