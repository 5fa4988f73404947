/*
 * Request payload carrying a login name, a password string and an integer version; getMsgId tags
 * it "userlogin".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class UserLoginRequest extends YoopRequest {

    private String loginName;
    private String pswd;
    /**
     * An int here, unlike the String version in CheckVersionRequest, so dotted version text cannot
     * be set directly.
     */
    private int version;

    public String getLoginName() {
        return loginName;
    }

    @Override
    public String getMsgId() {
        return "userlogin";
    }

    public String getPswd() {
        return pswd;
    }

    public int getVersion() {
        return version;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
