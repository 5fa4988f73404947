/*
 * Request recording a sign-in at a store, sent as visitstoresign with a sign type, a store id and
 * the device's current position and Baidu-format address.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 拜访门店签到
 *
 */
public class VisitStoreSignRequest extends YoopRequest {

    //签到类型
    private int type;
    //门店ID
    private int storeId;
    //当前位置的纬度
    private double curLatitude;
    //当前位置的经度
    private double curLongitude;
    //当前百度地址
    private String curBaiduAddr;

    public String getCurBaiduAddr() {
        return curBaiduAddr;
    }

    /**
     * When not set, the current coordinates default to 0.0 and curBaiduAddr defaults to null.
     */
    public double getCurLatitude() {
        return curLatitude;
    }

    public double getCurLongitude() {
        return curLongitude;
    }

    @Override
    public String getMsgId() {
        return "visitstoresign";
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * type is an int with no value list defined here, and it reads 0 if it is never set.
     */
    public int getType() {
        return type;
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

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
