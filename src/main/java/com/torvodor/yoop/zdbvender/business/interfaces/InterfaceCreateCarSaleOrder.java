package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.CreateCarSaleOrderRequest;

/**
 * 车销下单提交接口
 */
public interface InterfaceCreateCarSaleOrder {
    /**
     * 提交订单接口
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void createCarSaleOrder(Context context, CreateCarSaleOrderRequest request, YoopResponseListener responseListener);

    /**
     * 车销下单提交离线数据处理接口
     */
    void createCarSaleOrderOffline();
}
