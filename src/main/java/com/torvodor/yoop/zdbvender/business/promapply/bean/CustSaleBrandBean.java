package com.torvodor.yoop.zdbvender.business.promapply.bean;

/** 客户销售过的品牌 */
public class CustSaleBrandBean {
    private String brand;

    public String getBrand() {
        return brand;
    }
}
