/*
 * Return-order detail contract taking a Context, a QueryRetVisitOrderDetailsRequest and a
 * listener, paired with a parameterless offline-named method for the same query.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderDetailsRequest;

public interface InterfaceQueryReturnOrderDetails {
    void queryOrderReturnDetails(Context context, QueryRetVisitOrderDetailsRequest request, YoopResponseListener listener);
    void queryOrderReturnDetailsOffline();
}
