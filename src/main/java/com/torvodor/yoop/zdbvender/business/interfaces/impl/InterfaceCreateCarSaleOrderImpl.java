/*
 * Creates a car sale order by sending a CreateCarSaleOrderRequest through RPCEngine to the site
 * service address held by VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateCarSaleOrder;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.CreateCarSaleOrderRequest;

/**创建车销订单接口实现
 */
public class InterfaceCreateCarSaleOrderImpl implements InterfaceCreateCarSaleOrder {
    /**
     * Reads the site service URL fresh on each call, then passes it to RPCEngine with the request
     * and the listener.
     */
    @Override
    public void createCarSaleOrder(Context context, CreateCarSaleOrderRequest request,final YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }

    /**
     * The body is empty, so an order created through this path is never sent.
     */
    @Override
    public void createCarSaleOrderOffline() {

    }
}
