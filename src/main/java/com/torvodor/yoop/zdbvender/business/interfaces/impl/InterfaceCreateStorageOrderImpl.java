/*
 * Creates an outbound storage order. It forwards a CreateStorageOrderRequest to RPCEngine at a URL
 * supplied by the caller.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateStorageOrder;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.CreateStorageOrderRequest;

/**
 * 创建出库单接口实现类
 */
public class InterfaceCreateStorageOrderImpl implements InterfaceCreateStorageOrder{
    /**
     * No address is resolved in this class, so the caller must pass the endpoint it wants. That
     * url goes to RPCEngine as given.
     */
    @Override
    public void createStorageOrder(Context context, CreateStorageOrderRequest request,final YoopResponseListener listener,String url) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, url);
    }

    /**
     * The body is empty, so this path creates nothing.
     */
    @Override
    public void createStorageOrderOffline() {

    }
}
