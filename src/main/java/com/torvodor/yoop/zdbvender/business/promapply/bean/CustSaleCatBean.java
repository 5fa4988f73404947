package com.torvodor.yoop.zdbvender.business.promapply.bean;

/** 客户销售过的品类 */
public class CustSaleCatBean {
    private String catname;

    public String getCatname() {
        return catname;
    }
}
