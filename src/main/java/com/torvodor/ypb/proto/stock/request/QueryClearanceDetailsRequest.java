/*
 * Request naming one clearance sheet by sheetId for a details query, with a fixed message id; an
 * unset sheetId reads as 0.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopRequest;

public class QueryClearanceDetailsRequest extends YoopRequest{

	/** 盘库实体Id **/
	private long sheetId;
	
	@Override	
	public String getMsgId() {
		return "queryclearancedetails";
	}

	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

}
