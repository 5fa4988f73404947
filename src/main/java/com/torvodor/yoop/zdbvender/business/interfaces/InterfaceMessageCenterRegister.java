package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.MessageCenterRegisterRequest;

/**
 * 消息推送功能注册接口的定义
 */
public interface InterfaceMessageCenterRegister {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void registerMessageCenter(Context context, MessageCenterRegisterRequest request, YoopResponseListener responseListener);
}
