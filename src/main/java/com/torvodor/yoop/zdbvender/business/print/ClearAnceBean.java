/*
 * Carries one stock line for printing: barcode, goods name, spec, and a quantity with its unit at
 * two levels, bulk and pack. Accessors copy values in and out without validation, so quantities
 * may be zero or negative and strings may be null.
 */
package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * 库存实体对象
 */
public class ClearAnceBean implements Serializable {
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7620435178023928252L;
	private String barcode; 
	private String goodsname;
	private String spec; 
	/**
	 * bulkqty and packqty are separate counts, each paired with its own unit string; nothing here
	 * converts one into the other.
	 */
	private int bulkqty; 
	private String bulkunit;
	private int packqty; 
	private String packunit;
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public int getBulkqty() {
		return bulkqty;
	}
	public void setBulkqty(int bulkqty) {
		this.bulkqty = bulkqty;
	}
	public String getBulkunit() {
		return bulkunit;
	}
	public void setBulkunit(String bulkunit) {
		this.bulkunit = bulkunit;
	}
	public int getPackqty() {
		return packqty;
	}
	public void setPackqty(int packqty) {
		this.packqty = packqty;
	}
	public String getPackunit() {
		return packunit;
	}
	public void setPackunit(String packunit) {
		this.packunit = packunit;
	}
	/**
	 * Static accessor for the serialization constant above.
	 */
	public static long getSerialversionuid() {
		// This number equals BillBean's, but the two are distinct classes, so sharing it does not
		// tie their serialized forms together.
		return serialVersionUID;
	}
}
