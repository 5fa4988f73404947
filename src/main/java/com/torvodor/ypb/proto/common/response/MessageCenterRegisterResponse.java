/*
 * Reply carrying the connection details for a message service (user, password, host and port),
 * plus a channel id and an app token. The port is the only int; every other field is a String and
 * stays null until it is set.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

public class MessageCenterRegisterResponse extends YoopResponse {
    //消息服务用户名
    private String mqUser;
    //消息服务密码
    private String mqPassword;
    //消息服务IP
    private String mqServiceHost;
    //消息服务端口
    private int mqServicePort;
    //消息通道ID
    private String channelId;
    //主动推送需要提供token
    private String appToken;

    public String getAppToken() {
        return appToken;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the password exactly as it is held; this class does no masking.
     */
    public String getMqPassword() {
        return mqPassword;
    }

    public String getMqServiceHost() {
        return mqServiceHost;
    }

    /**
     * Returns 0 when setMqServicePort was never called. Callers should check for that before they
     * use the value together with getMqServiceHost.
     */
    public int getMqServicePort() {
        return mqServicePort;
    }

    public String getMqUser() {
        return mqUser;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMqPassword(String mqPassword) {
        this.mqPassword = mqPassword;
    }

    public void setMqServiceHost(String mqServiceHost) {
        this.mqServiceHost = mqServiceHost;
    }

    public void setMqServicePort(int mqServicePort) {
        this.mqServicePort = mqServicePort;
    }

    public void setMqUser(String mqUser) {
        this.mqUser = mqUser;
    }
}
