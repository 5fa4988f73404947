/*
 * Shows one clearance sheet, taking the sheet id from the launching Intent's sheetId extra. A
 * details query for that id fills the date, sheet number, goods-type count, notes and goods list.
 * The print icon then prints the loaded sheet. The response and its rows are kept in fields so
 * that print and getListClearAnce can reuse them; until the query succeeds both are null and
 * printing does nothing.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryClearanceDetailsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.ypb.proto.stock.request.QueryClearanceDetailsRequest;
import com.torvodor.ypb.proto.stock.response.QueryClearanceDetailsResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 清仓单详情
 */
public class ClearanceDetailsActivity extends BaseActivity {

	@ViewInject(R.id.clearance_time)
	private TextView clearance_time;
	@ViewInject(R.id.clearance_id)
	private TextView clearance_id;
	@ViewInject(R.id.clearance_num)
	private TextView clearance_num;
	@ViewInject(R.id.clearance_notes_content)
	private TextView clearance_notes_content;
	@ViewInject(R.id.goodsList)
	private ListView goodsList;
	
	private ClearanceDetailsAdapter adapter;
	/**
	 * Goods rows from the details response; null until it succeeds, and checked before printing.
	 */
	private List<QueryClearanceDetailsResponse.ClearanceOrderGoodsDto> data;
	@ViewInject(R.id.pic_print)
	private ImageView pic_print;
	private BluetoothPrintCFG bluetoothPrintCFG;
	private String _address;
	private List<ClearAnceBean> _list_cab;
	/**
	 * Kept so that print can reuse the sheet id and date after the query returns.
	 */
	private QueryClearanceDetailsResponse qcdResponse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_clearancedetails);
		ViewUtils.inject(this);
		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Only the element at index 1 of the default printer entry is kept, as the address for
		// PrintBill.
		_address = bluetoothPrintCFG.getDefaultPrint(this)[1];
		initView();
		receiveData();
	}
	
	private void initView() {
		initHeader();
		
	}

	private void initHeader() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_clearance_details_header);
		header.initView("清仓详情");
		// This code does not change the right icon's visibility; it only wires the icon to open
		// the home page.
		header.img_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoHomeActivity();
			}
		});
	}

	private void gotoHomeActivity() {
		Intent intent = new Intent();
		intent.setClass(this, HomePageActivty.class);
		startActivity(intent);
	}

	private void receiveData() {
		Intent intent = getIntent();
		if (intent != null) {
			// The value -1 marks a missing extra: without a sheetId no request is sent and the
			// screen keeps its empty layout.
			long sheetId = intent.getLongExtra("sheetId", -1);
			
			if (sheetId != -1) {
				reqClearanceDetails(sheetId);
			}
		}
	}

	private void reqClearanceDetails(long sheetId) {
		InterfaceQueryClearanceDetailsImpl impl = new InterfaceQueryClearanceDetailsImpl();
		QueryClearanceDetailsRequest qcdRequest = new QueryClearanceDetailsRequest();
		
		qcdRequest.setEid(Session.instance().getUser().getEid());
		qcdRequest.setUserId(Session.instance().getUser().getUserId());
		qcdRequest.setSheetId(sheetId);
		
		impl.queryClearanceDetails(this, qcdRequest, new YoopResponseListener() {
			
			@Override
			public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
				if (response.isSuccess()) {
					// Stored in a field before the views are filled, so print can use it once this
					// callback has run.
					qcdResponse = (QueryClearanceDetailsResponse) response;
					clearance_time.setText(qcdResponse.getCreateDate());
					clearance_id.setText("单号：" + qcdResponse.getSheetId());
					clearance_num.setText("种类数：" + qcdResponse.getGoodsTypes());
					clearance_notes_content.setText(qcdResponse.getNotes());
					data = qcdResponse.getRows();
					adapter = new ClearanceDetailsAdapter(ClearanceDetailsActivity.this, data);
					goodsList.setAdapter(adapter);
				} else {
					// On failure qcdResponse and data stay null, so the print icon does nothing.
					ToastShow.showToast(ClearanceDetailsActivity.this, "获取清仓详情失败！", 1000);
				}
			}
		});
	}
	@OnClick(R.id.pic_print)
	private void print(View view) {
		// Tapping before the details arrive, or after a failed query, returns without printing.
		if (qcdResponse == null || data == null) {
			return;
		}
		BillBean bb = new BillBean();
		bb.setBillTitel("清仓单");
		bb.setWholesalerName(Session.instance().getUser().getVenderName());
		bb.setSheetId(qcdResponse.getSheetId());
		// The bill date is the sheet's creation date from the details response, whereas the create
		// screen uses the build date returned on creation.
		bb.setBillDate(qcdResponse.getCreateDate());
		_list_cab = getListClearAnce();
		new PrintBill(this, 1, _address, bb, _list_cab);
	}
	/**
	 * Converts each detail row, in list order, into a print bean holding the barcode, name, spec
	 * and both quantity/unit pairs.
	 */
	private List<ClearAnceBean> getListClearAnce() {
		List<ClearAnceBean> list_cab = new ArrayList<ClearAnceBean>();
		for (QueryClearanceDetailsResponse.ClearanceOrderGoodsDto dto : data) {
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
