package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;

import java.util.List;

/** 派车页：成功时交出服务器对各单号的处理结果 */
public interface DispatchSlipCreateView {
    void onSuccess(List<CreditCheckBean> list);

    void onFail(String msg);
}
