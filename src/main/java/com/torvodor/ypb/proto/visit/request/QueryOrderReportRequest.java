/*
 * Request for the order report of one date, sent as queryorderreport; the date is a String that is
 * passed through without parsing.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 查询地销订单
 *
 */
public class QueryOrderReportRequest extends YoopRequest {

    //日期
    private String queryDate;

    @Override
    public String getMsgId() {
        return "queryorderreport";
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
