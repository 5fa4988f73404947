/*
 * Reply type that declares no fields and inherits everything from YoopResponse.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ModifyMobileResponse extends YoopResponse {
}
