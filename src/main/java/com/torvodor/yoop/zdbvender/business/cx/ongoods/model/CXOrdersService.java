package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 上货: the salesman's load sheets. */
public interface CXOrdersService {
    @GET("cartsale/query/storageorders")
    Call<BaseNewResponse<List<CXOrderBean>>> queryStorageOrders();
}
