/*
 * Relays a frequent purchase list query through the shared RPC engine to the site service address.
 * The class holds no fields, so instances are interchangeable.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryOftenbuylist;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOftenBuyListRequest;

/**
 * 常购清单接口
 */
public class InterfaceQueryOftenlistImpl implements InterfaceQueryOftenbuylist {
    @Override
    public void queryoftenbuylist(Context context, QueryOftenBuyListRequest request, YoopResponseListener responseListener) {
        // The reply goes only to responseListener, since the method itself returns nothing to its
        // caller.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Has an empty body; calling it sends no request.
     */
    @Override
    public void queryoftenbuylistOffline() {

    }
}
