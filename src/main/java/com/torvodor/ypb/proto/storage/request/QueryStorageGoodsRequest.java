/*
 * Has the same category id and filter fields as QueryCabinGoodsRequest, but extends
 * YoopPageRequest for paging and reports the fixed message id "querystoragegoods".
 */
package com.torvodor.ypb.proto.storage.request;

import com.lib.proto.YoopPageRequest;

public class QueryStorageGoodsRequest extends YoopPageRequest {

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
        return "querystoragegoods";
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
