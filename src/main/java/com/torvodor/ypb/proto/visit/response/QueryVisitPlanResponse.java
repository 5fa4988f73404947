/*
 * Describes a visit plan as a route name, a visit count, a date string and a list of shops. Each
 * shop row holds location, contact, picture and store identity data. The class only stores and
 * returns values. visitNum is kept apart from items, so nothing makes it equal items.size(). Unset
 * numbers read as zero and unset strings and the list read as null.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryVisitPlanResponse extends YoopResponse {

    private String routeName;
    private int visitNum;
    /**
     * Kept as a String in whatever format the sender uses; nothing here parses or validates it.
     */
    private String visitDate;
    private List<VisitShopDto> items;

    public String getRouteName() {
        return routeName;
    }

    public List<VisitShopDto> getItems() {
        return items;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setItems(List<VisitShopDto> items) {
        this.items = items;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public static class VisitShopDto {
        private String address;
        /**
         * latitude and longitude are doubles that default to 0.0, so an unset position reads as
         * 0,0 rather than as missing.
         */
        private double latitude;
        private double longitude;
        private String manager;
        private String managerMobile;
        /**
         * picUrl and picVersion are set separately, and no code here ties one to the other.
         */
        private String picUrl;
        private int picVersion;
        /**
         * An int id that defaults to 0 when the row never sets it.
         */
        private int storeId;
        private String storeName;

        public String getAddress() {
            return address;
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
}
