/*
 * Handles pickup orders with two operations, listing them and cancelling one. Each method fetches
 * the site service address from VenderRemoteService and sends its own request type through
 * RPCEngine. The class keeps no state between these calls, and each offline counterpart is empty.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceLoadOrderList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CancelVsaleOrderRequest;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderListRequest;

/**
 * 提货单查询接口实现类
 */
public class InterfaceLoadOrderListImpl implements InterfaceLoadOrderList {
    /**
     * Sends the QueryVisitOrderListRequest to the site URL that is current at the time of the
     * call.
     */
    @Override
    public void loadOrderList(Context context, QueryVisitOrderListRequest request, final YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }

    /**
     * The body is empty, so calling it returns no orders and sends nothing.
     */
    @Override
    public void loadOrderListOffline() {

    }

    /**
     * Sends a CancelVsaleOrderRequest through the same engine and address lookup as the list
     * query.
     */
    @Override
    public void cancelOrder(Context context, CancelVsaleOrderRequest request, YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context,request,listener,siteServiceUrl);
    }

    /**
     * The body is empty, so no order is cancelled on this path.
     */
    @Override
    public void cancelOrderOffline() {

    }
}
