/*
 * A data holder that extends YoopResponse with sheet, store, manager and payment fields, plus a
 * list of nested entries that each hold only a picture URL and version. Each getter returns its
 * field as stored and each setter overwrites it, with no checks or conversions, so values come out
 * exactly as other code put them in.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class CreateRetVisitOrderResponse extends YoopResponse {

    private String address;
    private String editDate;
    /**
     * setItems stores the caller's list reference rather than a copy, so later changes to that
     * list show through getItems, and a null list stays null.
     */
    private List<RetVisitOrderGoodsResDto> items;
    private String manager;
    private String managerMobile;
    /**
     * Primitive fields default to 0 when never set, so a zero payValue, sheetId or storeId cannot
     * be told apart from an unset one.
     */
    private double payValue;
    private long sheetId;
    private int storeId;
    private String stroeName;

    public String getAddress() {
        return address;
    }

    public String getEditDate() {
        return editDate;
    }

    public List<RetVisitOrderGoodsResDto> getItems() {
        return items;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public double getPayValue() {
        return payValue;
    }

    public long getSheetId() {
        return sheetId;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStroeName() {
        return stroeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public void setItems(List<RetVisitOrderGoodsResDto> items) {
        this.items = items;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStroeName(String stroeName) {
        this.stroeName = stroeName;
    }

    /**
     * Distinct from CreateVisitOrderResponse.VisitOrderGoodsResDto although the fields match, so a
     * list of one type cannot be assigned to the other.
     */
    public static class RetVisitOrderGoodsResDto {

        private String picUrl;
        private int picVersion;

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }
    }
}
