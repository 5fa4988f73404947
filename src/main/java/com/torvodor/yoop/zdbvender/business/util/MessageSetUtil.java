package com.torvodor.yoop.zdbvender.business.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;

/**
 * 消息提醒设置：接收推送服务发出的 "<包名>.MSG" 广播，按消息设置（接收通知/单据消息、声音、振动）在通知栏提醒。
 * 每个应用只注册一次。
 */
public class MessageSetUtil {
    private static final String CHANNEL = "message";
    private static BroadcastReceiver receiver;
    private static Context registeredIn;

    public MessageSetUtil(Context context) {
        final Context app = context.getApplicationContext();
        if (app == registeredIn) {
            return;
        }
        registeredIn = app;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                SharedPreferences sp = app.getSharedPreferences(MessageSettingActivity.PREFS, Context.MODE_PRIVATE);
                String key = intent.getBooleanExtra("isnotice", false) ? MessageSettingActivity.KEY_NOTICE : MessageSettingActivity.KEY_SHEET;
                if (!sp.getBoolean(key, true)) {
                    return;
                }
                int defaults = (sp.getBoolean(MessageSettingActivity.KEY_SOUND, true) ? NotificationCompat.DEFAULT_SOUND : 0)
                        | (sp.getBoolean(MessageSettingActivity.KEY_VIBRATE, true) ? NotificationCompat.DEFAULT_VIBRATE : 0);
                NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
                }
                nm.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(app, CHANNEL)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(app.getString(R.string.app_name))
                        .setContentText(intent.getStringExtra("msg"))
                        .setDefaults(defaults)
                        .setAutoCancel(true)
                        .build());
            }
        };
        app.registerReceiver(receiver, new IntentFilter(app.getPackageName() + ".MSG"));
    }
}
