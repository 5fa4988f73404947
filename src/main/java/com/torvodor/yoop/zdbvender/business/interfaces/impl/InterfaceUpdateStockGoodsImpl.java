/*
 * Forwards a stock goods modify request to the site service address through the shared RPC engine,
 * with the caller's listener. The class holds no fields.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceUpdateStockGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.ModifyStockGoodsRequest;

/**
 *ClassName: InterfaceUpdateStockGoodsImpl 
 */
public class InterfaceUpdateStockGoodsImpl implements InterfaceUpdateStockGoods{

	@Override
	public void update(Context context, ModifyStockGoodsRequest request,
			YoopResponseListener listener) {
		// The address is resolved from the remote service singleton on each call.
		RPCEngine.getInstance().sendRPCRequest(context, request, listener,
                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
