/*
 * Binds payment trade records to rows that show the completion date and time, the payment type,
 * the amount and the trade number. Rows are reused through a ViewHolder stored in each row's tag,
 * and a null list shows no rows.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.order.response.QueryPayTradeDetailCommandResponse;

import java.util.Date;
import java.util.List;

public class PayDetailAdapter extends BaseAdapter
{
    private Context _context;

    private List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> _list_info;

    /**
     * Stores the caller's list by reference, without copying it.
     */
    public PayDetailAdapter(Context context, List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> list_info)
    {
        _context = context;
        _list_info = list_info;
    }

    @Override
    public int getCount()
    {
        return _list_info == null ? 0 : _list_info.size();
    }

    @Override
    public Object getItem(int position)
    {
        return _list_info.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Inflates the row and caches its child views only when no recycled row is passed in.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_act_paydetail, null);
            viewHolder = new ViewHolder();
            viewHolder.text_date = (TextView) convertView.findViewById(R.id.item_paydetail_date);
            viewHolder.text_time = (TextView) convertView.findViewById(R.id.item_paydetail_time);
            viewHolder.text_payType = (TextView) convertView.findViewById(R.id.item_paydetail_payType);
            viewHolder.text_payValue = (TextView) convertView.findViewById(R.id.item_paydetail_payValue);
            viewHolder.text_tradeNo = (TextView) convertView.findViewById(R.id.item_paydetail_tradeNo);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QueryPayTradeDetailCommandResponse.TradeDetailInfo info = _list_info.get(position);
        // A null record leaves the row's texts unchanged, which on a recycled row means the
        // previous record's values.
        if (info != null)
        {
            // The completion time string is parsed once, and the same Date supplies both the date
            // text in yyyy/MM/dd form and the time text.
            Date date = DateUtil.setDateByString(info.getPayFinishTime());

            viewHolder.text_date.setText(DateUtil.toDateTimeString(date, "yyyy/MM/dd"));
            viewHolder.text_time.setText(DateUtil.toTimeString(date, null));
            viewHolder.text_payType.setText(info.getPayType());
            // Shows the order amount as formatted by FormatUtil.formatNum, without the currency
            // sign that the order list adds.
            viewHolder.text_payValue.setText(FormatUtil.formatNum(info.getOrderAmount()));
            viewHolder.text_tradeNo.setText("交易流水号:" + info.getTradeNo());
        }

        return convertView;
    }

    /**
     * Holds the child views, looked up once per inflated row and kept as the row's tag.
     */
    class ViewHolder
    {
        public TextView text_date;

        public TextView text_time;

        public TextView text_payType;

        public TextView text_payValue;

        public TextView text_tradeNo;
    }
}
