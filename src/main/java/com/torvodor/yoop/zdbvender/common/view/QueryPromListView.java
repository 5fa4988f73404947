package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;

/** 商品促销查询的结果 */
public interface QueryPromListView {
    void onPromSuccess(GoodsPromsListResponse response);

    void onPromFild(String message);
}
