package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse.StoreDto;

import java.util.List;

/**
 * 我的客户的一行：门店名、地址、联系人、距离、拜访状态
 */
public class MyClientAdapter extends StoreRowAdapter<StoreDto, com.torvodor.ypb.proto.visit.response.QueryCurrentUserVisitStoreListResponse.StoreDto> {

    /** list：列表的门店，或旧版我的客户（MyClientActivity）的 RPC 门店 */
    public MyClientAdapter(Context context, List<?> list) {
        super(context, list);
    }
}
