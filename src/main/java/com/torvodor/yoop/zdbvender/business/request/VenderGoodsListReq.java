package com.torvodor.yoop.zdbvender.business.request;

/** 商品清单查询: one page of the vendor's goods in a category (-1: all) matching queryStr. */
public class VenderGoodsListReq {
    private int pageSize;
    private int pageNo;
    private int stockId;
    private String queryStr;
    private int catId;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }
}
