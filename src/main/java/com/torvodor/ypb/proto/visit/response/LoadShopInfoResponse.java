/*
 * Holds one shop's details: address and map coordinates, agent and area, customer type, contacts,
 * manager, picture and ids. Every field is a plain value with a getter and setter. Nothing is
 * validated, derived or kept in sync, so a paired id and name only match if whoever fills the
 * object sets both. Unset fields keep Java defaults: null for strings, 0 for ints and 0.0 for
 * doubles.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

public class LoadShopInfoResponse extends YoopResponse {

	/**
	 * Stored apart from baiduAddr; neither is derived from the other or from the coordinates.
	 */
	private String address;
	
	private int agentId;

	private int agentMode;
	
	private String agentName;

	/**
	 * arearId and arearName are set independently, so changing the id does not update the name.
	 */
	private int arearId;

	private String arearName;

	private String baiduAddr;
	
	private String contact;

	private String contactMobile;

	private String contactTele;

	/**
	 * custType is a bare int code with custTypeName beside it; this class holds no mapping between
	 * them.
	 */
	private int custType;

	private String custTypeName;

	private String groupName;

	/**
	 * latitude and longitude default to 0.0, which this class cannot tell apart from a real
	 * coordinate of 0.0.
	 */
	private double latitude;

	private double longitude;

	private String manager;

	private String managerMobile;

	private String picUrl;

	/**
	 * picVersion sits beside picUrl but is not tied to it here; setting a new URL does not change
	 * the version.
	 */
	private int picVersion;

	/**
	 * Defaults to 0 when never set, the same value an unfilled response reports.
	 */
	private int storeId;

	private String storeName;

	public String getAddress() {
		return address;
	}

	public int getAgentId() {
		return agentId;
	}

	public int getAgentMode() {
		return agentMode;
	}

	public String getAgentName() {
		return agentName;
	}

	public int getArearId() {
		return arearId;
	}

	public String getArearName() {
		return arearName;
	}

	public String getBaiduAddr() {
		return baiduAddr;
	}

	public String getContact() {
		return contact;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public String getContactTele() {
		return contactTele;
	}

	public int getCustType() {
		return custType;
	}

	public String getCustTypeName() {
		return custTypeName;
	}

	public String getGroupName() {
		return groupName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
	}

	public String getManagerMobile() {
		return managerMobile;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public int getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public void setAgentMode(int agentMode) {
		this.agentMode = agentMode;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setArearId(int arearId) {
		this.arearId = arearId;
	}

	public void setArearName(String arearName) {
		this.arearName = arearName;
	}

	public void setBaiduAddr(String baiduAddr) {
		this.baiduAddr = baiduAddr;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setContactTele(String contactTele) {
		this.contactTele = contactTele;
	}

	public void setCustType(int custType) {
		this.custType = custType;
	}

	public void setCustTypeName(String custTypeName) {
		this.custTypeName = custTypeName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setManagerMobile(String managerMobile) {
		this.managerMobile = managerMobile;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
