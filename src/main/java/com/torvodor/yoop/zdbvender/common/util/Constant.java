package com.torvodor.yoop.zdbvender.common.util;

/**
 * 全局常量与运行时状态
 */
public class Constant {
    public static final String PACKAGENAME = "com.torvodor.yoop.zdbvender";
    public static final String ACTION_INSIDE_RECEIVER = PACKAGENAME + ".INSIDE_RECEIVER";

    // 当前定位
    public static double CUR_LATITUDE = 0;
    public static double CUR_LONGITUDE = 0;
    public static String CUR_BAIDUADDRESS = "";

    // 设备信息
    public static String IMEI = "";
    public static String CUR_OSVENSION = "";
    public static String CURRENT_TIME = "";

    // 设置项
    public static boolean IS_CHANGE_PRICE = true;
    public static boolean IS_DOWN_IMAGE = true;
    public static boolean IS_SPARE = true;
    public static boolean IS_AUTOSAVE_IMG = false;
    public static boolean REPORT_POSITION = false;
    public static boolean IS_WIFI_CONNECTED = false;
    public static int PRINT_LENGTH = 1;
    public static int PRINT_INSTRUCT = 1;
}
