package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * 门店详情（扫码名片或合作审批查到的门店），传给 CustomerInfoActivity 显示
 */
public class ApprovalDetail implements Serializable {
    private int storeId;
    private int source;
    private String storeName;
    private String manager;
    private String managerMobile;
    private String managerTele;
    private String contact;
    private String contactMobile;
    private String areaName;
    private int areaId;
    private double longitude;
    private double latitude;
    private String baiduAddr;
    private String address;
    private String smallLogoFile;
    private String applyTime;
    private int custType;
    private String custTypeName;
    private String groupName;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public void setManagerTele(String managerTele) {
        this.managerTele = managerTele;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSmallLogoFile(String smallLogoFile) {
        this.smallLogoFile = smallLogoFile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public int getStoreId() {
        return storeId;
    }

    public int getSource() {
        return source;
    }

    public String getManagerTele() {
        return managerTele;
    }

    public int getAreaId() {
        return areaId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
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
