package com.torvodor.yoop.zdbvender.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torvodor.yoop.zdbvender.ZdbVenderActivityManager;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import framework.utils.volley.VolleyError;

/**
 * 所有界面的基类：记录当前界面，统一的错误提示
 */
public class BaseActivity extends FragmentActivity {
    private static BaseActivity instance;

    /** 当前显示（最近创建或恢复）的界面 */
    public static BaseActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ZdbVenderActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        ZdbVenderActivityManager.getInstance().removeActivity(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** 记下一次功能使用（表 t_opration_record），首页启动时上传 */
    public void recordOperation(String recordType) {
        OprationRecordHelper helper = new OprationRecordHelper(this);
        helper.record(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), recordType, getClass().getName());
        helper.close();
    }

    public void onErrorResponse(String tag, VolleyError error) {
        Base.getInstance().onErrorResponse(tag, error);
    }
}
