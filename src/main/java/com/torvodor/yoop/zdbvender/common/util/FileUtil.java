/*
 * Resolves a base directory path for files and builds timestamp-based temporary file names. The
 * path comes from external storage when it is mounted, otherwise from the application's cache
 * directory.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.os.Environment;

import com.torvodor.yoop.zdbvender.TempletApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件操作工具类
 */
public class FileUtil {
    /**
     * Shared by all callers. SimpleDateFormat is not thread-safe, so every use locks on this
     * instance. The pattern gives 17 digits, from year down to milliseconds.
     */
    private static SimpleDateFormat tempFileFormatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * 获取sd卡路径，没有sd卡时返回应用缓存目录
     *
     * @return
     */
    public static String getSdcardPath() {
        String sdpath = null;
        // When storage is mounted, the external storage root is used, or the literal "/sdcard"
        // when that root is null or blank.
        if (Environment.getExternalStorageState() != null
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            /**
             * mime/SD card
             */
            if (Environment.getExternalStorageDirectory() != null && !StringUtil.isBlank(Environment.getExternalStorageDirectory().getAbsolutePath()))
                sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            else
                sdpath = "/sdcard";
        } else {
            /**
             * no sd card
             */
            sdpath = TempletApplication.getInstance().getCacheDir().getPath();
            // With no mounted storage, the app cache path is used, with "/sdcard" as the fallback
            // when that path is blank.
            if (StringUtil.isBlank(sdpath))
                sdpath = "/sdcard";
            else
                sdpath = TempletApplication.getInstance().getCacheDir().getPath();
        }
        return sdpath;
    }


    /**
     * 获取一个简单的以时间和文件格式组合的文件名称
     *
     * @param type
     * @return
     */
    public static String getTempFileNameFromDatetime(String type) {
        // Serialises access to the shared formatter.
        synchronized (tempFileFormatter) {
            StringBuilder sb = new StringBuilder()
                    .append(tempFileFormatter.format(new Date()))
                    .append(type == null ? "" : "." + type);
            return sb.toString();
        }
    }

}
