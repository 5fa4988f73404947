/*
 * Reply type with nothing beyond what YoopResponse declares.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class LoginLogResponse extends YoopResponse {
}
