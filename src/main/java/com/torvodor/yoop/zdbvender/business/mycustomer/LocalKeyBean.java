/*
 * Mutable holder that pairs a card id with a page number and a bought flag. It is filled either
 * through the three-argument constructor or through the setters.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

public class LocalKeyBean {
	
	//卡id
	private int cardId;
	
	private int c_pageNo;
	
	//是否购买标志
	private boolean isBuy;

	public LocalKeyBean() {
	}
	
	/**
	 * Arguments come in card, page, flag order; the order of the assignments inside has no effect.
	 */
	public LocalKeyBean(int cardId, int c_pageNo, boolean isBuy) {
		this.c_pageNo = c_pageNo;
		this.cardId = cardId;
		this.isBuy = isBuy;
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getC_pageNo() {
		return c_pageNo;
	}

	public void setC_pageNo(int c_pageNo) {
		this.c_pageNo = c_pageNo;
	}

	public boolean isBuy() {
		return isBuy;
	}

	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}
	
}
