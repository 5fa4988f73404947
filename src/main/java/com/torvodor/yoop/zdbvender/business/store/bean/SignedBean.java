/*
 * Holds one store's sign record: the store name and the time and address of sign-in and of
 * sign-out. All values are plain strings with simple getters and setters.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

public class SignedBean {
	private String custname; //始点名称
	/**
	 * Times are kept as strings exactly as received. SignInActivity treats a null or empty sign-in
	 * time as not signed in.
	 */
	private String signtimes; //签到时间	
	private String signaddr; //签到地址

	private String signouttimes; //签退时间	
	private String signoutaddr; //签退地址

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getSigntimes() {
		return signtimes;
	}

	public void setSigntimes(String signtimes) {
		this.signtimes = signtimes;
	}

	public String getSignaddr() {
		return signaddr;
	}

	public void setSignaddr(String signaddr) {
		this.signaddr = signaddr;
	}

	public String getSignouttimes() {
		return signouttimes;
	}

	public void setSignouttimes(String signouttimes) {
		this.signouttimes = signouttimes;
	}

	public String getSignoutaddr() {
		return signoutaddr;
	}

	public void setSignoutaddr(String signoutaddr) {
		this.signoutaddr = signoutaddr;
	}

}
