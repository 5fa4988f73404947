package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;

import java.util.List;

/** 客户销售品类查询的结果 */
public interface CustSaleCatView {
    void onCatSuccess(List<CustSaleCatBean> list);

    void onCatFild(String message);
}
