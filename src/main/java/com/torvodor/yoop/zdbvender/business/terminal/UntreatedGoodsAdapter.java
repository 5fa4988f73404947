package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;

import java.util.List;

/** 未处理商品的行：勾选要卖的商品（勾选一变就重算合计），商品名、规格、销售数量与金额 */
public class UntreatedGoodsAdapter extends BaseAdapter {
    private final Context mContext;
    private final BusinessCollectInterface mCollect;
    private List<GoodsBean> list_gb;

    public UntreatedGoodsAdapter(Context context, long storeId, List<GoodsBean> list_gb, BusinessCollectInterface collect) {
        mContext = context;
        this.list_gb = list_gb;
        mCollect = collect;
    }

    public List<GoodsBean> getList_gb() {
        return list_gb;
    }

    public void setFristData(List<GoodsBean> list_gb) {
        this.list_gb = list_gb;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_gb == null ? 0 : list_gb.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return list_gb.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.cx_item_untreatedgoods, parent, false);
        final GoodsBean gb = getItem(position);
        CheckBox select = (CheckBox) row.findViewById(R.id.item_untreatedgoods_select);
        select.setOnCheckedChangeListener(null);
        select.setChecked(gb.isSelect());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gb.setSelect(((CheckBox) v).isChecked());
                mCollect.count(list_gb);
            }
        });
        ((TextView) row.findViewById(R.id.item_untreatedgoods_name)).setText(gb.getGoodsName());
        ((TextView) row.findViewById(R.id.item_untreatedgoods_info)).setText(gb.getSpec() + "  销售：" + gb.getSpackQty() + gb.getPackUnit()
                + " " + gb.getSbulkQty() + gb.getBulkUnit() + "  ¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(gb.getPayValue(), 2)));
        return row;
    }
}
