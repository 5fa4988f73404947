/*
 * Lists OnGoodBean rows for OnGoodsActivity, each with image, name, spec, stock, pre-load quantity
 * and two tappable on-load quantities. Tapping a quantity opens a NumInputDialog seeded with the
 * number shown. Its result is written into the bean and the row's text is refreshed. setTotalMsg
 * then recomputes the kind, pack and bulk totals from the activity's local data and writes them to
 * the activity's three summary views. A bulk entry that reaches a full pack is folded into packs
 * before it is saved.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class OnGoodsAdapter extends BaseAdapter{
	
	/**
	 * Replaced by setData; it starts empty so getCount works before any data is set.
	 */
	private List<OnGoodBean> goods = new ArrayList<OnGoodBean>();
	private OnGoodsActivity context;
	private NumInputDialog numInputDialog;
	private ResetOnGoodData.OnGoodTotalBean totalBean;
	
	public OnGoodsAdapter(OnGoodsActivity context){
		this.context = context;
	}
	
	public void setData(List<OnGoodBean> goods){
		// The list reference is kept as given, so edits made through the dialogs change the same
		// bean objects the caller holds.
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public OnGoodBean getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OnGoodsCV cv = null;
		
		if(convertView == null){
			cv = new OnGoodsCV();
			convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_ongoods, null);
			cv.item_wsc_goods_msg_img_left=(CustomView) convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
			cv.good_name = (TextView) convertView.findViewById(R.id.good_name);
			cv.good_spec = (TextView) convertView.findViewById(R.id.good_spec);
			cv.stock_good_num = (TextView) convertView.findViewById(R.id.stock_good_num);
			cv.res_good_num = (TextView) convertView.findViewById(R.id.res_good_num);
			cv.ongood_pack_qty = (TextView) convertView.findViewById(R.id.ongood_pack_qty);
			cv.ongood_pack_unit = (TextView) convertView.findViewById(R.id.ongood_pack_unit);
			cv.ongood_bulk_qty = (TextView) convertView.findViewById(R.id.ongood_bulk_qty);
			cv.ongood_bulk_unit = (TextView) convertView.findViewById(R.id.ongood_bulk_unit);
			
			convertView.setTag(cv);
		}else{
			cv = (OnGoodsCV) convertView.getTag();
		}
		
		OnGoodBean bean = getItem(position);
		
		
		
		// The stored picture path goes through FileServiceUtil.getImgUrl with null and 0, and the
		// loader is given a default drawable for the image view.
		String picUrl = FileServiceUtil.getImgUrl(bean.getPicUrl(), null, 0);
		
		ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left,
				picUrl, -1, -1, -1, R.drawable.img_default_bg_225x225);
		
		// Listeners are set again on every bind because views are recycled; each click must act on
		// the bean shown now, not the one the view first displayed.
		setListener(cv, bean);
		
		cv.good_name.setText(bean.getGoodsName());
		cv.good_spec.setText("规格："+bean.getSpec());
		// Quantity and unit are joined with no separator, e.g. packQty 2, packUnit 箱, bulkQty 5,
		// bulkUnit 个 give 库存：2箱5个.
		cv.stock_good_num.setText("库存："+bean.getPackQty()+bean.getPackUnit()+
											bean.getBulkQty()+bean.getBulkUnit());
		cv.res_good_num.setText("预上货："+bean.getPpackQty()+bean.getPackUnit()+
				bean.getPbulkQty()+bean.getBulkUnit());
		cv.ongood_pack_qty.setText(""+bean.getOnGoodPackQty());
		cv.ongood_pack_unit.setText(bean.getPackUnit());
		
		cv.ongood_bulk_qty.setText(""+bean.getOnGoodBulkQty());
		cv.ongood_bulk_unit.setText(bean.getBulkUnit());
		
		return convertView;
	}

	class OnGoodsCV{
		CustomView item_wsc_goods_msg_img_left;//商品图片
		TextView good_name;//商品名字
		TextView good_spec;//商品规格
		TextView stock_good_num;//库存数量
		TextView res_good_num;//预上货数量
		TextView ongood_pack_qty;//上货箱数
		TextView ongood_pack_unit;//上货的单位(箱)
		TextView ongood_bulk_qty;//上货散数
		TextView ongood_bulk_unit;//上货的单位(散)
	}
	
	private void setListener(final OnGoodsCV cv, final OnGoodBean bean){
		cv.ongood_pack_qty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog opens at the number currently shown, which getView and the callbacks
				// set from the bean as plain integers.
				Integer defaultQty = Integer.parseInt(cv.ongood_pack_qty.getText().toString());
				numInputDialog = new NumInputDialog(context){

					@Override
					public void bckResult(Integer qty) {
						// Pack entries are stored as entered; the 9999 cap in this file is applied
						// only in the bulk path.
						bean.setOnGoodPackQty(qty);
						setTotalMsg();
						cv.ongood_pack_qty.setText(""+bean.getOnGoodPackQty());
					}
					
				};
				numInputDialog.show(defaultQty);
			}
		});
		
		cv.ongood_bulk_qty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Integer defaultQty = Integer.parseInt(cv.ongood_bulk_qty.getText().toString());
				numInputDialog = new NumInputDialog(context){

					@Override
					public void bckResult(Integer qty) {
						int turnedPackQty = 0;
						int packUnitQty = bean.getPackUnitQty();
						//判断是否需要进行散数转件
						if(qty >= packUnitQty){
							//进行散数转件的计算
							if(packUnitQty > 0){
								// With packUnitQty 12, entering 30 gives 2 packs and 6 loose;
								// entering 11 stays below a pack and is kept as 11 loose.
								turnedPackQty = qty / packUnitQty;//转换的上货箱数
								qty = qty % packUnitQty;//剩余的散数
							}else{
								// With packUnitQty 0 or less, any nonnegative entry passes the
								// check above, so an entry of 5 becomes 5 packs and 0 loose.
								turnedPackQty = qty;
								qty = 0;
							}
						}
						
						bean.setOnGoodBulkQty(qty);
						// Converted packs are added to those already entered, and the sum is held
						// at 9999.
						int packQty = bean.getOnGoodPackQty() + turnedPackQty;
						if (packQty > 9999) {
							packQty = 9999;
						}
						bean.setOnGoodPackQty(packQty);
						
						setTotalMsg();

						cv.ongood_bulk_qty.setText(""+bean.getOnGoodBulkQty());
						cv.ongood_pack_qty.setText(""+bean.getOnGoodPackQty());
					}
					
				};
				numInputDialog.show(defaultQty);
			}
		});
	}
	
	/**
	 * 设置顶部汇总信息
	 */
	private void setTotalMsg(){
		// Totals are recomputed from the activity's local data as a whole rather than adjusted by
		// the size of the change.
		totalBean = ResetOnGoodData.getTotalData(context.getLocalData());
		context.getCx_total_content_one().setText("种类数："+totalBean.totalTpe);
		context.getCx_total_content_two().setText("总件数："+totalBean.totalPackQty);
		context.getCx_total_content_three().setText("总散数："+totalBean.totalBulkQty);
	}
}
