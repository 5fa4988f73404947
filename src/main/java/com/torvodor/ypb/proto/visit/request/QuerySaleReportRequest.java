/*
 * Request for the sales report of a given date, sent as querysalereport; queryDate is plain text
 * with no format check.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

public class QuerySaleReportRequest extends YoopRequest {

    //日期
    private String queryDate;

    @Override
    public String getMsgId() {
        return "querysalereport";
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
