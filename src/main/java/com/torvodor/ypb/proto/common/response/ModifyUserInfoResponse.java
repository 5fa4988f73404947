/*
 * Reply type with an empty body; what it holds comes from YoopResponse.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ModifyUserInfoResponse extends YoopResponse {

}
