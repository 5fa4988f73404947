package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.AttendanceBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleMileageBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 企业管理的接口 */
public interface EnterpriseService {
    /** 本企业的员工 */
    @POST("enterprise/employee/list")
    Call<BaseNewResponse<List<EmployeeBean>>> queryEmployees();

    /** 考勤打卡：type 1 上班，2 下班 */
    @FormUrlEncoded
    @POST("enterprise/attendance/sign")
    Call<BaseNewResponse<Object>> signAttendance(@Field("type") int type);

    /** 本人某月（yyyy-MM）的考勤，最近的在前 */
    @FormUrlEncoded
    @POST("enterprise/attendance/list")
    Call<BaseNewResponse<List<AttendanceBean>>> queryAttendance(@Field("month") String month);

    /** 登记今天的车辆里程（公里） */
    @FormUrlEncoded
    @POST("enterprise/vehicle/mileage/add")
    Call<BaseNewResponse<Object>> addMileage(@Field("startmileage") double startMileage, @Field("endmileage") double endMileage);

    /** 本人的车辆里程记录，最近的在前；totalcvalue 为合计行驶公里 */
    @POST("enterprise/vehicle/mileage/list")
    Call<BaseNewResponse<List<VehicleMileageBean>>> queryMileage();

    /** 员工最近一次上报的位置 */
    @POST("enterprise/employee/location")
    Call<BaseNewResponse<List<EmployeeLocationBean>>> queryEmployeeLocations();

    /** 员工某天的轨迹：staffid, searchdate (yyyy-M-d) */
    @FormUrlEncoded
    @POST("enterprise/employee/locus")
    Call<BaseNewResponse<LocationMgrBean>> queryLocus(@FieldMap Map<String, Object> params);
}
