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
 * 门店列表（我的客户、今日任务）的一行：门店名、地址、联系人、距离、拜访状态。行为列表的门店（T），
 * 或旧版列表（MyClientActivity、TaskActivity）的 RPC 门店（D）
 */
public abstract class StoreRowAdapter<T, D> extends PullToRefreshPageListView.PageAdapter<T> {
    private final Context mContext;

    @SuppressWarnings("unchecked")
    protected StoreRowAdapter(Context context, List<?> list) {
        mContext = context;
        setAdapterData((List) list);
    }

    /** 旧版列表的行 */
    @SuppressWarnings("unchecked")
    public List<D> getList() {
        return (List) getAdapterData();
    }

    @SuppressWarnings("unchecked")
    public void setList(List<D> list) {
        setAdapterData((List) list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object store = ((List<?>) getAdapterData()).get(position);
        StoreDto dto = store instanceof StoreDto ? (StoreDto) store : StoreDto.of(store);
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_visit_store, parent, false);
        ((TextView) v.findViewById(R.id.item_visit_store_name)).setText(dto.getStoreName());
        ((TextView) v.findViewById(R.id.item_visit_store_address)).setText(dto.getStoreAddress());
        ((TextView) v.findViewById(R.id.item_visit_store_contact)).setText(dto.getContact() + "  " + dto.getTelephone());
        double d = dto.getDistance();
        ((TextView) v.findViewById(R.id.item_visit_store_distance)).setText(d >= 1000 ? String.format("%.1fkm", d / 1000) : Math.round(d) + "m");
        ((TextView) v.findViewById(R.id.item_visit_store_status)).setText(dto.getStatus() == 1 ? "已拜访 " + dto.getSignTime() : "未拜访");
        return v;
    }
}
