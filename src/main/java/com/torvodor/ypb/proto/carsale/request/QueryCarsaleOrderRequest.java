/*
 * Paged request that searches orders by store id or name, sheet id, status, free-text filter and a
 * start/end date range, under message id "querycarsaleorder"; paging fields come from
 * YoopPageRequest.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopPageRequest;

public class QueryCarsaleOrderRequest extends YoopPageRequest {
    /**
     * Both dates are plain strings; no format and no start-before-end order is checked here.
     */
    private String endDate;
    private String filter;
    /**
     * sheetId, status and storeId are primitives, so an unset criterion goes out as 0 and this
     * class cannot tell it from an explicit 0.
     */
    private long sheetId;
    private String startDate;
    private int status;
    private int storeId;
    /**
     * storeName is a second store criterion beside storeId; both can be set at once, and nothing
     * here makes them agree.
     */
    private String storeName;


    public String getEndDate() {
        return this.endDate;
    }

    public String getFilter() {
        return this.filter;
    }

    @Override
    public String getMsgId() {
        return "querycarsaleorder";
    }

    public long getSheetId() {
        return this.sheetId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
