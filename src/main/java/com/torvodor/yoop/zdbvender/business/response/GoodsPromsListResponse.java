package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

/** 商品促销查询的结果 */
public class GoodsPromsListResponse extends BaseNewResponse<GoodsPromsListResponse.PromListBean> {
    public static class PromListBean {
    }
}
