/*
 * Holds one visitor's visit record, as returned in a list by report/visitdetails: the visitor's id
 * and name, a date string, an int count, and a list of ItemValue entries that each carry a store
 * name and two time strings. It is a mutable holder with no checks, so fields stay at Java
 * defaults (null or 0) until set.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/**
 * 拜访人上门信息
 */
public class Visitor {
    private long userid;
    private String visitdate;// 进店时间
    private String username;
    private int custnum;
    /**
     * Stored by reference in setItemList, so the caller and this object share one list.
     */
    private List<ItemValue> itemlist;

    public List<ItemValue> getItemList() {
        return itemlist;
    }

    public void setItemList(List<ItemValue> mItemList) {
        this.itemlist = mItemList;
    }

    public String getVisitDate() {
        return visitdate;
    }

    public void setVisitDate(String visitDate) {
        this.visitdate = visitDate;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCustnum() {
        return custnum;
    }

    public void setCustnum(int custnum) {
        this.custnum = custnum;
    }

    /**
     * Non-static inner class, so each ItemValue instance is bound to an enclosing Visitor instance
     * and cannot be created without one.
     */
    public class ItemValue {
        private String custname;
        private String visittime;
        private String stoptime;

        /**
         * Accessor names differ from field names here: the store name is kept in custname.
         */
        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        public String getVisitTime() {
            return visittime;
        }

        public void setVisitTime(String visitTime) {
            this.visittime = visitTime;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }
    }

}
