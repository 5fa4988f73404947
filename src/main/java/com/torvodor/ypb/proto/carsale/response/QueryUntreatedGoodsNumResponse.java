/*
 * Carries a single int count, countNum, which reads 0 when never set, over the YoopResponse base.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

public class QueryUntreatedGoodsNumResponse extends YoopResponse {
    private int countNum;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
