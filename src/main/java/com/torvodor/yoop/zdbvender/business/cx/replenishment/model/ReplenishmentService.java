package com.torvodor.yoop.zdbvender.business.cx.replenishment.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 补货: the replenishment applications of the salesman's car stock. */
public interface ReplenishmentService {
    @GET("cartsale/query/replenishments")
    Call<BaseNewResponse<List<ReplenishmentBean>>> queryReplenishments();
}
