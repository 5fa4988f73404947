/*
 * Records a login log entry by sending a LoginLogRequest through RPCEngine to the site service
 * address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceLoginLog;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.LoginLogRequest;

/**
 * 记录登录日志接口实现类
 */
public class InterfaceLoginLogImpl implements InterfaceLoginLog {
    /**
     * The address is looked up at call time, then handed to RPCEngine along with the request and
     * the listener.
     */
    @Override
    public void loginLog(Context context, LoginLogRequest request, YoopResponseListener listener) {
        String siteUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteUrl);
    }

    /**
     * The body is empty, so no log entry is sent on this path.
     */
    @Override
    public void loginLogOffline() {

    }
}
