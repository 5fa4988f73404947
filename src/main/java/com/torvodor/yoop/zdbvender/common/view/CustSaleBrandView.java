package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;

import java.util.List;

/** 客户销售品牌查询的结果 */
public interface CustSaleBrandView {
    void onBrandSuccess(List<CustSaleBrandBean> list);

    void onBrandFild(String message);
}
