/*
 * Request payload with one integer server type; getMsgId tags it "share".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ShareRequest extends YoopRequest {

    /**
     * Stays 0 unless setServerType is called.
     */
    private int serverType;

    @Override
    public String getMsgId() {
        return "share";
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
