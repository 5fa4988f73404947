package com.torvodor.yoop.zdbvender.business.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torvodor.yoop.zdbvender.business.myclient.MyClientAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse.StoreDto;

import java.util.List;

/**
 * 今日任务的一行，与我的客户同样的门店行
 */
public class TaskAdapter extends MyClientAdapter {

    @SuppressWarnings("unchecked")
    public TaskAdapter(Context context, List<StoreDto> list) {
        super(context, (List) list);
    }
}
