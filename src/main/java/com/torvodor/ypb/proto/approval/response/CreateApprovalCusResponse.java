/*
 * Response type that adds no fields to those inherited from YoopResponse.
 */
package com.torvodor.ypb.proto.approval.response;

import com.lib.proto.YoopResponse;

public class CreateApprovalCusResponse extends YoopResponse {
}
