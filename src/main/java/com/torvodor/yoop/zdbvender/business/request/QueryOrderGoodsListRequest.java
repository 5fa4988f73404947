package com.torvodor.yoop.zdbvender.business.request;

/**
 * 订货商品: one page of the goods in catId (-1: all) whose name or barcode holds filter, or with
 * searchtype 1/2/3 the new, hot or recommended goods; stock from stockId (-1: the vendor's
 * warehouse); saletype the sheet the goods are chosen for.
 */
public class QueryOrderGoodsListRequest {
    private int pageNo;
    private int pageSize;
    private long storeId;
    private int catId;
    private String filter;
    private int stockId;
    private short searchtype;
    private short sorttype;
    private int saletype;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public void setSearchtype(short searchtype) {
        this.searchtype = searchtype;
    }

    public void setSorttype(short sorttype) {
        this.sorttype = sorttype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }
}
