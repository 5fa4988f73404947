/*
 * Sends a payment trade detail query through the shared RPC engine to the site service address,
 * with the caller's listener taking the reply. No state is kept.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryPayTradeDetailService;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryPayTradeDetailCommandRequest;

/**
 * description 查询交易详情
 */
public class InterfaceQueryPayTradeDetailServiceImpl implements InterfaceQueryPayTradeDetailService {
    @Override
    public void queryPayTradeDetail(Context context, QueryPayTradeDetailCommandRequest request, YoopResponseListener responseListener) {
        // The site URL is read from VenderRemoteService at call time, so the target follows any
        // change to that value without recreating the object.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * The offline variant has an empty body.
     */
    @Override
    public void queryPayTradeDetailOffline() {

    }
}
