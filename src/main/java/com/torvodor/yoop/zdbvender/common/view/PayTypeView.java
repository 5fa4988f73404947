package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;

import java.util.List;

/** 支付方式查询的结果 */
public interface PayTypeView {
    void onPayTypeSuccess(List<PayTypeBean> list);

    void onPayTypeFild(String message);
}
