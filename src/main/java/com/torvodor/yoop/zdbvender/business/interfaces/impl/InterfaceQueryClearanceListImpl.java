/*
 * Sends a clearance list query through the shared RPC engine to a caller-chosen URL and returns at
 * once, leaving the reply to the listener.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryClearanceList;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceListRequest;

/**
 * 清仓列表接口
 */
public class InterfaceQueryClearanceListImpl implements InterfaceQueryClearanceList {
    @Override
    public void queryClearanceList(Context context, QueryClearanceListRequest request, YoopResponseListener responseListener, String visitUrl) {
        // Arguments pass straight through; this method adds no checks and no default address.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    @Override
    public void queryClearanceListOffline() {

    }
}
