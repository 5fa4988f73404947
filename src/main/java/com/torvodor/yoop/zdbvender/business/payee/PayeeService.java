package com.torvodor.yoop.zdbvender.business.payee;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 收款确认的接口 */
public interface PayeeService {
    /** 本企业业务员收的款：status 0 待确认，1 已确认 */
    @FormUrlEncoded
    @POST("general/finance/payee/list")
    Call<BaseNewResponse<List<ReceiptsRecordBean>>> queryPayeeRecords(@Field("status") int status);

    /** 确认收到一笔款 */
    @FormUrlEncoded
    @POST("general/finance/payee/confirm")
    Call<BaseNewResponse<Object>> confirm(@Field("sheetid") long sheetid);
}
