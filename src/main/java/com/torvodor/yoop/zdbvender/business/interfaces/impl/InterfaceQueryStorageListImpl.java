/*
 * Sends a storage list query through the shared RPC engine to the site service address. Unlike the
 * storage details and storage goods classes, which take their address from the caller, this one
 * always looks it up itself.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQuerystoragelist;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageListRequest;

/**
 * 库存查询实现
 */
public class InterfaceQueryStorageListImpl implements InterfaceQuerystoragelist {
    @Override
    public void querystoragelist(Context context, QueryStorageListRequest request, YoopResponseListener responseListener) {
        // The site URL is read from VenderRemoteService on every call, so a changed address
        // applies to the next query.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Its body is empty, so no request is sent.
     */
    @Override
    public void querystoragelistOffline() {

    }
}
