/*
 * Holds the header data of one printed bill as a plain serializable value: dealer, bill title,
 * date text, customer, sheet number, store and amount received. Values go in through setters with
 * no checks, so null strings and zero numbers pass through unchanged.
 */
package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * 打印单据实体类
 */
public class BillBean implements Serializable{
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7620435178023928252L;
	private String wholesalerName; //经销商名称
	private String billTitel;      //单据名称
	/**
	 * Held as plain text; no date format is enforced here.
	 */
	private String billDate;       //单据创建时间
	private String customerName;   //客户名称
	/**
	 * sheetId is a primitive long, so a bean that was never given a sheet number reports 0 rather
	 * than null.
	 */
	private long sheetId;       //工单编号
	private String storeName;      //店铺名称
	private long storeId;          //客户门店
	/**
	 * Kept as a double, so the amount carries binary floating-point rounding; it is 0.0 until set.
	 */
	private double payedAmount;    //实收金额
	public String getWholesalerName() {
		return wholesalerName;
	}
	public void setWholesalerName(String wholesalerName) {
		this.wholesalerName = wholesalerName;
	}
	public String getBillTitel() {
		return billTitel;
	}
	public void setBillTitel(String billTitel) {
		this.billTitel = billTitel;
	}
	public String getBillDate() {
		return billDate;
	}
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public long getSheetId() {
		return sheetId;
	}
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}
	public void setPayedAmount(double payedAmount) {
		this.payedAmount = payedAmount;
	}
}
