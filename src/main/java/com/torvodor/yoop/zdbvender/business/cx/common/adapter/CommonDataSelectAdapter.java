package com.torvodor.yoop.zdbvender.business.cx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of a dictionary list, one row each.
 */
public class CommonDataSelectAdapter extends BaseAdapter {
    private final Context context;
    private List<QueryParaListResponse.ParaDto> list;

    public CommonDataSelectAdapter(List<QueryParaListResponse.ParaDto> list, Context context) {
        this.context = context;
        this.list = list == null ? new ArrayList<QueryParaListResponse.ParaDto>() : list;
    }

    public void setData(List<QueryParaListResponse.ParaDto> list) {
        this.list = list == null ? new ArrayList<QueryParaListResponse.ParaDto>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QueryParaListResponse.ParaDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_singletext, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_common_singletext)).setText(getItem(position).getParaName());
        return convertView;
    }
}
