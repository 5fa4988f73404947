/*
 * Forwards a stock goods list query to the singleton RPC engine at the site service address,
 * holding no state of its own.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryStockGoodList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryStockGoodsListRequest;

/**
 * Implements InterfaceQueryStockGoodList with a single query method and no offline variant.
 */
public class InterfaceQueryStockGoodsListImpl implements InterfaceQueryStockGoodList {
    @Override
    public void query(Context context, QueryStockGoodsListRequest request, YoopResponseListener responseListener) {
        // The address is looked up on each call rather than cached.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
