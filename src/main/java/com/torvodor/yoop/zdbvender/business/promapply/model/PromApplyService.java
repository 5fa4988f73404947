package com.torvodor.yoop.zdbvender.business.promapply.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 促销申请: the salesman's promotion applications. */
public interface PromApplyService {
    @GET("prom/apply/query")
    Call<BaseNewResponse<List<PromApplyBean>>> queryPromApplyList();
}
