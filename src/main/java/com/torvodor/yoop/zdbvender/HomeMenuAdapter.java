package com.torvodor.yoop.zdbvender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页九宫格：每格一个模块名，右上角的角标显示该模块的待办数量（大于 0 才显示）
 */
public class HomeMenuAdapter extends BaseAdapter {
    private final List<SysModuleBean> list;
    private final Context context;
    private final Map<String, Integer> applynum = new HashMap<>();

    public HomeMenuAdapter(List<SysModuleBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** 设置模块 moduleName 的角标数量 */
    public void setApplynum(String moduleName, int count) {
        applynum.put(moduleName, count);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
        }
        String name = list.get(position).getModuleName();
        ((TextView) convertView.findViewById(R.id.item_home_menu_name)).setText(name);
        Integer num = applynum.get(name);
        TextView tvNum = (TextView) convertView.findViewById(R.id.item_home_menu_num);
        tvNum.setText(String.valueOf(num));
        tvNum.setVisibility(num != null && num > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
