package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.CheckMsgCodeRequest;
import com.torvodor.ypb.proto.common.request.SendMsgCodeRequest;

/**
 * 登录界面获取验证码和验证验证码的接口定义
 */
public interface InterfaceGetMsgCode {
    /**
     * 请求网络获取验证码
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void getMsgCode(Context context, SendMsgCodeRequest request, YoopResponseListener responseListener);

    /**
     * 该方法用于校验本地是否有消息验证码
     */
    void getMsgCodeOffline();

    /**
     * 请求网络校验验证码
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void verifyMsgCode(Context context, CheckMsgCodeRequest request, YoopResponseListener responseListener);

    /**
     * 本地校验验证码
     */
    void verifyMsgCodeOffline();
}
