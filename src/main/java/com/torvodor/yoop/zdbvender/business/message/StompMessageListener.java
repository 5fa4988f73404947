package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;

public interface StompMessageListener {
	//header make the following different methods: connect, disconnect, send, subscribe, unsubscribe, begin, commit, abort, ack, nack
	public void onReadHeader(String newMessage);
	/**
	 * The Context is passed in so an implementation can send broadcasts for the message.
	 */
	public void onReadMessage(Context context,String newMessage);
}
