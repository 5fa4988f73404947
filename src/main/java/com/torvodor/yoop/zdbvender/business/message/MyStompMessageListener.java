/*
 * Turns each pushed STOMP message body into a stored MessageBean and an app-wide broadcast. The
 * body is parsed as JSON, then its data.msgData string is parsed again as a second JSON object
 * holding the order fields. The message is inserted through MessageStorage before an Intent with
 * action "<package name>.MSG" is sent. That Intent carries the title under "msg" and true under
 * "isnotice". The mBundle field is shared by every call on one listener instance.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStompMessageListener implements StompMessageListener {
	/**
	 * Reused for every message and cleared before it is refilled, so one message's extras never
	 * carry over to the next.
	 */
	Bundle mBundle = new Bundle();
	/**
	 * Header frames are ignored; only message bodies lead to storage and a broadcast.
	 */
	@Override
	public void onReadHeader(String newMessage) {
		
	}

	@Override
	public void onReadMessage(Context context, String newMessage) {
		Log.i("out", newMessage);
		disposeMessage(newMessage, context);
	}

	/**
	 * Every key read here is required, whether or not it is used later. A missing key or malformed
	 * JSON throws JSONException, caught below, so nothing is stored or broadcast for that message.
	 */
	private void disposeMessage(String message,Context context){
		try {
			JSONObject messagedata = new JSONObject(message);
			JSONObject data = messagedata.getJSONObject("data");
			String appNo = data.getString("appNo");
			String msgTitle = data.getString("msgTitle");
			String msgSource = data.getString("msgSource");
			String topicId = data.getString("topicId");
			int msgId = data.getInt("msgId");
			String msgData = data.getString("msgData");
			String consumerId = data.getString("consumerId");
			// msgData arrives as a JSON-encoded string, for example "{\"sheetId\":42,...}", so it
			// needs its own parse.
			JSONObject orderdata = new JSONObject(msgData);
			int eId = orderdata.getInt("eId");
			int coEId = orderdata.getInt("coEId");
			long sheetId = orderdata.getLong("sheetId");
			int status = orderdata.getInt("status");
			String opTime = orderdata.getString("opTime");
			SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");  
			String time = sDateFormat.format(new Date());  
			// 存入本地消息表（单据消息，未读），消息页刷新后列出
			MessageBean mb = new MessageBean();
			mb.setMsgtype(1);
			// sheetId is read as a long and stored as text, so 42 becomes "42", which fits the
			// varchar(25) column.
			mb.setSheetId(String.valueOf(sheetId));
			mb.setMstext(msgTitle);
			mb.setStatus(status);
			mb.setOpTime(opTime);
			mb.setMsstatus(0);
			// The row is inserted before the broadcast goes out, so a receiver that reloads the
			// table already finds it.
			new MessageStorage().insertMessage(mb);
			boolean isNoticeMessage = true;
			mBundle.clear();
			mBundle.putString("msg", msgTitle);
			mBundle.putBoolean("isnotice", isNoticeMessage);

			System.out.println( context.getPackageName() + ".MSG"+ "=========================message");
			// Receivers must register for this exact action; for a package a.b it is "a.b.MSG".
			Intent mIntent = new Intent(context.getPackageName() + ".MSG");
			mIntent.putExtras(mBundle);
			context.sendBroadcast(mIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    private void BroadcastMessage(Context context, String message, boolean isnoticemessage) {  


    }
}
