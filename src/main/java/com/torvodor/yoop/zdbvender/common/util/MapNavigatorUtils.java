package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens route guidance to a destination in an installed map app: 1 Gaode, 2 Baidu, 3 Tencent.
 */
public class MapNavigatorUtils {
    private final Context context;
    private double latitude;
    private double longitude;
    private String destination = "";

    private MapNavigatorUtils(Context context) {
        this.context = context;
    }

    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static MapNavigatorUtils getMapUtils(Context context) {
        return new MapNavigatorUtils(context);
    }

    public MapNavigatorUtils setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MapNavigatorUtils setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MapNavigatorUtils setDestination(String destination) {
        this.destination = destination == null ? "" : destination;
        return this;
    }

    public void skipMap(int map) {
        String name = Uri.encode(destination);
        String uri;
        if (map == 1) {
            uri = "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + latitude
                    + "&dlon=" + longitude + "&dname=" + name + "&dev=0&t=0";
        } else if (map == 2) {
            uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name
                    + "&mode=driving";
        } else {
            uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + latitude + "," + longitude;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
