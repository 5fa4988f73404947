/*
 * Plain holder for one goods row on the loading screen, with stock, pre-load and on-load
 * quantities each split into packs and loose units; it has no logic beyond getters and setters.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

public class OnGoodBean {

	private int goodsId;
	private String goodsName;
	private String spec;

	/**
	 * Stock quantity, shown by OnGoodsAdapter after 库存.
	 */
	private int packQty;
	private int bulkQty;

	/**
	 * Pre-loaded quantity, shown by OnGoodsAdapter after 预上货.
	 */
	private int ppackQty;
	private int pbulkQty;

	/**
	 * Loose units per pack; OnGoodsAdapter uses it to fold a bulk entry into whole packs, and a
	 * value of 0 or less sends the whole bulk entry into packs.
	 */
	private int packUnitQty;
	private String packUnit;
	private String bulkUnit;

	private String picUrl;
	private int picVersion;

	/**
	 * Quantities edited through the number dialogs in OnGoodsAdapter and shown in its on-load
	 * fields.
	 */
	private int OnGoodPackQty;
	private int OnGoodBulkQty;

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public int getPackQty() {
		return packQty;
	}

	public void setPackQty(int packQty) {
		this.packQty = packQty;
	}

	public int getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(int bulkQty) {
		this.bulkQty = bulkQty;
	}

	public int getPpackQty() {
		return ppackQty;
	}

	public void setPpackQty(int ppackQty) {
		this.ppackQty = ppackQty;
	}

	public int getPbulkQty() {
		return pbulkQty;
	}

	public void setPbulkQty(int pbulkQty) {
		this.pbulkQty = pbulkQty;
	}

	public String getPackUnit() {
		return packUnit;
	}

	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public int getPackUnitQty() {
		return packUnitQty;
	}

	public void setPackUnitQty(int packUnitQty) {
		this.packUnitQty = packUnitQty;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public int getOnGoodPackQty() {
		return OnGoodPackQty;
	}

	public void setOnGoodPackQty(int onGoodPackQty) {
		OnGoodPackQty = onGoodPackQty;
	}

	public int getOnGoodBulkQty() {
		return OnGoodBulkQty;
	}

	public void setOnGoodBulkQty(int onGoodBulkQty) {
		OnGoodBulkQty = onGoodBulkQty;
	}

}
