package com.torvodor.yoop.zdbvender.business.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.ypb.proto.visit.response.QueryVisitPlanResponse.VisitShopDto;

import java.util.List;

/** 拜访计划的一行：门店、负责人与电话、地址 */
public class PlanAdapter extends BaseAdapter {
    private final Context mContext;
    private List<VisitShopDto> mList;

    public PlanAdapter(Context context, List<VisitShopDto> list) {
        mContext = context;
        mList = list;
    }

    public List<VisitShopDto> getList() {
        return mList;
    }

    public void setList(List<VisitShopDto> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan, parent, false);
        }
        VisitShopDto dto = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_plan_name)).setText(dto.getStoreName());
        ((TextView) convertView.findViewById(R.id.item_plan_manager)).setText(dto.getManager() + "  " + dto.getManagerMobile());
        ((TextView) convertView.findViewById(R.id.item_plan_address)).setText(dto.getAddress());
        return convertView;
    }
}
