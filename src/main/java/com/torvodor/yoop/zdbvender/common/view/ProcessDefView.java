package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;

/** 流程定义查询的结果 */
public interface ProcessDefView {
    void onProcessDefSuccess(ProcessDefBean defBean);

    void onProcessDefFild(String message);
}
