/*
 * Holds one spec of a product: its id, name, barcode, pack and bulk prices and units, pack
 * conversion quantity and model. It also carries a mutable select flag used as per-row selection
 * state in a list, such as the spec picker dialog.
 */
package com.torvodor.yoop.zdbvender.common.dialog.bean;

public class GoodsSpecBean {

    private int goodsid;        //商品ID
    private String goodsname;   //商品名称
    private String barcode;     //商品条形码
    private double packprice;   //包装零售价
    private double bulkprice;   //散装零售价
    private String packunit;    //包装单位
    private String bulkunit;    //散装单位
    private int packunitqty;    //包装单位换算数量
    private String stype;       //商品规格
    /**
     * The spec picker keeps at most one bean in its list with this set, and it reads the chosen
     * spec from this flag rather than from a separate index.
     */
    private boolean select;     //是否选中

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getPackprice() {
        return packprice;
    }

    public void setPackprice(double packprice) {
        this.packprice = packprice;
    }

    public double getBulkprice() {
        return bulkprice;
    }

    public void setBulkprice(double bulkprice) {
        this.bulkprice = bulkprice;
    }

    public String getPackunit() {
        return packunit;
    }

    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }

    public String getBulkunit() {
        return bulkunit;
    }

    public void setBulkunit(String bulkunit) {
        this.bulkunit = bulkunit;
    }

    public int getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(int packunitqty) {
        this.packunitqty = packunitqty;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes the flag in place, so every list holding this same bean instance sees the new state.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
