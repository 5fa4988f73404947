package com.torvodor.yoop.zdbvender.business.reportstork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.List;

/**
 * Goods rows of 报库存 (ReportStockActivity): the goods, and the store's stock and sales entered
 * for it in the input dialog, in packs and bulk units. The storeId is the store reported on.
 */
public class ReportStockAdapter extends BaseAdapter {

    private final Context context;
    private List<GoodsBean> goods;

    public ReportStockAdapter(Context context, List<GoodsBean> goods, int storeId) {
        this.context = context;
        this.goods = goods;
    }

    /** The rows shown from now on. */
    public void setData(List<GoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_report_stock_goods, parent, false);
        GoodsBean g = getItem(position);
        ((TextView) v.findViewById(R.id.item_report_stock_name)).setText(g.getGoodsName());
        ((TextView) v.findViewById(R.id.item_report_stock_spec)).setText("规格：" + g.getSpec() + "  条码：" + g.getBarCode());
        ((TextView) v.findViewById(R.id.item_report_stock_stock)).setText("库存：" + qty(g, g.getStockPackQty(), g.getStockBulkQty()));
        ((TextView) v.findViewById(R.id.item_report_stock_sale)).setText("销量：" + qty(g, g.getPackQty(), g.getBulkQty()));
        return v;
    }

    private static String qty(GoodsBean g, double pack, double bulk) {
        return FormatUtil.formatNum(pack) + g.getPackUnit() + FormatUtil.formatNum(bulk) + g.getBulkUnit();
    }
}
