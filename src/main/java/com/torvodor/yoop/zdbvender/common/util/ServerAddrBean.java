package com.torvodor.yoop.zdbvender.common.util;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 各类服务器地址，保存在 "server" 配置中
 */
public class ServerAddrBean {
    /** 运行环境：正式、开发、测试 */
    public static final int RELEASE = 1;
    public static final int DEVELOP = 2;
    public static final int TEST = 3;

    @IntDef({RELEASE, DEVELOP, TEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunMode {
    }

    private int version;
    private int runMode;
    private String fileServer;
    private String loginServer;
    private String messageServer;
    private String registerServer;
    private String updateServer;
    private String venderServer;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public String getFileServer() {
        return fileServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public String getLoginServer() {
        return loginServer;
    }

    public void setLoginServer(String loginServer) {
        this.loginServer = loginServer;
    }

    public String getMessageServer() {
        return messageServer;
    }

    public void setMessageServer(String messageServer) {
        this.messageServer = messageServer;
    }

    public String getRegisterServer() {
        return registerServer;
    }

    public void setRegisterServer(String registerServer) {
        this.registerServer = registerServer;
    }

    public String getUpdateServer() {
        return updateServer;
    }

    public void setUpdateServer(String updateServer) {
        this.updateServer = updateServer;
    }

    public String getVenderServer() {
        return venderServer;
    }

    public void setVenderServer(String venderServer) {
        this.venderServer = venderServer;
    }
}
