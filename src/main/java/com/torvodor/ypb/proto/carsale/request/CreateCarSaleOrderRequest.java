/*
 * Request that creates an order for one store from a list of goods lines and free-text notes.
 * getMsgId overrides the YoopRequest hook with the constant "createcarsaleorder", so every
 * instance reports the same message id. Each SaleOrderGoodsDto line holds a goods id, a pack side
 * and a bulk side (price, quantity, unit), several further prefixed pack/bulk quantity pairs, an
 * r-prefixed set of prices and quantities, and a promotion sheet id. The classes only hold these
 * values: no arithmetic, totals or validation happen here.
 */
package com.torvodor.ypb.proto.carsale.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class CreateCarSaleOrderRequest extends YoopRequest {

    /**
     * Line items stay null until setItems is called; the setter keeps the list reference it is
     * given, so later changes to that list show through this request.
     */
    private List<SaleOrderGoodsDto> items;
    private String notes;
    /**
     * storeId is a primitive, so an unset store reads 0 rather than absent.
     */
    private int storeId;

    @Override
    public String getMsgId() {
        return "createcarsaleorder";
    }

    public List<SaleOrderGoodsDto> getItems() {
        return this.items;
    }

    public String getNotes() {
        return this.notes;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setItems(List<SaleOrderGoodsDto> items) {
        this.items = items;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * One goods line of the order; prices are doubles and quantities ints, and neither sign nor
     * range is enforced, so a negative or zero quantity passes through as given.
     */
    public static class SaleOrderGoodsDto {

        /**
         * The main pack and bulk sides each carry a price, a quantity and a unit name, for example
         * packPrice, packQty and packUnit on the pack side.
         */
        private double bulkPrice;
        private int bulkQty;
        private String bulkUnit;
        /**
         * The c, d, g, i and o prefixed fields come as bulkQty/packQty pairs alongside the main
         * quantities; this class only stores them and relates none of them to the others.
         */
        private int cbulkQty;
        private int cpackQty;
        private int dbulkQty;
        private int dpackQty;
        private int gbulkQty;
        private int goodsId;
        private int gpackQty;
        private int ibulkQty;
        private int ipackQty;
        private int obulkQty;
        private int opackQty;
        private double packPrice;
        private int packQty;
        private String packUnit;
        /**
         * packUnitQty is a separate integer beside packUnit; nothing here checks it against zero
         * or uses it to convert between pack and bulk quantities.
         */
        private int packUnitQty;
        /**
         * A long, like the sheetId fields used elsewhere in these messages; it reads 0 on a line
         * where it was never set.
         */
        private long promSheetId;
        /**
         * The r-prefixed prices and quantities repeat the pack/bulk pairing as a separate set of
         * values, also stored without any check.
         */
        private double rbulkPrice;
        private int rbulkQty;
        private double rpackPrice;
        private int rpackQty;

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getCbulkQty() {
            return cbulkQty;
        }

        public int getCpackQty() {
            return cpackQty;
        }

        public int getDbulkQty() {
            return dbulkQty;
        }

        public int getDpackQty() {
            return dpackQty;
        }

        public int getGbulkQty() {
            return gbulkQty;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGpackQty() {
            return gpackQty;
        }

        public int getIbulkQty() {
            return ibulkQty;
        }

        public int getIpackQty() {
            return ipackQty;
        }

        public int getObulkQty() {
            return obulkQty;
        }

        public int getOpackQty() {
            return opackQty;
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

        public long getPromSheetId() {
            return promSheetId;
        }

        public double getRbulkPrice() {
            return rbulkPrice;
        }

        public int getRbulkQty() {
            return rbulkQty;
        }

        public double getRpackPrice() {
            return rpackPrice;
        }

        public int getRpackQty() {
            return rpackQty;
        }

        /**
         * Setters store each value unchanged; the double prices are not rounded, so a value such
         * as 0.1 keeps its binary floating-point approximation.
         */
        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setCbulkQty(int cbulkQty) {
            this.cbulkQty = cbulkQty;
        }

        public void setCpackQty(int cpackQty) {
            this.cpackQty = cpackQty;
        }

        public void setDbulkQty(int dbulkQty) {
            this.dbulkQty = dbulkQty;
        }

        public void setDpackQty(int dpackQty) {
            this.dpackQty = dpackQty;
        }

        public void setGbulkQty(int gbulkQty) {
            this.gbulkQty = gbulkQty;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGpackQty(int gpackQty) {
            this.gpackQty = gpackQty;
        }

        public void setIbulkQty(int ibulkQty) {
            this.ibulkQty = ibulkQty;
        }

        public void setIpackQty(int ipackQty) {
            this.ipackQty = ipackQty;
        }

        public void setObulkQty(int obulkQty) {
            this.obulkQty = obulkQty;
        }

        public void setOpackQty(int opackQty) {
            this.opackQty = opackQty;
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

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }

        public void setRbulkPrice(double rbulkPrice) {
            this.rbulkPrice = rbulkPrice;
        }

        public void setRbulkQty(int rbulkQty) {
            this.rbulkQty = rbulkQty;
        }

        public void setRpackPrice(double rpackPrice) {
            this.rpackPrice = rpackPrice;
        }

        public void setRpackQty(int rpackQty) {
            this.rpackQty = rpackQty;
        }
    }
}
