/*
 * Request for the visit plan of one date, sent as queryvisitplan; visitDate is held as unparsed
 * text and is null if unset.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

public class QueryVisitPlanRequest extends YoopRequest{

    //拜访日期
    private String visitDate;

    @Override
    public String getMsgId() {
        return "queryvisitplan";
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
