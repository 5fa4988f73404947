/*
 * Sends a share request through the shared RPC engine to the update service address. The other
 * request classes here use the site service address instead.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceShareService;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ShareRequest;

/**
 *ClassName: InterfaceShareServiceImpl 
 */
public class InterfaceShareServiceImpl implements InterfaceShareService {

	@Override
	public void shareService(Context context, ShareRequest request,
			YoopResponseListener listener) {
		// The address is fetched on each call, so a changed update service URL applies to the next
		// share request.
		String update_url = VenderRemoteService.instance().getUpdateServiceUrl();
		RPCEngine.getInstance().sendRPCRequest(context, request, listener,update_url);

	}

	@Override
	public void shareServiceOffline() {

	}

}
