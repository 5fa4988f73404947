/*
 * Sends a parameter list request through the shared RPC engine to an address the caller chooses.
 * The other request classes here look up the site service address themselves; this one does not.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryparalist;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryParaListRequest;

/**
 *ClassName: InterfaceQueryparalistImpl 
 */
public class InterfaceQueryparalistImpl implements InterfaceQueryparalist {

	@Override
	public void queryparalist(Context context, QueryParaListRequest request,
			YoopResponseListener listener, String site_service_url) {
		 // site_service_url is used exactly as given, so the caller must supply the address.
		 RPCEngine.getInstance().sendRPCRequest(context, request, listener,site_service_url);
	}

	@Override
	public void queryparalistOffline() {

	}

}
