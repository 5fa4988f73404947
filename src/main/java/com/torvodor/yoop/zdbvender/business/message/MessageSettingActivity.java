package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 消息设置：接收哪些消息、是否声音与振动提醒（保存在 "message_setting"）
 */
public class MessageSettingActivity extends BaseActivity {
    public static final String PREFS = "message_setting";
    public static final String KEY_NOTICE = "receive_notice";
    public static final String KEY_SHEET = "receive_sheet";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_VIBRATE = "vibrate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_setting);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.message_setting_header);
        header.initView();
        header.setTitle("消息设置");
        header.img_right.setVisibility(android.view.View.GONE);
        bind(R.id.message_setting_notice, KEY_NOTICE);
        bind(R.id.message_setting_sheet, KEY_SHEET);
        bind(R.id.message_setting_sound, KEY_SOUND);
        bind(R.id.message_setting_vibrate, KEY_VIBRATE);
    }

    private void bind(int id, final String key) {
        final SharedPreferences sp = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        CheckBox box = (CheckBox) findViewById(id);
        box.setChecked(sp.getBoolean(key, true));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sp.edit().putBoolean(key, isChecked).commit();
            }
        });
    }
}
