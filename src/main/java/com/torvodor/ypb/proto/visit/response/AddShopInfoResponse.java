/*
 * Holds the result of adding a shop: a login name, a pswd value and a store id, each read and
 * written through plain accessors with no checks.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

public class AddShopInfoResponse extends YoopResponse {
	private String loginName;
	
	private String pswd ;
	
	private int storeId;


	public String getLoginName() {
		return loginName;
	}

	public String getPswd() {
		return pswd;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	
}
