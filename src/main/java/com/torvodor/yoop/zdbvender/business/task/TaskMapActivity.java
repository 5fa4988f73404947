package com.torvodor.yoop.zdbvender.business.task;

import android.os.Bundle;

import com.torvodor.yoop.zdbvender.business.myclient.MyClientMapActivity;

/**
 * 今日任务地图：路线上的门店，标题为应拜访 / 已拜访数
 */
public class TaskMapActivity extends MyClientMapActivity {

    @Override
    protected String title(Bundle b, int shown) {
        return "应拜访:" + b.getInt("totalCount") + " 已拜访:" + b.getInt("visitCount");
    }
}
