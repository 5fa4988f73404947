package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/** 按手机号查到的一家门店（新增客户时选它去完善信息） */
public class CustomerListResponseBean implements Serializable {
    private String address;
    private int arearId;
    private String arearName;
    private String baiduAddr;
    private String contact;
    private String contactMobile;
    private String contactTele;
    private int custType;
    private String custTypeName;
    private String groupName;
    private double latitude;
    private double longitude;
    private String manager;
    private String managerMobile;
    private String picUrl;
    private int storeId;
    private String storeName;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setArearId(int arearId) {
        this.arearId = arearId;
    }

    public void setArearName(String arearName) {
        this.arearName = arearName;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public void setCustTypeName(String custTypeName) {
        this.custTypeName = custTypeName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getManager() {
        return manager;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getArearId() {
        return arearId;
    }

    public String getContactTele() {
        return contactTele;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBaiduAddr() {
        return baiduAddr;
    }

    public int getCustType() {
        return custType;
    }

    public String getGroupName() {
        return groupName;
    }
}
