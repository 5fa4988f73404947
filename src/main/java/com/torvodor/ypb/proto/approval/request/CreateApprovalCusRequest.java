/*
 * Request message that carries the data for creating a customer that goes into approval. It holds
 * the customer type, coordinates, a free-text address plus a separate baiduAddr, source, group,
 * store and area ids, contact and manager phone numbers, and picture data as a string. Every field
 * is a plain property with no checks, so fields that are never set go out as 0, 0.0 or null.
 * getMsgId returns a fixed identifier that names the message for the YoopRequest base.
 */
package com.torvodor.ypb.proto.approval.request;

import com.lib.proto.YoopRequest;

public class CreateApprovalCusRequest extends YoopRequest {

	private int     custType;
	private double  longitude;
	private double  latitude;
	private String  address;
	private String  baiduAddr;
	private int     source;
	private int     groupId;
	private int     storeId;
	private String  storeName;
	private int     arearId;
	private String  contact;
	private String  contactTele;
	private String  manager;
	private String  managerMobile;
	private String  contactMobile;
	/**
	 * Picture data is held as a single string; its encoding is not defined here.
	 */
	private String  picData;
	public int getCustType() {
		return custType;
	}
	public double getLongitude() {
		return longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public String getAddress() {
		return address;
	}
	public String getBaiduAddr() {
		return baiduAddr;
	}
	public int getSource() {
		return source;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getStoreId() {
		return storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public int getArearId() {
		return arearId;
	}
	public String getContact() {
		return contact;
	}
	public String getContactTele() {
		return contactTele;
	}
	public String getManager() {
		return manager;
	}
	public String getManagerMobile() {
		return managerMobile;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setCustType(int custType) {
		this.custType = custType;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBaiduAddr(String baiduAddr) {
		this.baiduAddr = baiduAddr;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setArearId(int arearId) {
		this.arearId = arearId;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setContactTele(String contactTele) {
		this.contactTele = contactTele;
	}
	public void setManager(String manager) {
		this.manager = manager;
	}
	public void setManagerMobile(String managerMobile) {
		this.managerMobile = managerMobile;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public String getPicData() {
		return picData;
	}
	public void setPicData(String picData) {
		this.picData = picData;
	}
	/**
	 * Fixed message id for this request; it is the same for every instance.
	 */
	@Override
	public String getMsgId() {
		return "createapppovalcus";
	}
	
	
	
}
