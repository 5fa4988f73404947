/*
 * Groups two queries in one contract, the visit-order details and the re-order goods list, each as
 * a request method followed by a parameterless offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryReOrderGoodsListRequest;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderDetailsRequest;

public interface InterfaceQueryOrderDetails {
    void queryOrderDetails(Context context, QueryVisitOrderDetailsRequest request, YoopResponseListener listener);
    void queryOrderDetailsOffline();
    /**
     * The re-order goods list uses its own QueryReOrderGoodsListRequest type, so an implementer
     * fills in both pairs even when only one is used.
     */
    void queryReOrderGoodsList(Context context, QueryReOrderGoodsListRequest request, YoopResponseListener listener);
    void queryReOrderGoodsListOffline();
}
