/*
 * Request carrying a list of stock goods lines, each with goods id, pack, bulk and pack-unit
 * quantities, tagged with a fixed message id.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopRequest;

import java.util.List;

public class ModifyStockGoodsRequest extends YoopRequest{

	private List<MStockGoodsDto> items;

	@Override
	public String getMsgId() {
		return "modifystockgoods";
	}

	/**
	 * Null until setItems is called; the list is returned as stored.
	 */
	public List<MStockGoodsDto> getItems() {
		return items;
	}

	public void setItems(List<MStockGoodsDto> items) {
		this.items = items;
	}

	/**
	 * Same shape as the clearance line plus packUnitQty; the three quantities are stored
	 * independently and unset ones read as 0.
	 */
	public static class MStockGoodsDto{
		
		private int goodsId;
		private int packQty;
		private int bulkQty;
		private int packUnitQty;
		public int getBulkQty() {
			return bulkQty;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public int getPackQty() {
			return packQty;
		}
		public int getPackUnitQty() {
			return packUnitQty;
		}
		public void setBulkQty(int bulkQty) {
			this.bulkQty = bulkQty;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public void setPackQty(int packQty) {
			this.packQty = packQty;
		}
		public void setPackUnitQty(int packUnitQty) {
			this.packUnitQty = packUnitQty;
		}
		
	}
	
}
