/*
 * Changes the user's password by sending a ModifyPswdRequest through RPCEngine to the site service
 * address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceModifyPassword;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyPswdRequest;

/**
 * 修改密码接口实现类
 */
public class InterfaceModifyPasswordImpl implements InterfaceModifyPassword {
    /**
     * The site service URL is resolved on every call, then request, listener and address go to
     * RPCEngine together.
     */
    @Override
    public void modifyPassword(Context context, ModifyPswdRequest request, final YoopResponseListener listener) {
        String serviceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, serviceUrl);
    }

    /**
     * The body is empty, so no password is changed on this path.
     */
    @Override
    public void modifyPasswordOffline() {

    }
}
