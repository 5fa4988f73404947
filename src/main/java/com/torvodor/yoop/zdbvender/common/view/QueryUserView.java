package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;

import java.util.List;

/** 人员查询的结果 */
public interface QueryUserView {
    void onUserSuccess(List<QueryUserResponse> list);

    void onUserFild(String message);
}
