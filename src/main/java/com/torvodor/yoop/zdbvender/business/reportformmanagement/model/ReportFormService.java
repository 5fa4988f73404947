package com.torvodor.yoop.zdbvender.business.reportformmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** 日报: the logged-in salesman's report of a day (yyyy-MM-dd). */
public interface ReportFormService {
    @GET("report/daily")
    Call<BaseNewResponse<ReportFormBean>> queryDailyReport(@Query("querydate") String date);
}
