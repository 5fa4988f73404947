/*
 * Paged request, built on YoopPageRequest, for unapproved customers, carrying a filter string that
 * stays null until set.
 */
package com.torvodor.ypb.proto.approval.request;

import com.lib.proto.YoopPageRequest;

public class QueryUnApprovalCusListRequest extends YoopPageRequest {

	private String filter;

	@Override
	public String getMsgId() {
		return "queryunapproval";
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

}
