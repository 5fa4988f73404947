/*
 * Covers two return-order operations, listing via QueryRetVisitOrderListRequest and cancelling via
 * CancelVRetSaleOrderRequest, each with a no-argument offline-named counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CancelVRetSaleOrderRequest;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderListRequest;

public interface InterfaceQueryReturnOrderList {
    void queryReturnOrderList(Context context, QueryRetVisitOrderListRequest request, YoopResponseListener listener);
    void queryReturnOrderListOffline();
    /**
     * Cancellation shares the listener type with the list query, so one listener can receive
     * replies from both calls.
     */
    void cancelReturnOrder(Context context, CancelVRetSaleOrderRequest request, YoopResponseListener listener);
    void cancelReturnOrderOffline();
}
