/*
 * Forwards an untreated goods count request to the site service address through the shared RPC
 * engine, handing over the caller's listener. The class has no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryuntreatedgoodsnum;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsNumRequest;

/**
 *ClassName: InterfaceQueryuntreatedgoodsnumImpl 
 *Function: 未处理商品数量
 */
public class InterfaceQueryuntreatedgoodsnumImpl implements
		InterfaceQueryuntreatedgoodsnum {

	@Override
	public void query(Context context,QueryUntreatedGoodsNumRequest queryUntreatedGoodsNumRequest,YoopResponseListener listener) {
		 // The address comes from the remote service singleton on each call, so a change made
		 // there applies to the next request.
		 RPCEngine.getInstance().sendRPCRequest(context, queryUntreatedGoodsNumRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
