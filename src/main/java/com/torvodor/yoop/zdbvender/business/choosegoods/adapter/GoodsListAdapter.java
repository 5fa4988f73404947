package com.torvodor.yoop.zdbvender.business.choosegoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.util.List;

/**
 * Goods rows of the goods chooser (ChooseGoodsAct): the goods, its prices and stock, and what was
 * entered for it (packs, bulk units, gifts). The storeId is the store the goods are chosen for.
 */
public class GoodsListAdapter extends BaseAdapter {

    private final Context context;
    private List<GoodsValue> goodsList;

    public GoodsListAdapter(Context context, List<GoodsValue> goodsList, long storeId) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<GoodsValue> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public GoodsValue getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.act_choose_goods_contain_pic_item, parent, false);
        GoodsValue g = getItem(position);
        v.findViewById(R.id.goodsimge_iv_choosegoods).setVisibility(View.GONE);
        TextView minQty = (TextView) v.findViewById(R.id.frombulk_tv_choosegoods);
        minQty.setVisibility(g.getMinOrderQty() > 0 ? View.VISIBLE : View.GONE);
        minQty.setText(FormatUtil.formatNum(g.getMinOrderQty()) + g.getBulkUnit() + "起批");
        ((TextView) v.findViewById(R.id.text_tv_goodsname)).setText(g.getGoodsName());
        ((TextView) v.findViewById(R.id.barcode_tv_choosegoods)).setText("条码:" + g.getBarCode());
        ((TextView) v.findViewById(R.id.spec_tv_choosegoods)).setText("规格:" + g.getSpec());
        ((TextView) v.findViewById(R.id.tv_vender_goods_stock)).setText("库存:" + FormatUtil.formatNum(g.getStockQty()) + g.getBulkUnit());
        ((TextView) v.findViewById(R.id.packprice_tv_choosegoods)).setText("¥" + FormatUtil.formatNum(g.getPackPrice()) + "/" + g.getPackUnit());
        ((TextView) v.findViewById(R.id.bulkprice_tv_choosegoods)).setText("¥" + FormatUtil.formatNum(g.getBulkPrice()) + "/" + g.getBulkUnit());
        boolean ordered = g.getOrderPackAmount() > 0 || g.getOrderBulkAmount() > 0;
        v.findViewById(R.id.order_data_layout_ll_choosegoods).setVisibility(ordered ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.order_amount_tv_choosegoods)).setText("订货:" + FormatUtil.formatNum(g.getOrderPackAmount())
                + g.getPackUnit() + FormatUtil.formatNum(g.getOrderBulkAmount()) + g.getBulkUnit());
        v.findViewById(R.id.ll_gift_view).setVisibility(g.getGiftAmount() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.tv_gift_text)).setText(FormatUtil.formatNum(g.getGiftAmount()) + g.getBulkUnit());
        return v;
    }
}
