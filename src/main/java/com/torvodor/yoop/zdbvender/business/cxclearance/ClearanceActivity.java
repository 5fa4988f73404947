/*
 * Builds the screen for creating a clearance sheet: onCreate reads the printer settings, sets the
 * title and asks the server for the goods to clear, whose paid total, order count and rows fill
 * the header texts and the list. Tapping the action text checks that the rows were loaded and that
 * none has a negative pack or bulk quantity, then opens a notes dialog. Confirming it sends every
 * row's goods id and quantities with the notes. On success it prints the sheet when auto-print is
 * on, sets a result code and closes. The goods field is shared by the adapter, the negative check
 * and both row-conversion methods, so all of them depend on the query having succeeded first.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateClearanceImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryClearanceGoodsListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.MessageInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.ypb.proto.stock.request.CreateClearanceRequest;
import com.torvodor.ypb.proto.stock.request.QueryClearanceGoodsListRequest;
import com.torvodor.ypb.proto.stock.response.CreateClearanceResponse;
import com.torvodor.ypb.proto.stock.response.QueryClearanceGoodsListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建清仓单
 */
public class ClearanceActivity extends BaseActivity {

	@ViewInject(R.id.total_account)
	private TextView total_account;
	@ViewInject(R.id.tv_gonext)
	private TextView tv_gonext;
	@ViewInject(R.id.clearance_goods)
	private ListView clearance_goods;
	@ViewInject(R.id.total_num)
	private TextView total_num;
	
