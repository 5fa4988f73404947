/*
 * Returns a list of customers, each a CustomerDto with address, coordinates, area, customer type,
 * contacts, manager, picture and store ids. It extends YoopResponse rather than YoopPageResponse,
 * and its rows accessors carry no @Override. CustomerDto repeats most of LoadShopInfoResponse's
 * fields but has no agent fields and no picVersion.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryCustomerListResponse extends YoopResponse {

	/**
	 * A static nested class, so it can be created without an outer response. Its plain fields
	 * default to null, 0 or 0.0.
	 */
	public static class CustomerDto {

	private String address;

	private int arearId;

	private String arearName;

	/**
	 * Held apart from address and the coordinates; nothing here keeps the three consistent.
	 */
	private String baiduAddr;

	private String contact;

	private String contactMobile;

	private String contactTele;

	/**
	 * An int code; custTypeName is set separately and is not looked up from it.
	 */
	private int custType;

	private String custTypeName;

	private String groupName;

	/**
	 * latitude and longitude default to 0.0 when not set.
	 */
	private double latitude;

	private double longitude;

	private String manager;

	private String managerMobile;

	private String picUrl;

	private int storeId;

	private String storeName;

	public String getAddress() {
		return address;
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

	public int getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	}

	/**
	 * The raw-typed setter stores any list unchecked.
	 */
	private List<CustomerDto> rows;

	/**
	 * Returns the stored reference itself, which is null until setRows is called.
	 */
	public List<CustomerDto> getRows() {
		return rows;
	}

	/**
	 * Assigns the caller's list with no copy, so the response and the caller share one list.
	 */
	public void setRows(List rows) {
		this.rows = rows;
	}

}
