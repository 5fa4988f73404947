/*
 * Shows the confirmation screen after an order is placed, with the order summary and item
 * thumbnails taken from the OrderSuccessBean in the launching intent and the title chosen by the
 * come_from code. The activity adds itself to an application-wide activity list when created and
 * removes itself when destroyed. The main button and the back key finish every activity in that
 * list. When launched with from set to the order-details marker, the button instead queries the
 * order by sheet id and turns the response into an OrderDetailsBean with its goods, promotions and
 * gifts. It then opens ManageOrderDetailsActivity and finishes the listed activities.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOrderDetailsImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryReturnOrderDetailsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.OrderSuccessBean;
import com.torvodor.yoop.zdbvender.business.rebateGoods.PicBean;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.terminal.GiftsBean;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryRetVisitOrderDetailsRequest;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderDetailsRequest;
import com.torvodor.ypb.proto.order.response.QueryRetVisitOrderDetailsResponse;
import com.torvodor.ypb.proto.order.response.QueryVisitOrderDetailsResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.ViewUtils;
import framework.utils.bitmapcache.CustomView;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货完成
 */
public class OrderCompleteActivity extends BaseActivity{

	/**
	 * The annotated views are bound by ViewUtils.inject in onCreate, so they stay null until then.
	 */
	@ViewInject(R.id.tv_sheed_id)
	private TextView tv_sheed_id;
	
	@ViewInject(R.id.order_details_vender_name)
	private TextView order_details_vender_name;
	
	@ViewInject(R.id.vender_contacter)
	private TextView vender_contacter;
	
	@ViewInject(R.id.vender_contacter_phone)
	private TextView vender_contacter_phone;
	
	@ViewInject(R.id.vender_address)
	private TextView vender_address;
	
	@ViewInject(R.id.order_account)
	private TextView order_account;
	
	@ViewInject(R.id.item_frm_odr_lyt_hsc_img)
	private LinearLayout item_frm_odr_lyt_hsc_img;
	
	@ViewInject(R.id.btn_goback_to_store)
	private Button btn_goback_to_store;
	
	private ActivityStack stack;

	private OrderSuccessBean orderSuccessBean;
	
	/**
	 * Intent extra keys read in initIntent: COME_FROM holds one of the FROM_ codes and
	 * SUCCESS_DETAIL holds the serialized OrderSuccessBean.
	 */
	public static final String COME_FROM = "come_from";
	public static final String SUCCESS_DETAIL = "successDetail";
	
	/**
	 * Parcelable read from the storeMsg extra in initIntent.
	 */
	private MapBean mapBean;
	
	//来自订货
	public final static int FROM_ORDER_GOODS = 0X001;
	//来自返利专区
	public final static int FROM_REBATE_GOODS = 0X002;

	/**
	 * Copied from the COME_FROM extra and set to -1 when the extra is absent; -1 matches no case
	 * in initHeader, so the title is left unset.
	 */
	private int come_from;

	/**
	 * Value of the from extra that makes the main button open the order details instead of closing
	 * the flow.
	 */
	private final String from_type = "ManageOrderDetailsActivity";
	
