/*
 * Carries one sheet's full details on top of YoopResponse: ids, store and agent data, operator and
 * manager contacts, dates as strings, discount and payment totals, and a list of
 * RetVisitOrderGoodsDto line entries. Every accessor is a direct read or write of one field with
 * no validation, so totals, counts and items are never cross-checked against each other. Fields
 * and accessors are laid out alphabetically, with the getters before the setters.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryRetVisitOrderDetailsResponse extends YoopResponse {

    private String address;
    private int agentId;     //所服务代理商Id
    private int agentMode;     //合作模式
    private String agentName;
    /**
     * The int fields, such as agentStatus, source and status, default to 0 when never set, so a 0
     * is indistinguishable from an absent value.
     */
    private int agentStatus;      //代理商的状态
    /**
     * createDate and retDate are plain strings with no parsing or format check, so comparing them
     * as strings gives date order only if every value uses the same fixed, zero-padded layout.
     */
    private String createDate;     //创建单据的时间
    private int defAgentId;     //默认服务代理商id
    private String defAgentName;
    /**
     * discValue and payValue are doubles set independently; nothing here derives one from the
     * other or from the item lines.
     */
    private double discValue;     //总优惠额
    /**
     * goodsNum is stored apart from items and need not equal items.size(); a response can hold
     * goodsNum 3 with an empty or null list.
     */
    private int goodsNum;
    /**
     * Holds the exact list passed to setItems, not a copy, so changing that list afterwards
     * changes what getItems returns.
     */
    private List<RetVisitOrderGoodsDto> items;
    private String manager;
    /**
     * Spelled managerMoblie in the field and in both accessors; renaming any one of them alone
     * splits the getter/setter pair.
     */
    private String managerMoblie;
    private String note;
    private String operatorTele;
    private String operators;
    private double payValue;
    /**
     * refSheetId and sheetId are long while the other ids are int, so an id above 2147483647 fits
     * only in these two fields.
     */
    private long refSheetId;
    private String retDate;
    private long sheetId;
    private int source;
    private int status;
    private int storeId;
    private String storeName;
    private int venderId;


    public String getAddress() {
        return address;
    }

    public int getAgentId() {
        return agentId;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDefAgentId() {
        return defAgentId;
    }

    public String getDefAgentName() {
        return defAgentName;
    }

    public double getDiscValue() {
        return discValue;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * Returns null until setItems has been called.
     */
    public List<RetVisitOrderGoodsDto> getItems() {
        return items;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerMoblie() {
        return managerMoblie;
    }

    public String getNote() {
        return note;
    }

    public String getOperatorTele() {
        return operatorTele;
    }

    public String getOperators() {
        return operators;
    }

    public double getPayValue() {
        return payValue;
    }

    public long getRefSheetId() {
        return refSheetId;
    }

    public String getRetDate() {
        return retDate;
    }

    public long getSheetId() {
        return sheetId;
    }

    public int getSource() {
        return source;
    }

    /**
     * Returns the raw int as stored; no constant or enum here maps it to a meaning.
     */
    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentStatus(int agentStatus) {
        this.agentStatus = agentStatus;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDefAgentId(int defAgentId) {
        this.defAgentId = defAgentId;
    }

    public void setDefAgentName(String defAgentName) {
        this.defAgentName = defAgentName;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setItems(List<RetVisitOrderGoodsDto> items) {
        this.items = items;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerMoblie(String managerMoblie) {
        this.managerMoblie = managerMoblie;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperatorTele(String operatorTele) {
        this.operatorTele = operatorTele;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public void setRefSheetId(long refSheetId) {
        this.refSheetId = refSheetId;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    /**
     * A line entry for the items list; like the outer class, every accessor reads or writes one
     * field as is, so prices, quantities and payValue are never computed from one another here.
     */
    public static class RetVisitOrderGoodsDto {

        private String barCode;
        /**
         * Bulk and pack values come in parallel sets of price, quantity and unit, plus
         * packUnitQty, and nothing converts between them: packQty 2 with packUnitQty 12 is not
         * turned into a bulkQty of 24 by this class.
         */
        private double bulkPrice;
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        /**
         * goosName and spce are spelled this way in the fields and the accessors alike, so any
         * code that reads these properties by name must use those exact spellings.
         */
        private String goosName;
        private int minOrderQty;
        private String note;
        private double packPrice;
        private int packQty;
        private String packUnit;
        private int packUnitQty;
        /**
         * This per-line payValue is independent of the outer payValue; neither is summed into the
         * other here.
         */
        private double payValue;
        private String picUrl;
        /**
         * picVersion defaults to 0 and picUrl to null when unset; both are stored as given.
         */
        private int picVersion;
        private int reasonId;
        private int salePack;
        private String spce;
        /**
         * stockQty is a plain int with no link to bulkQty or packQty, and negative values are
         * accepted as is.
         */
        private int stockQty;


        public String getBarCode() {
            return barCode;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoosName() {
            return goosName;
        }

        public int getMinOrderQty() {
            return minOrderQty;
        }

        public String getNote() {
            return note;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public int getPackQty() {
            return packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public double getPayValue() {
            return payValue;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public int getReasonId() {
            return reasonId;
        }

        public int getSalePack() {
            return salePack;
        }

        public String getSpce() {
            return spce;
        }

        public int getStockQty() {
            return stockQty;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoosName(String goosName) {
            this.goosName = goosName;
        }

        public void setMinOrderQty(int minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSpce(String spce) {
            this.spce = spce;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }
    }

}
