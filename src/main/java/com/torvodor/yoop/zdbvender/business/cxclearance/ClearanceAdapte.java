/*
 * Adapts the goods rows loaded by ClearanceActivity to its ListView, each row showing a product
 * image, name, spec and the quantities to clear. The constructor keeps the list it receives and
 * getCount reads its size, so the list must be non-null. Rows are recycled through a holder stored
 * in the view's tag.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.ypb.proto.stock.response.QueryClearanceGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class ClearanceAdapte extends BaseAdapter {

	private Context context;
	private List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> data;
	
	public ClearanceAdapte(Context context,List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> data) {
		this.context = context;
		this.data = data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public QueryClearanceGoodsListResponse.ClearanceGoodsDto getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Here ClearanceAdapter names the nested holder class below, not the top-level adapter of
		// the same name in this package.
		ClearanceAdapter cv;
		if(convertView == null){
			cv = new ClearanceAdapter();
			convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_ongoods_details, null);
			cv.good_name = (TextView) convertView.findViewById(R.id.good_name);
			cv.good_spec = (TextView) convertView.findViewById(R.id.good_spec);
			cv.good_num = (TextView) convertView.findViewById(R.id.good_num);
			cv.item_wsc_goods_msg_img_left = (CustomView) convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
			convertView.setTag(cv);
		}else{
			cv =(ClearanceAdapter) convertView.getTag();
		}
		QueryClearanceGoodsListResponse.ClearanceGoodsDto dto = getItem(position);
		// The row's picture path is turned into a URL and loaded into the image view, passing a
		// default drawable resource.
		String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left,
				picUrl, -1, -1, -1, R.drawable.img_default_bg_225x225);
		cv.good_name.setText(dto.getGoodsName());
		cv.good_spec.setText(dto.getSpec());
		// Pack and bulk parts are joined with no separator: packQty 2, packUnit 箱, bulkQty 3 and
		// bulkUnit 瓶 give 退仓:2箱3瓶.
		cv.good_num.setText("退仓:" + dto.getPackQty() + dto.getPackUnit() +
				dto.getBulkQty() + dto.getBulkUnit());
		
		return convertView;
	}
	
	class ClearanceAdapter{
		TextView good_name;
		TextView good_spec;
		TextView good_num;
		CustomView item_wsc_goods_msg_img_left;
	}
	
}
