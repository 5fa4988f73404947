package com.torvodor.yoop.zdbvender.business.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 当前业务员的客户列表（我的客户）：result 为 StoreDto 的列表，totalRecord 为客户总数
 */
public class QueryCurrentUserVisitStoreListResponse {

    /** 一家客户门店（距离单位：米；status 1 = 今天已签到） */
    public static class StoreDto implements Serializable {
        private int storeId;
        private String storeName;
        private String storeAddress;
        private String contact;
        private String telephone;
        private double longitude;
        private double latitude;
        private double distance;
        private int isPlan;
        private int status;
        private String planDate;
        private int routeId;
        private String picUrl;
        private int picVersion;
        private String signTime;
        private long eid;

        /** 旧版列表（RPC querycuruserstores / querycurroutestores）的同一家门店：字段相同，距离为文字 */
        public static StoreDto of(Object rpcStore) {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJsonTree(rpcStore), StoreDto.class);
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getContact() {
            return contact;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getDistance() {
            return distance;
        }

        public int getIsPlan() {
            return isPlan;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPlanDate() {
            return planDate;
        }

        public int getRouteId() {
            return routeId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public long getEid() {
            return eid;
        }
    }
}
