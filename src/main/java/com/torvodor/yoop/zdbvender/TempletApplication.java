package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局 Context 与按应用类型区分的品牌配置
 */
public class TempletApplication extends Application {
    public static TempletApplication APPLICATION;

    /** 应用类型，11 为另一品牌 */
    public static int appType = 1;
    public static int mAppStartImage = R.drawable.splash_one;
    public static int mLoginIcon = R.drawable.login_icon;
    public static int mAboutIcon = R.drawable.about_icon;
    public static String mAppName = "外勤销售";
    public static String mApkName = "field";
    public static String mPhoneNumber = "400-000-0000";
    public static String mCompanyName = "公司介绍";
    /** 消息推送服务的类名（首页按名字启动） */
    public static String pushServiceClassName = "com.torvodor.yoop.zdbvender.service.PushService";
    public static String mCompanyUrl = "file:///android_asset/company.html";
    /** 工作台顶部的贷款横幅是否显示 */
    public static boolean mShowLoan = true;

    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    /** 下单流程中打开的界面 */
    public ArrayList<Activity> stack = new ArrayList<>();
    /** The goods of the report order being taken, handed between its chooser and confirm screens. */
    public static List<GoodsBean> mTempReportOrderGoodsList = new ArrayList<>();
    /** The goods of the order being taken, handed between its chooser and confirm screens. */
    public static List<GoodsBean> mTempOrderGoodsList = new ArrayList<>();
    /** The lines of an order whose goods are being added to, as JSON, for the goods chooser (ChooseGoodsAct). */
    public static String mTempOrderGoodsString;

    @Override
    public void onCreate() {
        super.onCreate();
        APPLICATION = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREENWIDTH = dm.widthPixels;
        SCREENHEIGHT = dm.heightPixels;
    }

    public static TempletApplication getInstance() {
        return APPLICATION;
    }

    /** 本地数据库（ORM）的操作入口 */
    public framework.utils.DbUtils getCurrentBOperator() {
        return com.torvodor.yoop.zdbvender.storage.db.DBOperator.instance();
    }

    /** 百度地图 key 是否已通过校验：未配置 key，不通过 */
    public static boolean isKeyOk() {
        return false;
    }

    public static boolean isStandardAppType() {
        return appType != 11;
    }
}
