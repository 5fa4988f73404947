/*
 * Request payload holding a device kind, a server type and a version string; getMsgId tags it with
 * the fixed identifier "checkappversion".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class CheckVersionRequest extends YoopRequest {

    //1.安卓 2 苹果
    private int device;
    /**
     * Stays 0 unless setServerType is called. ShareRequest carries an int field with the same
     * name.
     */
    private int serverType;

    /**
     * Kept as free text, whereas UserLoginRequest carries its version as an int.
     */
    private String version;


    public int getDevice() {
        return device;
    }

    @Override
    public String getMsgId() {
        return "checkappversion";
    }

    public int getServerType() {
        return serverType;
    }

    public String getVersion() {
        return version;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
