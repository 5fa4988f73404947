package com.torvodor.yoop.zdbvender.business.returnreportmangement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface returnorderService {

    /** The values of a vendor parameter list: fields eid, userId, paraId. */
    @FormUrlEncoded
    @POST("common/para/list")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryParaList(@FieldMap Map<String, Object> map);

    /** The goods calls of MyCustomerService, for the goods added to a return order (categories as the RPC ones). */
    @GET("goods/category/query")
    Call<BaseNewResponse<List<com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse.CategoryDto>>> queryGoodsCategries();

    @FormUrlEncoded
    @POST("order/goods/query")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/goods/often")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> map);
}
