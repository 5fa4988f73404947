package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 手机号查到的门店，单选一家 */
public class PhoneVerificationAdapter extends BaseAdapter {
    /** 各行是否选中（按行号） */
    public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    private final Context mContext;
    private final List<CustomerListResponseBean> mList;

    public PhoneVerificationAdapter(Context context, List<CustomerListResponseBean> list) {
        mContext = context;
        mList = list;
        isSelected.clear();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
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
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_phone_verification, parent, false);
        CustomerListResponseBean bean = mList.get(position);
        ((TextView) v.findViewById(R.id.item_phone_verification_name)).setText(bean.getStoreName());
        ((TextView) v.findViewById(R.id.item_phone_verification_address)).setText(bean.getAddress());
        ((CheckBox) v.findViewById(R.id.item_phone_verification_check)).setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return v;
    }
}
