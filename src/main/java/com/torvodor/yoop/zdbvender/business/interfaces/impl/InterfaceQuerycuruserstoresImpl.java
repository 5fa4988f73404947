/*
 * Sends the current user's visit store list request to the site service address through the shared
 * RPC engine, passing the caller's listener along with it. The class keeps no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQuerycuruserstores;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentUserVisitStoreListRequest;

/**
 *ClassName: InterfaceQuerycuruserstoresImpl 
 *Function: 查询当前用户的门店列表 
 */
public class InterfaceQuerycuruserstoresImpl implements
		InterfaceQuerycuruserstores {

	@Override
	public void query(
			Context context,
			QueryCurrentUserVisitStoreListRequest currentUserVisitStoreListRequest,
			YoopResponseListener listener) {
		 // The address is fetched from the remote service singleton at call time rather than
		 // cached here.
		 RPCEngine.getInstance().sendRPCRequest(context, currentUserVisitStoreListRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
