/*
 * Passes an area list query to the singleton RPC engine, addressed to the site service URL looked
 * up at call time. No state is kept between calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryArea;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryAreaListRequest;

/**
 * query area impl
 */
public class InterfaceQueryAreaImpl implements InterfaceQueryArea {

    @Override
    public void queryArea(Context context, QueryAreaListRequest request, YoopResponseListener responseListener) {
        // Context, request and listener are passed to the engine exactly as received; the only
        // value this method supplies is the target address.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Has an empty body, so calling it neither sends nor stores anything.
     */
    @Override
    public void queryAreaOffline() {

    }
}
