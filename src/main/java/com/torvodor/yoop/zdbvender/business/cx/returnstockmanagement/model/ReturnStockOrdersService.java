package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** 退仓管理: the salesman's clearance sheets (car stock back to the warehouse), in the form of the load sheets. */
public interface ReturnStockOrdersService {
    @GET("cartsale/query/clearanceorders")
    Call<BaseNewResponse<List<CXOrderBean>>> queryClearanceOrders();
}
