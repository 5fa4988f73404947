/*
 * Forwards untreated-goods query and delete requests to the site service address through the
 * shared RPC engine, passing the caller's listener with each request. The address is looked up on
 * every call, so the object holds no state of its own. The two offline methods have empty bodies.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryUntreatedGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.DeleteUntreatedGoodsRequest;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsRequest;

/**
 *ClassName: InterfaceQueryUntreatedGoodsImpl 
 */
public class InterfaceQueryUntreatedGoodsImpl implements
		InterfaceQueryUntreatedGoods {

	@Override
	public void queryUntreatedGoods(Context context, QueryUntreatedGoodsRequest request,
			YoopResponseListener listener) {
		 RPCEngine.getInstance().sendRPCRequest(context, request, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void queryUntreatedGoodsOffline() {
	}

	@Override
	public void deleteUntreatedGoods(Context context, DeleteUntreatedGoodsRequest request,
			YoopResponseListener listener) {
		 // Resolves the address through the same getter as the query, so a delete goes to
		 // whichever site service endpoint a query would use at that moment.
		 RPCEngine.getInstance().sendRPCRequest(context, request, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void deleteUntreatedGoodsOffline() {
		
	}

}
