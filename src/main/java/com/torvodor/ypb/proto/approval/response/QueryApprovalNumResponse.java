/*
 * Response carrying a single integer, applyNum, beside the inherited YoopResponse fields; it reads
 * 0 until set.
 */
package com.torvodor.ypb.proto.approval.response;

import com.lib.proto.YoopResponse;

public class QueryApprovalNumResponse extends YoopResponse {

    private int applyNum;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
