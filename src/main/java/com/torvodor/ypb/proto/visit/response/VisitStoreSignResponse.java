/*
 * Adds one sign time string to YoopResponse; the value is stored and returned without any parsing.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

public class VisitStoreSignResponse extends YoopResponse {

    /**
     * 签到/签退时间
     */
    private String signTime;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
