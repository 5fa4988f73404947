// Stand-in for the maker's com.torvodor.commonutils.PermissionUtil (runtime permissions).
package com.torvodor.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /** True on Android 6.0 (M) and later, where permissions are granted at run time. */
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** True when every permission in the list is granted; asks for nothing. */
    public static boolean checkPermissionResult(Activity activity, List<String> permissions, int requestCode) {
        return missing(activity, permissions).isEmpty();
    }

    /** True when every permission is granted; otherwise asks for the missing ones with requestCode and returns false. */
    public static boolean dealCheckPermissionResult(Activity activity, List<String> permissions, int requestCode) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /** True when the permission is granted. */
    public static boolean checkPermissionStatus(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Opens this app's page in the system settings. */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> missing(Context context, List<String> permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermissionStatus(context, permission)) {
                list.add(permission);
            }
        }
        return list;
    }
}
