/*
 * Carries the full details of one visit sheet back to the caller as a YoopResponse: header values
 * about the store, operator, payment and delivery agent, plus a list of goods lines. Every
 * accessor stores or returns its field as given, with no validation, conversion or derived value,
 * so goodsNum is kept apart from items and is never computed from its size. Each goods line is a
 * VisitOrderGoodsDto that reuses QueryOrderGoodsListResponse.PromotionDto for its promotions,
 * which ties this response to that class.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import java.util.List;

/**
 * 类描述：查看拜访单--响应实体
 */
public class QueryVisitOrderDetailsResponse extends YoopResponse{

	/** 拜访单id **/
	private long sheetId;
	
	/** 操作员编号 **/
	private String operators;
	
	/** 操作员电话 **/
	private String operatorTele;
	
	/** 门店id **/
	private int storeId;
	
	/** 门店名称 **/
	private String storeName;
	
	/** 创建时间 **/
	private String createDate;
	
	/** 零差金额 **/	
	private double discValue;
	
	/** 现金应收 **/
	private double payValue;
	
	/** 付款标志, 0：代表现付；1：月结 **/
	private int payFlag;
	
	/** 商品种类数 **/
	private int goodsNum;
	
	/** 关联订单id 订货单id**/
	private long refSheetId;
	
	/** 单据来源：0推荐订货 1自由订货 **/
	private int source;
	
	/** 单据状态： 1未提交 2审核成功 3审核失败 **/
	private int status;
	
	/** 客户经理 **/
	private String manager;
	
	/** 备注 **/
	private String note;
	
	/** 客户经理电话 **/
	private String managerMoblie;
	
	/** 默认配送商编号 **/
	private int defAgentId;
	
	/** 默认配送商名称 **/
	private String defAgentName;
	
	/** 配送商状态 0配送商暂停配送， 1顺畅配送  2不支持配送 **/
	private int agentStatus;
	
	/** 支持的配送商Id **/
	private int agentId;
	
	/** 配送商名称 **/
	private String agentName;
	
	/** 客户的经营方式 （1经营自营）**/
	private int agentMode;
	
	/** 配送地址 **/
	private String address;
	
	/** 随货付款 **/
	private double payMoney;
	
	/** 配送日期 **/
	private String deliveryDate;
	
	/** 供应商编号 **/
	private int venderId;
	
	/** 订单商品list **/
	private List<VisitOrderGoodsDto> items;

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

	/**
	 * Returns the raw code; an unset field reads as 0, which is also the documented paused code,
	 * so an unfilled response looks like a paused agent.
	 */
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

