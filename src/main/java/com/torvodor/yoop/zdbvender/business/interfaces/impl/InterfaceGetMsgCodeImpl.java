/*
 * Requests a message code and, separately, verifies one. Both calls send their request through
 * RPCEngine to the same site service address. The two online methods are independent here, and
 * neither checks that the other ran first.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceGetMsgCode;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.CheckMsgCodeRequest;
import com.torvodor.ypb.proto.common.request.SendMsgCodeRequest;

/**获取验证码/验证验证码请求接口实现
 */
public class InterfaceGetMsgCodeImpl implements InterfaceGetMsgCode{
    /**
     * Resolves the site URL at call time and sends the SendMsgCodeRequest with the listener.
     */
    @Override
    public void getMsgCode(Context context, SendMsgCodeRequest request,YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context,request,listener,siteServiceUrl);
    }

    /**
     * The body is empty, so no code is requested on this path.
     */
    @Override
    public void getMsgCodeOffline() {

    }


    /**
     * Uses the same lookup as getMsgCode but sends a CheckMsgCodeRequest. The code is checked
     * remotely, not in this class.
     */
    @Override
    public void verifyMsgCode(Context context, CheckMsgCodeRequest request,YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context,request,listener,siteServiceUrl);
    }

    /**
     * The body is empty, so no verification takes place.
     */
    @Override
    public void verifyMsgCodeOffline() {

    }
}
