/*
 * Sends two shop info requests, a modify request and a load request, to the site service address
 * through the shared RPC engine, passing the caller's listener each time. Both resolve the address
 * at call time and keep no state. The offline methods have empty bodies.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceStroeErrorCorrection;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.request.ModifyShopInfoRequest;

/**
 *ClassName: InterfaceStroeErrorCorrectionImpl 
 */
public class InterfaceStroeErrorCorrectionImpl implements
		InterfaceStroeErrorCorrection {

	@Override
	public void stroeErrorCorrection(Context context,
			ModifyShopInfoRequest modifyShopInfoRequest,
			YoopResponseListener listener) {
		RPCEngine.getInstance().sendRPCRequest(context, modifyShopInfoRequest, listener,
                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void stroeErrorCorrectionOffline() {

	}

	@Override
	public void loadShopInfo(Context context,
			LoadShopInfoRequest loadShopInfoRequest,
			YoopResponseListener listener) {
		// Loading uses the same address getter as the modify call, so both go to one site service
		// endpoint.
		RPCEngine.getInstance().sendRPCRequest(context, loadShopInfoRequest, listener,
                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void loadShopInfoOffline() {		
	}

}
