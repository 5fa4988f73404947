package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.CreateClearanceRequest;

/**
 * 新增销户接口
 */
public interface InterfaceCreateClearance {
    /**
     * 新增销户接口调用
     *
     * @param context
     * @param request
     * @param responseListener
     * @param tag
     */
    void createClearance(Context context, CreateClearanceRequest request, YoopResponseListener responseListener, String tag);

    /**
     * 新增销户离线数据处理接口
     */
    void createClearanceOffline();
}
