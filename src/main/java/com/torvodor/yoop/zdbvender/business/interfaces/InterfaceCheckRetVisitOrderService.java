/*
 * Declares a network check of return visit orders that reports to a YoopResponseListener, plus an
 * offline variant taking no arguments.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CheckRetVisitOrderRequest;

/**
 * 检查是否有退货单未确认
 *
 */
public interface InterfaceCheckRetVisitOrderService {

    void checkReVisitOrder(Context context, CheckRetVisitOrderRequest request, YoopResponseListener responseListener);

    public void checkReVisitOrderOffline();

}
