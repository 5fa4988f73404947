/*
 * Forwards a cabin goods query to the shared RPC engine, sending it to whatever address the caller
 * gives rather than to the site service address. The class keeps no state, so one instance can
 * serve any number of calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceOnGoodsQueryCabinGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryCabinGoodsRequest;

/**
 * description 位置第一货柜商品列表
 */
public class InterfaceOnGoodsQueryCabinGoodsImpl implements InterfaceOnGoodsQueryCabinGoods {

    @Override
    public void onGoodsQueryCabinGoods(Context context, QueryCabinGoodsRequest request, YoopResponseListener responseListener, String visitUrl) {
        // The URL goes through unchanged, so picking the right endpoint is left entirely to the
        // caller.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener,visitUrl);
    }

    @Override
    public void onGoodsQueryCabinGoodsOffline() {

    }
}
