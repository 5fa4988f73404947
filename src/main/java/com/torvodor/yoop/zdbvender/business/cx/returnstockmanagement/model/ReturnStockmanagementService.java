package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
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
    //查询退货申请单（页码、每页条数、状态、单号、查询时刻、起止日期）
    @GET("cartsale/query/clearanceorders")
    Call<BaseNewResponse<List<CXOrderBean>>> queryReturnStockOrders(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("status") int status, @Query("ordercode") String ordercode, @Query("startTime") long startTime,
            @Query("beginTime") String beginTime, @Query("endTime") String endTime);
    //查询退货订单详情
    @GET("cartsale/query/clearanceorderdetail")
    Call<BaseNewResponse<CXOrderBean>> queryReturnStockOrderDetails(@Query("sheetId") long sheetId);
}
