package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

/** A goods category of the order-taking choosers' category column. */
public class CategoryBean {
    private String catName;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
