package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前登录的业务员
 */
public class User implements Serializable {
    private int eid;
    private int userId;
    private String loginName;
    private String realName;
    private String mobilePhone;
    private String email;
    private String venderName;
    private int userType;
    private int modifyPriceFlag;
    private String stockName;
    // -1 表示未分配车销仓
    private int carstockid = -1;
    private ProcessDefBean processDefBean;
    private PrintConfigBean printConfigBean;
    private List<PayTypeBean> payTypeList;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getModifyPriceFlag() {
        return modifyPriceFlag;
    }

    public void setModifyPriceFlag(int modifyPriceFlag) {
        this.modifyPriceFlag = modifyPriceFlag;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public void setProcessDefBean(ProcessDefBean processDefBean) {
        this.processDefBean = processDefBean;
    }

    public PrintConfigBean getPrintConfigBean() {
        return printConfigBean;
    }

    public void setPrintConfigBean(PrintConfigBean printConfigBean) {
        this.printConfigBean = printConfigBean;
    }

    public List<PayTypeBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeBean> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
