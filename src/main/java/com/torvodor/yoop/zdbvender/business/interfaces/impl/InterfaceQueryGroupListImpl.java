/*
 * Forwards a group list query to the singleton RPC engine at the site service address, with the
 * caller's listener receiving the reply.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryGroupList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryGroupListRequest;

/**
 * 查询组别列表
 */
public class InterfaceQueryGroupListImpl implements InterfaceQueryGroupList {
    @Override
    public void queryGroupList(Context context, QueryGroupListRequest request, YoopResponseListener responseListener) {
        // The URL is fetched from VenderRemoteService every time rather than stored, so it tracks
        // any change to that setting.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * The offline variant has an empty body and sends nothing.
     */
    @Override
    public void queryGroupListOffline() {

    }
}
