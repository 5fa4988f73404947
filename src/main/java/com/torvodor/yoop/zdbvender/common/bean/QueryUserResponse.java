package com.torvodor.yoop.zdbvender.common.bean;

/** 人员查询的一行 */
public class QueryUserResponse {
    private int userid;
    private String realname;

    public int getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }
}
