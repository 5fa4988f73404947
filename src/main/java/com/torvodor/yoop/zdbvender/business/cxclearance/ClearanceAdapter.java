/*
 * Lists clearance sheets, showing each sheet's creation date, sheet id and goods-type count in a
 * recycled row layout. Unlike the goods adapter, which takes its list in the constructor, this one
 * receives its data through setData. That call must supply a non-null list before the ListView
 * asks for the count.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.ypb.proto.stock.response.QueryClearanceListResponse;

import java.util.List;

public class ClearanceAdapter extends BaseAdapter {

	private List<QueryClearanceListResponse.ClearanceGoodsDto> list;
	private Context context;
	
	public ClearanceAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Does not notify the ListView, so a caller that replaces the list must refresh the view
	 * itself.
	 */
	public void setData(List<QueryClearanceListResponse.ClearanceGoodsDto> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public QueryClearanceListResponse.ClearanceGoodsDto getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OngoodsCacheView cv;
		if(convertView == null){
			cv = new OngoodsCacheView();
			convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_ongoods_recorde, null);
			cv.ongoods_id = (TextView) convertView.findViewById(R.id.ongoods_id);
			cv.ongoods_time = (TextView) convertView.findViewById(R.id.ongoods_time);
			cv.ongoods_types = (TextView) convertView.findViewById(R.id.ongoods_types);
			convertView.setTag(cv);
		}else{
			cv =(OngoodsCacheView) convertView.getTag();
		}
		QueryClearanceListResponse.ClearanceGoodsDto dto = getItem(position);
		cv.ongoods_time.setText(dto.getCreateDate());
		// Concatenating with an empty string turns the sheet id into text for setText.
		cv.ongoods_id.setText("" + dto.getSheetId());
		cv.ongoods_types.setText("种类数：" + dto.getGoodsTypes());

		return convertView;
	}
	class OngoodsCacheView{
		TextView ongoods_time;
		TextView ongoods_id;
		TextView ongoods_types;
	}
}
