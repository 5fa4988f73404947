package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * 电话工具：拨号、手机号校验
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9][0-9]{9}$");

    /** 打开系统拨号界面 */
    public static void openSystemDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 是否是 11 位手机号 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
