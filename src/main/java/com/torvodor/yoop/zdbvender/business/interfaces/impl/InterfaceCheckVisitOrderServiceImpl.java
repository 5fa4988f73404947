/*
 * Sends a CheckVisitOrderRequest through the shared RPCEngine to the site service address kept by
 * VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCheckVisitOrderService;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CheckVisitOrderRequest;

public class InterfaceCheckVisitOrderServiceImpl implements InterfaceCheckVisitOrderService {
    /**
     * Fetches the site URL on every call rather than storing it, then hands request, listener and
     * URL to RPCEngine together.
     */
    @Override
    public void checkVisitOrder(Context context, CheckVisitOrderRequest request, YoopResponseListener listener) {
        String service_url = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, service_url);
    }

    /**
     * The body is empty, so the offline variant does nothing when called.
     */
    @Override
    public void checkVisitOrderOffline() {

    }
}
