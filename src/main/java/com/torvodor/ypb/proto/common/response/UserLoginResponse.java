/*
 * Reply to a login holding: the user's identity and contact details; the vendor and stock names;
 * integer permission flags; a picture URL and version; owner, image-server and sign strings; and a
 * list of MenuDTO menu entries. Fields that are not set keep Java defaults (null for Strings and
 * the list, 0 for ints), except carstockid, which starts at -1.
 */
package com.torvodor.ypb.proto.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class UserLoginResponse extends YoopResponse {
    private String loginName;
    private String realName;
    /**
     * Stays 0 when setUserId is never called.
     */
    private int userId;
    private int userType;
    /**
     * Defaults to 0 and is read through getEid.
     */
    private int eid;
    /** 车销仓 id，-1 为未分配 */
    private int carstockid = -1;
    private String mobilePhone;
    private String email;

    private String venderName;
    /**
     * An integer flag that stays 0 when unset; this class does not limit it to 0 or 1.
     */
    private int modifyPriceFlag;
    private int viewVSaleFlag;
    private String picUrl;
    /**
     * Kept apart from picUrl; changing one never updates the other.
     */
    private int picVersion;
    private String manager;
    private String managerMobile;
    private String stockName;

    /**
     * Together with imageServer and sign, it has the same three-String shape as
     * GetFileServerResponse's owner, fileServer and sign.
     */
    private String owner;
    private String imageServer;
    private String sign;

    /**
     * Holds the list reference exactly as passed to setMenuList, and getMenuList returns that same
     * list, so editing it changes this response.
     */
    private List<MenuDTO> menuList;

    /**
     * Static nested entry for one menu module: id, name, display order, type and an integer right
     * value. It can be created without a UserLoginResponse instance.
     */
    public static class MenuDTO {

        private int moduleId;
        private String moduleName;
        /**
         * Stored as given. Nothing in this class sorts menuList by this value, so entries keep the
         * order in which they were supplied.
         */
        private int displayOrder;
        private int moduleType;
        /**
         * Kept exactly as set; this class makes no bit or range checks on it.
         */
        private int rightValue;

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getModuleType() {
            return moduleType;
        }

        public int getRightValue() {
            return rightValue;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public void setRightValue(int rightValue) {
            this.rightValue = rightValue;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getImageServer() {
        return imageServer;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public List<MenuDTO> getMenuList() {
        return menuList;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getModifyPriceFlag() {
        return modifyPriceFlag;
    }

    public String getOwner() {
        return owner;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public String getStockName() {
        return stockName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getVenderName() {
        return venderName;
    }

    public int getViewVSaleFlag() {
        return viewVSaleFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImageServer(String imageServer) {
        this.imageServer = imageServer;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public void setMenuList(List<MenuDTO> menuList) {
        this.menuList = menuList;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setModifyPriceFlag(int modifyPriceFlag) {
        this.modifyPriceFlag = modifyPriceFlag;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public void setViewVSaleFlag(int viewVSaleFlag) {
        this.viewVSaleFlag = viewVSaleFlag;
    }

    /**
     * Returns 0 when eid was never assigned.
     */
    public int getEid() {
        return eid;
    }

    /**
     * Returns -1 until the value changes, because carstockid starts at -1 rather than Java's
     * default 0. A caller checking whether a stock is assigned must compare with -1, not 0.
     */
    public int getCarstockid() {
        return carstockid;
    }
}
