/*
 * Builds a paged list request on top of YoopPageRequest with a text filter, a long sheetId and two
 * dates held as unparsed strings. It is identified by the fixed message id "querystoragelist".
 */
package com.torvodor.ypb.proto.storage.request;

import com.lib.proto.YoopPageRequest;

public class QueryStorageListRequest extends YoopPageRequest {

    private String endDate;
    private String filter;
    private long sheetId;
    /**
     * Neither starDate nor endDate is parsed or compared here, so an empty, malformed or reversed
     * range passes through unchanged.
     */
    private String starDate;

    public String getEndDate() {
        return endDate;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public String getMsgId() {
        return "querystoragelist";
    }

    public long getSheetId() {
        return sheetId;
    }

    public String getStarDate() {
        return starDate;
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

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }
}
