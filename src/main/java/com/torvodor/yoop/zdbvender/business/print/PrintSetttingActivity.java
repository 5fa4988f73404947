/*
 * Screen for setting up a Bluetooth printer and printing either a test receipt or a bill handed
 * over in the launching Intent. onCreate injects the views and creates the stored-settings helper,
 * then receiveData reads the bill type, header and line list from the extras and calls initData to
 * fill the labels; initListener wires the buttons afterwards. The Bluetooth and print-data
 * services are created only in onStart, and the Bluetooth and search buttons call into them.
 * _billtype chooses which of the four line lists is filled and passed to PrintBill, with -1
 * meaning test print.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseLenthDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintSetttingActivity extends BaseActivity {
	private final  String TAG = "PrintSetttingActivity";
	private Context context;
	private BluetoothService bluetoothService;
	private PrintDataService printDataService;
	private BluetoothPrintCFG bluetoothPrintCFG;
	/**
	 * Bill header; read by initData and PrintBill whenever _billtype is not -1.
	 */
	private BillBean _bb;//单据头
	/**
	 * Exactly one of the four line lists is filled, matching _billtype 0, 1, 2 or 3; the others
	 * stay null.
	 */
	private List<GoodsBean> _list_gb;
	private List<ClearAnceBean> _list_cba;
	private List<OrderDetailsGoodsBean> _list_odgb;;
	private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
	/**
	 * -1 means no bill was passed and the print button runs a test print.
	 */
	private int _billtype = -1;
	/**
	 * Filled in printBill from the saved default printer.
	 */
	private String _address;
	@ViewInject(R.id.printsetting_text_printinfo) private TextView text_printinfo;
	@ViewInject(R.id.printsetting_text_seach) private TextView text_seach;
	@ViewInject(R.id.printsetting_text_print) private TextView text_print;
	@ViewInject(R.id.printsetting_text_buletooth) private TextView text_buletooth;
	@ViewInject(R.id.printsetting_listview_bondDevices) private ListViewForScrollView listview_bondDevices;
	@ViewInject(R.id.printsetting_listview_unbondDevices) private ListViewForScrollView listview_unbondDevices;
	@ViewInject(R.id.printsetting_text_lenth) private TextView text_lenth;
	@ViewInject(R.id.printsetting_rell_lenth) private RelativeLayout rell_lenth;
	@ViewInject(R.id.printsetting_text_printname) private TextView text_printname;
	@ViewInject(R.id.printsetting_checkbox_print) private CheckBox checkbox_print;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context= this;
		setContentView(R.layout.cx_act_print_printsetting);
		// Must run before receiveData, because initData writes into the injected views.
		ViewUtils.inject(PrintSetttingActivity.this);
		// Created before receiveData because initData reads the saved width and auto-print flag
		// from it.
		bluetoothPrintCFG = new BluetoothPrintCFG();
		receiveData();
		initUi();
		initListener();
	}
	private void receiveData() {
		Bundle b = this.getIntent().getExtras();
		if(b != null) {
			// Bundle.getInt returns 0 when the key is missing, so extras without "billtype" are
			// treated as type 0.
			_billtype = b.getInt("billtype");
			_bb = (BillBean) b.getSerializable("BillBean");
				// A type outside 0 to 3 leaves every list null, and printBill then does nothing
				// for it.
				if(_billtype == 0) {
					_list_gb = (ArrayList<GoodsBean>) b.getSerializable("list");
				}else if(_billtype == 1) {
					_list_cba = (ArrayList<ClearAnceBean>) b.getSerializable("list");
				}else if(_billtype == 2) {
					_list_odgb = (ArrayList<OrderDetailsGoodsBean>) b.getSerializable("list");
				}else if(_billtype == 3) {
					_list_rodgb = (ArrayList<ReturnOrderDetailsGoodsBean>) b.getSerializable("list");
				}
		}else {
			_billtype= -1;
		}
		initData();
	}
	@SuppressWarnings("deprecation")
	private void initUi() {
		final Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.printsetting_header);
		header.initView();
		header.setTitle("打印机设置");
		header.img_right.setVisibility(View.GONE);
		header.img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PrintSetttingActivity.this, HomePageActivty.class);
				startActivity(intent);
			}
		});
	}


	/**
	 * Test mode shows fixed labels; bill mode shows the header's sheet id, so _bb is expected
	 * whenever a type is set.
	 */
	private void initData() {
		if(_billtype == -1) {
			text_printinfo.setText("打印测试");
			text_print.setText("打印测试");
		}else {
			text_printinfo.setText(_bb.getSheetId()+"");
			text_print.setText("打印单据");
		}
		int length = bluetoothPrintCFG.getDefualtBillWidth(PrintSetttingActivity.this);
		text_lenth.setText(length+"");
		boolean print = bluetoothPrintCFG.getDefualtAutoPrint(PrintSetttingActivity.this);
		// Set before initListener attaches the checkbox listener, so loading the saved value does
		// not write it back.
		checkbox_print.setChecked(print);
	}
	private void initListener() {
		text_buletooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				changeView(1);
				openBluetooth();
			}
		});
		text_seach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				changeView(2);
				searchDevices();
			}
		});
		text_print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				changeView(3);
				printBill();
			}
		});
		rell_lenth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<QueryParaListResponse.ParaDto> paraDtos = new ArrayList<QueryParaListResponse.ParaDto>();
				// Builds 91 options from 10 to 100, each with the same number as value and name.
				for(int i = 10; i<=100;i++) {
					QueryParaListResponse.ParaDto pd = new QueryParaListResponse.ParaDto();
					pd.setParaVal(i);
					pd.setParaName(i+"");
					paraDtos.add(pd);
				}
				ChooseLenthDialog lengthDialog = new ChooseLenthDialog(context,-1,text_lenth.getText().toString().trim(), paraDtos);
				lengthDialog.setOnItemResult(new ChooseLenthDialog.OnItemResult() {
					@Override
					public void onResult(QueryParaListResponse.ParaDto paradto) {
						text_lenth.setText(paradto.getParaName());
						// The name is the decimal string built in the loop above, so parsing it
						// back to an int succeeds.
						bluetoothPrintCFG.setDefualtBillWidth(PrintSetttingActivity.this,Integer.parseInt(paradto.getParaName()));
					}
				});
				lengthDialog.show();	
			}
		});
		checkbox_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Every toggle is saved at once; there is no separate save step.
				bluetoothPrintCFG.setDefualtAutoPrint(PrintSetttingActivity.this,isChecked);
			}
		});
		
	}
	/**
	 * 改变图标和按钮颜色
	 */
	private void changeView(int action) {
		switch (action) {
		case 1:
			text_buletooth.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_bluetooth, 0);
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_seach,0);
			text_seach.setTextColor(getResources().getColor(R.color.color_black_595959));
			text_print.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_print,0);
			text_print.setTextColor(getResources().getColor(R.color.color_black_595959));
			break;
			
		case 2:			
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_seach, 0);
			text_seach.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_bluetooth,0);
			text_buletooth.setTextColor(getResources().getColor(R.color.color_black_595959));
			text_print.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_print,0);
			text_print.setTextColor(getResources().getColor(R.color.color_black_595959));
			break;
			
		case 3 :
			text_print.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_print, 0);
			text_print.setTextColor(getResources().getColor(R.color.color_black_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_bluetooth,0);
			text_buletooth.setTextColor(getResources().getColor(R.color.color_black_595959));
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ico_black_seach,0);
			text_seach.setTextColor(getResources().getColor(R.color.color_black_595959));
			break;

		default:
			break;
		}
	}
	/**
	 * 打开或关闭蓝牙
	 */
	private void openBluetooth() {
		if(!bluetoothService.isOpen()) {
			bluetoothService.openBluetooth(PrintSetttingActivity.this);
		}else {
			bluetoothService.closeBluetooth();
		}
	}
	/**
	 * 搜索蓝牙连接
	 */
	private void searchDevices() {
		if(bluetoothService.isOpen()) {
			bluetoothService.searchDevices();
		}else {
			ToastShow.showToast(PrintSetttingActivity.this, "请先打开蓝牙服务!", 1000);
		}
	}

	private void printBill() {
		// Element 1 of the saved default printer is the address; onStart shows element 0 as the
		// printer name.
		_address = bluetoothPrintCFG.getDefaultPrint(PrintSetttingActivity.this)[1];//打印机地址
        //发送打印  打印小票
		if(_billtype == -1) {//没有单据信息 进行打印测试
			// Test print: builds the text from the saved width and sends it through PrintLable.
			String printtext = getPrintContent();
			PrintLable pl = new PrintLable(this);
			pl.setPrintText("测试", printtext, _address);
			pl.startPrint();
		}else {	
			if(_billtype == 0) {
				// Only the PrintBill constructor is called, with the list that matches _billtype;
				// the instance is not kept.
				new PrintBill(this, _billtype, _address, _bb, _list_gb);
			}else if(_billtype == 1){
				new PrintBill(this, _billtype, _address, _bb, _list_cba);
			}else if(_billtype == 2){
				new PrintBill(this, _billtype, _address, _bb, _list_odgb);
			}else if(_billtype == 3){
				new PrintBill(this, _billtype, _address, _bb, _list_rodgb);
			}
		}
	}
	/**
	 * 打印测试
	 */
	private String getPrintContent() {
		// Row width is derived from the saved bill width, e.g. a width of 32 gives 32*2-1 = 63.
		int maxByteLen = bluetoothPrintCFG.getDefualtBillWidth(PrintSetttingActivity.this)*2 - 1;
		int preBrowse = 1;
		PrintManager printManager = new PrintManager(maxByteLen);
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		String strUnitProductSummary = printManager.getPrintRowText("欢迎使用智店宝系统!", 0, preBrowse);			
	    String strUnitProductsInfo = printManager.getPrintRowText("打印时间:"+date, -1, preBrowse);		
		String mreakUpLine = "\n"+"\n"+"\n";		
		// Two formatted rows, a greeting and the current time, followed by three line breaks.
		return strUnitProductSummary+strUnitProductsInfo+mreakUpLine;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the screen comes back into view; the null check creates the
		// services only once per activity instance.
		if(bluetoothService == null) {
			printDataService = new PrintDataService(this);
			// The service receives both device lists and the Bluetooth and search buttons, so it
			// can fill and relabel them itself.
			bluetoothService = new BluetoothService(printDataService,this,context,listview_unbondDevices,listview_bondDevices,text_buletooth,text_seach);
			text_printname.setText(bluetoothPrintCFG.getDefaultPrint(this)[0]);
			// Makes the toggle button read as "close" when Bluetooth is already on.
			if(bluetoothService.isOpen()) {
				text_buletooth.setText("关闭蓝牙");
			}
		}
	}
	/**
	 * This and the lifecycle overrides below only delegate to the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
