/*
 * Shows one car-sale order. The sheet id comes from the launching Intent, and a detail query is
 * sent for the current session user. A successful reply is drawn onto the screen and kept in
 * qcodResponse. The print button later turns that stored reply into a BillBean and a list of
 * GoodsBean rows for PrintBill, so printing does nothing until the query has succeeded. Tapping
 * the order area toggles the store-detail rows, and the show field remembers which state is
 * current. The default printer address is read once in onCreate and reused by every print.
 */
package com.torvodor.yoop.zdbvender.business.cxmysale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryCarsaleOrderDetailImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.ypb.proto.carsale.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.ypb.proto.carsale.response.QueryCarsaleOrderDetailResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * cx:订货单明细
 * 
 */
public class SaleDetailsActivity extends BaseActivity{

	/**
	 * Rebuilt on every successful reply and set on goodsList, holding that reply's goods items.
	 */
	private CarSaleDetailsAdapter adapter;
	private BluetoothPrintCFG bluetoothPrintCFG;
	/**
	 * Second element of the default-printer array read in onCreate, passed unchanged to PrintBill
	 * on each print.
	 */
	private String _address;
	
	@ViewInject(R.id.order_create_time)
	private TextView  order_create_time;
	@ViewInject(R.id.money_after_prom)
	private TextView  money_after_prom;
	@ViewInject(R.id.order_id)
	private TextView  order_id;
	
	@ViewInject(R.id.money_before_prom)
	private TextView  money_before_prom;
	@ViewInject(R.id.money_return)
	private TextView  money_return;
	@ViewInject(R.id.money_discount)
	private TextView  money_discount;
	
	@ViewInject(R.id.shop_name)
	private TextView  shop_name;
	@ViewInject(R.id.shop_contractor)
	private TextView  shop_contractor;
	@ViewInject(R.id.shop_phone_number)
	private TextView  shop_phone_number;
	@ViewInject(R.id.shop_address)
	private TextView  shop_address;
	@ViewInject(R.id.order_notes_content)
	private TextView  order_notes_content;
	@ViewInject(R.id.goodsList)
	private ListView  goodsList;
	@ViewInject(R.id.details_arrow_icon_right)
	private ImageView details_arrow_icon_right;

    /**
     * True while the store-detail rows are visible; it starts true, so the first tap on the order
     * area hides them.
     */
    private boolean show = true;
    @ViewInject(R.id.pic_print)
    private ImageView pic_print;
    
