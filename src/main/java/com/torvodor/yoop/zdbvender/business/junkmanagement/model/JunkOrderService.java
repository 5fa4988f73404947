package com.torvodor.yoop.zdbvender.business.junkmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 旧货单管理: the salesman's junk orders. */
public interface JunkOrderService {
    @GET("junk/order/query")
    Call<BaseNewResponse<List<JunkOrderBean>>> queryJunkOrderList();

    /** One junk order with its goods lines (items). */
    @GET("junk/order/detail")
    Call<BaseNewResponse<JunkOrderBean>> queryJunkOrderDetail(@Query("sheetId") long sheetId);

    /** 提交旧货单: storeId, notes and items (CreateJunkOrderRequestGoodsBean); the result is the new sheet number. */
    @POST("junk/order/create")
    Call<BaseNewResponse<Long>> createJunkOrder(@Body Map<String, Object> order);

    /** The goods lines (items) of a junk order not yet checked into the warehouse: sheetId, items. */
    @POST("junk/order/modify")
    Call<BaseNewResponse<Long>> modifyJunkOrder(@Body Map<String, Object> order);
}
