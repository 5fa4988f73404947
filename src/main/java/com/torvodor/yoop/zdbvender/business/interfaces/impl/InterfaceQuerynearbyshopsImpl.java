/*
 * Forwards a nearby shops list request to the site service address through the shared RPC engine,
 * passing the caller's listener with it. No state is held between calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQuerynearbyshops;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryNearbyShopsListRequest;

/**
 *ClassName: InterfaceQuerynearbyshopsImpl 
 *Function: 查询附近的门店 
 */
public class InterfaceQuerynearbyshopsImpl implements
		InterfaceQuerynearbyshops {

	@Override
	public void query(Context context,
			QueryNearbyShopsListRequest queryNearbyShopsListRequest,
			YoopResponseListener listener) {
		 // The request and listener go to the engine unchanged; this method does no checking of
		 // its own.
		 RPCEngine.getInstance().sendRPCRequest(context, queryNearbyShopsListRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
