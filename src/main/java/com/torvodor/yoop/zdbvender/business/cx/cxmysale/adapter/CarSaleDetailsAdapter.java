package com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse.CarsaleGoodsDto;

import java.util.ArrayList;
import java.util.List;

/** Goods lines of a car-sale order: name, spec, amount, sold and returned quantities. */
public class CarSaleDetailsAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarsaleGoodsDto> goods;

    public CarSaleDetailsAdapter(Context context, List<CarsaleGoodsDto> goods) {
        this.context = context;
        this.goods = goods == null ? new ArrayList<CarsaleGoodsDto>() : goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public CarsaleGoodsDto getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_saledetail, null);
        }
        CarsaleGoodsDto g = getItem(position);
        ((TextView) convertView.findViewById(R.id.terminalbusiness_goods_name)).setText(g.getGoodsName());
        ((TextView) convertView.findViewById(R.id.terminalbusiness_goods_spec)).setText(g.getSpec());
        ((TextView) convertView.findViewById(R.id.sale_real_amount)).setText("¥" + FormatUtil.formatNum(g.getAmount()));
        ((TextView) convertView.findViewById(R.id.sales_text)).setText("销售：" + g.getSalePackQty() + g.getSalePackUnit() + g.getSaleBulkQty() + g.getSaleBulkUnit());
        ((TextView) convertView.findViewById(R.id.return_text)).setText("退货：" + g.getRetPackQty() + g.getSalePackUnit() + g.getRetBulkQty() + g.getSaleBulkUnit());
        return convertView;
    }
}
