package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

/** 订单详情（订单管理列表点开时由服务器的订单详情组成，传给订单详情界面） */
public class OrderDetailsBean implements Serializable {
    private int venderId;
    private int source;
    private long sheetId;
    private int status;
    private String deliveryDate;
    private String createDate;
    private String operator;
    private String operatorTele;
    private double payValue;
    private double discValue;
    private int goodsNum;
    private int storeId;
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
    private int payFlag;
    private double payMoney;
    private List<OrderDetailsGoodsBean> items;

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

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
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

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public List<OrderDetailsGoodsBean> getItems() {
        return items;
    }

    public void setItems(List<OrderDetailsGoodsBean> items) {
        this.items = items;
    }
}
