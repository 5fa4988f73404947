/*
 * Relays a query for the details of a return order to the singleton RPC engine, addressed to the
 * site service URL, and keeps no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryReturnOrderDetails;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderDetailsRequest;

/**
 * description 退货详情
 */
public class InterfaceQueryReturnOrderDetailsImpl implements InterfaceQueryReturnOrderDetails {
    @Override
    public void queryOrderReturnDetails(Context context, QueryRetVisitOrderDetailsRequest request, YoopResponseListener responseListener) {
        // Context, request and listener go straight through; this method only adds the address,
        // fetched fresh on each call.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Its body is empty, so nothing is sent.
     */
    @Override
    public void queryOrderReturnDetailsOffline() {

    }
}
