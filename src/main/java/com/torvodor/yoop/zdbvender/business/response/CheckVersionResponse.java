package com.torvodor.yoop.zdbvender.business.response;

/**
 * 检查版本结果：prop 1 强制更新，0 提示更新
 */
public class CheckVersionResponse {
    private String retCode;
    private String retMsg;
    private String version;
    private String fileurl;
    private int prop;

    public boolean isSuccess() {
        return "SUCCESS".equals(retCode);
    }

    public String getMessage() {
        return retMsg;
    }

    public String getVersion() {
        return version;
    }

    public String getFileurl() {
        return fileurl;
    }

    public int getProp() {
        return prop;
    }
}
