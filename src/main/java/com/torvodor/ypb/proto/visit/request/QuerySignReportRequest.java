/*
 * Request for the sign report of a date, sent as querysignreport; it has the same shape as the
 * order and sales report requests.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 请求报文
 *
 */
public class QuerySignReportRequest extends YoopRequest {

    //日期
    private String queryDate;

    @Override
    public String getMsgId() {
        return "querysignreport";
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
