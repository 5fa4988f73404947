/*
 * Forwards three report queries, for sign, order and sale reports, to the site service address
 * through the shared RPC engine, each with the caller's listener. Each online method resolves the
 * address at call time and keeps no state. Each also has an offline counterpart with an empty
 * body.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceStatisticAnalysis;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOrderReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySaleReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySignReportRequest;

/**
 *ClassName: InterfaceStatisticAnalysisImpl 
 *Function:  统计分析
 */
public class InterfaceStatisticAnalysisImpl implements InterfaceStatisticAnalysis {

	@Override
	public void querySignReport(Context context,
			QuerySignReportRequest querySignReportRequest,
			YoopResponseListener listener) {
		 // The address is read from the remote service singleton at call time, as in the other two
		 // report methods.
		 RPCEngine.getInstance().sendRPCRequest(context, querySignReportRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void querySignReportOffline() {
	}

	@Override
	public void queryOrderReport(Context context,
			QueryOrderReportRequest queryOrderReportRequest,
			YoopResponseListener listener) {
		RPCEngine.getInstance().sendRPCRequest(context, queryOrderReportRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void queryOrderReportOffline() {		
	}

	@Override
	public void querySaleReport(Context context,
			QuerySaleReportRequest querySaleReportRequest,
			YoopResponseListener listener) {
		// Only the request type differs from the sign and order report methods.
		RPCEngine.getInstance().sendRPCRequest(context, querySaleReportRequest, listener,
	                VenderRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void querySaleReportOffline() {
		
	}

}
