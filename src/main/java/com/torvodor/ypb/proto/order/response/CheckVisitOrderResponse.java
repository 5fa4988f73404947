/*
 * Extends YoopResponse with nothing added, so it exposes only inherited state.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;

public class CheckVisitOrderResponse extends YoopResponse {
}
