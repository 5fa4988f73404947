/*
 * Adapter that shows each goods line of one car-sale order. A row shows the goods image, name and
 * spec, then pack-plus-bulk quantities for sale, return, order, swap in, swap out, donation and
 * owing, plus the discount and the gift. Sale and return money are computed here from quantities
 * and prices, and the amount actually received is the sale money minus the return money minus the
 * discount. The list is supplied once in the constructor and never replaced.
 */
package com.torvodor.yoop.zdbvender.business.cxmysale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.carsale.response.QueryCarsaleOrderDetailResponse.CarsaleGoodsDto;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class CarSaleDetailsAdapter extends BaseAdapter {
	/**
	 * Context used for inflating rows and for reaching resources when loading images.
	 */
	private Context content;
	private List<CarsaleGoodsDto> data;

	public CarSaleDetailsAdapter(Context content, List<CarsaleGoodsDto> data) {
		this.content = content;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CarsaleGoodsDto getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarSaleDetailsCV cv = null;
		// Rows are inflated only when there is no recycled view. The child views are then cached
		// in a holder in the view's tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(content).inflate(R.layout.cx_item_saledetail, null);
			cv = new CarSaleDetailsCV();
			cv.terminalbusiness_goods_name = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_name);
			cv.terminalbusiness_goods_spec = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_spec);
			//实收金额
			cv.sale_real_amount = (TextView) convertView.findViewById(R.id.sale_real_amount);
			//销
			cv.sales_text = (TextView) convertView.findViewById(R.id.sales_text);
			//返
			cv.return_text = (TextView) convertView.findViewById(R.id.return_text);
			//订
			cv.reserve_text = (TextView) convertView.findViewById(R.id.reserve_text);
			//调入
			cv.swapin_text = (TextView) convertView.findViewById(R.id.swapin_text);
			//调出
			cv.swapout_text = (TextView) convertView.findViewById(R.id.swapout_text);
			//赠
			cv.give_text = (TextView) convertView.findViewById(R.id.give_text);
			//欠
			cv.owe_text = (TextView) convertView.findViewById(R.id.owe_text);
			//实惠
			cv.economize_text = (TextView) convertView.findViewById(R.id.economize_text);
			//礼品
			cv.gift_text = (TextView) convertView.findViewById(R.id.gift_text);
			//图片
			cv.terminalbusiness_goods_image = (CustomView) convertView.findViewById(R.id.terminalbusiness_goods_image);
			convertView.setTag(cv);
		} else {
			cv = (CarSaleDetailsCV) convertView.getTag();
		}
		CarsaleGoodsDto dto = getItem(position);
		String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(content.getResources(),cv.terminalbusiness_goods_image,picUrl, -1, -1,-1, R.drawable.img_default_bg_225x225);
		cv.terminalbusiness_goods_name.setText(dto.getGoodsName());
		cv.terminalbusiness_goods_spec.setText(dto.getSpec());
		//计算销货金额
		double realAmount = dto.getSalePackQty()  * dto.getSalePackPrice() + dto.getSaleBulkQty() * dto.getSaleBulkPrice();
		cv.sales_text.setText(dto.getSalePackQty() + "件*" + FormatUtil.formatNum(dto.getSalePackPrice()) + "+" + dto.getSaleBulkQty() + dto.getSaleBulkUnit() + "*" + FormatUtil.formatNum(dto.getSaleBulkPrice()) + "=¥" + FormatUtil.formatNum(realAmount));
		//计算返货金额
		double retAmount = dto.getRetPackQty()*dto.getRetPackPrice() + dto.getRetBulkQty()*dto.getRetBulkPrice();
		// Return money is computed the same way and stays positive. The "-" appears only in the
		// displayed text, and the actual subtraction happens in the received amount below.
		cv.return_text.setText(dto.getRetPackQty() + "件*" + FormatUtil.formatNum(dto.getRetPackPrice()) + "+" + dto.getRetBulkQty() + dto.getRetBulkUnit() + "*" + FormatUtil.formatNum(dto.getRetBulkPrice()) + "=¥-" + FormatUtil.formatNum(retAmount));
		// The received amount is sale minus return minus discount. For example, 67.5 - 10 - 2.5 =
		// 55.
		cv.sale_real_amount.setText("" + FormatUtil.formatNum(realAmount - retAmount - dto.getDiscValue()));

		// The order, swap, donation and owing lines all use the sale bulk unit as their bulk
		// label, not a unit of their own.
		cv.reserve_text.setText(dto.getOrderPackQty() + "件" + dto.getOrderBulkQty() + dto.getSaleBulkUnit());
		cv.swapin_text.setText(dto.getInPackQty() + "件" + dto.getInBulkQty() + dto.getSaleBulkUnit());
		cv.swapout_text.setText(dto.getOutPackQty() + "件" + dto.getOutBulkQty() + dto.getSaleBulkUnit());
		cv.give_text.setText(dto.getDonatePackQty() + "件" + dto.getDonateBulkQty() + dto.getSaleBulkUnit());
		cv.owe_text.setText(dto.getOwePackQty() + "件" + dto.getOweBulkQty() + dto.getSaleBulkUnit());
		cv.economize_text.setText("¥" + FormatUtil.formatNum(dto.getDiscValue()));

		// A null or whitespace-only gift shows "无". Both branches set the text, so a recycled row
		// never keeps the previous item's gift.
		if(dto.getGift() != null && !dto.getGift().trim().equals("")) {
			cv.gift_text.setText(dto.getGift());
		}else {
			cv.gift_text.setText("无");
		}
		return convertView;
	}

	/**
	 * Holder cached in each row's tag. It has one field for each displayed value, and every field
	 * is set again on each getView call.
	 */
	class CarSaleDetailsCV {
		//商品名
		TextView terminalbusiness_goods_name;
		//规格
		TextView terminalbusiness_goods_spec;
		//实收
		TextView sale_real_amount;
		//销
		TextView sales_text;
		//返
		TextView return_text;
		//订
		TextView reserve_text;
		//调入
		TextView swapin_text;
		//调出
		TextView swapout_text;
		//赠
		TextView give_text;
		//欠
		TextView owe_text;
		//实惠
		TextView economize_text;
		//礼品
		TextView gift_text;
		//图片
		CustomView terminalbusiness_goods_image;
	}
}
