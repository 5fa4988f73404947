/*
 * Loads the goods that the current user's vehicle stock still holds for one store, shows them as a
 * selectable list with sale, return and payment totals, and submits the selected rows as a
 * car-sale order. The store arrives as the "mapbean" extra. receiveData starts the query, and
 * converList builds _list_gb, then initData creates the adapter and runs count. count and
 * dealEquation redraw the totals from the shared fields _list_gb and ptotal whenever the selection
 * or the amount received changes. On a successful submit the new sheet id is stored in
 * real_sheetid, photos saved under sheet -1 are relinked to it and uploaded, a bill may be
 * printed, and the screen closes. Constant.CURRENT_TIME, joined to Constant.IMEI, goes with every
 * order request and is renewed after most failures.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryUntreatedGoodsRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryUntreatedGoodsResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DoubleEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UntreatedGoodsActivity extends BaseActivity implements BusinessCollectInterface{
	private final String TAG = "UntreatedGoodsActivity";
	
	@BindView(R.id.header)
	NewHeader mHeader;
	@BindView(R.id.untreatedgoods_text_stroename)
	TextView text_stroename;
	@BindView(R.id.untreatedgoods_text_name)
	TextView text_name;
	@BindView(R.id.untreatedgoods_text_tel)
	TextView text_tel;
	@BindView(R.id.untreatedgoods_text_address)
	TextView text_address;
	@BindView(R.id.untreatedgoods_bottom_text_count)
	TextView text_count;
	@BindView(R.id.untreatedgoods_bottom_text_gonext)
	TextView text_gonext;
	@BindView(R.id.untreatedgoods_listview)
	ListViewForScrollView listview;
	/**
	 * Select-all box. count() also sets it from code, so its listeners use handClickAllGoods to
	 * tell a user's tap from those calls.
	 */
	@BindView(R.id.item_untreatedgoods_checkbox)
	CheckBox untreatedgoods_checkbox;
	@BindView(R.id.untreatedgoods_view)
	View untreatedgoods_view;
	@BindView(R.id.untreatedgoods_edit_note)
	ClearEditText edit_note;
	
	@BindView(R.id.ll_saled)
	LinearLayout ll_saled;
	@BindView(R.id.tv_saled_amount)
	TextView tv_saled_amount;
	@BindView(R.id.tv_saled_qty)
	TextView tv_saled_qty;
	@BindView(R.id.ll_return)
	LinearLayout ll_return;
	@BindView(R.id.tv_return_amount)
	TextView tv_return_amount;
	@BindView(R.id.tv_return_qty)
	TextView tv_return_qty;
	@BindView(R.id.ll_equation)
	LinearLayout ll_equation;
	@BindView(R.id.tv_amount_title)
	TextView tv_amount_title;
	@BindView(R.id.tv_amount_value)
	TextView tv_amount_value;
	@BindView(R.id.tv_minus)
	TextView tv_minus;
	/**
	 * Amount received as a positive magnitude. The watcher in initUi keeps it at or below
	 * |ptotal|, and createOrder gives it the sign of ptotal.
	 */
	@BindView(R.id.et_payed_input_value)
	DoubleEditText et_payed_input_value;
	@BindView(R.id.tv_payed_value)
	TextView tv_payed_value;
	@BindView(R.id.tv_owned_value)
	TextView tv_owned_value;
	@BindView(R.id.tv_payed_title)
	TextView tv_payed_title;
	@BindView(R.id.tv_pay_input_title)
	TextView tv_pay_input_title;
	@BindView(R.id.rl_payed)
	RelativeLayout rl_payed;
	@BindView(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix)
	RelativeLayout rellayout_appendix;
	@BindView(R.id.ordergoodsconfirm_storeinfo_text_appendix)
	TextView text_appendix;
	
	/**
	 * Store from the launching intent. The query, the attachment click and createOrder all need it
	 * to be non-null.
	 */
	private MapBean _mapBean;
	/**
	 * Stays -1 until initUi copies the store id. It is handed to the adapter.
	 */
	private long _storeId = -1;
	/**
	 * Rows built by converList and shared with the adapter. It is null until the first non-empty
	 * query result, and submit replaces it with the adapter's list.
	 */
	private List<GoodsBean> _list_gb;
	private UntreatedGoodsAdapter _ugAdapter;
	/**
	 * Set only on a touch-down of the select-all box, and cleared after each checked change.
	 */
	private boolean handClickAllGoods = false;
	
	/**
	 * Sum of the payValue of the selected rows, rounded to two decimals by count(). Positive means
	 * money to collect, negative means money to refund, and zero hides the payment panel.
	 */
	private double ptotal;
	/**
	 * Read once in onCreate from the Bluetooth print settings.
	 */
	private boolean autoprint = false;
	private String _address;
	private BluetoothPrintCFG bluetoothPrintCFG;
	

	/**
	 * Stays -1 until the server returns a sheet id. Photo lookups, the attachment screen and the
	 * delete-on-exit check all key on it.
	 */
	private long real_sheetid = -1;
	private StoreTakeHelper mStoreTakeHelper;
	private List<VisitPhotoBean> mPic_list = new ArrayList<>();
	/**
	 * Both in-flight calls are kept so onDestroy can cancel them.
	 */
	private Call<BaseNewResponse<CreateCarSaleOrderResponse>> mCreateCarSaleOrderResponseCall;
	private Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> mUntreatedGoodsResponseCall;
	
	/**
	 * Order matters here. receiveData only enqueues the query, so initUi (which creates
	 * mStoreTakeHelper and fills the header views) and initListener have both run before any
	 * response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_terminal_untreatedgoods);
		ButterKnife.bind(this);
		// Starts the key suffix that createOrder appends to Constant.IMEI.
		Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        bluetoothPrintCFG = new BluetoothPrintCFG();
        // Element 1 of the default-printer array is kept as the address handed to PrintBill.
        _address = bluetoothPrintCFG.getDefaultPrint(this)[1];
        autoprint = bluetoothPrintCFG.getDefualtAutoPrint(this);		
		receiveData();
		initUi();
		initListener();
	}

	private void receiveData() {
		// With no extras nothing is queried and no message is shown, so the list stays null.
		Bundle b = getIntent().getExtras();
		if(b!=null){
			_mapBean = b.getParcelable("mapbean");
			if(_mapBean!=null){
				queryUntreatedGoods();
			}else{
				ToastShow.showToast(this, "获取门店信息失败!", 2000);
			}
		}
	}
	
	/**
	 * mStoreTakeHelper is created here because onResume, which runs after onCreate, reads photos
	 * through it.
	 */
	private void initUi() {
		mStoreTakeHelper = new StoreTakeHelper(this);

		if(_mapBean!=null){
			text_stroename.setText(_mapBean.getStoreName());
			text_name.setText(_mapBean.getContact());
			text_tel.setText(_mapBean.getTelephone());
			text_address.setText(_mapBean.getStoreAddress());
			_storeId = _mapBean.getStoreId();
			untreatedgoods_view.setVisibility(View.GONE);
		}
		et_payed_input_value.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int editStart = et_payed_input_value.getSelectionStart();
				int editEnd = et_payed_input_value.getSelectionEnd();
				// count() fills this field through FormatUtil.formatSum, so commas are removed
				// before parsing, and a blank field counts as 0.
				String inputValue = s.toString().replace(",", "");
				if (StringUtil.isBlank(inputValue)) {
					inputValue = "0";
				}
				// The field holds a magnitude, so it is compared with |ptotal|. Example: with
				// ptotal -30.5, typing up to 31 is over 30.5, so a toast appears and the keystroke
				// is undone.
				if (Double.valueOf(inputValue) > Math.abs(ptotal)) {
					ToastShow.showToast(UntreatedGoodsActivity.this, "实收金额不能超过应收金额！", 0);
					// Removes the character just before the cursor, which is the one typed. The
					// delete re-enters this watcher, which then sees the shorter value and calls
					// dealEquation. With the cursor at 0 there is nothing to remove.
					if (!(editStart == 0 && editEnd == 0)) {
						s.delete(editStart - 1, editEnd);
					}
				} else {
					dealEquation();
				}
			}
		});
	}
	
	private void initData(){
		// Runs only after converList has a non-empty list. The adapter gets this activity as its
		// BusinessCollectInterface, so row edits come back through count().
		_ugAdapter = new UntreatedGoodsAdapter(this, _storeId, _list_gb, this);
		listview.setAdapter(_ugAdapter);
		count(_list_gb);
	}
	
	private void initListener(){
		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener(){
			@Override
			public void onLeftButtonClick() {
				finish();
			}

			@Override
			public void onMiddleButtonClick() {
				
			}

			@Override
			public void onRightButtonClick() {
				// Opens the home page on top of this screen without finishing it.
				Intent intent = new Intent(UntreatedGoodsActivity.this,HomePageActivty.class);
				startActivity(intent);
			}
		});
		text_gonext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Disables the button for 3 seconds to block double taps. The timer re-enables it
				// whatever the order call's outcome.
				v.setEnabled(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						v.setEnabled(true);
					}
				}, 3000);
				submit();
			}
		});
		untreatedgoods_checkbox.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) { 
					handClickAllGoods = true; 
				}
				// Returning false lets the checkbox toggle as usual after the flag is set.
				return false;
			}
		});
		untreatedgoods_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only a touch spreads to every row. Example: deselecting one of three rows makes
				// count() call setChecked(false); without the flag that call would clear all three
				// rows.
				if(handClickAllGoods){
					cheakAll(isChecked);
				}
				handClickAllGoods = false;
			}
		});

		//附件
		rellayout_appendix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 3 and local sheet id -1 match the values that deletePhoto and loadPicCache
				// use. Before submit the sheet id is still -1, so new photos are stored unlinked.
				AttachmentParam attachmentParam = new AttachmentParam();
				attachmentParam.setEid(Session.instance().getUser().getEid());
				attachmentParam.setUserid(Session.instance().getUser().getUserId());
				attachmentParam.setType(3);
				attachmentParam.setCustid(_mapBean.getStoreId());
				attachmentParam.setCustname(_mapBean.getStoreName());
				attachmentParam.setLocalSheetid(-1);
				attachmentParam.setSheetid(real_sheetid);
				attachmentParam.setCanDelete(true);
				attachmentParam.setCanAdd(true);
				BrowseAttachmentActivity.start(UntreatedGoodsActivity.this, attachmentParam, true);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Photos still under sheet -1 are deleted on exit. Both calls are then cancelled so their
		// callbacks do not run against the closed screen.
		super.onDestroy();
		//退出页面时删除未关联到订单的图片
		deletePhoto();
		if(mCreateCarSaleOrderResponseCall!=null){
			mCreateCarSaleOrderResponseCall.cancel();
		}
		if(mUntreatedGoodsResponseCall!=null){
			mUntreatedGoodsResponseCall.cancel();
		}
	}

	private void deletePhoto() {
		// Once an order exists real_sheetid is no longer -1, so its photos survive. The (-1, 3,
		// storeId) arguments mirror the attachment parameters.
		if (real_sheetid == -1 && _mapBean != null) {//实际订单号为-1
			boolean b = mStoreTakeHelper.deletePhoto(-1, 3, _mapBean.getStoreId());	//删除该本地订单对应的照片表记录和照片文件
			if (b) {
				LogUtil.d("--------------", "未提交订单时 删除车销图片成功");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the photo count reflects anything added or
		// removed in the attachment browser.
		loadPicCache();
	}

	/**
	 * 每次返回此页面都读取图片缓存
	 */
	private void loadPicCache() {
		// The helper returns a new list that replaces mPic_list. The label shows the count, or is
		// left empty when there are none.
		mPic_list.clear();
		VisitPhotoBean photoBean = new VisitPhotoBean();
		photoBean.setLocal_sheetid(-1);
		photoBean.setSheetid(real_sheetid);
		mPic_list = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
		if (mPic_list != null && mPic_list.size() > 0) {
			text_appendix.setText("共"+mPic_list.size()+"张照片");
		} else {
			text_appendix.setText("");
		}
	}

	//获取未处理数据
	void queryUntreatedGoods(){
		// The request is filled in full, but only its store id and car stock id are passed to
		// queryUntreatedGoods.
		QueryUntreatedGoodsRequest request = new QueryUntreatedGoodsRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setCarstockid(Session.instance().getUser().getCarstockid());
		request.setStoreId(_mapBean.getStoreId());
		NetworkUtil.requestToJson(request);
		mUntreatedGoodsResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class).queryUntreatedGoods(request.getStoreId(), request.getCarstockid());
		Base.getInstance().showProgressDialog(this);
		mUntreatedGoodsResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call, Response<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> response) {
				Base.getInstance().closeProgressDialog();
				// A non-2xx HTTP reply only closes the dialog, with no message and no list.
				if(response.isSuccessful()) {
					BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>> queryUntreatedGoodsResponse = response.body();
					converList(queryUntreatedGoodsResponse);
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(UntreatedGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});
	}

	void converList(BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>> response){
		// isSuccess() is the flag in the response body, separate from the HTTP check in the
		// caller. An empty result leaves _list_gb and the adapter untouched, so submit later
		// reports that there is no data.
		if(response.isSuccess()){
			List<QueryUntreatedGoodsResponse.UntreatedGoodsDto> list_ugd = response.getResult();
			if(list_ugd!=null && list_ugd.size()>0){
				_list_gb = new ArrayList<GoodsBean>();
				for(int i=0;i<list_ugd.size();i++){
					GoodsBean gb = new GoodsBean();
					QueryUntreatedGoodsResponse.UntreatedGoodsDto ugd = list_ugd.get(i);
					gb.setGoodsbarcode(ugd.getBarCode());//条形码
					gb.setGoodsId(ugd.getGoodsId());
					gb.setGoodsName(ugd.getGoodsName());
					gb.setMinOrderQty(ugd.getMinOrderQty());//最小下单量
					gb.setSpec(ugd.getSpec());
					gb.setSbulkQty(ugd.getSbulkQty());//散装数量
					gb.setSpackQty(ugd.getSpackQty());//包装数量
					// The one bulk/pack price from the server is copied into the sale (S), plain
					// and return (R) price fields, so a return entered later is priced at the same
					// unit price.
					gb.setSbulkPrice(ugd.getBulkPrice());
					gb.setSpackPrice(ugd.getPackPrice());
					gb.setBulkPrice(ugd.getBulkPrice());
					gb.setPackPrice(ugd.getPackPrice());
					gb.setRbulkPrice(ugd.getBulkPrice());
					gb.setRpackPrice(ugd.getPackPrice());
					gb.setCbulkQty(ugd.getCbulkQty());//撤销数
					gb.setCpackQty(ugd.getCpackQty());
					gb.setPackQty(ugd.getPackQty());
					gb.setBulkQty(ugd.getBulkQty());
					gb.setBulkUnit(ugd.getBulkUnit());
					gb.setPackUnit(ugd.getPackUnit());
					gb.setPackUnitQty(ugd.getPackUnitQty());
					gb.setSalePack(ugd.getSalePack());

					gb.setPicUrl(ugd.getPicUrl());//用于展示商品图片
					gb.setPicVersion(ugd.getPicVersion());//用于展示商品图片

					// Example: bulk price 2.5 × sale bulk qty 4 + pack price 30 × sale pack qty 2
					// = 10 + 60 = 70. That value becomes the pre-discount total, the total and the
					// pay value. The sum uses plain double arithmetic, unlike CalcUtil in count().
					double tempstotal = ugd.getBulkPrice() * ugd.getSbulkQty() + ugd.getPackPrice() * ugd.getSpackQty();
					gb.setBeforeDiscTotalVal(tempstotal);//折前总值
					gb.setTotalVal(tempstotal);
					gb.setPayValue(tempstotal);
					gb.setBarCode(ugd.getBarCode());

					// Every row starts selected, so the first count() ticks select-all and sets
					// ptotal to the full amount.
					gb.setSelect(true);
					_list_gb.add(gb);
				}
				initData();
			}else{
				ToastShow.showToast(UntreatedGoodsActivity.this, "获取未处理数据失败!", 2000);
			}
		}else{
			ToastShow.showToast(UntreatedGoodsActivity.this, response.getRetMsg(), 1000);
		}
	}

	/**
	 * Called from initData, saveGoodsData and the adapter. Only selected rows are summed. Each
	 * row's sale and return amounts are rounded half-up to two places before being added with
	 * CalcUtil. ptotal is built from payValue, not from sale minus return.
	 */
	@Override
	public void count(List<GoodsBean> list_gb) {
		double stotal = 0;
		double rtotal = 0;
		double etotal = 0;
		ptotal = 0;
		int totalSalePackQty=0;
		double totalSaleBulckQty=0;
		int totalReturnPackQty=0;
		double totalReturnBulkQty=0;
		int cqty = 0;
		if(list_gb!=null && list_gb.size()>0){
			for(int i=0;i<list_gb.size();i++){
				if(list_gb.get(i).isSelect()){
					double tempstotal = CalcUtil.plus(CalcUtil.multiply(list_gb.get(i).getSbulkPrice(),list_gb.get(i).getSbulkQty()), CalcUtil.multiply(list_gb.get(i).getSpackPrice(), list_gb.get(i).getSpackQty()));
					stotal = CalcUtil.plus(stotal, FormatUtil.formatHalfUp(tempstotal,2));//销售金额
					double temprtotal =CalcUtil.plus(CalcUtil.multiply(list_gb.get(i).getRbulkPrice(),list_gb.get(i).getRbulkQty()), CalcUtil.multiply(list_gb.get(i).getRpackPrice(), list_gb.get(i).getRpackQty()));
					rtotal = CalcUtil.plus(rtotal,FormatUtil.formatHalfUp(temprtotal,2));//退货金额
					//输出销售包装数量
					totalSalePackQty = totalSalePackQty+list_gb.get(i).getSpackQty();
					//输出销售散装数量
					totalSaleBulckQty = totalSaleBulckQty+list_gb.get(i).getSbulkQty();
					//输出退货包装数量
					totalReturnPackQty = totalReturnPackQty+list_gb.get(i).getRpackQty();
					//输出退货散装数量
					totalReturnBulkQty = totalReturnBulkQty+list_gb.get(i).getRbulkQty();
					etotal += list_gb.get(i).getDisAmount();
					ptotal = CalcUtil.plus(ptotal, FormatUtil.formatHalfUp(list_gb.get(i).getPayValue(), 2));
					cqty++;
				}
			}
			// Every term is already rounded to two places, so this mainly strips binary residue
			// such as 0.30000000000000004. The next statement resets the field to |ptotal|, which
			// assumes full payment after every selection change and fires the watcher.
			ptotal = Math.round(ptotal*100)/100.0;
			/*保留两位小数*/
			et_payed_input_value.setText(FormatUtil.formatSum(FormatUtil.formatHalfUp(Math.abs(ptotal), 2)));
			et_payed_input_value.setSelection(et_payed_input_value.getText().toString().length());

			// The box is ticked only when every row is selected. This setChecked does not
			// re-select rows, because handClickAllGoods is false here.
			if(cqty==list_gb.size()){
				untreatedgoods_checkbox.setChecked(true);
			}else{
				untreatedgoods_checkbox.setChecked(false);
			}
			if (totalSalePackQty == 0 && totalSaleBulckQty == 0) {
				ll_saled.setVisibility(View.GONE);
			} else {
				ll_saled.setVisibility(View.VISIBLE);
				tv_saled_amount.setText("销售：¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2)));
				// Shows the bulk count only, the pack count only, or both, so a zero part is left
				// out. Example: 3 packs and 2.5 bulk units show both parts.
				if (totalSalePackQty == 0 && totalSaleBulckQty != 0) {
					tv_saled_qty.setText("总数量：" + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
				} else if (totalSalePackQty != 0 && totalSaleBulckQty == 0) {
					tv_saled_qty.setText("总数量：" + totalSalePackQty + "件");
				}
				else {
					tv_saled_qty.setText("总数量：" + totalSalePackQty + "件  "+FormatUtil.formatNum(totalSaleBulckQty, "###.####")+"个");
				}
			}
			if (totalReturnPackQty == 0 && totalReturnBulkQty == 0) {
				ll_return.setVisibility(View.GONE);
			} else {
				ll_return.setVisibility(View.VISIBLE);
				// Return amounts are displayed with a leading minus, while rtotal itself stays
				// positive.
				tv_return_amount.setText("退货：¥-"+FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal,2)));
				if (totalReturnPackQty == 0 && totalReturnBulkQty != 0) {
					tv_return_qty.setText("总数量：" + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
				} else if (totalReturnPackQty != 0 && totalReturnBulkQty == 0) {
					tv_return_qty.setText("总数量：" +totalReturnPackQty + "件");
				} else {
					tv_return_qty.setText("总数量：" + totalReturnPackQty + "件  "+FormatUtil.formatNum(totalReturnBulkQty, "###.####")+"个");
				}
			}
			text_count.setText("种类数:"+cqty);
		}else{
			// With no rows, every summary panel and the divider are hidden. dealEquation below
			// still runs, with ptotal 0.
			ll_saled.setVisibility(View.GONE);
			ll_return.setVisibility(View.GONE);
			rl_payed.setVisibility(View.GONE);
			findViewById(R.id.terminalbusiness_line_two).setVisibility(View.GONE);
			text_count.setText("种类数:0");
			untreatedgoods_checkbox.setChecked(false);
		}
		dealEquation();
	}

	/**
	 * Owed = ptotal − paid when collecting; when refunding, the field is a magnitude, so owed =
	 * ptotal + paid. Example: ptotal 80, paid 50 → owed 30. ptotal −50, paid 20 → owed −30. A zero
	 * ptotal shows zeros and hides the panel.
	 */
	private void dealEquation(){
		double payedValue;
		String etInputValue = et_payed_input_value.getText().toString().replace(",","");
		if(StringUtil.isBlank(etInputValue)){
			payedValue = 0;
		}else{
			payedValue = Double.valueOf(etInputValue);
		}
		if (ptotal > 0) {
			rl_payed.setVisibility(View.VISIBLE);
			tv_minus.setVisibility(View.GONE);
			double ownedValue = ptotal-payedValue;
			tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
			String str_payed;
			// The field is read again here rather than reusing payedValue, and a blank field is
			// shown as 0.00.
			if (StringUtil.isBlank(et_payed_input_value.getText().toString().replace(",", ""))) {
				str_payed = "0.00";
			} else {
				str_payed = et_payed_input_value.getText().toString().replace(",", "");
			}
			tv_payed_value.setText("¥" + FormatUtil.formatSum(Double.valueOf(str_payed)));
			tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
		} else if (ptotal < 0) {
			rl_payed.setVisibility(View.VISIBLE);
			tv_minus.setVisibility(View.VISIBLE);
			double ownedValue = ptotal+payedValue;
			tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
			String s = "0";
			if (StringUtil.isBlank(et_payed_input_value.getText().toString().replace(",", ""))) {
				s = "0.00";
			} else {
				s = et_payed_input_value.getText().toString().replace(",", "");
			}
			tv_payed_value.setText("¥-" + FormatUtil.formatSum(Double.valueOf(s)));
			tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
		}else{
			tv_amount_value.setText("¥0.00");
			tv_payed_value.setText("¥0.00");
			tv_owned_value.setText("¥0.00");
			findViewById(R.id.terminalbusiness_line_two).setVisibility(View.GONE);
			rl_payed.setVisibility(View.GONE);
		}
	}
	
	private void submit(){
		if(_ugAdapter!=null){
			// Takes the adapter's current list, so createOrder and the printed bill work on the
			// rows as edited on screen.
			_list_gb = _ugAdapter.getList_gb();
			if(_list_gb!=null && _list_gb.size()>0){
				// Used only to check that at least one row is selected. createOrder filters again
				// by isSelect.
				List<GoodsBean> list_select = selectedGoods(_list_gb);
				if (list_select!=null && list_select.size()>0) {
					createOrder();	//提交订单
				} else {
					ToastShow.showToast(UntreatedGoodsActivity.this, "至少选择一个商品!", 2000);
				}
			}else{
				ToastShow.showToast(UntreatedGoodsActivity.this, "无作业数据,不能提交!", 2000);
			}
		}else{
			ToastShow.showToast(UntreatedGoodsActivity.this, "无作业数据,不能提交!", 2000);
		}
	}

	private List<GoodsBean> selectedGoods(List<GoodsBean> list_gb) {
		// Returns a new list that is empty, never null, for null or empty input.
		List<GoodsBean> _list_create = new ArrayList<GoodsBean>();
		if (list_gb!=null && list_gb.size()>0) {
			for (GoodsBean gb : list_gb) {
				if (gb.isSelect()) {
					_list_create.add(gb);
				}
			}
		}	
		return _list_create;
	}
	
	private void createOrder(){
		CreateCarSaleOrderRequest request = new CreateCarSaleOrderRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setCarstockid(Session.instance().getUser().getCarstockid());
		request.setStoreId(_mapBean.getStoreId());

		final double inputValue;
		final String strPayedValue = et_payed_input_value.getText().toString().trim().replace(",","");
		if (StringUtil.isBlank(strPayedValue)){
			inputValue = 0;
		}else{
			inputValue = Double.valueOf(strPayedValue);
		}
		// Gives the received amount the sign of ptotal. Example: ptotal −50 with 20 in the field
		// sends −20, and ptotal 0 sends 0.
		request.setRecValue(ptotal>0?inputValue:0-inputValue);
		request.setNotes(edit_note.getText().toString().trim());
		List<CreateCarSaleOrderRequest.SaleOrderGoodsDto> list_sogd = new ArrayList<CreateCarSaleOrderRequest.SaleOrderGoodsDto>();
		// Only selected rows are sent. Sale prices and quantities go into the plain fields, and
		// the return and remaining quantity pairs are copied as they stand.
		for(int i=0;i<_list_gb.size();i++){
			GoodsBean gb = _list_gb.get(i);
			if(gb.isSelect()){
				CreateCarSaleOrderRequest.SaleOrderGoodsDto sogd = new CreateCarSaleOrderRequest.SaleOrderGoodsDto();
				sogd.setGoodsId(gb.getGoodsId());
				sogd.setPackPrice(gb.getSpackPrice());
				sogd.setBulkPrice(gb.getSbulkPrice());
				sogd.setPackQty(gb.getSpackQty());
				sogd.setBulkQty(gb.getSbulkQty());
				sogd.setRbulkPrice(gb.getRbulkPrice());
				sogd.setRpackPrice(gb.getRpackPrice());
				sogd.setRbulkQty(gb.getRbulkQty());
				sogd.setRpackQty(gb.getRpackQty());
				sogd.setObulkQty(gb.getObulkQty());
				sogd.setOpackQty(gb.getOpackQty());
				sogd.setIbulkQty(gb.getIbulkQty());
				sogd.setIpackQty(gb.getIpackQty());
				sogd.setCbulkQty(gb.getCbulkQty());
				sogd.setCpackQty(gb.getCpackQty());
				sogd.setGbulkQty(gb.getGbulkQty());
				sogd.setGpackQty(gb.getGpackQty());
				sogd.setDbulkQty(gb.getDbulkQty());
				sogd.setDpackQty(gb.getDpackQty());
				sogd.setPromSheetId(gb.getPromSheetId());
				sogd.setPackUnit(gb.getPackUnit());
				sogd.setBulkUnit(gb.getBulkUnit());
				sogd.setPackUnitQty(gb.getPackUnitQty());
				list_sogd.add(sogd);
			}
		}
		request.setItems(list_sogd);
		// The first argument is Constant.IMEI followed by Constant.CURRENT_TIME. Failure branches
		// below decide whether a retry reuses it.
		mCreateCarSaleOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class).createCXOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
		Base.getInstance().showProgressDialog(this);
		mCreateCarSaleOrderResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<CreateCarSaleOrderResponse>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Response<BaseNewResponse<CreateCarSaleOrderResponse>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful()) {
					// A null result in a 2xx reply is treated as a server-side rejection.
					CreateCarSaleOrderResponse crresponse = response.body().getResult();
					if(crresponse!=null){
						real_sheetid = crresponse.getSheetId();
						// Photos stored under sheet -1 are relinked to the real id before
						// uploading. From here on onDestroy no longer deletes them.
						if (real_sheetid != -1) {
							mStoreTakeHelper.updateSheetid(real_sheetid, -1);  //实际订单号
							uploadPicture();//上传图片
						}
						ToastShow.showMyToast(UntreatedGoodsActivity.this, "车销销售成功!!", 2000);
						if(autoprint){
							// The printer address is read again at print time, so a printer
							// changed while the screen was open is used.
							_address = bluetoothPrintCFG.getDefaultPrint(UntreatedGoodsActivity.this)[1];
							BillBean bb = new BillBean();
							bb.setCustomerName(_mapBean.getStoreName());
							bb.setStoreId(_mapBean.getStoreId());
							bb.setBillTitel("终端综合业务单");
							bb.setWholesalerName(Session.instance().getUser().getVenderName());
							bb.setSheetId(crresponse.getSheetId());
							bb.setBillDate(crresponse.getBuildDate());
							bb.setStoreName(crresponse.getStockName());//操作仓库
							// Printed with the same signed amount that was sent as recValue.
							bb.setPayedAmount(ptotal>0?inputValue:0-inputValue);
							new PrintBill(UntreatedGoodsActivity.this, 0, _address, bb, _list_gb);
						}
						// The screen closes after any order the server accepts, whether or not
						// printing ran.
						finish();
					}else{
						// On REPEAT_SUBMIT_ERROR the key is kept, so a resend carries the same
						// value. Any other rejection gets a fresh timestamp.
						if(!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")){
			                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
			            }
						ToastShow.showToast(UntreatedGoodsActivity.this, response.body().getRetMsg(), 1000);	
					}
				} else {
					// An HTTP error renews the key. A network failure in onFailure keeps it, so a
					// retry resends the same key.
					Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
					ToastShow.showToast(UntreatedGoodsActivity.this, "车销销售失败!", 2000);
				}
			}
			@Override
			public void onFailure(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(UntreatedGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});

	}

	private void uploadPicture() {
		// Reloads photos from the database under the now-set real_sheetid, which picks up the rows
		// just relinked.
		loadPicCache();
		if (mPic_list != null && mPic_list.size() > 0) {
			List<VisitPhotoBean> list = new ArrayList<>();
			for (int i = 0; i < mPic_list.size(); i++) {
				VisitPhotoBean visitPhotoBean = mPic_list.get(i);
				// Photos whose status is -1 or 6 are left out. The remaining ones are stamped with
				// the user's real name before being turned into tasks of type 9101.
				if (visitPhotoBean.getStatus() != -1 && visitPhotoBean.getStatus() != 6) {
					visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
					list.add(visitPhotoBean);
				}
			}
			if (list.size() > 0) {
				List<TaskBean> taskBean = new TaskUtils().getTaskBean(9101, list);
				if (taskBean != null && taskBean.size() > 0) {
					UploadPhotoService.startUploadPhoto(UntreatedGoodsActivity.this, taskBean);
				}
			}
		}
	}

	/**
	 * Request code 1 returns an edited row in the "goodsdata" extra. The row is merged into the
	 * list and totals, then the adapter redraws.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				GoodsBean temp_gb = (GoodsBean) data.getSerializableExtra("goodsdata");
				saveGoodsData(temp_gb);
				_ugAdapter.setFristData(_list_gb);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveGoodsData(GoodsBean gb) {
		// Every row with the same getGoodsId() is replaced. count() runs even when nothing
		// matches, but an empty or null list skips both steps.
		if (_list_gb!=null && _list_gb.size()>0) {
			for (int i=0;i<_list_gb.size();i++) {
				if (_list_gb.get(i).getGoodsId()==gb.getGoodsId()) {
					_list_gb.set(i, gb);
				}
			}
			count(_list_gb);
		}
	}
	
	/**
	 * Sets the isSelect flag on every row to b. It then hands the list to the adapter, which
	 * reports back through count().
	 */
	public void cheakAll(boolean b){
		if(b){
			if(_list_gb!=null && _list_gb.size()>0){
				for(int i=0;i<_list_gb.size();i++){
					_list_gb.get(i).setSelect(true);
				}
			}
		}
		else{
			if(_list_gb!=null && _list_gb.size()>0){
				for(int i=0;i<_list_gb.size();i++){
					_list_gb.get(i).setSelect(false);
				}
			}
		}
		// The adapter refresh runs whenever an adapter exists, even when the list is null or empty.
		if(_ugAdapter!=null){
			_ugAdapter.setFristData(_list_gb);
		}
	}
	
}
