package com.torvodor.yoop.zdbvender.business.store.bean;

import java.io.Serializable;

/** A store photo (table t_bus_visitphoto); local_sheetid -1 while its bill is not sent. */
public class VisitPhotoBean implements Serializable {
    private String busid;
    private String deviceId;
    private int eid;
    private int routeldId;
    private long coEid;
    private String storeName;
    private int userId;
    private String photoDate;
    private String fileUrl;
    private String picUrl;
    private int status;
    private String notes;
    private long sheetid;
    private long local_sheetid;
    private int type;
    private int checked;
    private int phototype;
    private String phototitle;
    private String username;
    private String phototypestr;

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getRouteldId() {
        return routeldId;
    }

    public void setRouteldId(int routeldId) {
        this.routeldId = routeldId;
    }

    public long getCoEid() {
        return coEid;
    }

    public void setCoEid(long coEid) {
        this.coEid = coEid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhotoDate() {
        return photoDate;
    }

    public void setPhotoDate(String photoDate) {
        this.photoDate = photoDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getLocal_sheetid() {
        return local_sheetid;
    }

    public void setLocal_sheetid(long local_sheetid) {
        this.local_sheetid = local_sheetid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getPhototype() {
        return phototype;
    }

    public void setPhototype(int phototype) {
        this.phototype = phototype;
    }

    public String getPhototitle() {
        return phototitle;
    }

    public void setPhototitle(String phototitle) {
        this.phototitle = phototitle;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhototypestr() {
        return phototypestr;
    }

    public void setPhototypestr(String phototypestr) {
        this.phototypestr = phototypestr;
    }
}
