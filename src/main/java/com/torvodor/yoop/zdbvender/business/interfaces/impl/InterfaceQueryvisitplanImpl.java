/*
 * Sends a visit plan query to the site service address through the shared RPC engine, with the
 * caller's listener attached. Nothing is stored between calls.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceQueryvisitplan;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryVisitPlanRequest;

/**
 *ClassName: InterfaceQueryvisitplanImpl 
 *Function: 查询拜访计划 
 */
public class InterfaceQueryvisitplanImpl implements InterfaceQueryvisitplan {

	@Override
	public void query(Context context,
			QueryVisitPlanRequest queryVisitPlanRequest,
			YoopResponseListener listener) {
		// The request and listener reach the engine untouched; the address is resolved at call
		// time.
		RPCEngine.getInstance().sendRPCRequest(context, queryVisitPlanRequest, listener,
                VenderRemoteService.instance().getSiteServiceUrl());
	}

}
