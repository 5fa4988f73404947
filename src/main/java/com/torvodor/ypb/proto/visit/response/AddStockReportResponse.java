/*
 * Declares no members, so it holds only what YoopResponse provides.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

public class AddStockReportResponse extends YoopResponse {

}
