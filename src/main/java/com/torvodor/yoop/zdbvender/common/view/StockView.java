package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

/** 仓库查询的结果 */
public interface StockView {
    void onStockSuccess(List<QueryStockResponse.Stock> list);

    void onStockFild(String message);
}