	/**
	 * Built only once the goods query succeeds; null until then.
	 */
	private ClearanceAdapte adapter;
	/**
	 * Rows returned by the goods query; stays null until a successful response, and the clearance
	 * handler checks that before anything iterates over it.
	 */
	List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> goods;
	private BluetoothPrintCFG bluetoothPrintCFG;
	/**
	 * Printer address read in onCreate and passed to PrintBill after a successful clearance.
	 */
	private String _address;
	/**
	 * Read from the print settings in onCreate; when true, a successful clearance is printed
	 * before the activity closes.
	 */
	private boolean autoprint = false;
	private List<ClearAnceBean> _list_cab;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cx_act_clearance);
		ViewUtils.inject(this);
		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Only the element at index 1 of the stored default printer entry is kept, as the address
		// for PrintBill.
		_address = bluetoothPrintCFG.getDefaultPrint(this)[1];
		autoprint = bluetoothPrintCFG.getDefualtAutoPrint(this);
		initView();
		// The query is asynchronous, so goods may still be null when the user first taps the
		// action text.
		queryClearanceGoods();
	}
	
	private void initView() {
		tv_gonext.setText("清仓");
		initHeader();
	}
	
	private void initHeader() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_clearance_header);
		header.initView("清仓");
		header.img_right.setVisibility(View.VISIBLE);
		// The right header icon is made visible here and opens the home page; this activity is not
		// finished when it does.
		header.img_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ClearanceActivity.this, HomePageActivty.class);
				ClearanceActivity.this.startActivity(intent);
			}
		});
	}

	private void queryClearanceGoods() {
		QueryClearanceGoodsListRequest qcgRequest = new QueryClearanceGoodsListRequest();
		InterfaceQueryClearanceGoodsListImpl impl = new InterfaceQueryClearanceGoodsListImpl();
		
		// The logged-in user's enterprise id and user id select whose goods are listed.
		qcgRequest.setEid(Session.instance().getUser().getEid());
		qcgRequest.setUserId(Session.instance().getUser().getUserId());
		
		impl.queryClearanceGoodsList(this, qcgRequest, new YoopResponseListener() {
			
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				// Only a successful response fills the totals and rows; on failure goods stays
				// null, which later blocks clearing.
				if (response.isSuccess()) {
					QueryClearanceGoodsListResponse qcdResponse = (QueryClearanceGoodsListResponse) response;
					total_account.setText("实收：¥" + FormatUtil.formatNum(qcdResponse.getPayValue()));
					total_num.setText("总单数：" + qcdResponse.getOrderNum());
					goods = qcdResponse.getRows();
					adapter = new ClearanceAdapte(ClearanceActivity.this, goods);
					clearance_goods.setAdapter(adapter);
				} else {
					ToastShow.showToast(ClearanceActivity.this, "获取清仓信息失败！", 1000);
				}
			}
		}, VenderRemoteService.instance().getSiteServiceUrl());
	}

	@OnClick(R.id.tv_gonext)
	private void clearance(View view) {
		// Guards every later loop over goods: null means the query has not answered yet or has
		// failed.
		if (goods == null) {
			ToastShow.showToast(this, "获取清仓信息失败！", 1000);
			return;
		}
		// Clearing is refused if any row has a negative pack or bulk quantity, so only
		// non-negative stock reaches the create request.
		QueryClearanceGoodsListResponse.ClearanceGoodsDto negDto = getNegativeGoods();
		if (negDto != null) {
			ToastShow.showToast(this, "负库存不允许清仓，请在库存管理中进行调整！", 1000);
		} else {
			MessageInputDialog dlg = new MessageInputDialog(this);
			dlg.setOnclickResponse(new MessageInputDialog.OnclickResponse() {
				
				@Override
				public void response(int index, EditText text) {
					// Only dialog button index 1 submits; any other index does nothing here.
					if (index == 1) {
						InterfaceCreateClearanceImpl impl = new InterfaceCreateClearanceImpl();
						CreateClearanceRequest ccRequest = new CreateClearanceRequest();
						
						// Each loaded row is sent with its current quantities, so the sheet clears
						// exactly what the list showed.
						ccRequest.setItems(getItems());
						ccRequest.setEid(Session.instance().getUser().getEid());
						ccRequest.setUserId(Session.instance().getUser().getUserId());
						ccRequest.setNotes(text.getText().toString());
						impl.createClearance(ClearanceActivity.this, ccRequest, new YoopResponseListener() {
							
							@Override
							public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
								if (response.isSuccess()) {
									ToastShow.showToast(ClearanceActivity.this, "清仓成功！", 1000);
									// Printing takes the sheet id and build date from the create
									// response but the goods lines from the locally loaded rows.
									if (autoprint) {
										CreateClearanceResponse cr = (CreateClearanceResponse) response;
										BillBean bb = new BillBean();
										bb.setBillTitel("清仓单");
										bb.setWholesalerName(Session.instance().getUser().getVenderName());
										bb.setSheetId(cr.getSheetId());
										bb.setBillDate(cr.getBuildDate());
										_list_cab = getListClearAnce();
										new PrintBill(ClearanceActivity.this, 1, _address, bb, _list_cab);
									}
									// Sets the result code defined in ClearanceRecordsActivity
									// before finishing; on failure the screen stays open and shows
									// the server's message.
									ClearanceActivity.this.setResult(ClearanceRecordsActivity.resultCode);
									ClearanceActivity.this.finish();
								} else {
									ToastShow.showToast(ClearanceActivity.this, response.getMessage(), 1000);
								}
							}
						}, VenderRemoteService.instance().getSiteServiceUrl());
					}
				}
			});
			dlg.show();
		}
	}
	
	/**
	 * Returns the first row whose pack or bulk quantity is below zero, or null when none is or the
	 * list is empty; for example, packQty 0 with bulkQty -1 is returned and blocks clearing.
	 */
	private QueryClearanceGoodsListResponse.ClearanceGoodsDto getNegativeGoods() {
		for (QueryClearanceGoodsListResponse.ClearanceGoodsDto dto : goods) {
			if (dto.getPackQty() < 0 || dto.getBulkQty() < 0) {
				return dto;
			}
		}
		
		return null;
	}
	
	/**
	 * Maps each loaded row, in list order, to a request item carrying only the goods id, pack
	 * quantity and bulk quantity.
	 */
	private List<CreateClearanceRequest.ClearanceGoodsNumDto> getItems() {
		List<CreateClearanceRequest.ClearanceGoodsNumDto> items = new ArrayList<CreateClearanceRequest.ClearanceGoodsNumDto>();

		for (QueryClearanceGoodsListResponse.ClearanceGoodsDto dto : goods) {
			CreateClearanceRequest.ClearanceGoodsNumDto numDto = new 
					   CreateClearanceRequest.ClearanceGoodsNumDto();
			numDto.setGoodsId(dto.getGoodsId());
			numDto.setPackQty(dto.getPackQty());
			numDto.setBulkQty(dto.getBulkQty());
			items.add(numDto);
		}
		
		return items;
	}
	/**
	 * Copies each row's barcode, name, spec and both quantity/unit pairs into print beans for
	 * PrintBill.
	 */
	private List<ClearAnceBean> getListClearAnce() {
		List<ClearAnceBean> list_cab = new ArrayList<ClearAnceBean>();
		for (QueryClearanceGoodsListResponse.ClearanceGoodsDto dto : goods) {
			ClearAnceBean cab = new ClearAnceBean();
			cab.setBarcode(dto.getBarcode());
			cab.setGoodsname(dto.getGoodsName());
			cab.setSpec(dto.getSpec());
			cab.setBulkqty(dto.getBulkQty());
			cab.setBulkunit(dto.getBulkUnit());
			cab.setPackqty(dto.getPackQty());
			cab.setPackunit(dto.getPackUnit());
			list_cab.add(cab);
		}
		return list_cab;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
