/*
 * Reply type with an empty body; all of its state comes from YoopResponse.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ModifyPswdResponse extends YoopResponse {

}
