package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

import java.util.List;

/** The goods of the promotion goods chooser, each with a check box that picks or drops it. */
public class PromGoodsChooseAdapter extends PullToRefreshPageListView.PageAdapter<GoodsValue> {

    /** Told when the user checks or unchecks a goods. */
    public interface onCheckClickListener {
        void onCheck(boolean checked, GoodsValue goodsValue);
    }

    private final Context mContext;
    private final onCheckClickListener mListener;

    public PromGoodsChooseAdapter(Context context, onCheckClickListener listener, List<GoodsValue> goodsList, long storeId) {
        mContext = context;
        mListener = listener;
        setAdapterData(goodsList);
    }

    public void setGoodsList(List<GoodsValue> goodsList) {
        setAdapterData(goodsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_prom_goods_choose, parent, false);
        final GoodsValue value = getItem(position);
        final CheckBox check = (CheckBox) v.findViewById(R.id.item_prom_goods_check);
        check.setText(value.getGoodsName());
        check.setChecked(value.isChecked());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCheck(check.isChecked(), value);
            }
        });
        ((TextView) v.findViewById(R.id.item_prom_goods_info)).setText(value.getSpec() + "  " + value.getBarCode()
                + "\n" + value.getPackPrice() + "元/" + value.getPackUnit() + "  " + value.getBulkPrice() + "元/" + value.getBulkUnit());
        return v;
    }
}
