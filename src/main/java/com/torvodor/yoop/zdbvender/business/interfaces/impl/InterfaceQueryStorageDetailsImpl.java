/*
 * Sends a storage details query through the shared RPC engine to the URL the caller supplies; the
 * class keeps no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryStorageDetails;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageDetailsRequest;

/**
 * 库存按分类汇总的详情
 */
public class InterfaceQueryStorageDetailsImpl implements InterfaceQueryStorageDetails {

    @Override
    public void queryStorageDetails(Context context, QueryStorageDetailsRequest request, YoopResponseListener responseListener, String visitUrl) {
        // No site service lookup happens here, so the caller decides the endpoint by passing
        // visitUrl.
        RPCEngine.getInstance().sendRPCRequest(context, request, responseListener, visitUrl);
    }

    /**
     * The offline variant has an empty body.
     */
    @Override
    public void queryStorageDetailsOffline() {

    }
}
