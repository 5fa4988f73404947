package com.torvodor.yoop.zdbvender.business.store.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.CurrentPromotionBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 当前促销: the vendor's promotions running today. */
public interface CurrentPromotionService {
    @GET("prom/current/query")
    Call<BaseNewResponse<List<CurrentPromotionBean>>> queryCurrentPromotions();
}
