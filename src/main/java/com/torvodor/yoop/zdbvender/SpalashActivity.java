package com.torvodor.yoop.zdbvender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.common.ui.ImageDisplay;
import com.zdb.msg_client.message.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SpalashActivity extends BaseActivity {

    @BindView(R.id.fx_act_pbrowse_viewpager)
    ViewPager fx_act_pbrowse_viewpager;

    @BindView(R.id.iv_app_startimage)
    ImageView mStartImage;
    private SharedPreferences pre;

    private ImageDisplay imgDisplay = null;
    private List<ImageView> imageViews = null;
    private int curPos = 0;
    private ScheduledExecutorService mExecutorService;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 已在运行时被重新带到前台，直接关闭启动页
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.act_spalash);
            pre = getSharedPreferences("splash", Context.MODE_PRIVATE);
            // -1 means the splash has never been shown; 1 means it has been shown before.
            int first = pre.getInt("splash", -1);
            // Only on later launches does login open by itself after 2 seconds; on the first
            // launch the user must tap the image.
            if (first == 1) {
                mExecutorService = new ScheduledThreadPoolExecutor(2);
                mExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        goLogin();
                    }
                }, 2, TimeUnit.SECONDS);
            }
            ButterKnife.bind(this);
            initView();
            SharedPreferences.Editor e = pre.edit();
            // Written after the check above, so the tap-only path happens on the first launch
            // only.
            e.putInt("splash", 1);
            e.commit();
            initListener();
        }
    }

    private void initView() {
        mStartImage.setImageResource(TempletApplication.mAppStartImage);
    }

    private void initListener() {
        mStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });
    }

    /**
     * 加载启动图片
     */
    private void initImageDisplay() {

        imageViews = new ArrayList<>();

        ImageView image1 = new ImageView(SpalashActivity.this);

        image1.setBackgroundResource(R.drawable.splash_one);
        image1.setScaleType(ImageView.ScaleType.FIT_XY);

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });

        imageViews.add(image1);

        imgDisplay = new ImageDisplay(SpalashActivity.this, imageViews, curPos);

    }

    private void goLogin() {
        Intent intent = new Intent();
        // Forwards a push message from the launch bundle to LoginActivity when one is present.
        Bundle b = this.getIntent().getBundleExtra("key_launchBundle");
        if (b != null) {
            Log.d("SpalashActivity", " check info");
            MessageInfo info = (MessageInfo) b.getSerializable("key_message");
            if (info != null) {
                Log.d("SpalashActivity", "Message");
                intent.putExtra("key_message", info);
            }
        }
        intent.setClass(SpalashActivity.this, LoginActivity.class);
        startActivity(intent);
        if (mExecutorService != null) {
            // Cancels the pending 2-second timer when login is reached by a tap.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExecutorService != null) {
            // Left before the 2-second timer fired: login must not open after the app is gone.
            mExecutorService.shutdownNow();
        }
    }

}
