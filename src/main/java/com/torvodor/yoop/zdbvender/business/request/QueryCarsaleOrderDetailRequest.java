package com.torvodor.yoop.zdbvender.business.request;

/** Asks for one car-sale order (cartsale/query/carsaleorderdetail). */
public class QueryCarsaleOrderDetailRequest {
    private long eid;
    private long userId;
    private long sheetId;

    public void setEid(long eid) { this.eid = eid; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setSheetId(long sheetId) { this.sheetId = sheetId; }
}
