/*
 * Holds a page of StoreDto rows, each with contact, distance, plan flag and date, coordinates,
 * picture, route, sign time, status and address. It adds no summary counters of its own. The rows
 * accessors override YoopPageResponse and share a single list reference.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryCurrentUserVisitStoreListResponse extends YoopPageResponse {
	
	/**
	 * Matches the route response's StoreDto field for field but is a distinct class, so a change
	 * to one does not carry over to the other.
	 */
	public static class StoreDto {
		private String contact;

		private String distance;

		private int isPlan;

		private double latitude;

		private double longitude;

		private String picUrl;

		private int picVersion;

		private String planDate;

		/**
		 * Defaults to 0 when the row is filled without a route id.
		 */
		private int routeId;

		private String signTime;

		private int status;

		private String storeAddress;

		private int storeId;

		private String storeName;

		private String telephone;

		public String getContact() {
			return contact;
		}

		public String getDistance() {
			return distance;
		}

		public int getIsPlan() {
			return isPlan;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getPicVersion() {
			return picVersion;
		}

		public String getPlanDate() {
			return planDate;
		}

		public int getRouteId() {
			return routeId;
		}

		public String getSignTime() {
			return signTime;
		}

		public int getStatus() {
			return status;
		}

		public String getStoreAddress() {
			return storeAddress;
		}

		public int getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getTelephone() {
			return telephone;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setIsPlan(int isPlan) {
			this.isPlan = isPlan;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}

		public void setPlanDate(String planDate) {
			this.planDate = planDate;
		}

		public void setRouteId(int routeId) {
			this.routeId = routeId;
		}

		public void setSignTime(String signTime) {
			this.signTime = signTime;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setStoreAddress(String storeAddress) {
			this.storeAddress = storeAddress;
		}

		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

	}

	/**
	 * getRows returns this field as a raw List, so the signature gives callers no element type and
	 * they must cast each element to StoreDto.
	 */
	private List<StoreDto> rows;

	@Override
	public List getRows() {
		return rows;
	}

	/**
	 * Assigns the given list directly, so later changes made through the caller's reference show
	 * up in getRows.
	 */
	@Override
	public void setRows(List rows) {
		this.rows = rows;
	}
}
