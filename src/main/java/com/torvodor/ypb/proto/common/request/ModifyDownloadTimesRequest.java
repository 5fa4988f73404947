/*
 * Request payload naming one pack by its integer id; getMsgId tags it "modifydownloadtimes".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ModifyDownloadTimesRequest extends YoopRequest {
    /**
     * Stays 0 when setPackId is never called.
     */
    private int packId;

    @Override
    public String getMsgId() {
        return "modifydownloadtimes";
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }
}
