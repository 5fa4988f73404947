/*
 * Renders each StorageOrderDto as one row showing its creation date, sheet id and goods type
 * count. Row views are recycled through a tag holder. The adapter keeps the caller's list by
 * reference, so setData must be called before the list view asks for rows, and the caller calls
 * notifyDataSetChanged after changing that list.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.ypb.proto.storage.response.QueryStorageListResponse;

import java.util.List;

public class OnGoodsRecordsAdapter extends BaseAdapter {
    private List<QueryStorageListResponse.StorageOrderDto> list;
    private Context context;

    public OnGoodsRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QueryStorageListResponse.StorageOrderDto> list){
        // Stores the reference itself, so later changes the caller makes to the list show up after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // Dereferences list directly, so setData must have been called first.
        return list.size();
    }

    @Override
    public QueryStorageListResponse.StorageOrderDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows carry no distinct id; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OngoodsCacheView cv;

        // A new row is inflated once and its text views are cached in a holder kept as the view's
        // tag; recycled rows reuse that holder and skip findViewById.
        if(convertView == null){
            cv = new OngoodsCacheView();
            convertView= LayoutInflater.from(context).inflate(R.layout.cx_item_ongoods_recorde, null);
            cv.ongoods_id = (TextView)convertView.findViewById(R.id.ongoods_id);
            cv.ongoods_time = (TextView)convertView.findViewById(R.id.ongoods_time);
            cv.ongoods_types = (TextView)convertView.findViewById(R.id.ongoods_types);
            convertView.setTag(cv);
        }else{
            cv = (OngoodsCacheView)convertView.getTag();
        }

        QueryStorageListResponse.StorageOrderDto dto = getItem(position);
        cv.ongoods_time.setText(dto.getCreateDate());
        cv.ongoods_id.setText("单号："+dto.getSheetId());
        cv.ongoods_types.setText("种类数："+dto.getGoodsTypes());
        return convertView;
    }

    /**
     * Holds the three text views of one row so each rebind only sets text.
     */
    class OngoodsCacheView{
        TextView ongoods_time;
        TextView ongoods_id;
        TextView ongoods_types;

    }



}
