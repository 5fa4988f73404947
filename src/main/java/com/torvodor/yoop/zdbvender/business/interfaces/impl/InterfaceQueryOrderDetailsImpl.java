/*
 * Carries two queries for a visit sale order, one for its details and one for the goods list used
 * to order again. Both go through the singleton RPC engine to the site service address looked up
 * at call time. Neither keeps state, so the two can be called in any order or independently.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryOrderDetails;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryReOrderGoodsListRequest;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderDetailsRequest;

/**
 * 访销订单详情
 */
public class InterfaceQueryOrderDetailsImpl implements InterfaceQueryOrderDetails {
    @Override
    public void queryOrderDetails(Context context, QueryVisitOrderDetailsRequest request, YoopResponseListener responseListener) {
        // The details request is passed on unchanged; the request type is what tells the engine
        // which query this is.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Has no body and sends nothing.
     */
    @Override
    public void queryOrderDetailsOffline() {

    }

    @Override
    public void queryReOrderGoodsList(Context context, QueryReOrderGoodsListRequest request, YoopResponseListener responseListener) {
        // It uses the same engine and the same site URL as the details query; only the request
        // object differs between the two.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Also empty, so no request is sent.
     */
    @Override
    public void queryReOrderGoodsListOffline() {

    }
}
