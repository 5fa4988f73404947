/*
 * Paged request for the goods that can be ordered, sent as queryordergoodslist and narrowed by
 * category, a name or code filter and a store.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询订货商品列表(分页)
 *
 */
public class QueryOrderGoodsListRequest extends YoopPageRequest{

    //商品分类
    private int catId;
    //商品名称,编码
    private String filter;
    //门店ID
    private int storeId;

    public int getCatId() {
        return catId;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public String getMsgId() {
        return "queryordergoodslist";
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * catId and storeId are ints that default to 0, and filter defaults to null.
     */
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
