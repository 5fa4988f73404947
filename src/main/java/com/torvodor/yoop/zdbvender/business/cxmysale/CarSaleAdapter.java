/*
 * Adapter that turns a list of car-sale orders into list rows. Each row shows the order's build
 * date, its sheet id after a "单号：" label, the store name, the sale amount after a "¥" sign, and a
 * row of thumbnails built from the order's picture items. The list is null until setData is
 * called, and getCount and getItem read it directly, so setData must come before the adapter is
 * attached to a list.
 */
package com.torvodor.yoop.zdbvender.business.cxmysale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.carsale.response.QueryCarsaleOrderResponse.CarsaleOrderDto;
import com.torvodor.ypb.proto.carsale.response.QueryCarsaleOrderResponse.GoodsPicDto;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class CarSaleAdapter extends BaseAdapter {
	private Context context;
	private List<CarsaleOrderDto> data;

	public CarSaleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only stores the list reference and does not call notifyDataSetChanged, so a caller that
	 * swaps data on an attached list must trigger the refresh itself.
	 */
	public void setData(List<CarsaleOrderDto> data) {
		this.data = data;
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public CarsaleOrderDto getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarSaleCV cv = null;
		// A new row is inflated only when there is no recycled view. Its child views are looked up
		// once and kept in a holder in the view's tag, so recycled rows skip the findViewById
		// calls.
		if (convertView == null) {
			cv = new CarSaleCV();
			convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_carsale, null);
			cv.create_time = (TextView) convertView.findViewById(R.id.create_time);
			cv.sale_id = (TextView) convertView.findViewById(R.id.sale_id);
			cv.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
			cv.money = (TextView) convertView.findViewById(R.id.money);
			cv.item_frm_odr_lyt_hsc_img = (LinearLayout) convertView.findViewById(R.id.item_frm_odr_lyt_hsc_img);
			convertView.setTag(cv);
		} else {
			cv = (CarSaleCV) convertView.getTag();
		}

		CarsaleOrderDto dto = getItem(position);
		cv.create_time.setText(dto.getBuildDate());
		cv.sale_id.setText("单号：" + dto.getSheetId());
		cv.shop_name.setText(dto.getStoreName());
		cv.money.setText("¥" + FormatUtil.formatNum(dto.getSaleAmount()));
		addPics(dto, cv);
		return convertView;
	}

	// 动态添加图片
	private void addPics(CarsaleOrderDto dto, CarSaleCV cv) {
		// A recycled row still holds the previous order's thumbnails. Clearing them first stops
		// images from piling up across scrolls, and an empty picture list leaves the strip blank.
		cv.item_frm_odr_lyt_hsc_img.removeAllViews();
		List<GoodsPicDto> pics = dto.getPicItems();
		CustomView iv[] = new CustomView[pics.size()];
		for (int i = 0; i < iv.length; i++) {
			GoodsPicDto pic = pics.get(i);
			LayoutInflater inflate = LayoutInflater.from(context);
			View ll = inflate.inflate(R.layout.bitmapcache_customview_item, null);
			iv[i] = (CustomView) ll.findViewById(R.id.item_customview);
			iv[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);
			iv[i].setPadding(6, 6, 6, 6);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Builds the image URL from the stored picture path. The loader shows the default
			// 225x225 drawable until the image is available.
			String picUrl = FileServiceUtil.getImgUrl(pic.getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(context.getResources(), iv[i], picUrl, -1, -1,-1, R.drawable.img_default_bg_225x225);
			lp1.setMargins(6, 0, 6, 0);
			// Each thumbnail is a 60dp square with 6px margins on its left and right, and 6px
			// padding inside its background frame.
			lp1.height = FormatUtil.dip2px(context, 60);
			lp1.width = FormatUtil.dip2px(context, 60);
			cv.item_frm_odr_lyt_hsc_img.addView(iv[i], lp1);
		}
	}

	/**
	 * Row holder kept in the view tag, so each recycled row reuses the same five views.
	 */
	class CarSaleCV {
		TextView create_time;
		TextView sale_id;
		TextView shop_name;
		TextView money;
		LinearLayout item_frm_odr_lyt_hsc_img;
	}

}
