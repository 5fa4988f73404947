/*
 * Paged request for the clearance sheet list, filtered by a date range and a text filter and
 * anchored by sheetId, with a fixed message id.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopPageRequest;

/**
 * 类描述：盘点单列表
 */
public class QueryClearanceListRequest extends YoopPageRequest{

	/** 动态加载时的锚点id **/
	private long sheetId;
		
	/** 搜索时间-开始时间 **/
	private String startDate;

	/** 搜索时间-截至时间 **/
	private String endDate;
	
	/** 对商品名或商品编号的过滤, 不输入则查询全部 **/
	private String filter;

	@Override
	public String getMsgId() {
		return "queryclearancelist";
	}

	/**
	 * Reads 0 when never set; the dates and filter are plain strings with no format check here.
	 */
	public long getSheetId() {
		return sheetId;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}
	
	public String getFilter() {
		return filter;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
}
