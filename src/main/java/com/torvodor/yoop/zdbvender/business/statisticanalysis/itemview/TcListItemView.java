package com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview;

import android.view.View;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcListBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/** One row: salesman name, sale money, commission; a tap reports the row's position. */
public class TcListItemView implements ItemViewDelegate<TcListBean> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener mListener;

    public TcListItemView(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_tc_list_item;
    }

    @Override
    public boolean isForViewType(TcListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, TcListBean item, final int position) {
        ((TextView) holder.getView(R.id.tv_tc_list_item_salername)).setText(item.getUsername());
        ((TextView) holder.getView(R.id.tv_tc_list_item_salerorder)).setText(FormatUtil.formatHalfUp(item.getSalemoney(), 2) + "元");
        ((TextView) holder.getView(R.id.tv_tc_list_item_saleramount)).setText(String.valueOf(FormatUtil.formatHalfUp(item.getCvalue(), 2)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }
}
