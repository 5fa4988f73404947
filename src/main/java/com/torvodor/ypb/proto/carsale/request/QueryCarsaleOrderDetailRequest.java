/*
 * Request for one order's detail, keyed by a long sheetId, under message id
 * "querycarsaleorderdetail"; sheetId reads 0 until set.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

public class QueryCarsaleOrderDetailRequest extends YoopRequest {
    private long sheetId;

    @Override
    public String getMsgId() {
        return "querycarsaleorderdetail";
    }

    public long getSheetId() {
        return this.sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}
