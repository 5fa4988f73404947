package com.torvodor.yoop.zdbvender.business.terminal.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryUntreatedGoodsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 终端业务：a store's untreated goods for the car stock, the car stock's goods, and the car-sale order that sells them. */
public interface TerminalService {

    @GET("cartsale/query/untreatedgoods")
    Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> queryUntreatedGoods(@Query("storeId") int storeId, @Query("carstockid") int carstockid);

    /** 终端业务: the goods in the car stock, with their prices and the quantities in the car (packQty, bulkQty). */
    @GET("cartsale/query/salegoods")
    Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> queryCarStockGoods(@Query("carstockid") int carstockid);

    @POST("cartsale/submit/createcarsaleorder")
    Call<BaseNewResponse<CreateCarSaleOrderResponse>> createCXOrder(@Query("repeat_req_token") String repeat_req_token, @Body CreateCarSaleOrderRequest request);
}
