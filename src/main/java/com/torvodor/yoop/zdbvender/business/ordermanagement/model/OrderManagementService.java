package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The goods calls of the goods choosers of order management: the paths of MyCustomerService's goods
 * calls, and the stock of given goods (goodsIds, comma-separated) in a stock.
 */
public interface OrderManagementService {
    @GET("goods/category/query")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryGoodsCategries();

    @FormUrlEncoded
    @POST("order/goods/query")
    Call<BaseNewResponse<List<GoodsValue>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/goods/often")
    Call<BaseNewResponse<List<GoodsValue>>> queryOftenBuyList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("goods/stock/query")
    Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> queryGoodsStock(@FieldMap Map<String, Object> map);
}
