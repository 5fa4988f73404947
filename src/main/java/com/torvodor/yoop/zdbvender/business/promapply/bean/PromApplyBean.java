package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A promotion application of the salesman for a store: type, rule and range, period, goods lines,
 * and (set by the server) its sheet id, apply date and audit status.
 */
public class PromApplyBean implements Serializable {
    private long sheetId;
    private long storeId;
    private String storeName;
    private PromTypeBean promType;
    private PromTypeBean promRule;
    private PromTypeBean promRange;
    private String beginDate;
    private String endDate;
    private List<PromApplyGoodsBean> goods;
    private String applyDate;
    private String statusName;

    public long getSheetId() {
        return sheetId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public PromTypeBean getPromType() {
        return promType;
    }

    public void setPromType(PromTypeBean promType) {
        this.promType = promType;
    }

    public PromTypeBean getPromRule() {
        return promRule;
    }

    public void setPromRule(PromTypeBean promRule) {
        this.promRule = promRule;
    }

    public PromTypeBean getPromRange() {
        return promRange;
    }

    public void setPromRange(PromTypeBean promRange) {
        this.promRange = promRange;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<PromApplyGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<PromApplyGoodsBean> goods) {
        this.goods = goods;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getStatusName() {
        return statusName;
    }
}
