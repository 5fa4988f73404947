/*
 * Response carrying one integer, countNum, beside inherited YoopResponse fields; it reads 0 if
 * never set.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

public class DeleteUntreatedGoodsResponse extends YoopResponse {
    private int countNum;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
