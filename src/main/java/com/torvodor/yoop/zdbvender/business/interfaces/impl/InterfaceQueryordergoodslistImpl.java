/*
 * Sends an order goods list request to the site service address through the shared RPC engine,
 * together with the caller's listener. The offline variant has an empty body.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryordergoodslist;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOrderGoodsListRequest;

/**
 *ClassName: InterfaceQueryordergoodslistImpl 
 *Function: 在线订单明细查询 
 */
public class InterfaceQueryordergoodslistImpl implements
		InterfaceQueryordergoodslist {

	@Override  
	public void queryordergoodslist(Context context,
			QueryOrderGoodsListRequest queryordergoodslistRequest,
			YoopResponseListener listener) {
		 // The target address is read on each call from the remote service singleton, so the
		 // object itself carries no configuration.
		 RPCEngine.getInstance().sendRPCRequest(context, queryordergoodslistRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void queryordergoodslistOffline() {

	}

}
