package com.torvodor.yoop.zdbvender.business.reportstork.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.AddStockReportRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 报库存: the goods calls of MyCustomerService's paths, and the report, sent once per repeat_req_token. */
public interface ReportStockService {
    @GET("goods/category/query")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryList();

    @FormUrlEncoded
    @POST("order/goods/query")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/goods/often")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> map);

    @POST("visit/stock/report")
    Call<BaseNewResponse> addStockReport(@Query("repeat_req_token") String repeat_req_token, @Body AddStockReportRequest request);
}
