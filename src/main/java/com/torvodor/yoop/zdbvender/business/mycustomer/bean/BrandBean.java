package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

/** A brand of the vendor; report-order charges can be booked per brand. */
public class BrandBean {
    private int brandId;
    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
