/*
 * Relays an approval count query to the RPC engine, aimed at the site service address, and hands
 * over the caller's listener for the reply.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryApprovalNum;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryApprovalNumRequest;

/**
 * 查询签批单数
 */
public class InterfaceQueryApprovalNumImpl implements InterfaceQueryApprovalNum {
    @Override
    public void queryApprovalNum(Context context, QueryApprovalNumRequest request, YoopResponseListener responseListener) {
        // The method returns nothing, so the reply reaches the caller only through
        // responseListener as the engine delivers it.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * The offline variant has an empty body and sends no request.
     */
    @Override
    public void queryApprovalNumOffline() {

    }
}
