/*
 * Sends a car sale order query through the shared RPC engine to the URL the caller passes, with no
 * state kept in the class.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCarsaleOrder;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderRequest;

/**
 * 车销订单接口实现
 */
public class InterfaceQueryCarsaleOrderImpl implements InterfaceQueryCarsaleOrder {
    @Override
    public void queryCarsaleOrder(Context context, QueryCarsaleOrderRequest request, YoopResponseListener responseListener, String visitUrl) {
        // Nothing is checked or changed before the call; request, listener and visitUrl all go
        // straight to sendRPCRequest.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    @Override
    public void queryCarsaleOrderOffline() {

    }
}
