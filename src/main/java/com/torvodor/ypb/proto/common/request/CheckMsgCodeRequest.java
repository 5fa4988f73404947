/*
 * Request payload carrying a mobile number, the code to check for it and an integer request type;
 * getMsgId tags it with the fixed identifier "checkmsgcode".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class CheckMsgCodeRequest extends YoopRequest {

    private String mobilePhone;
    private String msgcode;
    /**
     * Stays 0 when setReqType is never called. SendMsgCodeRequest has an int field with the same
     * name.
     */
    private int reqType;

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsgId() {
        return "checkmsgcode";
    }

    public String getMsgcode() {
        return msgcode;
    }

    public int getReqType() {
        return reqType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
