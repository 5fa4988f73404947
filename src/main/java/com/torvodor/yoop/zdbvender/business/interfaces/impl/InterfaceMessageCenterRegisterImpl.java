/*
 * Registers with the message server by sending a MessageCenterRegisterRequest through RPCEngine to
 * the site service address. The class has only this online method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceMessageCenterRegister;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.MessageCenterRegisterRequest;

/**
 * 消息服务器注册
 */
public class InterfaceMessageCenterRegisterImpl implements InterfaceMessageCenterRegister {
    /**
     * Reads the current site URL from VenderRemoteService and passes it to RPCEngine together with
     * the request and the listener.
     */
    @Override
    public void registerMessageCenter(Context context, MessageCenterRegisterRequest request, YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }
}
