/*
 * Reply type with no fields of its own; everything it carries comes from YoopResponse.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class CheckMsgCodeResponse extends YoopResponse {

}
