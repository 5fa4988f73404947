/*
 * Forwards a car sale order detail query to the RPC engine at an address chosen by the caller; the
 * class holds no state.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCarsaleOrderDetail;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderDetailRequest;

/**
 * 车销订单详情
 */
public class InterfaceQueryCarsaleOrderDetailImpl implements InterfaceQueryCarsaleOrderDetail {
    @Override
    public void queryCarsaleOrderDetail(Context context, QueryCarsaleOrderDetailRequest request, YoopResponseListener responseListener, String visitUrl) {
        // visitUrl is handed over unchanged, so a caller must pass the endpoint it wants; no site
        // service lookup happens here.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    @Override
    public void queryCarsaleOrderDetailOffline() {

    }
}
