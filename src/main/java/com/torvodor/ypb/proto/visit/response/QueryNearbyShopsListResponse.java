package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 附近门店列表
 */
public class QueryNearbyShopsListResponse extends YoopPageResponse {

    public static class ShopInfoDto {
        private int storeId;
        private String storeName;
        private String storeAddress;
        private double latitude;
        private double longitude;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    private List<ShopInfoDto> rows;

    @Override
    public List<ShopInfoDto> getRows() {
        return rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }
}
