/*
 * Checks a return visit order by sending a CheckRetVisitOrderRequest through RPCEngine to the site
 * service address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCheckRetVisitOrderService;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CheckRetVisitOrderRequest;

public class InterfaceCheckRetVisitOrderServiceImpl implements InterfaceCheckRetVisitOrderService {
    /**
     * Looks up the site service URL at call time, so the current value held by VenderRemoteService
     * is used. It then passes request, listener and that URL to RPCEngine in one call.
     */
    @Override
    public void checkReVisitOrder(Context context, CheckRetVisitOrderRequest request, final YoopResponseListener listener) {
        String serviceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, serviceUrl);
    }

    /**
     * The body is empty, so the offline path performs no check and sends nothing.
     */
    @Override
    public void checkReVisitOrderOffline() {

    }
}
