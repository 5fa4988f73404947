/*
 * Forwards a CreateClearanceRequest to RPCEngine, with the destination address supplied by the
 * caller.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateClearance;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.CreateClearanceRequest;

public class InterfaceCreateClearanceImpl  implements InterfaceCreateClearance{
    /**
     * No lookup happens here, so the caller decides the endpoint. The siteUrl value reaches
     * RPCEngine exactly as given.
     */
    @Override
    public void createClearance(Context context, CreateClearanceRequest request, YoopResponseListener listener, String siteUrl) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteUrl);
    }

    /**
     * The body is empty, so this call has no effect.
     */
    @Override
    public void createClearanceOffline() {

    }
}
