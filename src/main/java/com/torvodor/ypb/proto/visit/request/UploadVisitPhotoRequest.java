/*
 * Request carrying a visit photo, sent as uploadvisitphoto with the store, route node, plan date,
 * notes and picture data, plus the bill the photo belongs to.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 拜访门店上传陈列照片
 *
 */
public class UploadVisitPhotoRequest extends YoopRequest{

    private int storeId;
    private int routeId;
    private String planDate;
    private String notes;
    /**
     * picData is a String with no encoding or size check in this class.
     */
    private String picData;
    /** the bill a photo is attached to (its sheetid; 0 or -1 for a store photo) */
    private long sheetId;

    @Override
    public String getMsgId() {
        return "uploadvisitphoto";
    }

    public String getNotes() {
        return notes;
    }

    public String getPicData() {
        return picData;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getRouteId() {
        return routeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * sheetId is a long that stays 0 when this setter is never called, which matches the
     * store-photo convention in the field's comment.
     */
    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}
