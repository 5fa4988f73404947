/*
 * Queries one unapproved customer entry with a QueryUnApprovalCusRequest. It sends that request
 * through RPCEngine to the site service address, and has no offline counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCooperationApprovalDetail;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusRequest;

public class InterfaceCooperationApprovalDetailImpl implements InterfaceCooperationApprovalDetail {
    /**
     * The site URL is read inline at call time and passed straight to RPCEngine along with the
     * listener.
     */
    @Override
    public void query(Context context, QueryUnApprovalCusRequest request, YoopResponseListener listener) {
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
