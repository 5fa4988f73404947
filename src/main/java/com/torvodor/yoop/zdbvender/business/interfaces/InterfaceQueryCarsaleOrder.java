/*
 * Car-sale order query contract whose request method also takes a requestAction string, with a
 * parameterless offline-named companion.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderRequest;

public interface InterfaceQueryCarsaleOrder {
    /**
     * requestAction is an extra string handed to the implementation; the interface leaves its use
     * open, and final here does not bind implementers.
     */
    void queryCarsaleOrder(Context context, QueryCarsaleOrderRequest request, YoopResponseListener listener, final String requestAction);
    void queryCarsaleOrderOffline();
}
