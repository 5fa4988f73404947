/*
 * Relays a query for the store list of the current visit route to the singleton RPC engine,
 * addressed to the site service URL. The class has this single method and no state.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCurrentRouteVisitStoreList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentRouteVisitStoreListRequest;

/**
 * 查询网点列表
 */
public class InterfaceQueryCurrentRouteVisitStoreListImpl implements InterfaceQueryCurrentRouteVisitStoreList {
    @Override
    public void query(Context context, QueryCurrentRouteVisitStoreListRequest request, YoopResponseListener responseListener) {
        // The address is looked up on each call, so whatever VenderRemoteService reports at that
        // moment is where the request goes.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
