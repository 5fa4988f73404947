/*
 * Returns a page of orderable goods as a three-level tree: each GoodsDto row may list PromotionDto
 * entries, and each promotion may list PromGiftDto gifts. Goods carry bulk and pack prices and
 * units, stock and minimum order quantities, barcode, spec and picture data. Nested lists stay
 * null until set, so code that walks from goods to promotions to gifts must handle a null at each
 * level. QueryOftenBuyListResponse also uses GoodsDto.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryOrderGoodsListResponse extends YoopPageResponse {

	/**
	 * One gift line inside a promotion: a name, a unit string and an int quantity that defaults to
	 * 0.
	 */
	public static class PromGiftDto {
		private String bulkUnit;

		private String gooodsName;

		private int qty;

		public String getBulkUnit() {
			return bulkUnit;
		}

		public String getGooodsName() {
			return gooodsName;
		}

		public int getQty() {
			return qty;
		}

		public void setBulkUnit(String bulkUnit) {
			this.bulkUnit = bulkUnit;
		}

		public void setGooodsName(String gooodsName) {
			this.gooodsName = gooodsName;
		}

		public void setQty(int qty) {
			this.qty = qty;
		}
	}

	/**
	 * Describes one promotion on a goods row: id and title, condition and type codes, two prefer
	 * values, a money amount, a quantity and gift settings. The int codes have no constants or
	 * checks, and this class attaches no meaning to them.
	 */
	public static class PromotionDto {
		private int giftFlag;

		private int giftWay;

		/**
		 * Null until setGifts is called, then held by reference.
		 */
		private List<PromGiftDto> gifts;

		private double money;

		private int preferCond;

		private int preferType;

		/**
		 * preferValue and preferValue2 are independent doubles; nothing here orders or combines
		 * them.
		 */
		private double preferValue;

		private double preferValue2;

		/**
		 * A long, unlike the int ids used for goods and stores in these responses.
		 */
		private long promId;

		private String promTitle;

		private int qty;

		public int getGiftFlag() {
			return giftFlag;
		}

		public int getGiftWay() {
			return giftWay;
		}

		public List<PromGiftDto> getGifts() {
			return gifts;
		}

		public double getMoney() {
			return money;
		}

		public int getPreferCond() {
			return preferCond;
		}

		public int getPreferType() {
			return preferType;
		}

		public double getPreferValue() {
			return preferValue;
		}

		public double getPreferValue2() {
			return preferValue2;
		}

		public long getPromId() {
			return promId;
		}

		public String getPromTitle() {
			return promTitle;
		}

		public int getQty() {
			return qty;
		}

		public void setGiftFlag(int giftFlag) {
			this.giftFlag = giftFlag;
		}

		public void setGiftWay(int giftWay) {
			this.giftWay = giftWay;
		}

		public void setGifts(List<PromGiftDto> gifts) {
			this.gifts = gifts;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public void setPreferCond(int preferCond) {
			this.preferCond = preferCond;
		}

		public void setPreferType(int preferType) {
			this.preferType = preferType;
		}

		public void setPreferValue(double preferValue) {
			this.preferValue = preferValue;
		}

		public void setPreferValue2(double preferValue2) {
			this.preferValue2 = preferValue2;
		}

		public void setPromId(long promId) {
			this.promId = promId;
		}

		public void setPromTitle(String promTitle) {
			this.promTitle = promTitle;
		}

		public void setQty(int qty) {
			this.qty = qty;
		}
	}

	/**
	 * One orderable item with separate bulk and pack prices and units. Nothing converts between
	 * the units here, so packPrice is not derived: bulkPrice 2.5 with packUnitQty 12 yields
	 * packPrice 30.0 only if the caller sets 30.0.
	 */
	public static class GoodsDto {
		private String barCode;

		private double bulkPrice;

		private String bulkUnit;

		private int goodsId;

		private String goodsName;

		/**
		 * minOrderQty and stockQty are only stored; nothing here checks an order against the
		 * minimum or the stock.
		 */
		private int minOrderQty;

		private double packPrice;

		private String packUnit;

		private int packUnitQty;

		private String picUrl;

		private int picVersion;

		/**
		 * Null until set and possibly empty; each entry can hold its own gifts list.
		 */
		private List<PromotionDto> promotions;

		private int salePack;

		private String spec;

		private int stockQty;

		private int venderId;

		public String getBarCode() {
			return barCode;
		}

		public double getBulkPrice() {
			return bulkPrice;
		}

		public String getBulkUnit() {
			return bulkUnit;
		}

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public int getMinOrderQty() {
			return minOrderQty;
		}

		public double getPackPrice() {
			return packPrice;
		}

		public String getPackUnit() {
			return packUnit;
		}

		public int getPackUnitQty() {
			return packUnitQty;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getPicVersion() {
			return picVersion;
		}

		public List<PromotionDto> getPromotions() {
			return promotions;
		}

		public int getSalePack() {
			return salePack;
		}

		public String getSpec() {
			return spec;
		}

		public int getStockQty() {
			return stockQty;
		}

		public int getVenderId() {
			return venderId;
		}

		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}

		public void setBulkPrice(double bulkPrice) {
			this.bulkPrice = bulkPrice;
		}

		public void setBulkUnit(String bulkUnit) {
			this.bulkUnit = bulkUnit;
		}

		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setMinOrderQty(int minOrderQty) {
			this.minOrderQty = minOrderQty;
		}

		public void setPackPrice(double packPrice) {
			this.packPrice = packPrice;
		}

		public void setPackUnit(String packUnit) {
			this.packUnit = packUnit;
		}

		public void setPackUnitQty(int packUnitQty) {
			this.packUnitQty = packUnitQty;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}

		public void setPromotions(List<PromotionDto> promotions) {
			this.promotions = promotions;
		}

		public void setSalePack(int salePack) {
			this.salePack = salePack;
		}

		public void setSpec(String spec) {
			this.spec = spec;
		}

		public void setStockQty(int stockQty) {
			this.stockQty = stockQty;
		}

		public void setVenderId(int venderId) {
			this.venderId = venderId;
		}
	}

	/**
	 * getRows returns this field as a raw List, so callers cast each element to GoodsDto; setRows
	 * assigns the given list without copying.
	 */
	private List<GoodsDto> rows;

	@Override
	public List getRows() {
		return rows;
	}

	@Override
	public void setRows(List rows) {
		this.rows = rows;
	}
}
