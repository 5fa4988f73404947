/*
 * Sends a customer list query through the RPC engine to the site service address and keeps nothing
 * between calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCustomerList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCustomerListRequest;

/**
 * 客户列表
 */
public class InterfaceQueryCustomerListImpl implements InterfaceQueryCustomerList {
    @Override
    public void queryCustomerList(Context context, QueryCustomerListRequest request, YoopResponseListener responseListener) {
        // Request and listener are passed on untouched; the only thing this method adds is the
        // site URL lookup.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
