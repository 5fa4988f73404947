package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse.StoreDto;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.util.List;

/**
 * 我的客户的一行：门店名、地址、联系人、距离、拜访状态
 */
public class MyClientAdapter extends PullToRefreshPageListView.PageAdapter<StoreDto> {
    private final Context mContext;

    public MyClientAdapter(Context context, List<StoreDto> list) {
        mContext = context;
        setAdapterData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(mContext, convertView, parent, getItem(position));
    }

    /** 填一行门店（今日任务共用） */
    protected static View row(Context context, View convertView, ViewGroup parent, StoreDto dto) {
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_visit_store, parent, false);
        ((TextView) v.findViewById(R.id.item_visit_store_name)).setText(dto.getStoreName());
        ((TextView) v.findViewById(R.id.item_visit_store_address)).setText(dto.getStoreAddress());
        ((TextView) v.findViewById(R.id.item_visit_store_contact)).setText(dto.getContact() + "  " + dto.getTelephone());
        double d = dto.getDistance();
        ((TextView) v.findViewById(R.id.item_visit_store_distance)).setText(d >= 1000 ? String.format("%.1fkm", d / 1000) : Math.round(d) + "m");
        ((TextView) v.findViewById(R.id.item_visit_store_status)).setText(dto.getStatus() == 1 ? "已拜访 " + dto.getSignTime() : "未拜访");
        return v;
    }
}
