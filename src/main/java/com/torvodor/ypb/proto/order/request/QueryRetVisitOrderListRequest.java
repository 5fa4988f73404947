/*
 * Query for return orders that extends YoopPageRequest rather than YoopRequest. It holds search
 * fields: starDate and endDate as Strings, filter text, store name, sheet ID, store ID and status.
 * Every field is a plain value with no checks. Strings default to null and numbers to 0, and
 * getMsgId always returns retvisitorderlist.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询退货订单列表
 */
public class QueryRetVisitOrderListRequest extends YoopPageRequest {
    /**
     * 起始日期
     */
    private String starDate;
    /**
     * 截止日期
     */
    private String endDate;
    /**
     * 搜索条件
     */
    private String filter;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 退货单单号
     */
    private long sheetId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 订单状态
     */
    private int status;

    /**
     * Held as a String, so no date parsing or range check happens here. It is null until set.
     */
    public String getStarDate() {
        return starDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 0 if unset, the default a primitive long takes.
     */
    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * status is an int with no values defined here, and it is 0 when not set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getMsgId() {
        return "retvisitorderlist";
    }
}
