/*
 * Query for an order list built on YoopPageRequest. Its search fields are date range strings,
 * filter text, store name, sheet ID, store ID, pay flag and status. All are plain getters and
 * setters. getMsgId returns queryvisitorderlist and sits among the accessors without using any
 * field.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询订单列表请求部分
 */
public class QueryVisitOrderListRequest extends YoopPageRequest {
    /**
     * 查询的起始时间
     */
    private  String starDate;
    /**
     * 查询的结束时间
     */
    private String endDate;
    /**
     * 过滤条件
     */
    private String filter;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 销售单sheetId
     */
    private long sheetId;
    /**
     * 门店ID
     */
    private int storeId;
    /**
     * 支付状态
     */
    private int payFlag;
    /**
     * 订单状态
     */
    private int status;

    /**
     * A String, not a date type, so its format is not checked here. It is null when unset.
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

    @Override
    public String getMsgId() {
        return "queryvisitorderlist";
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unlike the return order list query, this one carries payFlag. It is 0 if never set, and no
     * values for it are defined in this class.
     */
    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }
}
