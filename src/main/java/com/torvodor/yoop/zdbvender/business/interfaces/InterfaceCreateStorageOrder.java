package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.CreateStorageOrderRequest;

/**
 * 新增按照商品录入退库接口
 */
public interface InterfaceCreateStorageOrder {
    /**
     * 调用提报接口
     *
     * @param context
     * @param request
     * @param responseListener
     * @param tag
     */
    void createStorageOrder(Context context, CreateStorageOrderRequest request, YoopResponseListener responseListener, String tag);

    /**
     * 提报退库离线数据处理
     */
    void createStorageOrderOffline();
}
