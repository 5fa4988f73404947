/*
 * Forwards a password reset request to the site service address through the shared RPC engine,
 * passing the caller's listener with it. The offline method has an empty body.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceResetPassword;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.RestPswdRequest;

/**
 *ClassName: InterfaceResetPasswordImpl 
 */
public class InterfaceResetPasswordImpl  implements InterfaceResetPassword{

	@Override
	public void resetPassword(Context context, RestPswdRequest request,
			YoopResponseListener listener) {
		// The address is looked up on each call from the remote service singleton rather than held
		// here.
		RPCEngine.getInstance().sendRPCRequest(context, request, listener,
                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void resetPasswordOffline() {
		
	}

}
