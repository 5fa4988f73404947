/*
 * Queries the list of unapproved customers with a QueryUnApprovalCusListRequest. The request goes
 * through RPCEngine to the site service address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCooperationApproval;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusListRequest;

public class InterfaceCooperationApprovalImpl implements InterfaceCooperationApproval {
    /**
     * It differs from the detail query only in the request type. The address is looked up the same
     * way, inline at each call.
     */
    @Override
    public void query(Context context, QueryUnApprovalCusListRequest request, YoopResponseListener listener) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
