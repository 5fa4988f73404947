package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.CheckVersionRequest;

/**
 * 新增版本更新的接口定义
 */
public interface InterfaceCheckVersion {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void checkVersion(Context context, CheckVersionRequest request, YoopResponseListener
            responseListener);

    /**
     * 检查版本更新
     */
    void checkVersionOffline();
}
