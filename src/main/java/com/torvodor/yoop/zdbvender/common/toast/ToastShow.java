/*
 * Shows short on-screen messages through two independent static toasts, each paired with a handler
 * and a runnable that cancels the toast after a chosen delay. showToast reuses one centred system
 * toast and maps duration codes to milliseconds. showMyToast builds a fresh toast from MyToast on
 * every call and uses its duration directly as the delay.
 */
package com.torvodor.yoop.zdbvender.common.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastShow {

	public static final String MSG_RESPONSE_DATA_ERR = "接口数据获取失败";
	private static Toast mToast;

	/**
	 * Handler() binds to the Looper of the thread that first loads this class, so the class must
	 * be loaded on a thread with a Looper, normally the main thread.
	 */
	private static Handler mHandler = new Handler();
	private static Runnable r = new Runnable() {
		public void run() {
			mToast.cancel();
		}
	};

	public static void showToast(Context mContext, String text, int duration) {
		// Codes 1 and 0 become 3500 and 2000 ms; any other value is already taken as milliseconds.
		if (duration == 1) {
			duration = 3500;
		} else if (duration == 0) {
			duration = 2000;
		}
		// Removing the pending cancel first stops an earlier message's timer from cutting this new
		// text short.
		mHandler.removeCallbacks(r);
		// The same Toast object is reused with new text, so rapid calls replace the message
		// instead of queueing several toasts.
		if (mToast != null) {

			mToast.setText(text);

		} else {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		}
		mToast.setGravity(Gravity.CENTER, 0, 0);
		// Code 1 becomes 3500 ms, which is over 2000, so the toast uses LENGTH_LONG; code 0 stays
		// at 2000 and uses LENGTH_SHORT.
		mToast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		// The posted runnable cancels the toast after exactly duration ms, which can end it before
		// its length setting would.
		mHandler.postDelayed(r, duration);
		mToast.show();
	}

	public static void showToast(Context mContext, int resId, int duration) {
		showToast(mContext, mContext.getResources().getString(resId), duration);
	}

	private static Toast myToast;
	private static Handler myHandler = new Handler();
	private static Runnable mr = new Runnable() {
		public void run() {
			myToast.cancel();
		}
	};

	public static void showMyToast(Context mContext, String text, int duration) {
		try {
			myHandler.removeCallbacks(mr);
			// No duration-code mapping is applied here: duration is used only as the delay in
			// milliseconds before cancelling.
			myToast = MyToast.makeText(mContext, text, Toast.LENGTH_SHORT);
			myHandler.postDelayed(mr, duration);
			myToast.show();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	public static void showMyToast(Context mContext, int resId, int duration) {
		showMyToast(mContext, mContext.getResources().getString(resId),
				duration);
	}
}
