/*
 * Creates a pickup order. A CreateVisitOrderRequest is sent through the shared RPCEngine to the
 * site service address held by VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateVisitOrder;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CreateVisitOrderRequest;

/**
 * 创建提货单接口实现类
 */
public class InterfaceCreateVisitOrderImpl implements InterfaceCreateVisitOrder {
    /**
     * Reads the site URL on each call instead of caching it, then passes request, listener and URL
     * to RPCEngine in one step.
     */
    @Override
    public void createVisitOrder(Context context, CreateVisitOrderRequest request, YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }

    /**
     * The body is empty, so no order is created on this path.
     */
    @Override
    public void createVisitOrderOffline() {

    }
}
