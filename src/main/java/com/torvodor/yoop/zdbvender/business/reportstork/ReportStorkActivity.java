/*
 * Lets a user enter stock and sold quantities for the goods of one store and submit them as a
 * stock report. Goods come page by page from three sources: the store's often-bought list, a
 * keyword or barcode search, and a category picked from a side list. Each source's rows are
 * wrapped as LocalGoodDto and cached in the static localData map under a LocalKeyBean whose card
 * id is the current catId. Switching sources shows the cached list if one exists and otherwise
 * requests page 1, while pull-to-refresh raises the key's page and fetches the next page. On
 * submit, every cached good with a positive quantity is gathered once per goods id and sent with
 * the store id from the launching intent.
 */
package com.torvodor.yoop.zdbvender.business.reportstork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceAddstockreportImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoadCategorylistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOftenlistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryordergoodslistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.GoodTypeListAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalKeyBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.AddStockReportRequest;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOftenBuyListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOrderGoodsListRequest;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOftenBuyListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 终端商户->报库存
 */
public class ReportStorkActivity extends BaseActivity {

	/**
	 * Negative sentinel catIds: this one marks the often-bought list and the next one the search
	 * results, so both sources get their own localData keys beside real categories as long as no
	 * real category uses either value.
	 */
	public static final int OFFENGOODSCATID = -100;// 常用商品catId

	public static final int SEARCHGOODSCATID = -101;// 搜索结果catId

	@ViewInject(R.id.cx_mycustomer_total_category)
	private TextView cx_mycustomer_total_category;

	@ViewInject(R.id.cx_mycustomer_amount)
	private TextView cx_mycustomer_amount;

	@ViewInject(R.id.cx_mycustomer_searchgoods_tv)
	private TextView cx_mycustomer_searchgoods_tv;

	@ViewInject(R.id.cx_mycustomer_usualgoods_tv)
	private TextView cx_mycustomer_usualgoods_tv;

	@ViewInject(R.id.cx_mycutomer_goodscategory_listview)
	private ListView cx_mycutomer_goodscategory_listview;

	private GoodTypeListAdapter typeAdapter;

	@ViewInject(R.id.one_type_goods)
	private PullToRefreshListView one_type_goods;

	@ViewInject(R.id.empty_layout)
	private LinearLayout empty_layout;

	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;

	/**
	 * Source now on screen; getKey, setLocalData and searchGoodByFilter all read it, so it must be
	 * set before any of them is called.
	 */
	private int currentCatId = OFFENGOODSCATID;

	private List<QueryOrderGoodsListResponse.GoodsDto> goods = new ArrayList<QueryOrderGoodsListResponse.GoodsDto>();

	/**
	 * Rows per page, sent by all three list requests.
	 */
	private int pageSize = 5;

	/**
	 * Page sent with the next list request; reset to 1 on a source switch and copied from the
	 * key's page on pull-to-refresh.
	 */
	private int pageNo = 1;

	/**
	 * Store read from the "storeBean" extra; each request that needs a store id shows an error
	 * toast and returns without sending when this is null.
	 */
	private MapBean mapBean;

	private ReportStorkActivity instance;

	/**
	 * Cache of fetched goods per source. Being static it outlives this instance, which is why
	 * create, the header buttons, the back key and onDestroy all clear it. The lists stored here
	 * are the ones handed to the adapter, and goNext reads the quantities from them.
	 */
	public static HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> localData = new HashMap<LocalKeyBean, ArrayList<LocalGoodDto>>();

	/**
	 * Created by the first successful list response and later refilled through firstData instead
	 * of being replaced.
	 */
	private ReportStorkAdapter reportStorkAdapter;

