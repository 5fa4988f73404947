package com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse.CarsaleOrderDto;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

/** Car-sale order rows: date, sheet number, store and amount. */
public class CarSaleAdapter extends PullToRefreshPageListView.PageAdapter<CarsaleOrderDto> {
    private final Context context;

    public CarSaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_carsale, null);
        }
        CarsaleOrderDto dto = getItem(position);
        ((TextView) convertView.findViewById(R.id.create_time)).setText(dto.getBuildDate());
        ((TextView) convertView.findViewById(R.id.sale_id)).setText("单号：" + dto.getSheetId());
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(dto.getStoreName());
        ((TextView) convertView.findViewById(R.id.money)).setText("¥" + FormatUtil.formatNum(dto.getSaleAmount()));
        return convertView;
    }
}