	/**
	 * Raw from extra; when it is null, the button finishes all listed activities, just as the back
	 * key does.
	 */
	private String _from = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_order_complete);
		// Injection must run after setContentView so the annotated views exist in the inflated
		// layout, and before initViews, which writes to them.
		ViewUtils.inject(this);
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// initIntent must run first because initHeader picks the title from come_from, which
		// initIntent sets.
		initIntent();
		initHeader();
		// Registers this screen in the shared list that goBackToStore, onKeyDown and
		// gotoOrderDetails finish in bulk; onDestroy takes it out again.
		TempletApplication.APPLICATION.stack.add(this);
	}

	/**
	 * 初始化头部
	 */
	private void initHeader(){
		Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.fx_order_complete_header);
		header.initView();
		// Example: come_from 2 gives the return title, while any value other than 1 or 2 leaves
		// the title unset.
		switch (come_from) {
		case FROM_ORDER_GOODS:
			header.setTitle("订货完成");
			break;

		case FROM_REBATE_GOODS:
			header.setTitle("申请退货");
			break;
			
		default:
			break;
		}
		// The right header icon jumps to the home screen and does not touch the shared activity
		// list itself.
		header.img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				//清除HomePageActivty之上的所有Activity
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(OrderCompleteActivity.this, HomePageActivty.class);
				startActivity(intent);
			}
		});
		// With the back icon hidden, the ways out are the home icon, the main button and the
		// hardware back key.
		header.img_back.setVisibility(View.GONE);
	}

	private void initIntent(){
		Intent intent = getIntent();
		// With a null intent nothing is read or shown, and come_from stays 0, which matches no
		// title case.
		if(intent != null){
			come_from = intent.getIntExtra(COME_FROM, -1);
			_from = intent.getStringExtra("from");
			// setView reads this bean without a null check, so the SUCCESS_DETAIL extra is
			// required.
			orderSuccessBean = (OrderSuccessBean) intent.getSerializableExtra(SUCCESS_DETAIL);
			mapBean = (MapBean) intent.getParcelableExtra("storeMsg");
			setView();
			// _from is checked for null first because equals is called on it, and only an exact
			// match relabels the button.
			if(_from!=null){
				if(_from.equals(from_type)){
					btn_goback_to_store.setText("订单明细");
				}
			}
		}
	}

	private void setView(){
		// The amount line is the yuan sign followed by FormatUtil.formatNum of the pay value.
		tv_sheed_id.setText("订单号："+orderSuccessBean.getSheetId());
		order_details_vender_name.setText(orderSuccessBean.getStroeName());
		vender_contacter.setText(orderSuccessBean.getManager());
		vender_contacter_phone.setText(orderSuccessBean.getManagerMobile());
		vender_address.setText(orderSuccessBean.getAddress());
		order_account.setText("¥"+FormatUtil.formatNum(orderSuccessBean.getPayValue()));
		addPics();

	}
	
	/**
	 * Builds one 60dp square thumbnail per PicBean and appends them to the image row in list
	 * order; an empty list adds nothing.
	 */
	private void addPics(){
		List<PicBean> pics = orderSuccessBean.getItems();
		CustomView[] iv=new CustomView[pics.size()];
		for(int i=0;i<iv.length;i++) {
			PicBean pic = pics.get(i);
			iv[i]=(CustomView) LayoutInflater.from(this).inflate(R.layout.bitmapcache_customview_item, null).findViewById(R.id.item_customview);
			iv[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);
			iv[i].setPadding(6, 6, 6, 6);
			LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The stored picture path is turned into a full URL, then handed to ImageHelperUtils
			// together with the item index i.
			String picUrl = FileServiceUtil.getImgUrl(pic.getPicUrl(),null, 0);
			ImageHelperUtils.getImageLoaderView(this.getResources(), iv[i], picUrl, -1, -1, -1, i);
			 lp1.setMargins(6, 0, 6, 0);
	         // dip2px converts 60dp to pixels for the screen density, while the padding and
	         // margins stay at 6 raw pixels.
	         lp1.height=FormatUtil.dip2px(this, 60);
	         lp1.width=FormatUtil.dip2px(this, 60);
	         item_frm_odr_lyt_hsc_img.addView(iv[i], lp1);
		}
	}
	
	/**
	 * With the order-details marker this fetches the full order from the server; otherwise it
	 * finishes every activity in the shared list, this one included, and empties the list.
	 */
	@OnClick(value={R.id.btn_goback_to_store})
	private void goBackToStore(View v){
		if(_from!=null){
			if(_from.equals(from_type)){
				seachOrderDetailsData(orderSuccessBean.getSheetId());
			}else{
				// finish only schedules destruction, so the onDestroy removals run after this loop
				// and do not change the list while it is being iterated; clear then empties it
				// right away.
				ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
				for (Activity a : list){
					a.finish();
				}
				list.clear();
			}
		}else{
			ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
			for (Activity a : list){
				a.finish();
			}
			list.clear();
		}
		
	}
    
	@OnClick(value={R.id.item_frm_odr_lyt_hsc_btn_order_details})
	private void goToOrderDetails(View v){
	}
	
	/**
	 * @msg 根据退货单号：sheetid获取退货单
	 * @param sheetid
	 */
	private void seachReturnOrderDetailsData(long sheetid){
		// Builds a return-order query from the sheet id and the session user's eid and user id,
		// then passes the cast response to gotoReturnOrderDetails.
		QueryRetVisitOrderDetailsRequest request = new QueryRetVisitOrderDetailsRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(sheetid);
		InterfaceQueryReturnOrderDetailsImpl interfaceQueryReturnOrderDetailsImpl = new InterfaceQueryReturnOrderDetailsImpl();		
		interfaceQueryReturnOrderDetailsImpl.queryOrderReturnDetails(this, request, new YoopResponseListener() {
 			@Override
 			public void onResponse(YoopRequest request, YoopResponse response) {
 				QueryRetVisitOrderDetailsResponse queryRetVisitOrderDetailsResponse = (QueryRetVisitOrderDetailsResponse)response;
 				gotoReturnOrderDetails(queryRetVisitOrderDetailsResponse);
 				
 			}
 		});
	}
	
	/**
	 * @msg 进入退货单详情界面
	 */
	private void gotoReturnOrderDetails(QueryRetVisitOrderDetailsResponse response){
		// Only a successful response is handled, and any other response shows nothing. The header
		// fields are copied one to one into a ReturnOrderDetailsBean.
		if(response.isSuccess()){
			ReturnOrderDetailsBean odb = new ReturnOrderDetailsBean();
			odb.setVenderId(response.getVenderId());
			odb.setSource(response.getSource());
			odb.setSheetId(response.getSheetId());
			odb.setStatus(response.getStatus());
			odb.setRetDate(response.getRetDate());
			odb.setCreateDate(response.getCreateDate());
			odb.setOperator(response.getOperators());
			odb.setOperatorTele(response.getOperatorTele());
			odb.setPayValue(response.getPayValue());
			odb.setDiscValue(response.getDiscValue());
			odb.setGoodsNum(response.getGoodsNum());
			odb.setStoreId(response.getStoreId());
			odb.setStoreName(response.getStoreName());
			odb.setManager(response.getManager());
			odb.setManagerMoblie(response.getManagerMoblie());
			odb.setAddress(response.getAddress());
			odb.setNote(response.getNote());
			odb.setAgentId(response.getAgentId());
			odb.setAgentName(response.getAgentName());
			odb.setAgentStatus(response.getAgentStatus());
			odb.setRefSheetId(response.getRefSheetId());
			List<QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto> list_vogo = response.getItems();
			List<ReturnOrderDetailsGoodsBean> list_odgb = new ArrayList<ReturnOrderDetailsGoodsBean>();
			// A return with no goods is treated as bad data: the toast appears and no screen
			// opens.
			if(list_vogo.size()>0){
				for(int i=0;i<list_vogo.size();i++){
					QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto vogd = list_vogo.get(i);
					ReturnOrderDetailsGoodsBean odgb = new ReturnOrderDetailsGoodsBean();
					odgb.setGoodsId(vogd.getGoodsId());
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
					list_odgb.add(odgb);
				}
				odb.setItems(list_odgb);
				Intent intent = new Intent(this, ReturnOrderDetailsActivity.class);
				intent.putExtra(COME_FROM, SUCCESS_DETAIL);
				Bundle bundle = new Bundle();
				// The bean is passed as a Serializable extra under the key data.
				bundle.putSerializable("data", odb);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
 				ToastShow.showToast(OrderCompleteActivity.this, "退货单详情数据异常!", 1000);
			}
		}
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from the shared list before the superclass teardown; if the list
		// was already cleared, nothing is removed.
		TempletApplication.APPLICATION.stack.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key, every listed activity is finished before the default handling runs, and
		// the default result is still returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
			for (Activity a : list) {
				a.finish();
			}
			list.clear();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @msg 根据订单号：sheetid获取订单
	 * @param sheetid
	 */
	private void seachOrderDetailsData(long sheetid){
		// Same request pattern as the return query but for a normal order; the cast response goes
		// to gotoOrderDetails.
		QueryVisitOrderDetailsRequest request = new QueryVisitOrderDetailsRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(sheetid);
		InterfaceQueryOrderDetailsImpl interfaceQueryOrderDetailsImpl = new InterfaceQueryOrderDetailsImpl();		
		interfaceQueryOrderDetailsImpl.queryOrderDetails(this, request, new YoopResponseListener() {
 			@Override
 			public void onResponse(YoopRequest request, YoopResponse response) {
 				QueryVisitOrderDetailsResponse queryVisitOrderDetailsResponse = (QueryVisitOrderDetailsResponse)response;
				gotoOrderDetails(queryVisitOrderDetailsResponse);
 				
 			}
 		});
	}
	
	/**
	 * @msg 进入订单详情界面
	 */
	private void gotoOrderDetails(QueryVisitOrderDetailsResponse response){
		// Only a successful response is handled; the order header is copied into an
		// OrderDetailsBean.
		if(response.isSuccess()){
			OrderDetailsBean odb = new OrderDetailsBean();
			odb.setVenderId(response.getVenderId());
			odb.setSource(response.getSource());
			odb.setSheetId(response.getSheetId());
			odb.setStatus(response.getStatus());
			odb.setDeliveryDate(response.getDeliveryDate());
			odb.setCreateDate(response.getCreateDate());
			odb.setOperator(response.getOperators());
			odb.setOperatorTele(response.getOperatorTele());
			odb.setPayValue(response.getPayValue());
			odb.setDiscValue(response.getDiscValue());
			odb.setGoodsNum(response.getGoodsNum());
			odb.setStoreId(response.getStoreId());
			odb.setStoreName(response.getStoreName());
			odb.setManager(response.getManager());
			odb.setManagerMoblie(response.getManagerMoblie());
			odb.setAddress(response.getAddress());
			odb.setNote(response.getNote());
			odb.setAgentId(response.getAgentId());
			odb.setAgentName(response.getAgentName());
			odb.setAgentStatus(response.getAgentStatus());
			odb.setRefSheetId(response.getRefSheetId());
			odb.setAgentMode(response.getAgentMode());
			odb.setDefAgentId(response.getDefAgentId());
			odb.setDefAgentName(response.getDefAgentName());
			odb.setPayFlag(response.getPayFlag());
			odb.setPayMoney(response.getPayMoney());
			List<QueryVisitOrderDetailsResponse.VisitOrderGoodsDto> list_vogo = response.getItems();
			List<OrderDetailsGoodsBean> list_odgb = new ArrayList<OrderDetailsGoodsBean>();
			// An order with no goods shows the error toast and leaves the current screens open.
			if(list_vogo.size()>0){
				for(int i=0;i<list_vogo.size();i++){
					QueryVisitOrderDetailsResponse.VisitOrderGoodsDto vogd = list_vogo.get(i);
					OrderDetailsGoodsBean odgb = new OrderDetailsGoodsBean();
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
					odgb.setGiftNum(vogd.getGiftNum());
					odgb.setGiftMsg(vogd.getGiftMsg());
					odgb.setPayValue(vogd.getPayValue());
					odgb.setDiscValue(vogd.getDiscValue());
					odgb.setPromSheetId(vogd.getPromSheetId());
					odgb.setPicUrl(vogd.getPicUrl());
					odgb.setPicVersion(vogd.getPicVersion());
					odgb.setSalePack(vogd.getSalePack());
					odgb.setMinOrderQty(vogd.getMinOrderQty());
					odgb.setPackUnitQty(vogd.getPackUnitQty());
					odgb.setStockQty(vogd.getStockQty());
					// The pre-discount total is the line's payValue, and the net total subtracts
					// its discount: a payValue of 120 with a discValue of 20 gives a totalVal of
					// 100.
					odgb.setBeforeDiscTotalVal(vogd.getPayValue());
					odgb.setTotalVal(vogd.getPayValue()-vogd.getDiscValue());
					odgb.setGiftFlag(vogd.getGiftFlag());
					
					// Each goods line gets its own promotion list; a null or empty promotions list
					// leaves it empty, and getProm then returns null.
					List<PromBean> list_pb = new ArrayList<PromBean>();
					List<QueryOrderGoodsListResponse.PromotionDto> list_promotiondto = vogd.getPromotions();
					if(list_promotiondto!=null){
						if(list_promotiondto.size()>0){
							for(int m=0;m<list_promotiondto.size();m++){
								QueryOrderGoodsListResponse.PromotionDto promotionDto = list_promotiondto.get(m);
								PromBean promBean = new PromBean();
								promBean.setPromId(promotionDto.getPromId());
								promBean.setPromTitle(promotionDto.getPromTitle());
								promBean.setPreferType(promotionDto.getPreferType());
								promBean.setPreferCond(promotionDto.getPreferCond());
								promBean.setMoney(promotionDto.getMoney());
								promBean.setQty(promotionDto.getQty());
								promBean.setPreferValue(promotionDto.getPreferValue());
								promBean.setPreferValue2(promotionDto.getPreferValue2());
								promBean.setGiftFlag(promotionDto.getGiftFlag());
								promBean.setGiftWay(promotionDto.getGiftWay());
								List<QueryOrderGoodsListResponse.PromGiftDto> list_promGiftDto = promotionDto.getGifts();
								// Gifts are copied the same way, and a null or empty source still
								// gives an empty list, never null.
								List<GiftsBean> list_gb = new ArrayList<GiftsBean>();
								if(list_promGiftDto!=null){
									if(list_promGiftDto.size()>0){
										for(int n=0;n<list_promGiftDto.size();n++){
											QueryOrderGoodsListResponse.PromGiftDto promGiftDto = list_promGiftDto.get(n);
											GiftsBean gb = new GiftsBean();
											gb.setGooodsName(promGiftDto.getGooodsName());
											gb.setBulkUnit(promGiftDto.getBulkUnit());
											gb.setQty(promGiftDto.getQty());
											list_gb.add(gb);
										}
									}
								}
								promBean.setList_gb(list_gb);
								list_pb.add(promBean);
							}
						}
					}
					// Picks from this line's promotions the one whose id equals the line's
					// promSheetId, so the bean holds both the full list and the matching
					// promotion.
					PromBean promBean = getProm(vogd.getPromSheetId(), list_pb);
					odgb.setPromBean(promBean);
					odgb.setPromotions(list_pb);
					list_odgb.add(odgb);
				}
				odb.setItems(list_odgb);
				// The details screen is started before the listed activities are finished, so it
				// is already queued when this flow closes.
				Intent intent = new Intent(this, ManageOrderDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", odb);
				intent.putExtras(bundle);
				startActivity(intent);
				ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
				for (Activity a : list){
					a.finish();
				}
				list.clear();
			}else{
				ToastShow.showToast(OrderCompleteActivity.this, "订单明细数据异常!", 1000);
			}
		}
	}
	
	/**
	 * @msg 根据谁知的促销单号，从促销集合中已匹配的方式获取“单个订单明细商品”所参与的“一个促销单”的Bean其他促销类型不做处理
	 * @param promSheetId 单个订单明细商品所参与的促销单号
	 * @param list_pb 订单促销集合
	 * @return 匹配的促销单，没有则为null
	 */
	private PromBean getProm(long promSheetId,List<PromBean> list_pb){
		// A linear search that returns the first promotion whose promId equals promSheetId; with
		// duplicates the earliest one wins. A null list, an empty list or no match gives null.
		// Example: with ids 5, 8, 8 and a promSheetId of 8, the second element is returned.
		PromBean promBean = null;
		if(list_pb!=null){
			if(list_pb.size()>0){
				for(int i=0;i<list_pb.size();i++){
					if(list_pb.get(i).getPromId()==promSheetId){
						promBean = list_pb.get(i);
						break;
					}
				}
			}
		}
		return promBean;
	}
}
