/*
 * Logs a user in by sending a UserLoginRequest through RPCEngine to the site service address held
 * by VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceLogin;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.UserLoginRequest;

/**
 * 登录接口实现类
 */
public class InterfaceLoginImpl implements InterfaceLogin {
    /**
     * Fetches the site service URL fresh on each call, then passes it to RPCEngine with the
     * request and the listener.
     */
    @Override
    public void login(Context context, UserLoginRequest request, final YoopResponseListener listener) {
        String service_url = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, service_url);
    }

    /**
     * The body is empty, so offline login does nothing.
     */
    @Override
    public void loginOffline() {

    }
}
