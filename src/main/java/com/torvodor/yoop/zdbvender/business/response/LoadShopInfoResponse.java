package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/**
 * 门店信息（扫码合作）
 */
public class LoadShopInfoResponse implements Serializable {
    private long eid;
    private String storeName;
    private String contact;
    private String contactMobile;
    private String address;

    public long getEid() {
        return eid;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getAddress() {
        return address;
    }

    private long storeId;
    private double latitude;
    private double longitude;

    public long getStoreId() {
        return storeId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
