package com.torvodor.yoop.zdbvender.business.task;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.myclient.StoreRowAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse.StoreDto;

import java.util.List;

/**
 * 今日任务的一行，与我的客户同样的门店行
 */
public class TaskAdapter extends StoreRowAdapter<StoreDto, com.torvodor.ypb.proto.visit.response.QueryCurrentRouteVisitStoreListResponse.StoreDto> {

    /** list：列表的门店，或旧版今日任务（TaskActivity）的 RPC 门店 */
    public TaskAdapter(Context context, List<?> list) {
        super(context, list);
    }
}
