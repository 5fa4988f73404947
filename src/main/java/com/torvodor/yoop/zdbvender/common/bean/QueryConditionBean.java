package com.torvodor.yoop.zdbvender.common.bean;

/**
 * 查询条件栏的一项：条件名（点击时回传）、显示的文字、能否展开、是否默认选中
 */
public class QueryConditionBean {
    private String itemname;
    private String showname;
    private boolean canopen;
    private boolean isDefault;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public boolean isCanopen() {
        return canopen;
    }

    public void setCanopen(boolean canopen) {
        this.canopen = canopen;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
