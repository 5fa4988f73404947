package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** 库存管理: the goods held in a car stock. */
public interface InventoryService {
    @GET("cartsale/query/carstockgoods")
    Call<BaseNewResponse<List<CarStockGoodsBean>>> queryCarStockGoods(@Query("carstockid") int carstockid, @Query("filter") String filter);
}
