/*
 * Request with no fields; it carries only the approvalnum message id.
 */
package com.torvodor.ypb.proto.approval.request;

import com.lib.proto.YoopRequest;

public class QueryApprovalNumRequest extends YoopRequest {

	@Override
	public String getMsgId() {
		
		return "approvalnum";
	}

	
}
