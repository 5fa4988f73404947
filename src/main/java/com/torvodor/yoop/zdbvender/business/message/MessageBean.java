/*
 * Plain record for one row of the messageinfo table. The @Table annotation names the table and
 * carries the CREATE TABLE statement, whose columns match these fields one for one.
 * MyStompMessageListener fills one bean per pushed message and hands it to
 * MessageStorage.insertMessage.
 */
package com.torvodor.yoop.zdbvender.business.message;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.Table;

/**
 * Every time column (opTime, expiredday, acktime, retime) is declared varchar, so times are stored
 * and compared as text, not as date values.
 */
@Table(name = "messageinfo", execAfterTableCreated = "create table messageinfo " +
															"(msid integer primary key autoincrement," +
															"msgtype int," +
															"sheetId varchar(25)," +
															"sheettype int," +
															"mstext varchar(255)," +
															"status int," +
															"opTime varchar(25)," +
															"expiredday varchar(10)," +
															"msstatus int," +
															"acktime varchar(25)," +
															"retime varchar(25))")

public class MessageBean {
	/**
	 * Maps to the autoincrement primary key. The listener never sets it, so a new bean reaches
	 * insertMessage with msid 0.
	 */
	@Id private int msid; 
	/**
	 * The listener sets 1 for every message it stores.
	 */
	private int msgtype;
	private String sheetId;
	private int sheettype;
	private String mstext;
	/**
	 * Copied unchanged from the pushed order's "status" value.
	 */
	private int status;
	private String opTime;
	/**
	 * The field is spelled expiredDay while the DDL column is expiredday, a varchar(10).
	 */
	private String expiredDay;
	/**
	 * New messages are inserted with 0.
	 */
	private int msstatus;
	private String acktime;
	private String retime;
	
	public int getMsid() {
		return msid;
	}
	public void setMsid(int msid) {
		this.msid = msid;
	}
	public int getMsgtype() {
		return msgtype;
	}
	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}
	public String getSheetId() {
		return sheetId;
	}
	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}
	public int getSheettype() {
		return sheettype;
	}
	public void setSheettype(int sheettype) {
		this.sheettype = sheettype;
	}
	public String getMstext() {
		return mstext;
	}
	public void setMstext(String mstext) {
		this.mstext = mstext;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getOpTime() {
		return opTime;
	}
	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
	public String getExpiredDay() {
		return expiredDay;
	}
	public void setExpiredDay(String expiredDay) {
		this.expiredDay = expiredDay;
	}
	public int getMsstatus() {
		return msstatus;
	}
	public void setMsstatus(int msstatus) {
		this.msstatus = msstatus;
	}
	public String getAcktime() {
		return acktime;
	}
	public void setAcktime(String acktime) {
		this.acktime = acktime;
	}
	public String getRetime() {
		return retime;
	}
	public void setRetime(String retime) {
		this.retime = retime;
	}

}
