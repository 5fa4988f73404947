package com.torvodor.yoop.zdbvender.business.task.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 今日任务 */
public interface TaskService {
    @FormUrlEncoded
    @POST("visit/store/route/query")
    Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> queryCurrentRouteVisitStoreList(@FieldMap Map<String, Object> params);
}
