/*
 * Adds a customer's shop information by sending an AddShopInfoRequest through RPCEngine to the
 * site service address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCustomerInfo;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.AddShopInfoRequest;

/**
 * 添加客户接口实现类
 */
public class InterfaceCustomerInfoImpl implements InterfaceCustomerInfo {
    /**
     * The site service URL is fetched from VenderRemoteService each time, then handed to RPCEngine
     * along with the listener.
     */
    @Override
    public void addShopInfo(Context context, AddShopInfoRequest request, final YoopResponseListener listener) {
        String serviceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, serviceUrl);
    }

    /**
     * The body is empty, so calling it adds nothing.
     */
    @Override
    public void addShopInfoOffline() {

    }
}
