package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Car-sale calls shared by several screens. */
public interface CommonService {
    /** Stocks of a type (3: car stocks). */
    @GET("cartsale/query/warehouselist")
    Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> queryWarehouseList(@Query("type") int type, @Query("status") int status);
}
