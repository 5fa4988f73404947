package com.torvodor.yoop.zdbvender.business.promapply.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** 促销申请: the salesman's promotion applications, the choices of a new one, and its submission. */
public interface PromApplyService {
    @GET("prom/apply/query")
    Call<BaseNewResponse<List<PromApplyBean>>> queryPromApplyList();

    /** The promotion types, their rules and the goods ranges. */
    @GET("prom/apply/types")
    Call<BaseNewResponse<List<PromTypeBean>>> queryPromTypes();

    /** Refused with the goods already in another application in repeatgoodses. */
    @POST("prom/apply/submit")
    Call<BaseNewResponse<PromApplyBean>> submitPromApply(@Body PromApplyBean apply);
}
