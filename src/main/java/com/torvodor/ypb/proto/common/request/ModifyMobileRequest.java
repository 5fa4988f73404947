/*
 * Request payload carrying the current and the new mobile number; getMsgId tags it "modifymobile".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ModifyMobileRequest extends YoopRequest {
    //旧手机号
    private String mobilePhone;
    /**
     * The replacement number. The two fields are independent Strings, so this class does not stop
     * them from being equal or null.
     */
    private String newMobilePhone;

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsgId() {
        return "modifymobile";
    }

    public String getNewMobilePhone() {
        return newMobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNewMobilePhone(String newMobilePhone) {
        this.newMobilePhone = newMobilePhone;
    }
}
