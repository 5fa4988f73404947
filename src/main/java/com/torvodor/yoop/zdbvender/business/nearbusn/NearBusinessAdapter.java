package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse.ShopInfoDto;

import java.util.List;

/** 附近商机的一行：门店、地址，及与当前位置的距离 */
public class NearBusinessAdapter extends PullToRefreshPageListView.PageAdapter<ShopInfoDto> {
    private final Context mContext;
    private LatLng mOrigin;

    public NearBusinessAdapter(Context context, List<ShopInfoDto> list) {
        mContext = context;
        setAdapterData(list);
    }

    public List<ShopInfoDto> getList() {
        return getAdapterData();
    }

    public void setList(List<ShopInfoDto> list) {
        setAdapterData(list);
    }

    /** 量距离的起点（当前位置） */
    public void setOrigin(LatLng origin) {
        mOrigin = origin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_visit_store, parent, false);
        ShopInfoDto dto = getItem(position);
        ((TextView) v.findViewById(R.id.item_visit_store_name)).setText(dto.getStoreName());
        ((TextView) v.findViewById(R.id.item_visit_store_address)).setText(dto.getStoreAddress());
        v.findViewById(R.id.item_visit_store_contact).setVisibility(View.GONE);
        v.findViewById(R.id.item_visit_store_status).setVisibility(View.GONE);
        String distance = "";
        if (mOrigin != null) {
            double d = DistanceUtil.getDistance(mOrigin, new LatLng(dto.getLatitude(), dto.getLongitude()));
            distance = d >= 1000 ? String.format("%.1fkm", d / 1000) : Math.round(d) + "m";
        }
        ((TextView) v.findViewById(R.id.item_visit_store_distance)).setText(distance);
        return v;
    }
}
