/*
 * Reports order totals at two levels. There are four agent-level figures, the order and return
 * counts and pay values, and a second set of the same four. Per-store rows sit in items and
 * per-goods rows in goodsItems. Every figure is stored as set and none is summed from the lists,
 * so totals and rows agree only if they are filled consistently.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryOrderReportResponse extends YoopResponse {
	
	/**
	 * A per-goods line with an order value and a return value, both held as doubles.
	 */
	public static class OrderGoodsReportDto {

		private String goodsName;

		private double orderValue;

		private double retValue;

		public String getGoodsName() {
			return goodsName;
		}

		public double getOrderValue() {
			return orderValue;
		}

		public double getRetValue() {
			return retValue;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setOrderValue(double orderValue) {
			this.orderValue = orderValue;
		}

		public void setRetValue(double retValue) {
			this.retValue = retValue;
		}
	}

	/**
	 * A per-store line that pairs a pay value with a return value.
	 */
	public static class OrderReportDto {
		private double payValue;

		private double retValue;

		private String storeName;

		public double getPayValue() {
			return payValue;
		}

		public double getRetValue() {
			return retValue;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setPayValue(double payValue) {
			this.payValue = payValue;
		}

		public void setRetValue(double retValue) {
			this.retValue = retValue;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

	}

	/**
	 * The agent-level counts and values are separate from orderNum, payValue, retOrderNum and
	 * retPayValue; setting one group leaves the other at its defaults of 0 and 0.0.
	 */
	private int agentOrderNum;

	private double agentPayValue;

	private int agentRetOrderNum;

	private double agentRetPayValue;

	/**
	 * goodsItems and items are null until set and are stored by reference, so changes made through
	 * the caller's list show here.
	 */
	private List<OrderGoodsReportDto> goodsItems;

	private List<OrderReportDto> items;

	private int orderNum;

	/**
	 * Not computed from items: two rows with payValue 10.0 and 5.5 give 15.5 here only if the
	 * caller sets 15.5.
	 */
	private double payValue;

	private int retOrderNum;

	private double retPayValue;

	public int getAgentOrderNum() {
		return agentOrderNum;
	}

	public double getAgentPayValue() {
		return agentPayValue;
	}

	public int getAgentRetOrderNum() {
		return agentRetOrderNum;
	}

	public double getAgentRetPayValue() {
		return agentRetPayValue;
	}

	public List<OrderGoodsReportDto> getGoodsItems() {
		return goodsItems;
	}

	public List<OrderReportDto> getItems() {
		return items;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public double getPayValue() {
		return payValue;
	}

	public int getRetOrderNum() {
		return retOrderNum;
	}

	public double getRetPayValue() {
		return retPayValue;
	}

	public void setAgentOrderNum(int agentOrderNum) {
		this.agentOrderNum = agentOrderNum;
	}

	public void setAgentPayValue(double agentPayValue) {
		this.agentPayValue = agentPayValue;
	}

	public void setAgentRetOrderNum(int agentRetOrderNum) {
		this.agentRetOrderNum = agentRetOrderNum;
	}

	public void setAgentRetPayValue(double agentRetPayValue) {
		this.agentRetPayValue = agentRetPayValue;
	}

	public void setGoodsItems(List<OrderGoodsReportDto> goodsItems) {
		this.goodsItems = goodsItems;
	}

	public void setItems(List<OrderReportDto> items) {
		this.items = items;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	public void setRetOrderNum(int retOrderNum) {
		this.retOrderNum = retOrderNum;
	}

	public void setRetPayValue(double retPayValue) {
		this.retPayValue = retPayValue;
	}

}
