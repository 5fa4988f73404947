/*
 * Feeds the category column with CategoryDto rows. The first two rows are built locally for search
 * and car-stock goods, and the categories passed in follow them. Each row shows the category name.
 * The row at selectedIndex gets the selected background and white text, and every other row gets
 * the plain style.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;

import java.util.ArrayList;
import java.util.List;

public class OnGoodTypeListAdapter extends BaseAdapter {

	private Context context;
	private List<LoadCategoryListResponse.CategoryDto> typeList = new ArrayList<LoadCategoryListResponse.CategoryDto>();
	/**
	 * Public so callers can move the highlight; the default 1 points at the locally added
	 * car-stock entry.
	 */
	public int selectedIndex = 1;// 打开界面默认选中的是第2条

	public OnGoodTypeListAdapter(Context context, List<LoadCategoryListResponse.CategoryDto> typeList) {
		this.context = context;
		// Runs before addAll so the two local entries sit at positions 0 and 1 and passed-in
		// categories start at 2; typeList must not be null, since addAll is called on it.
		addCateGory();
		this.typeList.addAll(typeList);
	}

	private void addCateGory() {
		LoadCategoryListResponse.CategoryDto search=new LoadCategoryListResponse.CategoryDto();
		LoadCategoryListResponse.CategoryDto carStore=new LoadCategoryListResponse.CategoryDto();
		
		search.setCatId(OnGoodsActivity.SEARCHGOODSCATID);
		search.setCatName("搜索");
		
		carStore.setCatId(OnGoodsActivity.CARSTOREID);
		carStore.setCatName("车仓商品");
		typeList.add(search);
		typeList.add(carStore);
		
	}

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public LoadCategoryListResponse.CategoryDto getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CacheView cv = null;

		// Recycled rows reuse the TextView kept in the tag; only new rows inflate the layout.
		if (convertView == null) {

			cv = new CacheView();
			convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_good_type, null);
			cv.typeName = (TextView) convertView.findViewById(R.id.good_type_name);
			convertView.setTag(cv);

		} else {
			cv = (CacheView) convertView.getTag();
		}

		// Both branches set background and text color, so a recycled row does not keep the
		// highlight of the row it showed before.
		if (selectedIndex == position) {
			cv.typeName.setBackgroundResource(R.drawable.body_bg_028ce6);
			cv.typeName.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
		} else {
			cv.typeName.setBackgroundResource(R.drawable.body_bg_ffffff);
			cv.typeName.setTextColor(context.getResources().getColor(R.color.color_black_595959));
		}

		cv.typeName.setText(getItem(position).getCatName());

		return convertView;
	}

	class CacheView {
		TextView typeName;
	}
}
