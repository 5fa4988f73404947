package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

import java.io.Serializable;

/**
 * 新增客户的来源：门店的企业号、客户号（新客户为 0）、方式（1 扫码合作）、联系手机
 */
public class AddCustomerBean implements Serializable {
    private long custeid;
    private long custid;
    private int flag;
    private String mobile;

    public long getCusteid() {
        return custeid;
    }

    public void setCusteid(long custeid) {
        this.custeid = custeid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
