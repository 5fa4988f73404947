/*
 * Reply carrying a single integer expiry time, which is 0 when it is never set.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class SendMsgCodeResponse extends YoopResponse {
    private int expiredTime;

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }
}
