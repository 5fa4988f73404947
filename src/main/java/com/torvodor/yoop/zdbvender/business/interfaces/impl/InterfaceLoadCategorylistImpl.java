/*
 * Queries product subcategories by sending a LoadCategoryListRequest through RPCEngine to the site
 * service address held by VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceLoadCategorylist;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;

/**
 *商品子分类查询接口实现类
 */
public class InterfaceLoadCategorylistImpl implements InterfaceLoadCategorylist {
    /**
     * Reads the site URL on each call, then passes request, listener and address to RPCEngine
     * together.
     */
    @Override
    public void loadCategorylist(Context context,LoadCategoryListRequest request, final YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }

    /**
     * The body is empty, so no category list is loaded on this path.
     */
    @Override
    public void loadcategorylistOffline() {

    }
}
