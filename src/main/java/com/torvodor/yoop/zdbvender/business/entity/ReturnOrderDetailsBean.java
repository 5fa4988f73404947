package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

/** 退货单详情（退货单管理列表点开时由服务器的退货单详情组成，传给退货单详情界面） */
public class ReturnOrderDetailsBean implements Serializable {
    private int venderId;
    private int source;
    private long sheetId;
    private int status;
    private String retDate;
    private String createDate;
    private String operator;
    private String operatorTele;
    private double payValue;
    private double discValue;
    private int goodsNum;
    private int storeId;
    /** the stock the returned goods go to (-1: the vendor's warehouse) */
    private int stockId = -1;
    private String storeName;
    private String manager;
    private String managerMoblie;
    private String address;
    private String note;
    private int agentId;
    private String agentName;
    private int agentStatus;
    private long refSheetId;
    private int agentMode;
    private int defAgentId;
    private String defAgentName;
    private List<ReturnOrderDetailsGoodsBean> items;

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRetDate() {
        return retDate;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorTele() {
        return operatorTele;
    }

    public void setOperatorTele(String operatorTele) {
        this.operatorTele = operatorTele;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getStockId() {
        return stockId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMoblie() {
        return managerMoblie;
    }

    public void setManagerMoblie(String managerMoblie) {
        this.managerMoblie = managerMoblie;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(int agentStatus) {
        this.agentStatus = agentStatus;
    }

    public long getRefSheetId() {
        return refSheetId;
    }

    public void setRefSheetId(long refSheetId) {
        this.refSheetId = refSheetId;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public int getDefAgentId() {
        return defAgentId;
    }

    public void setDefAgentId(int defAgentId) {
        this.defAgentId = defAgentId;
    }

    public String getDefAgentName() {
        return defAgentName;
    }

    public void setDefAgentName(String defAgentName) {
        this.defAgentName = defAgentName;
    }

    public List<ReturnOrderDetailsGoodsBean> getItems() {
        return items;
    }

    public void setItems(List<ReturnOrderDetailsGoodsBean> items) {
        this.items = items;
    }
}
