/*
 * Returns a single signTime as a String; no date parsing or formatting happens here.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

public class ModifyShopInfoResponse extends YoopResponse {
	
	private String signTime;

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
}
