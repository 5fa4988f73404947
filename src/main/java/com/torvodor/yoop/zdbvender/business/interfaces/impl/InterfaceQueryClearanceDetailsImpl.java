/*
 * Relays a clearance details query to the singleton RPC engine at the site service address,
 * passing along the listener that will handle the reply.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryClearanceDetails;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceDetailsRequest;

/**
 * 清仓详情查询
 */
public class InterfaceQueryClearanceDetailsImpl implements InterfaceQueryClearanceDetails {
    @Override
    public void queryClearanceDetails(Context context, QueryClearanceDetailsRequest request, YoopResponseListener responseListener) {
        // The site URL comes from VenderRemoteService at call time, unlike the clearance list and
        // clearance goods classes, which take their address as a parameter.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Its body is empty, so no request is sent.
     */
    @Override
    public void queryClearanceDetailsOffline() {

    }
}
