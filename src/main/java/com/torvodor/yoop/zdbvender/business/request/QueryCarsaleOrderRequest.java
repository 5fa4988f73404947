package com.torvodor.yoop.zdbvender.business.request;

/**
 * 车销单列表查询条件（cartsale/query/carsaleorderlist）：car stock, page, goods text, dates,
 * store, sheet, status and pay flag (-1 all, 0 unpaid, 1 partly paid, 2 paid).
 */
public class QueryCarsaleOrderRequest {
    private long eid;
    private long userId;
    private long carstockid;
    private int pageSize;
    private int pageNo;
    private String filter;
    private String startDate;
    private String endDate;
    private String storeName;
    private long storeId;
    private long sheetId;
    private int status;
    private int payflag;

    public void setEid(long eid) { this.eid = eid; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setCarstockid(long carstockid) { this.carstockid = carstockid; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setPageNo(int pageNo) { this.pageNo = pageNo; }

    public void setFilter(String filter) { this.filter = filter; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public void setStoreName(String storeName) { this.storeName = storeName; }

    public void setStoreId(long storeId) { this.storeId = storeId; }

    public void setSheetId(long sheetId) { this.sheetId = sheetId; }

    public void setStatus(int status) { this.status = status; }

    public void setPayflag(int payflag) { this.payflag = payflag; }
}
