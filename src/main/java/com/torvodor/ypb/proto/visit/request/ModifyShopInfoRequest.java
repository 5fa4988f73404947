/*
 * Request payload for changing a shop's details, sent with the fixed message id modifyshopinfo.
 * Besides the shop fields it shares with AddShopInfoRequest, it carries a modification status, a
 * planned change date, and a reason type and text, but it has no groupId, manager or
 * managerMobile. Every member other than getMsgId is a plain getter or setter with no validation,
 * so any field left unset goes out as 0, 0.0 or null.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 修改门店信息请求报文
 *
 */
public class ModifyShopInfoRequest extends YoopRequest{

    //门店名
    private String storeName;
    //联系人
    private String contact;
    //联系人电话
    private String contactMobile;
    //座机
    private String contactTele;
    //门店地址
    private String address;
    //图片
    private String picData;
    //门店类别
    private int custType;
    //区域ID
    private int arearId;
    //门店ID
    private int storeId;
    //门店纬度
    private double latitude;
    //门店经度
    private double longitude;
    //当前位置的纬度
    private double curLatitude;
    //当前位置的经度
    private double curLongitude;
    //百度地址
    private String baiduAddr;
    //百度当前地址
    private String curBaiduAddr;
    //路由节点
    private int routeId;
    //修改状态
    private int modifyStatus;
    //计划变更时间
    private String planDate;
    //原因类别
    private int reasonType;
    //原因描述
    private String reason;

    public String getAddress() {
        return address;
    }

    /**
     * Uses the same arearId spelling as AddShopInfoRequest.
     */
    public int getArearId() {
        return arearId;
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

    public String getCurBaiduAddr() {
        return curBaiduAddr;
    }

    /**
     * The current-position coordinates record where the device is and are kept apart from the
     * shop's stored latitude and longitude; both pairs default to 0.0.
     */
    public double getCurLatitude() {
        return curLatitude;
    }

    public double getCurLongitude() {
        return curLongitude;
    }

    public int getCustType() {
        return custType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * modifyStatus and reasonType are ints with no value list defined here, and an unset one reads
     * as 0.
     */
    public int getModifyStatus() {
        return modifyStatus;
    }

    /**
     * This message id is a constant that does not depend on instance data, so every modify request
     * reports modifyshopinfo.
     */
    @Override
    public String getMsgId() {
        return "modifyshopinfo";
    }

    public String getPicData() {
        return picData;
    }

    /**
     * planDate is plain text that the class neither parses nor checks, so a malformed date passes
     * through unchanged.
     */
    public String getPlanDate() {
        return planDate;
    }

    /**
     * reason and reasonType are set independently, so a description can be sent with reasonType
     * left at 0, or the other way round.
     */
    public String getReason() {
        return reason;
    }

    public int getReasonType() {
        return reasonType;
    }

    public int getRouteId() {
        return routeId;
    }

    /**
     * storeId defaults to 0 if it is never set, and nothing in this class requires it to be set.
     */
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

    public void setCurBaiduAddr(String curBaiduAddr) {
        this.curBaiduAddr = curBaiduAddr;
    }

    public void setCurLatitude(double curLatitude) {
        this.curLatitude = curLatitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curLongitude = curLongitude;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
