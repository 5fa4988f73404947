/*
 * Binds a list of return-order summaries to list rows and opens a detail screen when a row is
 * tapped. getView reuses rows through a ContactItemView holder stored as the row tag, fills the
 * text fields, rebuilds a strip of product thumbnails and sets the type and status labels through
 * showView. A tap on the thumbnail strip or on the row container calls
 * seachReturnOrderDetailsData, which asks for that sheet's details on behalf of the session user.
 * The asynchronous response goes to gotoReturnOrderDetails, which copies it into a
 * ReturnOrderDetailsBean and starts ReturnOrderDetailsActivity. clearData and setData change the
 * shared list in place and then refresh the list.
 */
package com.torvodor.yoop.zdbvender.business.returnorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryReturnOrderDetailsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderDetailsRequest;
import com.torvodor.ypb.proto.order.response.QueryRetVisitOrderDetailsResponse;
import com.torvodor.ypb.proto.order.response.QueryRetVisitOrderListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderAdapter extends BaseAdapter{
	private Context _context;
	/**
	 * Holds the caller's list by reference, so clearData and setData change the caller's list as
	 * well. Only getCount treats null as empty; the other methods read the list directly.
	 */
	private List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> _list_rogd;
	/**
	 * This field and layout_image are overwritten on every getView call, so they only ever refer
	 * to the most recently bound row.
	 */
	private CustomView[] iv ;
	private LinearLayout layout_image;
	
	public ReturnOrderAdapter(Context context,List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> list_rogd) {
		this._context=context;
		this._list_rogd=list_rogd;
	}
	
	
	@Override
	public int getCount() {
		return this._list_rogd==null? 0 : this._list_rogd.size();
	}

	@Override
	public Object getItem(int position) {
		return this._list_rogd.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the order after
		// setData or clearData.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView contactItemView = null;
		// The first bind of a row looks up each child view once and keeps them in the holder.
		// Later binds of a recycled row read the holder back from the tag instead of searching the
		// layout again.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.fx_item_ordermanagement_order, null);
			contactItemView = new ContactItemView();
			contactItemView.text_type = (TextView) convertView.findViewById(R.id.item_order_type);
			contactItemView.text_orderdate = (TextView) convertView.findViewById(R.id.item_order_text_orderdate);
			contactItemView.text_status = (TextView) convertView.findViewById(R.id.item_order_text_status);
			contactItemView.text_sheetid = (TextView) convertView.findViewById(R.id.item_order_text_sheetid);
			contactItemView.text_storeName = (TextView) convertView.findViewById(R.id.item_order_storeName);
			contactItemView.text_payValue = (TextView) convertView.findViewById(R.id.item_order_text_payValue);
			contactItemView.img_delete = (ImageView) convertView.findViewById(R.id.item_order_image_delete);
			contactItemView.layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
			contactItemView.order_rellayout = (RelativeLayout) convertView.findViewById(R.id.item_order_rellayout);
			convertView.setTag(contactItemView);
		} else {
			contactItemView = (ContactItemView) convertView.getTag();
		}
		// When the element is null, nothing below runs and a recycled row keeps the text,
		// thumbnails and listeners of its previous item.
		final QueryRetVisitOrderListResponse.RetOrderGoodsDto ogdto = _list_rogd.get(position);
		if( ogdto != null){
			contactItemView.text_orderdate.setText(ogdto.getOrderDate());
			// Shows the sheet id followed by the operator in parentheses, for example sheet 1001
			// with operator "op" gives "1001(op)".
			contactItemView.text_sheetid.setText(String.valueOf(ogdto.getSheetId())+"("+ogdto.getOperator()+")");
			contactItemView.text_storeName.setText(ogdto.getStoreName());
			contactItemView.text_payValue.setText("¥"+FormatUtil.formatNum(ogdto.getPayValue()));
			layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
			// A recycled row still carries the thumbnails of its earlier item, so they are removed
			// before new ones are added.
			layout_image.removeAllViews();
			// Creates one thumbnail per goods item; an order with no items leaves the strip empty.
			iv = new CustomView[ogdto.getItems().size()];
			for (int i = 0; i < iv.length; i++) {
				View view = LayoutInflater.from(_context).inflate(R.layout.bitmapcache_customview_item, null);
				iv[i] = (CustomView) view.findViewById(R.id.item_customview);
				iv[i].setBackgroundResource(R.drawable.skyline_order_image_bg);
				iv[i].setPadding(6, 6, 6, 6);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// FileServiceUtil turns the item's picture path into a full URL. ImageHelperUtils
				// then loads it into the view, with the default 220x220 drawable as the fallback
				// image.
				String picUrl = FileServiceUtil.getImgUrl(ogdto.getItems().get(i).getPicUrl(), null, 0);
				ImageHelperUtils.getImageLoaderView(_context.getResources(), iv[i], picUrl, -1, -1, -1,
						R.drawable.img_default_bg_220x220);
				lp1.setMargins(6, 0, 6, 0);
				// Each thumbnail is a square whose side is FormatUtil.dip2px of 60, with 6 pixels
				// of margin on its left and right.
				lp1.height = FormatUtil.dip2px(_context, 60);
				lp1.width = FormatUtil.dip2px(_context, 60);
				layout_image.addView(iv[i], lp1);
			}
			showView(ogdto.getSource(), contactItemView.text_type, ogdto.getStatus(), contactItemView.text_status);
			// The strip and the row container both lead to the same detail lookup. Each listener
			// captures the final ogdto, so a tap uses the sheet id of the item bound at that
			// moment.
			contactItemView.layout_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long sheetid = ogdto.getSheetId();
					seachReturnOrderDetailsData(sheetid);
				}
			});
			
			//订单详情
			contactItemView.order_rellayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long sheetid = ogdto.getSheetId();
					seachReturnOrderDetailsData(sheetid);
				}
			});
			
			//删除
			contactItemView.img_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
				}
			});
		}
		return convertView;
	}
	
	class ContactItemView {
		public TextView text_type;
		public TextView text_orderdate;
		public TextView text_status;
		public TextView text_sheetid;
		public TextView text_payValue;
		public ImageView img_delete;
		public LinearLayout layout_image;
		public RelativeLayout order_rellayout;
		public TextView text_storeName;
	}
	
	/**
	 * Empties the shared list and redraws the list with no rows; the list must not be null here.
	 */
	public void clearData() {
		this._list_rogd.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces: loading pages of 20 and then 20 more gives 40 rows. To replace
	 * the contents, call clearData first.
	 */
	public void setData(List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> list_ogd) {
		this._list_rogd.addAll(list_ogd);
		this.notifyDataSetChanged();
	}
	
	
	
	/**
	 * Sources 0 to 5 each set a label and a background drawable. Sources 4 and 5 produce the same
	 * label and drawable, and source 2 uses the same drawable with different text. Any other
	 * source leaves text_type unchanged, so a recycled row keeps its earlier label. The status
	 * text is always replaced with ReturnOrderStateUtil's text for the status.
	 */
	private void showView(int source, TextView text_type, int status, TextView text_status) {
		
		switch (source) {
		case 0:
			text_type.setText("电脑打单");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_dzdd));
			break;
		case 1:
			text_type.setText("访销");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_fx));
			break;
		case 2:
			text_type.setText("车销");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
			break;
		case 3:
			text_type.setText("分销");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_agent));
			break;
		case 4:
			text_type.setText("购销");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
			break;
		case 5:
			text_type.setText("购销");
			text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
			break;
		default:
			break;
		}

		String tempstatus = ReturnOrderStateUtil.statusSwitch(status);

		text_status.setText(tempstatus);

	}
	
	
	/**
	 * Fills the request with the enterprise id and user id of the current session user, so a
	 * logged-in user must be present in Session. The listener casts the reply to
	 * QueryRetVisitOrderDetailsResponse before passing it on.
	 */
	private void seachReturnOrderDetailsData(long sheetid) {

		QueryRetVisitOrderDetailsRequest request = new QueryRetVisitOrderDetailsRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(sheetid);

		InterfaceQueryReturnOrderDetailsImpl interfaceQueryReturnOrderDetailsImpl = new InterfaceQueryReturnOrderDetailsImpl();
		interfaceQueryReturnOrderDetailsImpl.queryOrderReturnDetails(_context, request, new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				QueryRetVisitOrderDetailsResponse queryRetVisitOrderDetailsResponse = (QueryRetVisitOrderDetailsResponse) response;
				gotoReturnOrderDetails(queryRetVisitOrderDetailsResponse);
			}
		});
	}

	/**
	 * A response that is not successful is ignored with no message. A successful one has its
	 * header fields copied one by one into a serializable bean for the detail screen.
	 */
	private void gotoReturnOrderDetails(QueryRetVisitOrderDetailsResponse response) {

		if (response.isSuccess()) {
			ReturnOrderDetailsBean odb = new ReturnOrderDetailsBean();
			
			odb.setVenderId( response.getVenderId()); // 经销商ID
			odb.setSource (response.getSource()); // 数据来源
			odb.setSheetId(response.getSheetId());// ID
			odb.setStatus( response.getStatus()); // 单据状态
			
			odb.setRetDate( response.getRetDate()); // 退货日期
			odb.setCreateDate( response.getCreateDate()); // 创建日期
			
			odb.setOperator( response.getOperators()); // 经办人
			odb.setOperatorTele( response.getOperatorTele()); // 经办人电话
			
			odb.setPayValue( response.getPayValue()); // 金额
			odb.setDiscValue( response.getDiscValue()); // 优惠额
			
			odb.setGoodsNum( response.getGoodsNum()); // 产品数量
			
			
			odb.setStoreId( response.getStoreId()); // 客户编号
			odb.setStoreName( response.getStoreName()); // 客户名称
			odb.setManager( response.getManager()); // 联系人
			odb.setManagerMoblie( response.getManagerMoblie()); // 联系人电话
			odb.setAddress( response.getAddress()); // 联系地址
			odb.setNote( response.getNote()); // 备注
			
			odb.setAgentId( response.getAgentId()); // 业务员Id
			odb.setAgentName( response.getAgentName()); // 业务员名称
			odb.setAgentStatus( response.getAgentStatus()); // 业务员状态
			odb.setRefSheetId( response.getRefSheetId()); // 关联单据Id
			odb.setAgentMode( response.getAgentMode()); // 业务员模式
			odb.setDefAgentId( response.getDefAgentId()); // 所属推广员id
			odb.setDefAgentName( response.getDefAgentName()); // 所属推广员名称
			
			// Each goods entry is converted into a ReturnOrderDetailsGoodsBean with the same field
			// values.
			List<QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto> list_vogo = response.getItems();
			
			List<ReturnOrderDetailsGoodsBean> list_odgb = new ArrayList<ReturnOrderDetailsGoodsBean>();
			
			// A successful reply with no goods items does not open the detail screen; it shows a
			// toast with a duration argument of 1000 instead.
			if(list_vogo.size()>0){
				for (int i = 0; i < list_vogo.size(); i++) {
						QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto vogd = list_vogo.get(i);
						ReturnOrderDetailsGoodsBean odgb = new ReturnOrderDetailsGoodsBean();
						odgb.setGoodsId(vogd.getGoodsId());
						odgb.setBarcode(vogd.getBarCode());
						odgb.setGoosName(vogd.getGoosName());
						odgb.setSpce(vogd.getSpce());
						odgb.setPackUnit(vogd.getPackUnit());
						odgb.setPackQty(vogd.getPackQty());
						odgb.setPackPrice(vogd.getPackPrice());
						odgb.setBulkUnit(vogd.getBulkUnit());
						odgb.setBulkQty(vogd.getBulkQty());
						odgb.setBulkPrice(vogd.getBulkPrice());
						odgb.setNote(vogd.getNote());
						odgb.setPayValue(vogd.getPayValue());
						odgb.setPicUrl(vogd.getPicUrl());
						odgb.setPicVersion(vogd.getPicVersion());
						odgb.setSalePack(vogd.getSalePack());
						odgb.setPackUnitQty(vogd.getPackUnitQty());
						odgb.setMinOrderQty(vogd.getMinOrderQty());
						odgb.setReasonId(vogd.getReasonId());
						
						list_odgb.add(odgb);
				}
				odb.setItems(list_odgb);
				// The bean is put in the bundle under the key "data" as a Serializable, so the
				// detail activity must read that same key.
				Intent intent = new Intent(_context, ReturnOrderDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", odb);
				intent.putExtras(bundle);
				_context.startActivity(intent);
			}else{
				ToastShow.showToast(_context, "退货单详情数据异常!",1000);
			}
			
		}
	}

}
