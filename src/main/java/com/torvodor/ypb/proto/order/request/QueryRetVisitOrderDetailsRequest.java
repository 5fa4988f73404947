/*
 * Request holding just the sheet ID of a return order whose details are wanted. The ID is 0 until
 * set, and the message id is retvisitorderdetails.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 查询退货单详情
 */
public class QueryRetVisitOrderDetailsRequest extends YoopRequest {
    
    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "retvisitorderdetails";
    }
}
