package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The goods calls of the order-taking choosers (报单, 旧货, 退货 goods). Other services that list
 * the same goods use these paths too.
 */
public interface MyCustomerService {

    /** The vendor's goods categories. */
    @GET("goods/category/query")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryList();

    /**
     * One page of goods with stock and promotions: fields storeId, catId (-1 all), filter (name or
     * barcode), searchtype (0, or 1 new / 2 hot / 3 recommended), stockId (-1 the warehouse), pageNo,
     * pageSize; goodsIds (comma-separated) narrows them to those goods.
     */
    @FormUrlEncoded
    @POST("order/goods/query")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    /** One page of the goods the store ordered before, the most ordered first: storeId, stockId, pageNo, pageSize. */
    @FormUrlEncoded
    @POST("order/goods/often")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> map);

    /** The vendor's goods list (商品清单) narrowed to goodsIds, comma-separated. */
    @FormUrlEncoded
    @POST("goods/vender/query")
    Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsList(@FieldMap Map<String, Object> map);
}
