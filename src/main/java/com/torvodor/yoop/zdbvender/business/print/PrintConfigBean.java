package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * 车销单的打印模板（没有取到时为默认模板，单据名称为空）
 */
public class PrintConfigBean implements Serializable {
    private String billtitle; // 单据名称

    public String getBilltitle() {
        return billtitle;
    }
}
