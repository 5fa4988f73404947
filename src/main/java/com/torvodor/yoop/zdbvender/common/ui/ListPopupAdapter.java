package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.List;

/**
 * 下拉选择列表的行：名称、中间文字，选中的一项用主题色
 */
public class ListPopupAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ListPopupBean> mList;

    public ListPopupAdapter(Context context, List<ListPopupBean> list) {
        mContext = context;
        mList = list;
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_popup, null);
        }
        ListPopupBean bean = mList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_popup_name);
        TextView middle = (TextView) convertView.findViewById(R.id.item_popup_middle);
        name.setText(bean.getpName());
        middle.setText(bean.getMiddleText());
        name.setTextColor(mContext.getResources().getColor(bean.isSelect() ? R.color.color_028ce6 : R.color.color_333333));
        return convertView;
    }
}
