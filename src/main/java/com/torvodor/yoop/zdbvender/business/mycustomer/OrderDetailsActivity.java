/*
 * Builds and submits a visit order for one store from the goods picked earlier, which are held in
 * the shared static map OrderGoodsActivity.localData. onCreate reads the printer settings and the
 * store from the intent, then initViews fills the header, the default delivery date, the optional
 * agent row and the totals. initData then keeps the lines with a nonzero quantity as useFullGoods,
 * and the list adapter shows them. On submit, getParam turns useFullGoods into request items and
 * sets goNext and badGoodName, which createOrders checks before sending. On success the shared map
 * is cleared and OrderCompleteActivity is opened.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateVisitOrderImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryAgentListServiceImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionValue;
import com.torvodor.yoop.zdbvender.business.rebateGoods.OrderSuccessBean;
import com.torvodor.yoop.zdbvender.business.rebateGoods.PicBean;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.common.util.CodeUtil;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.ypb.proto.order.request.CreateVisitOrderRequest;
import com.torvodor.ypb.proto.order.response.CreateVisitOrderResponse;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;
import com.torvodor.ypb.proto.visit.response.QueryAgentListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity {

	@ViewInject(R.id.good_list)
	private ListView good_list;
	@ViewInject(R.id.order_details_vender_name)
	private TextView order_details_vender_name;
	@ViewInject(R.id.vender_contacter)
	private TextView vender_contacter;
	@ViewInject(R.id.vender_contacter_phone)
	private TextView vender_contacter_phone;
	@ViewInject(R.id.vender_address)
	private TextView vender_address;
	@ViewInject(R.id.order_diliver_date)
	private TextView order_diliver_date;
	@ViewInject(R.id.fx_details_date_rl)
	private RelativeLayout fx_details_date_rl;

	@ViewInject(R.id.fx_details_retailer_rl)
	private RelativeLayout fx_details_retailer_rl;

	@ViewInject(R.id.order_diliver_retailer)
	private TextView order_diliver_retailer;
	@ViewInject(R.id.order_message)
	private ClearEditText order_message;
	@ViewInject(R.id.fx_order_amount)
	private TextView fx_order_amount;
	@ViewInject(R.id.fx_order_total_category)
	private TextView fx_order_total_category;
	@ViewInject(R.id.fx_order_total_discount)
	private TextView fx_order_total_discount;

	/**
	 * Shows useFullGoods, so its positions match useFullGoods indexes; getParam relies on this
	 * when it asks isInDelIndex(i).
	 */
	private OrderDetailsGoodsAdapter goodsAdapter;

	/**
	 * Store passed in the "storkMsg" extra; the agent dialog changes its agent id, and
	 * createOrders reads the store and agent ids from it.
	 */
	private MapBean mapBean;

	/**
	 * One entry per goods id, holding only lines where the bulk, pack or gift quantity is
	 * positive; built once in initData and read on every submit.
	 */
	ArrayList<LocalGoodDto> useFullGoods;
	/**
	 * Reset to true at the start of each getParam and set to false at the first line below its
	 * minimum order quantity; badGoodName then names that line for the toast.
	 */
	private boolean goNext = true;
	private String badGoodName = "";

	/**
	 * 手机打印相关
	 */
	private boolean autoprint = false;
	/**
	 * Value of the "from" extra, passed on unchanged to OrderCompleteActivity.
	 */
	private String _from = null;
	private BluetoothPrintCFG bluetoothPrintCFG;
	private String _address;
	/**
	 * Index of the last agent picked; passed back into the dialog so it opens with that entry
	 * selected.
	 */
	private int selPos;

	/**
	 * Display beans rebuilt on every getParam call, one for each line added to the request.
	 */
	private List<OrderDetailsGoodsBean> list_odb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_orderdetails);
		ViewUtils.inject(this);

		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Index 1 of the array returned by getDefaultPrint is kept as the printer address.
		_address = bluetoothPrintCFG.getDefaultPrint(this)[1];
		autoprint = bluetoothPrintCFG.getDefualtAutoPrint(this);

		// Order matters: initViews reads mapBean's agent mode, so the store must be loaded first;
		// initData needs the injected list view.
		getStroeMsg();
		initViews();
		initData();
	}

	private void getStroeMsg() {
		Intent intent = getIntent();
		if (intent != null) {
			mapBean = intent.getParcelableExtra("storkMsg");
			_from = intent.getStringExtra("from");
			// A missing store only shows a toast, and the store labels stay unfilled.
			if (mapBean == null) {
				ToastShow.showToast(this, "获取门店信息失败", 1000);
			} else {
				setStoreMsg();
			}
		}

	}

	private void setStoreMsg() {
		order_details_vender_name.setText(mapBean.getStoreName());
		vender_contacter.setText(mapBean.getContact());
		vender_contacter_phone.setText("" + mapBean.getTelephone());
		vender_address.setText(mapBean.getStoreAddress());
	}

	private void initHeader() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(
				R.id.fx_order_header);
		header.initView();
		header.setTitle("订单汇总");
		header.img_right.setVisibility(View.GONE);

	}

	private void initViews() {
		initHeader();
		// Opens a date picker whose three wheels use 15dp text, converted to pixels, and no item
		// offset; the chosen string replaces the label that createOrders sends as the delivery
		// date.
		fx_details_date_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateChooseDialog dcd = new DateChooseDialog(
						OrderDetailsActivity.this, 0);
				WheelView year = dcd.getYear();
				year.setTEXT_SIZE(FormatUtil.dip2px(OrderDetailsActivity.this,
						15));
				year.setITEM_OFFSET(0);
				WheelView month = dcd.getMonth();
				month.setTEXT_SIZE(FormatUtil.dip2px(OrderDetailsActivity.this,
						15));
				month.setITEM_OFFSET(0);
				WheelView day = dcd.getDay();
				day.setTEXT_SIZE(FormatUtil.dip2px(OrderDetailsActivity.this,
						15));
				day.setITEM_OFFSET(0);
				dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {

					@Override
					public void onItemOKDate(String date) {
						order_diliver_date.setText(date);
					}
				});
				dcd.show();
			}

		});
		// The agent row appears only when the store's agent mode is above zero; a blank agent name
		// shows a prompt instead.
		if (mapBean != null && mapBean.getAgentMode() > 0) {
			fx_details_retailer_rl.setVisibility(View.VISIBLE);
			String name = mapBean.getAgentName();
			if (StringUtil.isBlank(name)) {
				name = "请选择";
			}
			order_diliver_retailer.setText(name);
			fx_details_retailer_rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					queryData();
				}
			});
		}

		// Default delivery date is one day after today in yyyy-MM-dd form, for example 2024-05-01
		// becomes 2024-05-02.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = sDateFormat.format(DateUtil.afterNDayDate(1));
		order_diliver_date.setText(date);

		// Totals come from the same shared local data through ResetLocalData, so they cover every
		// picked line, including ones initData later drops as duplicates.
		ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(
				OrderGoodsActivity.localData);

		getFx_order_amount().setText(
				"总价：" + "¥" + FormatUtil.formatNum(totalBean.getTotal()));
		getFx_order_total_category().setText(
				"种类数：" + totalBean.getTotalType());

		getFx_order_total_discount().setText(
				"优惠：" + "¥" + FormatUtil.formatNum(totalBean.getTotalDiscount()));
	}
	/**
	 * Fetches only the first page of ten agents for the logged-in user and, on success, lists them
	 * by name and id in a RetailerFilterDialog.
	 */
	public void queryData() {
		QueryAgentListRequest request = new QueryAgentListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setPageNo(1);
		request.setPageSize(10);

		InterfaceQueryAgentListServiceImpl impl = new InterfaceQueryAgentListServiceImpl();
		impl.queryAgentListService(this, request, new YoopResponseListener() {

			@Override
			public void onResponse(YoopRequest yoopRequest,
					YoopResponse response) {

				QueryAgentListResponse queryAgentListResponse = (QueryAgentListResponse) response;
				// A null or failed response does nothing, so no dialog appears.
				if (queryAgentListResponse != null&&queryAgentListResponse.isSuccess()) {
					List<QueryAgentListResponse.AngentListDto> dtos = queryAgentListResponse.getRows();
					List<FilterDialogEntity> itemEntitys = new ArrayList<FilterDialogEntity>();
					for(QueryAgentListResponse.AngentListDto dto : dtos){
						FilterDialogEntity entity = new FilterDialogEntity();
						entity.setName(dto.getAgentName());
						entity.setId(dto.getAgentId());
						itemEntitys.add(entity);
					}

					FilterBaseDialog.BackResultLister backResultListe = new FilterBaseDialog.BackResultLister() {
						@Override
						public void backResult(ArrayList<?> lists, int pos) {
							selPos = pos;
							if (lists != null) {
								@SuppressWarnings("unchecked")
								ArrayList<FilterDialogEntity> entitys = (ArrayList<FilterDialogEntity>) lists;
								if (entitys != null) {
									FilterDialogEntity entity = entitys.get(0);
									LogUtil.dBug(BaseActivity.class.getSimpleName(),"name:"+entity.getName() +" AgentId:"+entity.getId());
									order_diliver_retailer.setText(entity.getName());
									mapBean.setAgentId(entity.getId());
								}
							}else{
								order_diliver_retailer.setText("");
								mapBean.setAgentId(-1);
							}
						}
					};
					int style = R.style.DialogFilter ;
					RetailerFilterDialog dialog = new RetailerFilterDialog(
							OrderDetailsActivity.this,
							style,
							itemEntitys,
							selPos, backResultListe);
					dialog.show();
				}
			}
		});
	}

	/**
	 * Scans every map entry and keeps a line only if a quantity is positive and no kept line has
	 * the same goods id. If one goods id has qualifying lines under two keys, only the first one
	 * reached in HashMap iteration order is kept.
	 */
	private void initData() {

		HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = OrderGoodsActivity.localData;
		useFullGoods = new ArrayList<LocalGoodDto>();
		Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data
				.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
			LocalKeyBean key = entry.getKey();

			ArrayList<LocalGoodDto> val = entry.getValue();

			for (int i = 0; i < val.size(); i++) {
				LocalGoodDto dto = val.get(i);
				boolean isExit = false;
				if (dto.getBulkQty() > 0 || dto.getPackQty() > 0
						|| dto.getGiftQty() > 0) {
					for (int j = 0; j < useFullGoods.size(); j++) {
						if (dto.getGoodDto().getGoodsId() == useFullGoods.get(
								j).getGoodDto().getGoodsId())
							isExit = true;
					}
					if (!isExit) {
						useFullGoods.add(dto);
					}
				}
			}
		}

		goodsAdapter = new OrderDetailsGoodsAdapter(this, useFullGoods);
		good_list.setAdapter(goodsAdapter);
		setListViewHeight();
	}

	/**
	 * Sets the list's height from its item count through CodeUtil so that every row is laid out.
	 */
	public void setListViewHeight() {
		CodeUtil
				.setListViewHeightBasedOnChildren(good_list,
						goodsAdapter.getCount());
	}

	/**
	 * 提交订单
	 * 
	 * @param view
	 */
	@OnClick(R.id.submmit)
	private void createOrders(final View view) {
		// Disables the submit button for three seconds to absorb repeated taps; the handler
		// re-enables it whether or not the request succeeds.
		view.setEnabled(false);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, 3000);

		CreateVisitOrderRequest cvRequest = new CreateVisitOrderRequest();
		// getParam must run before the goNext check, because it is what sets goNext.
		cvRequest = getParam(cvRequest);
		if (!goNext) {
			ToastShow.showToast(this, "您选择的商品:" + badGoodName + ",数量小于最小起批量！",
					1000);
			return;
		}

		// Checks run in this order: below minimum quantity, no items, then any item whose pack,
		// bulk and gift counts are all zero.
		if (cvRequest.getItems().size() == 0) {
			ToastShow.showToast(this, "没有可以提交的商品", 1000);
			return;
		}

		if (checkRequestData(cvRequest.getItems())) {
			ToastShow.showToast(this, "存在订货数量为零的商品，不能提交！", 1000);
			return;
		}

		String date = order_diliver_date.getText().toString();
		// If the date label is empty, the next day from DateUtil is used instead.
		if (date != null && !date.equals("")) {
			cvRequest.setDeliveryDate(date);
		} else {
			String time = DateUtil.getNextDay(null, "1");
			cvRequest.setDeliveryDate(DateUtil.getNextDay(null, "1"));
		}

		cvRequest.setEid(Session.instance().getUser().getEid());
		cvRequest.setUserId(Session.instance().getUser().getUserId());
		cvRequest.setNote(order_message.getText().toString());

		cvRequest.setStoreId(mapBean.getStoreId());

		// Agent ids of zero or below, including the -1 set when the selection is cleared, are left
		// out of the request.
		if (mapBean.getAgentId() > 0) {
			cvRequest.setAgentId(mapBean.getAgentId());
		}

		InterfaceCreateVisitOrderImpl impl = new InterfaceCreateVisitOrderImpl();
		impl.createVisitOrder(this, cvRequest, new YoopResponseListener() {

			@Override
			public void onResponse(YoopRequest yoopRequest,
					YoopResponse response) {
				// A failed response does nothing. On success this activity is added to the
				// application stack, the complete screen gets the order summary, the store and the
				// "from" value, and the shared local data is cleared so that the next order starts
				// empty.
				if (response.isSuccess()) {
					CreateVisitOrderResponse cvoResponse = (CreateVisitOrderResponse) response;
					OrderSuccessBean bean = getSuccessBean(cvoResponse);
					Intent intent = new Intent(OrderDetailsActivity.this,
							OrderCompleteActivity.class);
					Bundle bundle = new Bundle();
					intent.putExtra("come_from", 1);
					bundle.putSerializable("successDetail", bean);
					intent.putExtras(bundle);
					intent.putExtra("storeMsg", mapBean);
					intent.putExtra("from", _from);
					// 添加当前activity
					TempletApplication.APPLICATION.stack
							.add(OrderDetailsActivity.this);
					startActivity(intent);
					OrderGoodsActivity.localData.clear();
				}
			}

		});
	}

	/**
	 * 组装订单提交参数
	 * 
	 * @param cvRequest
	 * @return
	 */
	private CreateVisitOrderRequest getParam(CreateVisitOrderRequest cvRequest) {
		// Resetting here keeps a failure from an earlier tap from blocking a corrected order.
		goNext = true;
		List<CreateVisitOrderRequest.VisitOrderGoodsReqDto> orderGoodsDtos = new ArrayList<CreateVisitOrderRequest.VisitOrderGoodsReqDto>();

		list_odb = new ArrayList<>();
		for (int i = 0; i < useFullGoods.size(); i++) {
			LocalGoodDto dto = useFullGoods.get(i);
			// Quantity in bulk units: packs times units per pack plus loose units. For example, 2
			// packs of 12 plus 3 loose gives 27.
			int qty = dto.getPackQty() * dto.getGoodDto().getPackUnitQty()
					+ dto.getBulkQty();
			// A line with zero quantity that the adapter marks as deleted is skipped entirely.
			if (qty == 0 && goodsAdapter.isInDelIndex(i)) {

			} else {
				// Only quantities from 1 up to just below the minimum stop the loop; zero passes
				// here and is left to checkRequestData.
				if (qty < dto.getGoodDto().getMinOrderQty() && qty > 0) {
					goNext = false;
					badGoodName = dto.getGoodDto().getGoodsName();
					break;
				}

				CreateVisitOrderRequest.VisitOrderGoodsReqDto orderGood = new CreateVisitOrderRequest.VisitOrderGoodsReqDto();
				orderGood.setBulkPrice(dto.getGoodDto().getBulkPrice());

				orderGood.setBulkQty(dto.getBulkQty());

				orderGood.setGiftNum(dto.getGiftQty());

				orderGood.setGoodsId(dto.getGoodDto().getGoodsId());

				orderGood.setPackPrice(dto.getGoodDto().getPackPrice());

				orderGood.setPackQty(dto.getPackQty());

				// intValue on the promotion id means each line needs a non-null promotion id.
				orderGood.setPromSheetId(dto.getPromId().intValue());

				orderGoodsDtos.add(orderGood);
				final OrderDetailsGoodsBean odb = new OrderDetailsGoodsBean();
				odb.setGoosName(dto.getGoodDto().getGoodsName());

				odb.setBarcode(dto.getGoodDto().getBarCode());
				odb.setSpce(dto.getGoodDto().getSpec());

				odb.setPackQty(dto.getPackQty());
				odb.setPackPrice(dto.getGoodDto().getPackPrice());
				odb.setPackUnit(dto.getGoodDto().getPackUnit());

				odb.setBulkQty(dto.getBulkQty());
				odb.setBulkPrice(dto.getGoodDto().getBulkPrice());
				odb.setBulkUnit(dto.getGoodDto().getBulkUnit());

				odb.setGoodsId(dto.getGoodDto().getGoodsId());
				odb.setGiftNum(dto.getGiftQty());

				// Gift text comes only from the promotion whose id matches the line's and whose
				// preferType is 2, with each gift written as name × quantity unit followed by a
				// space.
				String strgifts = "";
				for (PromotionValue prom : dto.getPromotions()) {
					if (dto.getPromId().intValue() == prom.getPromotionDto().getPromId()) {
						if (prom.getPromotionDto().getPreferType() == 2) {
							if (prom.getPromotionDto().getGifts().size() > 0) {
								@SuppressWarnings("unchecked")
								ArrayList<QueryOrderGoodsListResponse.PromGiftDto> gifts = (ArrayList<QueryOrderGoodsListResponse.PromGiftDto>) prom
										.getPromotionDto().getGifts();
								for (QueryOrderGoodsListResponse.PromGiftDto pgd : gifts) {
									strgifts += pgd.getGooodsName() + "×"
											+ pgd.getQty() + pgd.getBulkUnit()
											+ " ";
								}
							}
						}
					}
				}
				odb.setGiftMsg(strgifts);

				// Discount is the total before discount minus the paid total; for example, 100 −
				// 85 gives 15.
				odb.setDiscValue(dto.getBeforeDiscTotalVal()
						- dto.getTotalVal());
				odb.setPayValue(dto.getTotalVal());

				list_odb.add(odb);

			}

		}
		cvRequest.setItems(orderGoodsDtos);
		return cvRequest;
	}

	/**
	 * 对象传值
	 * 
	 * @param cvoResponse
	 */
	private OrderSuccessBean getSuccessBean(CreateVisitOrderResponse cvoResponse) {
		OrderSuccessBean bean = new OrderSuccessBean();
		bean.setAddress(cvoResponse.getAddress());
		bean.setManager(cvoResponse.getManager());
		bean.setManagerMobile(cvoResponse.getManagerMobile());
		bean.setPayValue(cvoResponse.getPayValue());
		bean.setSheetId(cvoResponse.getSheetId());
		bean.setStoreId(cvoResponse.getStoreId());
		bean.setStroeName(cvoResponse.getStroeName());
		List<PicBean> pics = new ArrayList<PicBean>();
		for (CreateVisitOrderResponse.VisitOrderGoodsResDto dto : cvoResponse
				.getItems()) {
			PicBean picBean = new PicBean();
			picBean.setPicUrl(dto.getPicUrl());
			picBean.setPicVersion(dto.getPicVersion());
			pics.add(picBean);
		}
		bean.setItems(pics);
		return bean;
	}

	/**
	 * 校验提交的订单数据
	 * 
	 * @param orderGoodsDtos
	 * @return
	 */
	private boolean checkRequestData(
			List<CreateVisitOrderRequest.VisitOrderGoodsReqDto> orderGoodsDtos) {
		boolean hasZeroGood = false;
		for (CreateVisitOrderRequest.VisitOrderGoodsReqDto dto : orderGoodsDtos) {
			int qty = dto.getPackQty() + dto.getBulkQty() + dto.getGiftNum();
			if (qty == 0) {
				hasZeroGood = true;
				break;
			}
		}
		return hasZeroGood;
	}

	/**
	 * Used by initViews to fill the total price label.
	 */
	public TextView getFx_order_amount() {
		return fx_order_amount;
	}

	public void setFx_order_amount(TextView fx_order_amount) {
		this.fx_order_amount = fx_order_amount;
	}

	/**
	 * Used by initViews to fill the label with the number of goods kinds.
	 */
	public TextView getFx_order_total_category() {
		return fx_order_total_category;
	}

	public void setFx_order_total_category(TextView fx_order_total_category) {
		this.fx_order_total_category = fx_order_total_category;
	}

	/**
	 * Used by initViews to fill the total discount label.
	 */
	public TextView getFx_order_total_discount() {
		return fx_order_total_discount;
	}

	/**
	 * The lifecycle overrides below only call the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
