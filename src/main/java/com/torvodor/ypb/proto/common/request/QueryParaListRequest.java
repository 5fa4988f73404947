/*
 * Request payload that selects parameters by an integer id; getMsgId tags it "queryparalist".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class QueryParaListRequest extends YoopRequest {
    //0 查询所有 1 查询积分 2 发货提醒
    public int paraId;

    @Override
    public String getMsgId() {
        return "queryparalist";
    }

    /**
     * Left unset, the value is 0, which per the field note means all parameters.
     */
    public int getParaId() {
        return paraId;
    }

    public void setParaId(int paraId) {
        this.paraId = paraId;
    }
}
