/*
 * Sends a visit store sign request to the site service address through the shared RPC engine,
 * together with the caller's listener. Nothing is kept between calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceVisitstoreSign;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.VisitStoreSignRequest;

/**
 *ClassName: InterfaceVisitstoreSignImpl 
 *Function: 门店签到
 */
public class InterfaceVisitstoreSignImpl implements InterfaceVisitstoreSign {

	@Override
	public void query(Context context, VisitStoreSignRequest request,
			YoopResponseListener listener) {
		 // The address is read from the remote service singleton at call time, not cached.
		 RPCEngine.getInstance().sendRPCRequest(context, request, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
