/*
 * Request with no fields; its only behaviour is returning the fixed identifier "getfileserver"
 * from getMsgId.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class GetFileServerRequest extends YoopRequest {
    @Override
    public String getMsgId() {
        return "getfileserver";
    }
}
