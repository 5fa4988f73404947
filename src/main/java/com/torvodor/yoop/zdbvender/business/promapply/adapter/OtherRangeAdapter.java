package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.util.List;

/** A promotion over a range: each brand, category or series of it, under the range's name. */
public class OtherRangeAdapter extends PullToRefreshPageListView.PageAdapter<PromApplyGoodsBean> {
    private final Context mContext;
    private String mRangeType;

    public OtherRangeAdapter(Context context, List<PromApplyGoodsBean> goodsList, boolean editable) {
        mContext = context;
        setAdapterData(goodsList);
    }

    public void setmRangeType(String rangeType) {
        mRangeType = rangeType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_simple_sheet, parent, false);
        ((TextView) v.findViewById(R.id.item_sheet_title)).setText(mRangeType + "：" + getItem(position).getRangename());
        return v;
    }
}
