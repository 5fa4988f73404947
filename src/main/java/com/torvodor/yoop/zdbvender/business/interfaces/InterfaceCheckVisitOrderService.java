package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CheckVisitOrderRequest;

/**
 * 新增检查常规订单是否有未确认订单需要处理的接口定义
 */
public interface InterfaceCheckVisitOrderService {
    /**
     * 请求网络接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void checkVisitOrder(Context context, CheckVisitOrderRequest request, YoopResponseListener
            responseListener);

    /**
     * 使用本地数据的离线数据
     */
    void checkVisitOrderOffline();
}
