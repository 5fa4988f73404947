package com.torvodor.yoop.zdbvender.business.vendergoodslist.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 商品清单: the vendor's categories and goods. */
public interface GoodsListService {
    @GET("goods/category/query")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryCategories();

    @FormUrlEncoded
    @POST("goods/vender/query")
    Call<BaseNewResponse<List<VenderGoodsValue>>> queryGoodsList(@FieldMap Map<String, Object> params);

    /** One goods of the list, for the details screen. */
    @GET("goods/vender/details")
    Call<BaseNewResponse<VenderGoodsValue>> queryGoodsDetails(@Query("goodsId") long goodsId);
}
