package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;

import java.util.List;

/** 客户销售系列查询的结果 */
public interface CustSaleSeriesView {
    void onSeriesSuccess(List<CustSaleMyseriesBean> list);

    void onSeriesFild(String message);
}
