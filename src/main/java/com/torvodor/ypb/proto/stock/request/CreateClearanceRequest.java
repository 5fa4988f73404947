/*
 * Request to create a clearance from a list of counted goods lines and an optional note, tagged
 * with a fixed message id through getMsgId.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 类描述：创建清点
 */
public class CreateClearanceRequest extends YoopRequest{

	/** 清点商品列表 **/
	private List<ClearanceGoodsNumDto> items;
	
	/** 备注 -可空 **/
	private String notes;

	/**
	 * Same constant for every instance, whatever items or notes hold.
	 */
	@Override
	public String getMsgId() {
		return "createclearance";
	}

	public List<ClearanceGoodsNumDto> getItems() {
		return items;
	}

	public String getNotes() {
		return notes;
	}

	public void setItems(List<ClearanceGoodsNumDto> items) {
		this.items = items;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * One counted goods line; the int quantities default to 0, so an unset pack or bulk count
	 * reads as zero.
	 */
	public static class ClearanceGoodsNumDto{
		
		private int goodsId;
		private int packQty;
		private int bulkQty;
		public int getBulkQty() {
			return bulkQty;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public int getPackQty() {
			return packQty;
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
		
		
	}
	
}
