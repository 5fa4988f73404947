/*
 * Request with no fields that only supplies the fixed identifier "querygrouplist" through
 * getMsgId.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class QueryGroupListRequest extends YoopRequest {
    @Override
    public String getMsgId() {
        return "querygrouplist";
    }
}
