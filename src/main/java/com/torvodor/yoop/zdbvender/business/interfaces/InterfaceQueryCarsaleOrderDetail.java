/*
 * Car-sale order detail contract mirroring InterfaceQueryCarsaleOrder: Context,
 * QueryCarsaleOrderDetailRequest, listener and a requestAction string, plus a no-argument
 * offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderDetailRequest;

public interface InterfaceQueryCarsaleOrderDetail {
    /**
     * As with the sibling order query, the final on requestAction is not part of the signature
     * implementers must match.
     */
    void queryCarsaleOrderDetail(Context context, QueryCarsaleOrderDetailRequest request, YoopResponseListener listener, final String requestAction);
    void queryCarsaleOrderDetailOffline();
}
