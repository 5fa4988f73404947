package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CreateRetVisitOrderRequest;

/**
 * 退货订单接口
 */
public interface InterfaceCreateRetGoods {
    /**
     *  接口调用
     *
     * @param context
     * @param request
     * @param responseListener
     * @param tag
     */
    void createRetGoods(Context context, CreateRetVisitOrderRequest request, YoopResponseListener responseListener, String tag);

    /**
     * 退货离线数据处理接口
     */
    void createRetGoodsOffline();
}
