/*
 * Returns one page of visit sheet summaries on top of YoopPageResponse, holding them in rows. Each
 * row is an OrderGoodsDto whose own items list carries only GoodsDto picture values per goods
 * line. getRows and setRows override the base with the raw List type, so any list is accepted and
 * stored without element checks.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 类描述：查看拜访单列表--响应实体
 */	
public class QueryVisitOrderListResponse extends YoopPageResponse{

	/**
	 * Declared for OrderGoodsDto, but since setRows takes a raw List nothing enforces that at
	 * runtime; reading an element as OrderGoodsDto throws ClassCastException if another type was
	 * stored.
	 */
	private List<OrderGoodsDto> rows;


	@Override
	public List getRows() {
		return rows;
	}

	@Override
	public void setRows(List rows) {
		this.rows = rows;
	}	
	
	
	/**
	 * One sheet in the list; status has no documented codes here, and items is null until setItems
	 * is called.
	 */
	public static class OrderGoodsDto {

		/** 拜访单id **/
		private long sheetId;

		/** 门店id **/
		private int storeId;

		/** 门店名称 **/
		private String storeName;

		/** 操作员 **/
		private String operator;

		/** 下单时间 **/
		private String orderDate;

		/** 字段说明 OrderGoods  下单商品种类 **/
		private List<GoodsDto> items;

		/** 现金应收 **/
		private double payValue;

		/** 随货付款 **/
		private double payMoney;

		/** 付款标志, 0：代表现付；1：月结 **/
		private int payFlag;

		/** 单据来源 0推荐订货 1自由订货**/
		private int source;

		/** 单据状态 **/
		private int status;

		public List<GoodsDto> getItems() {
			return items;
		}

		public String getOperator() {
			return operator;
		}

		public String getOrderDate() {
			return orderDate;
		}

		public int getPayFlag() {
			return payFlag;
		}

		public double getPayMoney() {
			return payMoney;
		}

		public double getPayValue() {
			return payValue;
		}

		public long getSheetId() {
			return sheetId;
		}

		public int getSource() {
			return source;
		}

		public int getStatus() {
			return status;
		}

		public int getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setItems(List<GoodsDto> items) {
			this.items = items;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public void setPayFlag(int payFlag) {
			this.payFlag = payFlag;
		}

		public void setPayMoney(double payMoney) {
			this.payMoney = payMoney;
		}

		public void setPayValue(double payValue) {
			this.payValue = payValue;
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
		
		
		
	}

	/**
	 * Carries just the picture url and picture version of one goods line; no goods id or quantity
	 * is kept.
	 */
	public static class GoodsDto {
		/** 字段说明 OrderGoods  商品图片url, 商品缩略图 **/
		private String picUrl;

		/** 字段说明 OrderGoods 商品图片版本 **/
		private int picVersion;

		public String getPicUrl() {
			return picUrl;
		}

		public int getPicVersion() {
			return picVersion;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}

	}
	
	
}
