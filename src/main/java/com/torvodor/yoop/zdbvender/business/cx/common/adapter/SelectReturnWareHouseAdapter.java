package com.torvodor.yoop.zdbvender.business.cx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

/** The warehouses goods can be returned to, one name a row; the selected one is marked. */
public class SelectReturnWareHouseAdapter extends BaseAdapter {
    private final Context context;
    private final List<QueryStockResponse.Stock> list;
    private final int selectedStockId;

    public SelectReturnWareHouseAdapter(Context context, List<QueryStockResponse.Stock> list, int selectedStockId) {
        this.context = context;
        this.list = list;
        this.selectedStockId = selectedStockId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QueryStockResponse.Stock getItem(int position) {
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
        QueryStockResponse.Stock s = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_common_singletext)).setText(s.getStockName() + (s.getStockId() == selectedStockId ? "  ✓" : ""));
        return convertView;
    }
}
