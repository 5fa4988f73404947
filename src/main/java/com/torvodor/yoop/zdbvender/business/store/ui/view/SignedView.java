package com.torvodor.yoop.zdbvender.business.store.ui.view;

import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;

/** 打卡界面 */
public interface SignedView {
    void showMsg(String msg);

    /** The store's sign-in / sign-out of today; null when there is none. */
    void showData(SignedBean signedBean);

    void signSuccess(String time);
}
