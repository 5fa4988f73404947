/*
 * Reply type with no members of its own; it carries only what YoopResponse carries.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ModifyResponse extends YoopResponse {
}
