/*
 * Sends an agent list query through the singleton RPC engine to the site service address; the
 * class holds no fields and only relays its arguments.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryAgentListService;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;

/**
 * 客户列表
 */
public class InterfaceQueryAgentListServiceImpl implements InterfaceQueryAgentListService {
    @Override
    public void queryAgentListService(Context context, QueryAgentListRequest request, YoopResponseListener responseListener) {
        // The site URL is read from VenderRemoteService on every call, so a changed address is
        // used by the next query without recreating this object.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
