package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.UserLoginRequest;

/**
 * 新增登录页面登录接口的定义
 */
public interface InterfaceLogin {
    /**
     * 登录
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void login(Context context, UserLoginRequest request, YoopResponseListener responseListener);

    /**
     * 用来进行离线数据处理
     */
    void loginOffline();
}
