/*
 * Sends a CreateRetVisitOrderRequest through RPCEngine to an address given by the caller rather
 * than one looked up here.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateRetGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CreateRetVisitOrderRequest;

public class InterfaceCreateRetGoodsImpl implements InterfaceCreateRetGoods {
    /**
     * The body is empty, so nothing is sent or recorded.
     */
    @Override
    public void createRetGoodsOffline() {

    }

    /**
     * The siteurl argument is handed to RPCEngine unchanged, with the request and the listener.
     */
    @Override
    public void createRetGoods(Context context, CreateRetVisitOrderRequest request, YoopResponseListener listener, String siteurl) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteurl);
    }
}
