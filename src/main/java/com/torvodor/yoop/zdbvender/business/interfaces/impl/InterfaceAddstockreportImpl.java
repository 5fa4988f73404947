/*
 * Forwards an AddStockReportRequest to the shared RPCEngine singleton, at an endpoint chosen by
 * the caller rather than looked up here.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceAddstockreport;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.AddStockReportRequest;

public class InterfaceAddstockreportImpl implements InterfaceAddstockreport {
    /**
     * No address is resolved in this class, so siteUrl goes to RPCEngine unchecked, together with
     * the request and the listener.
     */
    @Override
    public void addstockreport(Context context, AddStockReportRequest request,
                               YoopResponseListener listener, String siteUrl) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteUrl);
    }

    /**
     * The body is empty, so this call sends nothing and leaves no state behind.
     */
    @Override
    public void addstockreportOffline() {

    }
}
