/*
 * Submits a CreateApprovalCusRequest through RPCEngine to the site service address. The class
 * offers only this online call.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCreateCooperationApproval;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.CreateApprovalCusRequest;

public class InterfaceCreateCooperationApprovalImpl implements InterfaceCreateCooperationApproval {
    /**
     * The address comes from VenderRemoteService at call time and is passed inline, together with
     * the listener.
     */
    @Override
    public void create(Context context, CreateApprovalCusRequest request, YoopResponseListener listener) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