	// 筛选字段， 条码或者关键字；
	private String filter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fx_mycustomer);
		// initView uses the annotated fields, so injection has to come first.
		ViewUtils.inject(this);
		instance = this;
		
		// Must precede initView, because doFirstRequest reads mapBean.
		initIntent();
		initView();
	}
	
	private void initIntent(){
		Intent intent= getIntent();
		if(intent!=null){
			mapBean= intent.getParcelableExtra("storeBean");
		}
	}

	private void initView() {
		// Emptied before any request so goods or quantities left in the static map by an earlier
		// screen are not merged into this one.
		localData.clear();
		initHeader();
		initSearchBar();
		showGoodTypeList();
		
		((TextView)findViewById(R.id.tv_gonext)).setText("提交");
		
		cx_mycustomer_amount.setVisibility(View.INVISIBLE);
		cx_mycustomer_total_category.setVisibility(View.INVISIBLE);

		one_type_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Refresh loads the next page of the current source. A null key means nothing has
				// been cached for this source yet, so the refresh just ends. Example: key page 2
				// becomes 3, pageNo becomes 3 and page 3 is requested; if that fails, the response
				// handler sets the key back to 2.
				LocalKeyBean key = getKey();
				if (key != null) {
					key.setC_pageNo(key.getC_pageNo() + 1);
					pageNo = key.getC_pageNo();
					// Search and category lists both go through searchGoodByFilter, which tells
					// them apart by currentCatId.
					if(currentCatId == SEARCHGOODSCATID){
						searchGoodByFilter();
					}else if(currentCatId == OFFENGOODSCATID){
						searchUsualGoods();
					}else{
						searchGoodByFilter();
					}
				} else {
					one_type_goods.onRefreshComplete();
				}
			}
		});
		one_type_goods.displayGrid();

		doFirstRequest();
	}

	private void initHeader() {
		Header header = (Header) getSupportFragmentManager()
				.findFragmentById(R.id.cx_customer_header);
		header.initView();
		header.setTitle("报库存 ");
		// Returns to the home screen with CLEAR_TOP, then drops all entered quantities.
		header.img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(ReportStorkActivity.this, HomePageActivty.class);
				startActivity(intent);
				localData.clear();
			}
		});
		
		header.img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				instance.finish();
				localData.clear();
			}
		});
	}

	private void initSearchBar() {
		findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);

		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only to the key-down of Enter, so its key-up does not run a second
				// search; returning false leaves the key to the EditText's normal handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
					filter = search_bar_txt_name.getText().toString();
					currentCatId = SEARCHGOODSCATID;
					// A new search starts at page 1, and the cached search key is reset too so the
					// next refresh asks for page 2.
					pageNo = 1;
					LocalKeyBean key = getKey();
					if (key != null) {
						key.setC_pageNo(pageNo);
					}
					searchGoodByFilter();
				}
				return false;
			}
		});
	}

	/*
	 * 第一次加载默认为常定商品
	 */
	private void doFirstRequest() {
		// Same request as searchUsualGoods, but the adapter is attached to the list on every
		// success and a null result becomes an empty list.
		empty_layout.setVisibility(View.GONE);

		currentCatId = OFFENGOODSCATID;
		resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
		pageNo = 1;
		InterfaceQueryOftenlistImpl queryOffenlist = new InterfaceQueryOftenlistImpl();
		QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
		qobRequest.setPageSize(pageSize);
		qobRequest.setPageNo(pageNo);
		qobRequest.setEid(Session.instance().getUser().getEid());
		qobRequest.setUserId(Session.instance().getUser().getUserId());
		// The check comes after the request is built; with no store nothing is sent.
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
			return;
		}
		qobRequest.setStoreId(mapBean.getStoreId());

		queryOffenlist.queryoftenbuylist(instance, qobRequest,
				new YoopResponseListener() {

					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) response;
						if (response.isSuccess()) {
							ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse
									.getRows();
							ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);
							if (lDtos == null) {
								lDtos = new ArrayList<LocalGoodDto>();
							}

							// An adapter that already exists is reattached as it is.
							if (reportStorkAdapter == null) {
								reportStorkAdapter = new ReportStorkAdapter(
										instance, lDtos);

							}
							one_type_goods.setAdapter(reportStorkAdapter);
							if (lDtos == null || lDtos.size() == 0) {
								empty_layout.setVisibility(View.VISIBLE);
							} else {
								empty_layout.setVisibility(View.GONE);
							}

						} else {
							ToastShow.showToast(instance, "查询常定商品失败", 1000);
						}
					}
				});
	}

	/**
	 * 提交报库存
	 * @param view
	 */
	@OnClick(R.id.tv_gonext)
	private void goNext(View view){
		// Walks every cached source, since quantities may have been entered in several of them.
		HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = ReportStorkActivity.localData;
		useFullGoods= new ArrayList<AddStockReportRequest.StockGoodsDto>();
		Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data
		        .entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
		    LocalKeyBean key1 = entry.getKey();
		    ArrayList<LocalGoodDto> val = entry.getValue();
		    for(int i= 0;i<val.size();i++){
		    	LocalGoodDto dto= val.get(i);
		    	boolean isExit = false;
		    	// Only goods with a positive stock or sold quantity are reported.
		    	if(dto.getStorkQty()> 0 || dto.getSaledQty() > 0){
		    		// Deduplicates by goods id: when the same goods sits in two sources, only the
		    		// first entry met in HashMap order is kept. Example: goods 7 cached under the
		    		// often list with stock 3 and under a category with stock 5 is sent once, with
		    		// whichever quantity is met first.
		    		for(int j=0;j<useFullGoods.size();j++){
		    			if(dto.getGoodDto().getGoodsId() ==  useFullGoods.get(j).getGoodsId()){
		    				isExit = true;
		    			}
		    		}
		    		if(!isExit){
		    			AddStockReportRequest.StockGoodsDto bean = new AddStockReportRequest.StockGoodsDto();
		    			bean.setGoodsId(dto.getGoodDto().getGoodsId());
		    			bean.setSaleQty(dto.getSaledQty());
		    			bean.setStockQty(dto.getStorkQty());
		    			useFullGoods.add(bean);
		    		}
		    	}
		    }
		}
		
		InterfaceAddstockreportImpl addStorkReport= new InterfaceAddstockreportImpl();
		AddStockReportRequest request= new AddStockReportRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
			return;
		}
		request.setStoreId(mapBean.getStoreId());
		request.setItems(useFullGoods);
		
		// Nothing to report gives a toast and no request.
		if(useFullGoods.size() ==0){
			ToastShow.showToast(this, "没有报库存的商品！", 1000);
		}else{
			addStorkReport.addstockreport(instance, request, new YoopResponseListener() {
				
				@Override
				public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
					if (response.isSuccess()) {
						ToastShow.showToast(instance, "报库存成功！", 1000);
						// Closing runs onDestroy, which clears localData.
						finish();
					} else {
						ToastShow.showToast(instance, "报库存失败！", 1000);
					}
				}
			},VenderRemoteService.instance().getSiteServiceUrl());
		}
	}
	
	/**
	 * Rebuilt from localData on each submit.
	 */
	private ArrayList<AddStockReportRequest.StockGoodsDto> useFullGoods;
	
	/**
	 * Sets stock and sold quantity of every cached good to 0 while keeping the goods and their
	 * keys.
	 */
	private void zeroGoods(){
		HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = ReportStorkActivity.localData;
		Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data
		        .entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
		    LocalKeyBean key = entry.getKey();
		    ArrayList<LocalGoodDto> val = entry.getValue();
		    for(int i= 0;i<val.size();i++){
		    	LocalGoodDto dto= val.get(i);
		    	dto.setStorkQty(0);
		    	dto.setSaledQty(0);
		    }
		}
		
	}
	
	

	/**
	 * 显示常定商品
	 * 
	 * @param view
	 */
	@OnClick(R.id.cx_mycustomer_usualgoods_tv)
	private void searchOffenGoods(View view) {
		resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
		currentCatId = OFFENGOODSCATID;
		LocalKeyBean key = getKey();
		ArrayList<LocalGoodDto> offenGoods = localData.get(key);
		// No cache for the often list yet, so page 1 is fetched; otherwise the cached list is
		// shown without a request.
		if (offenGoods == null) {
			pageNo = 1;
			searchUsualGoods();
		} else if (reportStorkAdapter != null) {
			reportStorkAdapter.firstData(offenGoods);
			reportStorkAdapter.notifyDataSetChanged();
			one_type_goods.onRefreshComplete();
			if (offenGoods == null || offenGoods.size() == 0) {
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 查看搜索商品
	 * 
	 * @param view
	 */
	@OnClick(R.id.cx_mycustomer_searchgoods_tv)
	private void showSearchGoods(View view) {
		// Never fetches: shows the cached search results, or an empty list and the empty layout if
		// no search has succeeded yet.
		resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
		currentCatId = SEARCHGOODSCATID;

		LocalKeyBean key = getKey();
		ArrayList<LocalGoodDto> searchedGoods= localData.get(key);
		if(searchedGoods==null){
			searchedGoods= new ArrayList<LocalGoodDto>();
		}
		if (reportStorkAdapter != null) {
			reportStorkAdapter.firstData(searchedGoods);
			reportStorkAdapter.notifyDataSetChanged();
			one_type_goods.onRefreshComplete();
			if (searchedGoods == null || searchedGoods.size() == 0) {
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.search_bar_right_scanlyt)
	private void scanBarcode(View view) {
		onScan();
	}

	private void onScan() {
		// Implicit scan intent limited to this app's own package; the result arrives in
		// onActivityResult under request code 1000.
		Intent intentScan = new Intent(
				"com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setPackage(getApplicationContext().getPackageName());
		this.startActivityForResult(intentScan, 1000);

	}

	private void onSearch() {
	}

	private void searchUsualGoods() {
		empty_layout.setVisibility(View.GONE);

		InterfaceQueryOftenlistImpl queryOffenlist = new InterfaceQueryOftenlistImpl();
		QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
		qobRequest.setPageSize(pageSize);
		qobRequest.setPageNo(pageNo);
		qobRequest.setEid(Session.instance().getUser().getEid());
		qobRequest.setUserId(Session.instance().getUser().getUserId());
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
			return;
		}
		qobRequest.setStoreId(mapBean.getStoreId());

		queryOffenlist.queryoftenbuylist(instance, qobRequest,
				new YoopResponseListener() {

					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) response;
						if (response.isSuccess()) {
							ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse
									.getRows();
							// Merges the page into the often-list cache and shows the whole cached
							// list, not only the new page.
							ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);

							if (reportStorkAdapter == null) {
								reportStorkAdapter = new ReportStorkAdapter(
										instance, lDtos);
								one_type_goods.setAdapter(reportStorkAdapter);
							} else {
								reportStorkAdapter.firstData(lDtos);
								reportStorkAdapter.notifyDataSetChanged();
								one_type_goods.onRefreshComplete();
							}
							if (lDtos == null || lDtos.size() == 0) {
								empty_layout.setVisibility(View.VISIBLE);
							} else {
								empty_layout.setVisibility(View.GONE);
							}
						} else {
							ToastShow.showToast(instance, "查询常定商品失败", 1000);
							LocalKeyBean failedKey = getKey();
							// Undoes the page increment from a failed refresh, but only if the key
							// still holds the page just requested, so the next pull retries that
							// page. Example: page 3 fails, key goes back to 2.
							if (failedKey != null && failedKey.getC_pageNo() == pageNo) {
								failedKey.setC_pageNo(pageNo - 1);
							}
							one_type_goods.onRefreshComplete();
						}
					}
				});

	}

	private void showGoodTypeList() {

		cx_mycutomer_goodscategory_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The category list click clears both tab highlights before the chosen row
						// is marked.
						resetRightBtnColor(R.id.cx_mycutomer_goodscategory_listview);
						typeAdapter.setIndex(position);
						typeAdapter.notifyDataSetChanged();
						LoadCategoryListResponse.CategoryDto cate = typeAdapter
								.getItem(position);
						currentCatId = cate.getCatId();
						LocalKeyBean key = getKey();
						ArrayList<LocalGoodDto> dtos = localData.get(key);
						// A missing or empty cache for this category fetches page 1; otherwise the
						// cached goods are shown without a request.
						if (dtos == null || dtos.size() == 0) {
							pageNo = 1;
							searchGoodByFilter();
						} else {
							reportStorkAdapter.firstData(dtos);
							reportStorkAdapter.notifyDataSetChanged();
							one_type_goods.onRefreshComplete();
							empty_layout.setVisibility(View.GONE);
						}
					}
				});

		// The click handler is set first; the categories themselves arrive later through
		// searchGoodsType.
		searchGoodsType();
	}

	/**
	 * 查询商品分类
	 */
	private void searchGoodsType() {
		// On success a new adapter replaces any earlier one; on failure the side list keeps what
		// it had.
		InterfaceLoadCategorylistImpl loadCategoryListImpl = new InterfaceLoadCategorylistImpl();
		LoadCategoryListRequest request = new LoadCategoryListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		loadCategoryListImpl.loadCategorylist(this, request,
				new YoopResponseListener() {

					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						if (response.isSuccess()) {
							LoadCategoryListResponse lclResponse = (LoadCategoryListResponse) response;
							List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getRows();
							typeAdapter = new GoodTypeListAdapter(instance,
									catelist);
							cx_mycutomer_goodscategory_listview
									.setAdapter(typeAdapter);
						} else {
							ToastShow.showToast(instance, "获取商品列表类型失败", 1000);
						}
					}
				});
	}

	/**
	 * 查询商品列表
	 */
	private void searchGoodByFilter() {
		empty_layout.setVisibility(View.GONE);

		InterfaceQueryordergoodslistImpl queryordergoodslistImpl = new InterfaceQueryordergoodslistImpl();
		QueryOrderGoodsListRequest qorglRequest = new QueryOrderGoodsListRequest();
		qorglRequest.setEid(Session.instance().getUser().getEid());
		qorglRequest.setUserId(Session.instance().getUser().getUserId());
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
			return;
		}
		qorglRequest.setStoreId(mapBean.getStoreId());
		// Search mode sends catId -1 plus the filter text; a category sends its own catId and no
		// filter, so typed text does not narrow a category.
		if (currentCatId == SEARCHGOODSCATID) {
			qorglRequest.setCatId(-1);
			qorglRequest.setFilter(filter);
		} else {
			qorglRequest.setCatId(currentCatId);
		}
		qorglRequest.setPageSize(pageSize);
		qorglRequest.setPageNo(pageNo);
		queryordergoodslistImpl.queryordergoodslist(this, qorglRequest,
				new YoopResponseListener() {
					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						if (response.isSuccess()) {
							QueryOrderGoodsListResponse qoglResponse = (QueryOrderGoodsListResponse) response;
							// Keeps the raw rows of the latest search or category response.
							goods = qoglResponse.getRows();
							ArrayList<LocalGoodDto> localDtos = setLocalData(goods);
							if (reportStorkAdapter == null) {
								reportStorkAdapter = new ReportStorkAdapter(
										instance, localDtos);
								one_type_goods.setAdapter(reportStorkAdapter);
							} else {
								reportStorkAdapter.firstData(localDtos);
								reportStorkAdapter.notifyDataSetChanged();
								one_type_goods.onRefreshComplete();
							}
							if (localDtos == null || localDtos.size() == 0) {
								empty_layout.setVisibility(View.VISIBLE);
							} else {
								empty_layout.setVisibility(View.GONE);
							}
						} else {
							ToastShow.showToast(instance, "获取商品列表失败", 1000);
							LocalKeyBean failedKey = getKey();
							if (failedKey != null && failedKey.getC_pageNo() == pageNo) {
								failedKey.setC_pageNo(pageNo - 1);
							}
							one_type_goods.onRefreshComplete();
						}
					}
				});

	}

	/**
	 * Wraps each row in a LocalGoodDto, finds the key for the current source or builds one with
	 * card id currentCatId, page pageNo and buy false, and lets ResetLocalData merge the rows into
	 * localData. It returns what localData then holds for that key, which callers null-check. dtos
	 * must not be null.
	 */
	private ArrayList<LocalGoodDto> setLocalData(
			List<QueryOrderGoodsListResponse.GoodsDto> dtos) {
		ArrayList<LocalGoodDto> localDtos = new ArrayList<LocalGoodDto>();
		for (int i = 0; i < dtos.size(); i++) {
			LocalGoodDto ldto = new LocalGoodDto();
			ldto.setGoodDto(dtos.get(i));
			localDtos.add(ldto);
		}
		LocalKeyBean keyBean = getKey();
		if (keyBean == null) {
			keyBean = new LocalKeyBean();
			keyBean.setBuy(false);
			keyBean.setC_pageNo(pageNo);
			keyBean.setCardId(currentCatId);
		}
		ResetLocalData.getInstance().resetLocalData(localData, localDtos,
				keyBean);
		return localData.get(keyBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {
		// Any successful result is handled; the request code is not checked.
		if (responseCode == RESULT_OK) {
			String barcodeId = data.getStringExtra("MULTI_BARCODEID");
			// The filter is replaced before the length check, so even a rejected code becomes the
			// text for a later search refresh.
			filter = barcodeId;
			// Codes shorter than 3 characters start no search.
			if (barcodeId == null || barcodeId.length() < 3) {
				return;
			}
			resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
			currentCatId = SEARCHGOODSCATID;
			pageNo = 1;
			LocalKeyBean key = getKey();
			if (key != null) {
				key.setC_pageNo(pageNo);
			}
			searchGoodByFilter();
		}
		super.onActivityResult(requestCode, responseCode, data);
	}

	/**
	 * Highlights the tab or list that matches resId and resets the other controls to the plain
	 * background with dark text.
	 */
	private void resetRightBtnColor(int resId) {

		switch (resId) {
		case R.id.cx_mycustomer_searchgoods_tv:
			cx_mycustomer_searchgoods_tv
					.setBackgroundResource(R.drawable.body_bg_028ce6);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_white_ffffff));
			cx_mycustomer_usualgoods_tv
					.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_black_595959));

			// Both tab cases pass true and redraw the category list.
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(true);
				typeAdapter.notifyDataSetChanged();

			}
			break;
		case R.id.cx_mycustomer_usualgoods_tv:
			cx_mycustomer_searchgoods_tv
					.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_black_595959));
			cx_mycustomer_usualgoods_tv
					.setBackgroundResource(R.drawable.body_bg_028ce6);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_white_ffffff));
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(true);
				typeAdapter.notifyDataSetChanged();
			}
			break;
		// Both tabs turn plain; the category list is not redrawn here because onItemClick calls
		// notifyDataSetChanged right after.
		case R.id.cx_mycutomer_goodscategory_listview:
			cx_mycustomer_searchgoods_tv
					.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_black_595959));
			cx_mycustomer_usualgoods_tv
					.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources()
					.getColor(R.color.color_black_595959));
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Linear scan of the cache keys, returning the first key whose card id equals currentCatId, or
	 * null if none does; there is at most one key per catId as long as setLocalData only builds a
	 * new key when this returns null.
	 */
	private LocalKeyBean getKey() {
		HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = localData;
		Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data
		        .entrySet().iterator();
		LocalKeyBean bean = null;
		while (iter.hasNext()) {
			Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
		    LocalKeyBean key = entry.getKey();
		  if(key.getCardId()== currentCatId){
				bean= key;
				break;
		  }
		}
		 return bean;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops all cached goods and quantities, including after a successful submit.
		localData.clear();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears before the default handling closes the screen, so quantities are not kept for the
		// next visit.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			localData.clear();
		}
		return super.onKeyDown(keyCode, event);
	}
}
