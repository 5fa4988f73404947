package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

/** 企业管理的接口 */
public interface EnterpriseService {
    /** 本企业的员工 */
    @POST("enterprise/employee/list")
    Call<BaseNewResponse<List<EmployeeBean>>> queryEmployees();
}
