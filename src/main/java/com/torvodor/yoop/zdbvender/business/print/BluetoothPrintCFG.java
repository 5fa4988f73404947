/*
 * Stores and reads printer settings in the private shared-preferences file named by PRINT: the
 * bill width (default 24), whether printing starts automatically (default true), and the default
 * printer's name and address. Each setter writes its keys and commits synchronously, and each
 * getter reads them back through the Activity passed in, so the values persist across launches.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.app.Activity;
import android.content.SharedPreferences;

public class BluetoothPrintCFG{
	public final String PRINT = "PRINT";
	public int getDefualtBillWidth(Activity activity){
		return activity.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).getInt("DEFUALTBILLWIDTH", 24);// 默认纸张宽度
	}
	
	public void setDefualtBillWidth(Activity activity,int billWidth){
		SharedPreferences.Editor editSPF = activity.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).edit();
		editSPF.putInt("DEFUALTBILLWIDTH", billWidth);
		editSPF.commit();
	}
	
	public boolean getDefualtAutoPrint(Activity activity){ 
		return activity.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).getBoolean("AUTOPRINT", true);// 默认自动打印
	}
	
	public void setDefualtAutoPrint(Activity activity,boolean autoprint){
		SharedPreferences.Editor editSPF = activity.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).edit();
		editSPF.putBoolean("AUTOPRINT", autoprint);
		editSPF.commit();
	}
	
	/**
	 * Returns a two-element array with the name at index 0 and the address at index 1; either
	 * entry is null until setDefaultPrint has stored it.
	 */
	public String[] getDefaultPrint(Activity act){
		String[] print = new String[]{
				act.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).getString("DEFAULTPRINT_NAME", null),
				act.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).getString("DEFAULTPRINT_ADDRESS", null)};
		return print;
	}
	
	/**
	 * The parameters take the address before the name, the reverse of the order in the array that
	 * getDefaultPrint returns.
	 */
	public void setDefaultPrint(String defaultDeviceAddress, String defaultDeviceName, Activity act){
		SharedPreferences.Editor editSPF = act.getSharedPreferences(PRINT, Activity.MODE_PRIVATE).edit();
		editSPF.putString("DEFAULTPRINT_ADDRESS", defaultDeviceAddress);//设备地址
		editSPF.putString("DEFAULTPRINT_NAME", defaultDeviceName);//设备名称
		editSPF.commit();
	}
}
