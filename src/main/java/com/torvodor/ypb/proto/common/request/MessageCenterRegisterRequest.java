/*
 * Request payload carrying a push device number and a device kind; getMsgId tags it "msgcentereg".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class MessageCenterRegisterRequest extends YoopRequest {
    //推送设备号(对应推送SDK提供的clientId)
    private String deviceNo;
    //设备类别(1-安卓 2-苹果)
    private String deviceType;

    public String getDeviceNo() {
        return deviceNo;
    }

    /**
     * Returns the kind as a String, unlike the int device fields of CheckVersionRequest and
     * ModifyRequest, so "1" and "2" are held as text.
     */
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public String getMsgId() {
        return "msgcentereg";
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
