/*
 * Reply type with no fields of its own; it relies entirely on YoopResponse.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class ModifyDownloadTimesResponse extends YoopResponse {
}
