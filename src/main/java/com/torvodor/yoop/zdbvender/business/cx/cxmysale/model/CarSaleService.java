package com.torvodor.yoop.zdbvender.business.cx.cxmysale.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 车销单 routes. */
public interface CarSaleService {
    @FormUrlEncoded
    @POST("cartsale/query/carsaleorderlist")
    Call<BaseNewResponse<QueryCarsaleOrderResponse>> queryCarsaleOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("cartsale/query/carsaleorderdetail")
    Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> queryCarsaleOrderDetail(@FieldMap Map<String, Object> params);
}
