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

/** A promotion over single goods: each goods with its spec and prices. */
public class OtherSingleGoodsAdapter extends PullToRefreshPageListView.PageAdapter<PromApplyGoodsBean> {
    private final Context mContext;

    public OtherSingleGoodsAdapter(Context context, List<PromApplyGoodsBean> goodsList, boolean editable) {
        mContext = context;
        setAdapterData(goodsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_simple_sheet, parent, false);
        PromApplyGoodsBean bean = getItem(position);
        ((TextView) v.findViewById(R.id.item_sheet_title)).setText(bean.getGoodsname());
        ((TextView) v.findViewById(R.id.item_sheet_detail)).setText(bean.getSpec() + "  " + bean.getPackprice() + "元/" + bean.getPackunit()
                + "  " + bean.getBulkprice() + "元/" + bean.getBulkunit());
        return v;
    }
}
