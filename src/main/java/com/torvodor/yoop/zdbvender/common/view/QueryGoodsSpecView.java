/*
 * Callback pair that receives either the goods-spec list or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.dialog.bean.GoodsSpecBean;

import java.util.List;

/**
 *  查询商品规格
 */
public interface QueryGoodsSpecView {
    void onSpecSuccess(List<GoodsSpecBean> list);

    void onSpecFild(String msg);
}
