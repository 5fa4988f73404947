/*
 * Sends a cabin goods query through the RPC engine to the site service address. Unlike the onGoods
 * cabin class, which takes its address from the caller, this one always uses the URL
 * VenderRemoteService reports at call time.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryCabinGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryCabinGoodsRequest;

/**
 * description 位置第一货柜商品列表
 */
public class InterfaceQueryCabinGoodsImpl implements InterfaceQueryCabinGoods {

    @Override
    public void queryCabinGoods(Context context, QueryCabinGoodsRequest request, YoopResponseListener responseListener) {
        // The same QueryCabinGoodsRequest type can therefore reach two different endpoints,
        // depending on which of the two classes the caller uses.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    @Override
    public void queryCabinGoodsOffline() {

    }
}
