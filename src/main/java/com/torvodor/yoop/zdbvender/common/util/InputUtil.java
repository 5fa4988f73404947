/*
 * Hides, shows or toggles the soft keyboard through the activity's InputMethodManager. Each method
 * fetches the manager afresh, so they can be called in any order.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

	/**
	 * 隐藏输入法
	 * @param context
	 */
	public static void closeInputMethod(Activity context) {
		// Only this method guards against nulls. It does nothing when no view has focus.
		if (null != context) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = context.getCurrentFocus();
			if (null != imm && null != focus) {
				// HIDE_NOT_ALWAYS does not hide a keyboard that was opened with SHOW_FORCED.
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 隐藏指定view的输入法
	 * @param context
	 * @param view
	 */
	public static void hideInputMethod(Activity context,View view) {
		// No null checks here, so the caller must pass a non-null activity and view.
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 hide the keyboard however it was opened.
		imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		
	}
	
	/**
	 * 强制显示输入法
	 * @param context
	 * @param view
	 */
	public static void showInputMethod(Activity context,View view) {
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		 
	}
	/**
	 * 切换输入法显示状态
	 * @param context
	 */
	public static void AuthChangeInputMethod(Activity context) {
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The arguments are the show flags followed by the hide flags.
		imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}
	
	
	 
}
