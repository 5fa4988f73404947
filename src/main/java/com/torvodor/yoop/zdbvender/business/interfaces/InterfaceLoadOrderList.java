package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CancelVsaleOrderRequest;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderListRequest;

/**
 * 新增拜访订单列表的接口定义
 */
public interface InterfaceLoadOrderList {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void loadOrderList(Context context, QueryVisitOrderListRequest request, YoopResponseListener responseListener);

    /**
     * 在这里处理拜访订单列表的离线数据
     */
    void loadOrderListOffline();

    /**
     * 请求网络接口,在这里取消拜访订单
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void cancelOrder(Context context, CancelVsaleOrderRequest request, YoopResponseListener responseListener);

    /**
     * 取消拜访订单的离线数据处理
     */
    void cancelOrderOffline();
}
