/*
 * Request holding only the sheet ID of an order whose details are queried. The ID is 0 until set,
 * and the message id is visitorderdetails.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 查询订单详情
 */
public class QueryVisitOrderDetailsRequest extends YoopRequest {
    /**
     * 订单号
     */
    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "visitorderdetails";
    }
}
