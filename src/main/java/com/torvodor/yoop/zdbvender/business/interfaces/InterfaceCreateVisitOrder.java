package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CreateVisitOrderRequest;

/**
 * 新增拜访下单点击提交订单接口定义
 */
public interface InterfaceCreateVisitOrder {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void createVisitOrder(Context context, CreateVisitOrderRequest request, YoopResponseListener responseListener);

    /**
     * 本地数据处理提交订单离线数据
     */
    void createVisitOrderOffline();
}
