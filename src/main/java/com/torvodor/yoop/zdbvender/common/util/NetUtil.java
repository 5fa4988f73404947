/*
 * Reports connectivity: whether neither Wi-Fi nor mobile data is connected, and whether the active
 * network is Wi-Fi. The second check uses the application context, so it needs no activity.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvodor.yoop.zdbvender.TempletApplication;

/**
 * 网络连接工具类
 */
public class NetUtil {

    /**
     * 判断是否没有网络
     *
     * @param activity
     * @return
     */
    public static boolean noNetworking(Activity activity) {
        boolean b_nonet = false;
        ConnectivityManager con = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // "Connecting" counts as up, so a network that is still coming up is not reported as
        // offline.
        boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        // Only Wi-Fi and mobile are queried. The result is true only when both are absent or down.
        if (!wifi && !internet) {
            b_nonet = true;
        }
        return b_nonet;
    }


    /**
     * 判断wifi是否连接
     *
     * @return
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) TempletApplication.APPLICATION.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // A null active network, meaning no connection, yields false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
