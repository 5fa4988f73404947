package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Des：退货管理
 */

public interface ReturnStockmanagementService {
    //查询可退货商品列表
    @FormUrlEncoded
    @POST("cartsale/query/backgoods")
    Call<BaseNewResponse<QueryClearanceGoodsListResponse>> queryCustomerReturnStockGoodsList(@Field("carstockid") int carstockid);
    //查询可退货商品列表  商品线
    @FormUrlEncoded
    @POST("cartsale/query/clearancegoodslist")
    Call<BaseNewResponse<QueryClearanceGoodsListResponse>> queryReturnStockGoodsList(@Field("carstockid") int carstockid);
    //创建退货申请
    @POST("cartsale/submit/createclearanceorder")
    Call<BaseNewResponse<CommitSuccessResponse>> creatReturnStockOrder(@Query("repeat_req_token") String repeat_req_token
            , @Body CreateClearanceRequest request);
}