	public String getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * Money values here are plain doubles with no rounding or scale applied in this class, so
	 * callers format or round them themselves.
	 */
	public double getDiscValue() {
		return discValue;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
	 * up in this response; it is null until setItems is called.
	 */
	public List<VisitOrderGoodsDto> getItems() {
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

	/**
	 * An unset flag reads as 0, the pay-now code, so a missing value cannot be told apart from a
	 * real one.
	 */
	public int getPayFlag() {
		return payFlag;
	}

	

	public double getPayMoney() {
		return payMoney;
	}

	public double getPayValue() {
		return payValue;
	}

	/**
	 * Reads 0 when no linked order sheet was set; nothing here checks that the id exists.
	 */
	public long getRefSheetId() {
		return refSheetId;
	}

	public long getSheetId() {
		return sheetId;
	}

	/**
	 * Unset reads as 0, the same as the recommended-ordering code.
	 */
	public int getSource() {
		return source;
	}

	/**
	 * Unset reads as 0, which lies outside the three documented states 1 to 3, so a 0 here means
	 * the setter was never called or was given 0.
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

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setDiscValue(double discValue) {
		this.discValue = discValue;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	/**
	 * Keeps the caller's list as is; later edits the caller makes to that list also change this
	 * response.
	 */
	public void setItems(List<VisitOrderGoodsDto> items) {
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

	public void setPayFlag(int payFlag) {
		this.payFlag = payFlag;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	public void setRefSheetId(long refSheetId) {
		this.refSheetId = refSheetId;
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
	 * One goods line of the visit sheet, holding pack and bulk quantities and prices side by side
	 * with gift, stock and promotion data. As a static nested class it is created on its own
	 * without an outer response, and like the outer class it computes nothing: packQty, bulkQty
	 * and packUnitQty are stored independently, and no total is derived from them and the prices.
	 */
	public static class VisitOrderGoodsDto{
		/** 商品编号 **/
		private int goodsId;
		
		/** 商品名 **/
		private String goosName;
		/** 规格 **/
		private String spce;
		/** 条形码 **/
		private String barCode;
		
		/** 包装量 **/
		private int packQty;
		/** 包装单位 **/
		private String packUnit;
		/** 包装单位数量 **/
		private int packUnitQty;
		
		/** 散装量 **/
		private int bulkQty;
		/** 散装单位 **/
		private String bulkUnit;
		
		/** 最小订货量 **/
		private int minOrderQty;
		
		/** 包装商品单价 **/
		private double packPrice;

		/** 散装商品单价 **/
		private double bulkPrice;
		
		/** 商品图片URL **/
		private String picUrl;
		/** 商品图片版本 **/
		private int picVersion;
		
		/** 赠送数量 **/
		private int giftNum;
		
		/**
		 * Gift text with no documented format; it is only set and read through setGiftMsg and
		 * getGiftMsg, and is null until set.
		 */
		private String giftMsg;
		
		/** 赠品标识 1 商品属性 2赠品商品属性 **/
		private int giftFlag;
		
		/** 该商品 包装库存 **/
		private int stockQty;
		
		/** 零差金额 **/	
		private double discValue;
		
		/** 现金应收 **/
		private double payValue;
		
		/** 是否卖包装 商品属性/赠品属性 0只卖零 1只卖整 2整零都卖 **/
		private int salePack;
		
		/** 该商品参加的所有活动中可用的组实体Id **/
		private long promSheetId;
		
		/** 商品参加的所有活动信息 **/
		private List<QueryOrderGoodsListResponse.PromotionDto> promotions;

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

		public double getDiscValue() {
			return discValue;
		}

		public int getGiftFlag() {
			return giftFlag;
		}

		public String getGiftMsg() {
			return giftMsg;
		}

		public int getGiftNum() {
			return giftNum;
		}

		public int getGoodsId() {
			return goodsId;
		}

		/**
		 * Under JavaBeans naming this getter and setGoosName expose a property named goosName, so
		 * renaming the pair changes that property name.
		 */
		public String getGoosName() {
			return goosName;
		}

		public int getMinOrderQty() {
			return minOrderQty;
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

		/**
		 * Per-line amount, stored separately from the outer response's payValue; no code here sums
		 * the lines into the header.
		 */
		public double getPayValue() {
			return payValue;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getPicVersion() {
			return picVersion;
		}

		/**
		 * Reads 0 when unset; no check ties it to an entry in promotions.
		 */
		public long getPromSheetId() {
			return promSheetId;
		}

		/**
		 * Returns the stored list itself; its element type belongs to QueryOrderGoodsListResponse,
		 * so changes to PromotionDto there change what this line carries.
		 */
		public List<QueryOrderGoodsListResponse.PromotionDto> getPromotions() {
			return promotions;
		}

		/**
		 * Unset reads as 0, the same as the first documented code, so a missing value looks like
		 * that sale mode.
		 */
		public int getSalePack() {
			return salePack;
		}

		public String getSpce() {
			return spce;
		}

		/**
		 * Stored as given; nothing compares it with packQty or minOrderQty.
		 */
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

		public void setDiscValue(double discValue) {
			this.discValue = discValue;
		}

		public void setGiftFlag(int giftFlag) {
			this.giftFlag = giftFlag;
		}

		public void setGiftMsg(String giftMsg) {
			this.giftMsg = giftMsg;
		}

		public void setGiftNum(int giftNum) {
			this.giftNum = giftNum;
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

		public void setPromSheetId(long promSheetId) {
			this.promSheetId = promSheetId;
		}

		/**
		 * Keeps the caller's list reference; null is accepted and getPromotions then returns null.
		 */
		public void setPromotions(List<QueryOrderGoodsListResponse.PromotionDto> promotions) {
			this.promotions = promotions;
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
