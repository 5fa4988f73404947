package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.util.List;

/** 特价: each goods with its prices and the promotion prices of a pack and a unit, typed in while editable. */
public class SpecialOfferAdapter extends PullToRefreshPageListView.PageAdapter<PromApplyGoodsBean> {
    private final Context mContext;
    private final boolean mEditable;

    public SpecialOfferAdapter(Context context, List<PromApplyGoodsBean> goodsList, boolean editable) {
        mContext = context;
        setAdapterData(goodsList);
        mEditable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_special_offer, parent, false);
        final PromApplyGoodsBean bean = getItem(position);
        v.setTag(bean); // the price watchers write to the goods the row shows now
        ((TextView) v.findViewById(R.id.item_special_offer_name)).setText(bean.getGoodsname() + "  " + bean.getSpec());
        ((TextView) v.findViewById(R.id.item_special_offer_price)).setText("原价 " + bean.getPackprice() + "元/" + bean.getPackunit()
                + "  " + bean.getBulkprice() + "元/" + bean.getBulkunit());
        EditText pack = (EditText) v.findViewById(R.id.item_special_offer_packprice);
        EditText bulk = (EditText) v.findViewById(R.id.item_special_offer_bulkprice);
        if (convertView == null) {
            pack.addTextChangedListener(new TextWatcherImpl(mContext, pack, 6, 2, new TextWatcherImpl.onWatchListener() {
                @Override
                public void onChange(String s) {
                    ((PromApplyGoodsBean) v.getTag()).setPackpromprice(price(s));
                }
            }));
            bulk.addTextChangedListener(new TextWatcherImpl(mContext, bulk, 6, 2, new TextWatcherImpl.onWatchListener() {
                @Override
                public void onChange(String s) {
                    ((PromApplyGoodsBean) v.getTag()).setBulkpromprice(price(s));
                }
            }));
        }
        pack.setText(bean.getPackpromprice() == 0 ? "" : String.valueOf(bean.getPackpromprice()));
        bulk.setText(bean.getBulkpromprice() == 0 ? "" : String.valueOf(bean.getBulkpromprice()));
        pack.setEnabled(mEditable);
        bulk.setEnabled(mEditable);
        return v;
    }

    private static double price(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
