package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarCabinOrderGoodsRequest;

/**
 * 车销下单界面查询商品接口
 */
public interface InterfaceCarcabinorderGoods {
    /**
     * 拉取商品列表
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void queryCarcabinorderGoods(Context context, QueryCarCabinOrderGoodsRequest request, YoopResponseListener responseListener);

    /**
     * 车销下单界面查询商品离线本地数据处理
     */
    void queryCarcabinorderGoodsOffline();
}
