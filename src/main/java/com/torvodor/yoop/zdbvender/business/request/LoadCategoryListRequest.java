package com.torvodor.yoop.zdbvender.business.request;

/** 商品分类列表: the vendor's goods categories. */
public class LoadCategoryListRequest {
    private int eid;
    private int userId;

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
