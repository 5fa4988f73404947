/*
 * Request holding only the sheet number of a return sheet to cancel. sheetId stays 0 until it is
 * set, and getMsgId always answers cancelvretsaleorder.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 取消退货单请求
 */
public class CancelVRetSaleOrderRequest extends YoopRequest {
    /**
     * 销售单号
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
        return "cancelvretsaleorder";
    }
}
