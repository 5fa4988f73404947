/*
 * Request payload pairing a mobile number with a single password string; getMsgId tags it
 * "restpswd". Unlike ModifyPswdRequest, it carries no current password.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class RestPswdRequest extends YoopRequest {
    private String mobilePhone;
    private String pswd;

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsgId() {
        return "restpswd";
    }

    public String getPswd() {
        return pswd;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}
