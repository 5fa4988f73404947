/*
 * Request payload for adding a shop, sent with the fixed message id addshopinfo: shop identity and
 * contacts, location data, a picture and grouping ids. Apart from the getMsgId override, every
 * member is a getter or setter with no checks. Location comes as two pairs that are set
 * independently: the shop's own coordinates and address, and the device's current ones.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 新增门店信息
 *
 */
public class AddShopInfoRequest extends YoopRequest{

    //门店分组
    private int groupId;
    //门店名
    private String storeName;
    //联系人
    private String contact;
    //联系人电话
    private String contactMobile;
    //负责人
    private String manager;
    //负责人电话
    private String managerMobile;
    //座机
    private String contactTele;
    //门店地址
    private String address;
    //图
    private String picData;
    //门店类别
    private int custType;
    //区域ID
    private int arearId;
    //门店ID
    private int storeId;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //百度格式地址
    private String baiduAddr;
    //当前位置纬度
    private double curLatitude;
    //当前位置经度
    private double curLongitude;
    //当前百度格式地址
    private String curBaiduAddr;
    //路由节点ID
    private int routeId;

    /**
     * The plain address and the Baidu-format address are separate strings, and setting one does
     * not update the other.
     */
    public String getAddress() {
        return address;
    }

    /**
     * The accessors use the arearId spelling as written, so code that calls them must match it.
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
     * Current-position coordinates are primitive doubles, so unset values read as 0.0. Because 0.0
     * is also a valid coordinate, a caller cannot tell an unset position from a zero one.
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

    public int getGroupId() {
        return groupId;
    }

    /**
     * The shop's latitude and longitude also default to 0.0 and are set apart from the
     * current-position pair.
     */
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

    /**
     * Returns a constant rather than a field, so every instance reports addshopinfo whatever its
     * data; changing this string changes the id that all such requests carry.
     */
    @Override
    public String getMsgId() {
        return "addshopinfo";
    }

    /**
     * picData is held as a String with no encoding or size check here, so its content is whatever
     * the caller supplies.
     */
    public String getPicData() {
        return picData;
    }

    public int getRouteId() {
        return routeId;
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

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public void setPicData(String picData) {
        this.picData = picData;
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
