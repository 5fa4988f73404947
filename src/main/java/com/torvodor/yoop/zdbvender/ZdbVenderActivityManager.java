package com.torvodor.yoop.zdbvender;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面，退出时一并关闭
 */
public class ZdbVenderActivityManager {
    private static final ZdbVenderActivityManager INSTANCE = new ZdbVenderActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ZdbVenderActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
