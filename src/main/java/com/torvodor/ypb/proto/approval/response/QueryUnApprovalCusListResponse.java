/*
 * Paged response whose rows are UnApprovalCustDto entries, each giving one store's id, name,
 * address, picture URL and sign time.
 */
package com.torvodor.ypb.proto.approval.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryUnApprovalCusListResponse extends YoopPageResponse {

    /**
     * The field is declared with the DTO element type, but the overridden accessors use the raw
     * List, so setRows accepts a list of any element type without a compile-time check.
     */
    private List<UnApprovalCustDto> rows;

    @Override
    public List getRows() {
        return this.rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Plain holder with no logic; signTime is kept as a string, so no date format is checked here.
     */
    public static class UnApprovalCustDto {
        private String address;
        private String picUrl;
        private String signTime;
        /**
         * storeId is a primitive int and reads 0 when it was never set.
         */
        private int storeId;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSignTime() {
            return signTime;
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

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

}
