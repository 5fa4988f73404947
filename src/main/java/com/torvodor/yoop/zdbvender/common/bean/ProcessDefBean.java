package com.torvodor.yoop.zdbvender.common.bean;

import java.io.Serializable;

/** 流程定义：促销申请、预售、销售各自是否走审批流程（0 否） */
public class ProcessDefBean implements Serializable {
    private int promapply;
    private int presale;
    private int sale;

    public void setPromapply(int promapply) {
        this.promapply = promapply;
    }

    public void setPresale(int presale) {
        this.presale = presale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }
}
