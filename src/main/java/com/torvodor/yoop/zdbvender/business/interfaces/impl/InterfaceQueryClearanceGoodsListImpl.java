/*
 * Forwards a clearance goods list query to the RPC engine, aimed at whatever address the caller
 * supplies; the class keeps no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryClearanceGoodsList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceGoodsListRequest;

/**
 * 清仓商品列表查询实现
 */
public class InterfaceQueryClearanceGoodsListImpl implements InterfaceQueryClearanceGoodsList {
    @Override
    public void queryClearanceGoodsList(Context context, QueryClearanceGoodsListRequest request, YoopResponseListener responseListener, String visitUrl) {
        // The caller owns the choice of endpoint here, whereas clearance details are always sent
        // to the site service URL.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    @Override
    public void queryClearanceGoodsListOffline() {

    }
}
