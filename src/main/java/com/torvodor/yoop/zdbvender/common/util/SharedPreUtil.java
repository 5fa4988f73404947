package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.User;

/**
 * 本地配置：静态方法读写默认设置文件，实例读写指定文件（如 "user"：登录的业务员、账号、密码、手机号）
 */
public class SharedPreUtil {
    private static final String DEFAULT_FILE = "setting";
    public static final String KEY_USER = "userinfo";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_FLAG = "flag";

    private final SharedPreferences sp;

    public SharedPreUtil(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences defaults() {
        return TempletApplication.getInstance().getSharedPreferences(DEFAULT_FILE, Context.MODE_PRIVATE);
    }

    public static boolean getPreferBool(String key, boolean defValue) {
        return defaults().getBoolean(key, defValue);
    }

    public static int getPreferInt(String key, int defValue) {
        return defaults().getInt(key, defValue);
    }

    public static String getPreferString(String key, String defValue) {
        return defaults().getString(key, defValue);
    }

    public static void setPreferString(String key, String value) {
        defaults().edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void saveUserInfo(User user) {
        putString(KEY_USER, new Gson().toJson(user));
    }

    public User readUserInfo() {
        return new Gson().fromJson(sp.getString(KEY_USER, ""), User.class);
    }

    public void recordPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public void recordPhone(String phone) {
        putString(KEY_PHONE, phone);
    }
}
