package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计列表的共同部分：一行三列（名称、金额或时间、退货金额）
 */
abstract class ReportRowAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> list = new ArrayList<>();

    ReportRowAdapter(Context context, List<T> list) {
        this.context = context;
        setData(list);
    }

    public void setData(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** 某行的三列文字，第三列为 null 时不显示 */
    abstract String[] columns(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statisticanalysis_report, parent, false);
        }
        String[] c = columns(getItem(position));
        ((TextView) convertView.findViewById(R.id.report_item_name)).setText(c[0]);
        ((TextView) convertView.findViewById(R.id.report_item_value)).setText(c[1]);
        TextView third = (TextView) convertView.findViewById(R.id.report_item_retvalue);
        third.setVisibility(c[2] == null ? View.GONE : View.VISIBLE);
        third.setText(c[2]);
        return convertView;
    }
}
