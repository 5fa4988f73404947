package com.torvodor.yoop.zdbvender.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;


/**
 * 当前拜访的门店（地图上选中的一家）
 */
public class MapBean implements Parcelable {
    private int storeId;
    private String storeName;
    private String storeAddress;
    private String telephone;
    private String contact;
    private int status;
    private double latitude;
    private double longitude;
    private int isPlan;
    private String planDate;
    private int routeId;
    private String signTime;
    private int source;
    private int agentId;
    private int agentMode;
    private String agentName;
    private int deptid;
    private String deptname;

    public MapBean() {
    }

    /** 从我的客户 / 今日任务列表的门店转来 */
    public static MapBean toSelf(QueryCurrentUserVisitStoreListResponse.StoreDto dto) {
        MapBean m = new MapBean();
        m.storeId = dto.getStoreId();
        m.storeName = dto.getStoreName();
        m.storeAddress = dto.getStoreAddress();
        m.telephone = dto.getTelephone();
        m.contact = dto.getContact();
        m.status = dto.getStatus();
        m.latitude = dto.getLatitude();
        m.longitude = dto.getLongitude();
        m.isPlan = dto.getIsPlan();
        m.planDate = dto.getPlanDate();
        m.routeId = dto.getRouteId();
        m.signTime = dto.getSignTime();
        return m;
    }

    /** 从旧版我的客户（RPC）的门店转来 */
    public static MapBean toSelf(com.torvodor.ypb.proto.visit.response.QueryCurrentUserVisitStoreListResponse.StoreDto dto) {
        return toSelf(QueryCurrentUserVisitStoreListResponse.StoreDto.of(dto));
    }

    /** 从旧版今日任务（RPC）的门店转来 */
    public static MapBean toSelf(com.torvodor.ypb.proto.visit.response.QueryCurrentRouteVisitStoreListResponse.StoreDto dto) {
        return toSelf(QueryCurrentUserVisitStoreListResponse.StoreDto.of(dto));
    }

    /** 从客户地图上的门店转来 */
    public static MapBean toSelf(com.torvodor.yoop.zdbvender.business.myclient.StoreBean s) {
        MapBean m = new MapBean();
        m.storeId = s.getStoreId();
        m.storeName = s.getStoreName();
        m.storeAddress = s.getStoreAddress();
        m.telephone = s.getTelephone();
        m.contact = s.getContact();
        m.status = s.getStatus();
        m.latitude = s.getLatitude();
        m.longitude = s.getLongitude();
        m.isPlan = s.getIsPlan();
        m.planDate = s.getPlanDate();
        m.routeId = s.getRouteId();
        m.signTime = s.getSignTime();
        m.source = 1;
        return m;
    }

    /** 从附近商机的门店转来 */
    public static MapBean toSelf(com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse.ShopInfoDto dto) {
        MapBean m = new MapBean();
        m.storeId = dto.getStoreId();
        m.storeName = dto.getStoreName();
        m.storeAddress = dto.getStoreAddress();
        // 商机门店还没有联系人和电话
        m.contact = "";
        m.telephone = "";
        m.latitude = dto.getLatitude();
        m.longitude = dto.getLongitude();
        return m;
    }

    /** 从门店信息转来 */
    public static MapBean copyFrom(LoadShopInfoResponse shop) {
        MapBean m = new MapBean();
        m.storeId = (int) shop.getStoreId();
        m.storeName = shop.getStoreName();
        m.storeAddress = shop.getAddress();
        m.telephone = shop.getContactMobile();
        m.contact = shop.getContact();
        m.latitude = shop.getLatitude();
        m.longitude = shop.getLongitude();
        return m;
    }

    private MapBean(Parcel in) {
        storeId = in.readInt();
        storeName = in.readString();
        storeAddress = in.readString();
        telephone = in.readString();
        contact = in.readString();
        status = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isPlan = in.readInt();
        planDate = in.readString();
        routeId = in.readInt();
        signTime = in.readString();
        source = in.readInt();
        agentId = in.readInt();
        agentMode = in.readInt();
        agentName = in.readString();
        deptid = in.readInt();
        deptname = in.readString();
    }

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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getDeptid() {
        return deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeString(storeName);
        dest.writeString(storeAddress);
        dest.writeString(telephone);
        dest.writeString(contact);
        dest.writeInt(status);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(isPlan);
        dest.writeString(planDate);
        dest.writeInt(routeId);
        dest.writeString(signTime);
        dest.writeInt(source);
        dest.writeInt(agentId);
        dest.writeInt(agentMode);
        dest.writeString(agentName);
        dest.writeInt(deptid);
        dest.writeString(deptname);
    }

    public static final Creator<MapBean> CREATOR = new Creator<MapBean>() {
        @Override
        public MapBean createFromParcel(Parcel in) {
            return new MapBean(in);
        }

        @Override
        public MapBean[] newArray(int size) {
            return new MapBean[size];
        }
    };
}
