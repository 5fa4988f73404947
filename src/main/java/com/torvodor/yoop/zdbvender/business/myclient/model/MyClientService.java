package com.torvodor.yoop.zdbvender.business.myclient.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse.StoreDto;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 我的客户 */
public interface MyClientService {
    @FormUrlEncoded
    @POST("visit/store/user/query")
    Call<BaseNewResponse<List<StoreDto>>> queryCurrentUserVisitStoreList(@FieldMap Map<String, Object> params);
}
