/*
 * Request for unapproved-customer data keyed by storeId, which stays 0 until set, sent under the
 * queryunapprovalcus message id.
 */
package com.torvodor.ypb.proto.approval.request;

import com.lib.proto.YoopRequest;

public class QueryUnApprovalCusRequest extends YoopRequest {
	
	private int storeId;

	@Override
	public String getMsgId() {
		
		return "queryunapprovalcus";
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	
	
}
