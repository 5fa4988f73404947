package com.torvodor.yoop.zdbvender.business.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包，保存为应用下载目录中的 apkName.apk
 */
public class DownloadService extends Service {
    private static final String KEY_APK_NAME = "apk_name";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_URL = "url";

    public static void startDownLoadAppService(Context context, String apkName, String appName, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(KEY_APK_NAME, apkName);
        intent.putExtra(KEY_APP_NAME, appName);
        intent.putExtra(KEY_URL, url);
        context.startService(intent);
    }

    /** 下载后的安装包位置 */
    public static File getApkFile(Context context, String apkName) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), apkName + ".apk");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra(KEY_URL);
        final String appName = intent.getStringExtra(KEY_APP_NAME);
        final File file = getApkFile(this, intent.getStringExtra(KEY_APK_NAME));
        final Handler main = new Handler(Looper.getMainLooper());
        ToastShow.showToast(this, appName + "开始下载", 2000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastShow.showToast(DownloadService.this, appName + (ok ? "下载完成" : "下载失败"), 2000);
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
