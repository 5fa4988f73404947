/*
 * Carries two calls on return orders: one lists them and one cancels a single return order. Both
 * go through the same singleton RPC engine to the site service address, so a cancel travels
 * exactly as a query does and only the request type tells them apart. No state links the two
 * calls, so they can be made in any order.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryReturnOrderList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CancelVRetSaleOrderRequest;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderListRequest;

/**
 * description 退货列表接口的实现
 */
public class InterfaceQueryReturnOrderListImpl implements InterfaceQueryReturnOrderList {
    @Override
    public void queryReturnOrderList(Context context, QueryRetVisitOrderListRequest request, YoopResponseListener responseListener) {
        // The reply reaches the caller only through responseListener, because the method returns
        // nothing.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Has an empty body and sends no request.
     */
    @Override
    public void queryReturnOrderListOffline() {

    }

    @Override
    public void cancelReturnOrder(Context context, CancelVRetSaleOrderRequest request, YoopResponseListener responseListener) {
        // The cancel request is sent as given; nothing here confirms the order first or changes
        // the list, so any refresh after a cancel is the caller's task.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Also empty; no cancel is sent.
     */
    @Override
    public void cancelReturnOrderOffline() {

    }
}
