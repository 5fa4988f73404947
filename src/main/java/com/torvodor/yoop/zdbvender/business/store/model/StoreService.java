package com.torvodor.yoop.zdbvender.business.store.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Store (customer) routes. */
public interface StoreService {
    @FormUrlEncoded
    @POST("store/query/loadshopinfo")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfo(@FieldMap Map<String, Object> params);
}
