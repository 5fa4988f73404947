package com.torvodor.yoop.zdbvender.business.reportstork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;

import java.util.ArrayList;

/**
 * Goods rows of the stock report: each shows the goods and lets the user enter the store's stock
 * (storkQty) and the quantity sold (saledQty), by −/+ or by tapping the number.
 */
public class ReportStorkAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<LocalGoodDto> goods;

    public ReportStorkAdapter(Context context, ArrayList<LocalGoodDto> goods) {
        this.context = context;
        this.goods = goods;
    }

    /** The rows shown from now on. */
    public void firstData(ArrayList<LocalGoodDto> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public LocalGoodDto getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_report_stork_goods, parent, false);
        final LocalGoodDto dto = getItem(position);
        ((TextView) v.findViewById(R.id.report_stork_goods_name)).setText(dto.getGoodDto().getGoodsName());
        ((TextView) v.findViewById(R.id.report_stork_goods_spec)).setText("规格：" + dto.getGoodDto().getSpec()
                + "  条码：" + dto.getGoodDto().getBarCode());
        final TextView stock = (TextView) v.findViewById(R.id.report_stork_stock_qty);
        final TextView saled = (TextView) v.findViewById(R.id.report_stork_saled_qty);
        stock.setText(String.valueOf(dto.getStorkQty()));
        saled.setText(String.valueOf(dto.getSaledQty()));
        View.OnClickListener change = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.report_stork_stock_plus || id == R.id.report_stork_stock_reduce) {
                    dto.setStorkQty(Math.max(0, dto.getStorkQty() + (id == R.id.report_stork_stock_plus ? 1 : -1)));
                } else {
                    dto.setSaledQty(Math.max(0, dto.getSaledQty() + (id == R.id.report_stork_saled_plus ? 1 : -1)));
                }
                stock.setText(String.valueOf(dto.getStorkQty()));
                saled.setText(String.valueOf(dto.getSaledQty()));
            }
        };
        v.findViewById(R.id.report_stork_stock_plus).setOnClickListener(change);
        v.findViewById(R.id.report_stork_stock_reduce).setOnClickListener(change);
        v.findViewById(R.id.report_stork_saled_plus).setOnClickListener(change);
        v.findViewById(R.id.report_stork_saled_reduce).setOnClickListener(change);
        stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        dto.setStorkQty(qty);
                        stock.setText(String.valueOf(qty));
                    }
                }.show(dto.getStorkQty());
            }
        });
        saled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        dto.setSaledQty(qty);
                        saled.setText(String.valueOf(qty));
                    }
                }.show(dto.getSaledQty());
            }
        });
        return v;
    }
}
