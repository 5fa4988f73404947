package com.torvodor.yoop.zdbvender.business.junkmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 旧货单管理: the salesman's junk orders. */
public interface JunkOrderService {
    @GET("junk/order/query")
    Call<BaseNewResponse<List<JunkOrderBean>>> queryJunkOrderList();
}
