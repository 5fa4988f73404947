/*
 * Request holding only the sales sheet ID to cancel. sheetId is 0 until setSheetId is called, and
 * getMsgId always returns cancelvsaleorder.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 取消销售单请求
 */
public class CancelVsaleOrderRequest extends YoopRequest {
    /**
     * 销售单ID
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
        return "cancelvsaleorder";
    }
}
