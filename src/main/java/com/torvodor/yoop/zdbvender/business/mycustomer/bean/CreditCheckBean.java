package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * 逐条的处理结果：名称、返回码与说明
 */
public class CreditCheckBean implements Serializable {
    private String handlename;
    private String handleretcode;
    private String handleretmsg;

    public String getHandlename() {
        return handlename;
    }

    public void setHandlename(String handlename) {
        this.handlename = handlename;
    }

    public String getHandleretcode() {
        return handleretcode;
    }

    public String getHandleretmsg() {
        return handleretmsg;
    }

    public void setHandleretmsg(String handleretmsg) {
        this.handleretmsg = handleretmsg;
    }
}