    /**
     * Last successful detail reply; it stays null until a query succeeds, and print checks it
     * before building a bill.
     */
    private QueryCarsaleOrderDetailResponse qcodResponse;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_saledetails);
		// Must follow setContentView so the @ViewInject fields and @OnClick handlers are bound to
		// views that now exist.
		ViewUtils.inject(this);
		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Index 1 of the array returned for the default printer is used as the address for
		// printing.
		_address=bluetoothPrintCFG.getDefaultPrint(SaleDetailsActivity.this)[1];
		initView();
		receiceData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		initHeader();
	}

	/**
	 *初始化头部
	 */
	private void initHeader() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_sales_details_header);
		header.initView("销售详情");
		findViewById(R.id.header).setVisibility(View.GONE); // the newer screen's header in the shared layout
		
		// The header's right image returns to HomePageActivty; FLAG_ACTIVITY_CLEAR_TOP makes
		// Android finish the activities above an existing instance of it instead of stacking a new
		// one.
		header.img_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	        	Intent intent = new Intent();
	        	intent.setClass(SaleDetailsActivity.this, HomePageActivty.class);
	        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(intent);
			}
		});
	}

	/**
	 * 接受跳转该页面携带的数据
	 */
	private void receiceData() {
	    Intent intent = getIntent();
	    if (intent != null) {
	    	// -1 is the fallback when the extra is absent; in that case no request is sent and the
	    	// screen keeps its empty layout.
	    	long sheetId = intent.getLongExtra("sheetId", -1);
	    	if (sheetId != -1) {
				reqSaleDetails(sheetId);
			} 
		}
	}

	/**
	 * 请求销售详情，需要传一个汽车销售单Id
	 */
	private void reqSaleDetails(long sheetId) {
		
		QueryCarsaleOrderDetailRequest request = new QueryCarsaleOrderDetailRequest();
		InterfaceQueryCarsaleOrderDetailImpl imple =new InterfaceQueryCarsaleOrderDetailImpl();
		// The enterprise id and user id come from the logged-in user held by Session.
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(sheetId);
		
		// The reply arrives in the listener; only a successful one is stored and drawn, while any
		// other shows a toast and leaves earlier data in place.
		imple.queryCarsaleOrderDetail(this, request,new YoopResponseListener() {
			
			@Override
			public void onResponse(YoopRequest request, YoopResponse response) {
				
				if (response.isSuccess()) {
					// Stored before drawing so that print and getListGoods work from the same
					// reply that is on screen.
					qcodResponse = (QueryCarsaleOrderDetailResponse)response;
					setView((QueryCarsaleOrderDetailResponse)response);
				}else {
					ToastShow.showToast(SaleDetailsActivity.this, "获取销售详情失败！", 1000);
				}
			}
		}, VenderRemoteService.instance().getSiteServiceUrl());
	}

	/**
	 * 绘制网络请求Response到控件上
	 */
	private void setView(QueryCarsaleOrderDetailResponse qcodResponse) {
		
		order_create_time.setText(qcodResponse.getBuildDate());
		order_id.setText("单号："+qcodResponse.getSheetId());
		// Each amount goes through FormatUtil.formatNum and gets a yuan sign; the after-promotion
		// total is shown bare, the others behind a sale, return or discount label.
		money_after_prom.setText("¥"+FormatUtil.formatNum(qcodResponse.getSaleRealAmount()));
		money_before_prom.setText("销售¥"+FormatUtil.formatNum(qcodResponse.getSaleAmount()));
		money_return.setText("退货¥"+FormatUtil.formatNum(qcodResponse.getRetAmount()));
		money_discount.setText("优惠¥"+FormatUtil.formatNum(qcodResponse.getEconAmount()));
		shop_name.setText(qcodResponse.getStoreName());
		shop_contractor.setText(qcodResponse.getContact());
		shop_phone_number.setText(qcodResponse.getTelephone());
		shop_address.setText(qcodResponse.getStoreAddress());
		order_notes_content.setText(qcodResponse.getNotes());
		List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> goods = qcodResponse.getItems();
		// A fresh adapter is made per reply, so the list shows the items of the latest order
		// received.
		adapter = new CarSaleDetailsAdapter(this, goods);
		goodsList.setAdapter(adapter);
	}
	
	/**
	 * 点击订单详情收缩
	 * @param v
	 */
	@OnClick(R.id.cx_saledetails_parent)
	private void doHide(View v){
		// Both branches pass the current flag, where true hides the rows and false shows them; the
		// flag then flips so the next tap does the opposite.
		if(show){
			hideOrShowDetails(show);
			show = false;
		}else{
			hideOrShowDetails(show);
			show = true;
		}
	}
	/**
	 * 收缩店铺详情控件
	 */
	private void hideOrShowDetails(boolean show) {//gone消除空间
		 // The views are looked up on every call rather than injected; these six containers and
		 // three dividers are the whole block that collapses.
		 RelativeLayout relative_one = (RelativeLayout) findViewById(R.id.relative_one);
		 RelativeLayout relative_two = (RelativeLayout) findViewById(R.id.relative_two);
	     LinearLayout linear_three = (LinearLayout) findViewById(R.id.linear_three);
	     RelativeLayout relative_fore = (RelativeLayout) findViewById(R.id.relative_fore);
	     RelativeLayout relative_five = (RelativeLayout) findViewById(R.id.relative_five);
	     LinearLayout linear_six = (LinearLayout) findViewById(R.id.linear_six);
	     
	     ImageView divider_two = (ImageView) findViewById(R.id.divider_two);
	     ImageView divider_three = (ImageView) findViewById(R.id.divider_three);

	     ImageView divider_fore = (ImageView) findViewById(R.id.divider_fore);
	   
        // Here the parameter true means collapse every listed view and false means show them
        // again.
        if (show) {
        	relative_one.setVisibility(View.GONE);
        	relative_two.setVisibility(View.GONE);
        	linear_three.setVisibility(View.GONE);
        	relative_fore.setVisibility(View.GONE);
        	relative_five.setVisibility(View.GONE);
        	linear_six.setVisibility(View.GONE);
        	
        	divider_two.setVisibility(View.GONE);
        	divider_three.setVisibility(View.GONE);

        	divider_fore.setVisibility(View.GONE);
        	
		} else {
			relative_one.setVisibility(View.VISIBLE);
			relative_two.setVisibility(View.VISIBLE);
        	linear_three.setVisibility(View.VISIBLE);
        	relative_fore.setVisibility(View.VISIBLE);
        	relative_five.setVisibility(View.VISIBLE);
        	linear_six.setVisibility(View.VISIBLE);
        	
        	divider_two.setVisibility(View.VISIBLE);
        	divider_three.setVisibility(View.VISIBLE);

        	divider_fore.setVisibility(View.VISIBLE);
			
		}
		
	}
	                                                                              
	/**
	 * 整合数据，并启动打印，进入打印
	 * @param v
	 */
	@OnClick(R.id.pic_print)
	private void print(View v){
		
		// Without a stored reply there is nothing to print, so a tap before the query succeeds is
		// ignored.
		if (qcodResponse == null) {
			return;
		}
		BillBean bb = new BillBean();
		bb.setCustomerName(qcodResponse.getStoreName());
		bb.setBillTitel("终端综合业务单");
		// The wholesaler name on the bill comes from the session user, not from the reply.
		bb.setWholesalerName(Session.instance().getUser().getVenderName());
		bb.setSheetId(qcodResponse.getSheetId());
		bb.setBillDate(qcodResponse.getBuildDate());
		bb.setStoreName(qcodResponse.getStoreName());
		List<GoodsBean> list_gb =getListGoods();
		
		
		// The PrintBill instance is not kept; everything it gets is passed to the constructor: the
		// address read in onCreate, the bill header and the goods rows.
		new PrintBill(SaleDetailsActivity.this, 0, _address, bb, list_gb);
		
	}
	/**
	 * 获取商品信息
	 * @return
	 */
	private List<GoodsBean> getListGoods() {
		// An empty list is returned when the reply has a null or empty item list.
		List<GoodsBean> list_gb =new ArrayList<GoodsBean>();
		List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> goods = qcodResponse.getItems();
		
		if(goods!=null && goods.size()>0){
			for (int i = 0; i < goods.size(); i++) {
				GoodsBean gb =new GoodsBean();
				QueryCarsaleOrderDetailResponse.CarsaleGoodsDto dto =goods.get(i);
				gb.setGoodsbarcode(dto.getBarcode());
				gb.setGoodsName(dto.getGoodsName());
				gb.setBulkUnit(dto.getSaleBulkUnit());
				gb.setPackUnit(dto.getSalePackUnit());
				gb.setSpec(dto.getSpec());
				gb.setSbulkPrice(dto.getSaleBulkPrice());
				gb.setSbulkQty(dto.getSaleBulkQty());
				gb.setSpackPrice(dto.getSalePackPrice());
				gb.setSpackQty(dto.getSalePackQty());
				gb.setRbulkPrice(dto.getRetBulkPrice());
				gb.setRbulkQty(dto.getRetBulkQty());
				gb.setRpackPrice(dto.getRetPackPrice());
				gb.setRpackQty(dto.getRetPackQty());
				// Ordered, in, out, donated and owed quantities are copied as bulk and pack pairs
				// into the O, I, C, G and D fields of GoodsBean.
				gb.setObulkQty(dto.getOrderBulkQty());
				gb.setOpackQty(dto.getOrderPackQty());
				gb.setIbulkQty(dto.getInBulkQty());
				gb.setIpackQty(dto.getInPackQty());
				gb.setCbulkQty(dto.getOutBulkQty());
				gb.setCpackQty(dto.getOutPackQty());
				gb.setGbulkQty(dto.getDonateBulkQty());
				gb.setGpackQty(dto.getDonatePackQty());
				gb.setDbulkQty(dto.getOweBulkQty());//欠货散数
				gb.setDpackQty(dto.getOwePackQty());//欠货件数
				gb.setDisAmount(dto.getDiscValue());
				
				gb.setGift(dto.getGift());
				gb.setRbulkPrice(dto.getRetBulkPrice());
				gb.setRbulkQty(dto.getRetBulkQty());
				gb.setRpackPrice(dto.getRetPackPrice());
				gb.setRpackQty(dto.getRetPackQty());
				
				// Line amount is sales minus returns minus discount: bulk 3 at 2.0, pack 1 at
				// 20.0, a bulk return of 1 at 2.0, no pack return and a discount of 1.0 give (6 +
				// 20) - (2 + 0) - 1 = 23.0.
				double payvalue = (dto.getSaleBulkPrice()* dto.getSaleBulkQty() +dto.getSalePackPrice()*dto.getSalePackQty())-(dto.getRetBulkPrice()*dto.getRetBulkQty()+dto.getRetPackPrice()*dto.getRetPackQty()) -dto.getDiscValue();
				gb.setPayValue(payvalue);
				
				list_gb.add(gb);
				}
			
			}
		return list_gb;
	}
	
}
