/*
 * Request payload carrying the current password and a new one as strings; getMsgId tags it
 * "modifypswd".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ModifyPswdRequest extends YoopRequest {

    /**
     * The replacement value, while pswd holds the existing one; this class neither checks nor
     * compares them.
     */
    private String newpswd;
    private String pswd;

    @Override
    public String getMsgId() {
        return "modifypswd";
    }

    public String getNewpswd() {
        return newpswd;
    }

    public String getPswd() {
        return pswd;
    }

    public void setNewpswd(String newpswd) {
        this.newpswd = newpswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}
