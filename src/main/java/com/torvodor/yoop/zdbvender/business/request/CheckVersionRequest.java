package com.torvodor.yoop.zdbvender.business.request;

/**
 * 检查版本请求
 */
public class CheckVersionRequest {
    private int device;
    private String version;
    private int serverType;

    /** 本请求的接口地址 */
    public String getUrl() {
        return "version/check";
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
