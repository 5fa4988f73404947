/*
 * Builds a request on top of YoopRequest that carries one long sheetId, identified by the fixed
 * message id "querystoragedetails".
 */
package com.torvodor.ypb.proto.storage.request;

import com.lib.proto.YoopRequest;

public class QueryStorageDetailsRequest extends YoopRequest {

    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "querystoragedetails";
    }
}
