/*
 * Queries the goods of a car cabin order. The request goes through the shared RPCEngine to the
 * site service address that the VenderRemoteService singleton holds.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCarcabinorderGoods;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarCabinOrderGoodsRequest;

/**查询车销订单商品信息实现类
 */
public class InterfaceCarcabinorderGoodsImpl implements InterfaceCarcabinorderGoods{
    /**
     * The address is read from VenderRemoteService on each call and never cached in this class.
     * The listener is then handed to RPCEngine with the request.
     */
    @Override
    public void queryCarcabinorderGoods(Context context, QueryCarCabinOrderGoodsRequest request,final YoopResponseListener listener) {
        String siteServiceUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, siteServiceUrl);
    }

    /**
     * The body is empty, so calling it issues no request.
     */
    @Override
    public void queryCarcabinorderGoodsOffline() {

    }
}
