/*
 * Relays a car sale order goods query to the singleton RPC engine, addressed to the site service
 * URL, with the caller's listener taking the reply.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCarSaleOrderGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarSaleOrderGoodsRequest;

/**
 * 车销订单商品列表实现
 */
public class InterfaceQueryCarSaleOrderGoodsImpl implements InterfaceQueryCarSaleOrderGoods {
    @Override
    public void queryCarSaleOrderGoods(Context context, QueryCarSaleOrderGoodsRequest request, YoopResponseListener responseListener) {
        // The address is fetched fresh on each call instead of being cached, so any change made
        // through VenderRemoteService applies straight away.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * The offline variant has no body and sends no request.
     */
    @Override
    public void queryCarSaleOrderGoodsOffline() {

    }
}
