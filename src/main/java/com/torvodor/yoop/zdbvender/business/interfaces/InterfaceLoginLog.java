package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.LoginLogRequest;

/**
 * 新增上传登录信息接口的定义
 */
public interface InterfaceLoginLog {
    /**
     * 上传登录日志
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void loginLog(Context context, LoginLogRequest request, YoopResponseListener responseListener);

    /**
     * 用来处理上传登录信息的离线数据
     */
    void loginLogOffline();
}
