package com.torvodor.yoop.zdbvender.business.entity;

/** A choice of a select list: its text and whether it is picked. */
public class CommonDataBean {
    private String datatext;
    private boolean isselect;

    public String getDatatext() {
        return datatext;
    }

    public void setDatatext(String datatext) {
        this.datatext = datatext;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
