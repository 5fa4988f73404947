/*
 * Holds a page of StoreDto rows, one per store, with location, contact, plan, route, sign time and
 * status fields. Beside the rows sit totalCount, unplanCount, visitCount and visitRate. Every
 * value is stored as set and none is computed from the rows, so the counters and the list only
 * agree if they are filled consistently.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryCurrentRouteVisitStoreListResponse extends YoopPageResponse {
	
	/**
	 * Has the same fields as the StoreDto in QueryCurrentUserVisitStoreListResponse, but it is a
	 * separate class, so neither can be assigned to the other.
	 */
	public static class StoreDto {
		private String contact;

		/**
		 * Held as a String, so no unit or numeric comparison applies to it in this class.
		 */
		private String distance;

		/**
		 * isPlan and status are int codes with no constants or checks here; both default to 0.
		 */
		private int isPlan;

		private double latitude;

		private double longitude;

		private String picUrl;

		private int picVersion;

		/**
		 * planDate and signTime are Strings stored without parsing.
		 */
		private String planDate;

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
	 * getRows and setRows override the YoopPageResponse accessors and share this one reference;
	 * setRows assigns it without copying.
	 */
	private List<StoreDto> rows;

	private int totalCount;

	private int unplanCount;
	
	private int visitCount;
	
	/**
	 * Stored as set, not computed from visitCount and totalCount. For example, visitCount 3 with
	 * totalCount 4 gives 0.75 only if the caller sets 0.75.
	 */
	private double visitRate;

	@Override
	public List<StoreDto> getRows() {
		return rows;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getUnplanCount() {
		return unplanCount;
	}

	public int getVisitCount() {
		return visitCount;
	}

	public double getVisitRate() {
		return visitRate;
	}

	@Override
	public void setRows(List rows) {
		this.rows = rows;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setUnplanCount(int unplanCount) {
		this.unplanCount = unplanCount;
	}

	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}

	public void setVisitRate(double visitRate) {
		this.visitRate = visitRate;
	}

}
