package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的行：类型（未读标出）、时间、内容。适配器持有自己的行列表，setData 追加一页
 */
public class MessageAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MessageBean> mList = new ArrayList<>();

    public MessageAdapter(Context context, List<MessageBean> list) {
        mContext = context;
        mList.addAll(list);
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<MessageBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMsid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message, null);
        }
        MessageBean bean = mList.get(position);
        String type = bean.getMsgtype() == 0 ? "公告消息" : "单据消息";
        ((TextView) convertView.findViewById(R.id.item_message_type)).setText(bean.getMsstatus() == 0 ? "● " + type : type);
        ((TextView) convertView.findViewById(R.id.item_message_time)).setText(bean.getOpTime());
        ((TextView) convertView.findViewById(R.id.item_message_text)).setText(bean.getMstext());
        return convertView;
    }
}
