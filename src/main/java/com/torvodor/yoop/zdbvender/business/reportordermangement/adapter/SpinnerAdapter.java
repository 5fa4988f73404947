package com.torvodor.yoop.zdbvender.business.reportordermangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;

import java.util.List;

/** The brand names of the charge dialog's brand spinner. */
public class SpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<BrandBean> brands;

    public SpinnerAdapter(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public BrandBean getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(brands.get(position).getBrandName());
        return convertView;
    }
}
