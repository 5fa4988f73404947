/*
 * Relays a storage goods query to the singleton RPC engine at a caller-chosen address and leaves
 * the reply to the listener passed in.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryStorageGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageGoodsRequest;

/**
 * description 按照仓库+分类汇总的商品接口
 */
public class InterfaceQueryStorageGoodsImpl implements InterfaceQueryStorageGoods {
    @Override
    public void queryStorageGoods(Context context, QueryStorageGoodsRequest request, YoopResponseListener responseListener, String visitUrl) {
        // All four arguments go to sendRPCRequest unchanged, with no checks and no default URL.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    /**
     * Has no body and sends nothing.
     */
    @Override
    public void queryStorageGoodsOffline() {

    }
}
