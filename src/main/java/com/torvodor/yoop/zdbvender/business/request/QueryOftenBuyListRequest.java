package com.torvodor.yoop.zdbvender.business.request;

/**
 * 常订商品: one page of the goods a store has ordered before; stockId the stock whose quantity is
 * shown (-1: the vendor's warehouse), saletype the sheet the goods are chosen for.
 */
public class QueryOftenBuyListRequest {
    private int eid;
    private int userId;
    private int pageNo;
    private int pageSize;
    private long storeId;
    private int stockId;
    private int saletype;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }
}
