package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyUserInfoRequest;

/**
 * 个人信息修改的接口。该接口定义了一个网络请求接口 和 离线数据处理的接口
 */
public interface InterfaceModifyPersonalInfo {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void modifyPersonalInfo(Context context, ModifyUserInfoRequest request, YoopResponseListener responseListener);

    /**
     * 使用本地数据的离线数据
     */
    void modifyPersonalInfoOffline();
}
