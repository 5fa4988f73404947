/*
 * Request payload naming a mobile number and an integer request type; getMsgId tags it
 * "sendmsgcode". CheckMsgCodeRequest carries these same two fields plus the code.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class SendMsgCodeRequest extends YoopRequest {

    private String mobilePhone;
    /**
     * Defaults to 0 when setReqType is never called.
     */
    private int reqType;

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsgId() {
        return "sendmsgcode";
    }

    public int getReqType() {
        return reqType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
