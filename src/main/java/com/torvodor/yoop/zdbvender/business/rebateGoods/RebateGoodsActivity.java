/*
 * Lets the user page through a store's goods and continue to RebateOrderDetailsActivity once
 * ResetLocalData counts at least one usable good. Each goods request needs the store from the
 * "storeBean" extra and only shows a toast when it is missing. Results are wrapped as LocalGoodDto
 * and kept in the static localData map, with one LocalKeyBean per category id. Two negative pseudo
 * ids stand for the often-bought and search tabs, so switching views can redisplay cached rows
 * without a request. currentCatId chooses the key and pageNo the page, and both must be set before
 * searchUsualGoods or searchGoodByFilter runs.
 */
package com.torvodor.yoop.zdbvender.business.rebateGoods;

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
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoadCategorylistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOftenlistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryordergoodslistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.GoodTypeListAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalKeyBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData.TotalBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOftenBuyListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOrderGoodsListRequest;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse.CategoryDto;
import com.torvodor.ypb.proto.visit.response.QueryOftenBuyListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse.GoodsDto;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RebateGoodsActivity  extends BaseActivity {

	/**
	 * Store read from the "storeBean" extra. It is null when the extra is absent, and then each
	 * goods-list request stops at a toast and sends nothing.
	 */
	private MapBean mapBean;
	/**
	 * These pseudo category ids share the id space with real server category ids, so the single
	 * cardId lookup in getKey serves the often-bought tab, the search tab and the category list
	 * alike.
	 */
	public static final int OFFENGOODSCATID = -100;// 常购商品
	public static final int SEARCHGOODSCATID = -101;// 搜索商品
	/**
	 * Decides which localData key getKey returns and which request a pull-to-refresh sends. It is
	 * set before every request or cache lookup.
	 */
	private int currentCatId = OFFENGOODSCATID;// 当前显示的商品类型——！！！！用于拼装key，记录数据
	/**
	 * Kept so the anonymous listeners can pass the activity as a Context and call finish on it.
	 */
	private RebateGoodsActivity instance;
	/**
	 * Replaced by the raw rows of the latest successful searchGoodByFilter response.
	 */
	private List<GoodsDto> goods = new ArrayList<GoodsDto>();// 当前加载的所有数据

	/**
	 * Created by the first successful goods response, and doFirstRequest always makes a fresh one.
	 * It is null until then, so the tab handlers skip redrawing before any data has arrived.
	 */
	private RebateGoodsAdapter RebateGoodsAdapter;
	@ViewInject(R.id.cx_mycustomer_total_category)
	private TextView cx_mycustomer_total_category;// 品种
	@ViewInject(R.id.cx_mycustomer_amount)
	private TextView cx_mycustomer_amount;// 总价
	@ViewInject(R.id.cx_mycutomer_goodscategory_listview)
	private ListView cx_mycutomer_goodscategory_listview;
	@ViewInject(R.id.cx_mycustomer_usualgoods_tv)
	private TextView cx_mycustomer_usualgoods_tv;
	@ViewInject(R.id.cx_mycustomer_searchgoods_tv)
	private TextView cx_mycustomer_searchgoods_tv;
	@ViewInject(R.id.one_type_goods)
	private PullToRefreshListView one_type_goods;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;
	@ViewInject(R.id.empty_layout)
	private LinearLayout empty_layout;
	/**
	 * Built only after the category request succeeds. The null checks in resetRightBtnColor cover
	 * tab clicks made before that.
	 */
	private GoodTypeListAdapter typeAdapter;
	// 保存数据
	public static HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> localData = new HashMap<LocalKeyBean, ArrayList<LocalGoodDto>>();
	/**
	 * Five rows per request. pageNo stays -1 until a request path sets it to 1. After that,
	 * pull-to-refresh advances it from the page stored on the current key.
	 */
	private int pageSize = 5;
	private int pageNo = -1;
	/**
	 * Holds the typed search text or the scanned barcode. It is sent only when currentCatId is
	 * SEARCHGOODSCATID.
	 */
	private String filter = "";

	/**
	 * Views must be injected before initView wires listeners on them. initIntent must run first so
	 * that the first request sees the store.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_fx_mycustomer);
		ViewUtils.inject(this);
		instance = this;
		initIntent();
		initView();
	}

	/**
	 * getParcelableExtra gives null when the extra is missing, which leaves mapBean null.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mapBean = (MapBean) intent.getParcelableExtra("storeBean");
		}
	}

	/**
	 * localData is static, so it is cleared here in case another instance left rows in it. The
	 * category request and the first often-bought request both start here and may finish in either
	 * order.
	 */
	private void initView() {
		initHeader();
		initSearchBar();
		localData.clear();
		// 商品类型
		showGoodTypeList();

		one_type_goods.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {

				// Paging uses the page stored on the current category's key. With no key there is
				// no page to advance, so only the spinner is stopped. Example: a key at page 2
				// becomes 3 and page 3 is requested; a failed response sets the key back to 2.
				LocalKeyBean key = getKey();
				if (key != null) {
					key.setC_pageNo(key.getC_pageNo() + 1);
					pageNo = key.getC_pageNo();
				} else {
					one_type_goods.onRefreshComplete();
					return;
				}

				// Search and real categories share one request path. searchGoodByFilter switches
				// to catId -1 plus the filter only for the search id.
				if (currentCatId == SEARCHGOODSCATID) {
					searchGoodByFilter();
				} else if (currentCatId == OFFENGOODSCATID) {
					searchUsualGoods();
				} else {
					searchGoodByFilter();
				}
			}
		});
		one_type_goods.displayGrid();
		// 默认通过常购商品
		doFirstRequest();
	}

	private void initHeader() {
		// The header is a fragment found in the layout, and its initView is called before its
		// image buttons are touched.
		final Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_customer_header);
		header.initView();
		header.setTitle("申请退货 ");
		// Returns to the home page with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities
		// above an existing home instance. The cached selection is dropped.
		header.img_right.setOnClickListener(new View.OnClickListener() {// 主页按钮
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setClass(RebateGoodsActivity.this, HomePageActivty.class);
						RebateGoodsActivity.this.startActivity(intent);
						localData.clear();
					}
				});
		// Back discards the cached selection, the same as the hardware back key does in onKeyDown.
		header.img_back.setOnClickListener(new View.OnClickListener() {// 返回按钮
					@Override
					public void onClick(View v) {
						RebateGoodsActivity.this.instance.finish();
						localData.clear();
					}
				});

	}

	private void initSearchBar() {
		// The left part of the shared search bar layout is hidden on this screen.
		findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);

		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {// 输入完后按确定键
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the key-down of Enter is handled, so one press sends one search.
						// Returning false leaves the event unconsumed.
						if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
							// 隐藏键盘
							InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

							resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
							filter = search_bar_txt_name.getText().toString();
							currentCatId = SEARCHGOODSCATID;
							// A new query restarts at page 1, and so does an existing search key,
							// so later refreshes continue from the new query's first page.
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

	/**
	 * Requests page 1 of the store's often-bought goods. On success it always builds and attaches
	 * a fresh adapter, replacing any earlier one.
	 */
	private void doFirstRequest() {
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
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
		} else {
			qobRequest.setStoreId(mapBean.getStoreId());
			queryOffenlist.queryoftenbuylist(instance, qobRequest, new YoopResponseListener() {

				@Override
				public void onResponse(YoopRequest request, YoopResponse result) {

					QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) result;
					if (result.isSuccess()) {
						ArrayList<GoodsDto> dtos = (ArrayList<GoodsDto>) qoglresponse.getRows();
						ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);

						// Guards the adapter against a null list, because setLocalData returns
						// whatever localData holds for the key and that can be absent.
						if (lDtos == null) {
							lDtos = new ArrayList<LocalGoodDto>();
						}
						RebateGoodsAdapter = new RebateGoodsAdapter(instance, lDtos);
						one_type_goods.setAdapter(RebateGoodsAdapter);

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
	}

	@OnClick(R.id.cx_mycustomer_barcode_img)
	private void scanBarcode(View v) {
		onScan();
	}

	@OnClick(R.id.order_goodsdetail_next_btn)
	private void goNext(View v) {
		// 跳到下一个
		TotalBean t = ResetLocalData.getInstance().getTotalaccount(localData);
		if (t.usefullGoodsSize <= 0) {
			ToastShow.showToast(instance, "没有选择商品！", 1000);
		} else {
			Intent intent = new Intent(this, RebateOrderDetailsActivity.class);
			// The activity is pushed onto the application stack before leaving, and onDestroy
			// removes it again.
			TempletApplication.APPLICATION.stack.add(this);
			intent.putExtra("storeMsg", mapBean);
			startActivity(intent);
		}
	}

	@OnClick(R.id.cx_mycustomer_usualgoods_tv)
	private void searchOffenGoods(View v) {
		resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
		currentCatId = OFFENGOODSCATID;
		LocalKeyBean key = getKey();
		ArrayList<LocalGoodDto> offenGoods = localData.get(key);
		if (offenGoods == null) {
			pageNo = 1;
			searchUsualGoods();
		} else {
			// With no adapter yet nothing is redrawn, but the tab highlight and currentCatId
			// change above still hold.
			if (RebateGoodsAdapter != null) {
				RebateGoodsAdapter.firstData(offenGoods);
				RebateGoodsAdapter.notifyDataSetChanged();
				one_type_goods.onRefreshComplete();
				if (offenGoods == null || offenGoods.size() == 0) {
					empty_layout.setVisibility(View.VISIBLE);
				} else {
					empty_layout.setVisibility(View.GONE);
				}
			}
		}
	}

	@OnClick(R.id.cx_mycustomer_searchgoods_tv)
	private void showSearchGoods(View v) {
		resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
		currentCatId = SEARCHGOODSCATID;
		LocalKeyBean key = getKey();
		ArrayList<LocalGoodDto> searchedGoods = localData.get(key);
		if (searchedGoods == null) {
			searchedGoods = new ArrayList<LocalGoodDto>();
		}
		if (RebateGoodsAdapter != null) {
			RebateGoodsAdapter.firstData(searchedGoods);
			RebateGoodsAdapter.notifyDataSetChanged();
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
		// Recomputes the footer total and type count from all of localData each time the screen
		// comes to the front. This is skipped until the first goods response has made an adapter.
		if (RebateGoodsAdapter != null) {
			RebateGoodsAdapter.notifyDataSetChanged();
			TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount1(localData);
			cx_mycustomer_amount.setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
			cx_mycustomer_total_category.setText("种类数：" + totalBean.getTotalType());
		}
		super.onResume();
	}

	private void onScan() {
		// The scanner intent is limited to this app's own package. Its result comes back to
		// onActivityResult under request code 1000.
		Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setPackage(getApplicationContext().getPackageName());
		startActivityForResult(intentScan, 1000);
	}

	private void onSearch() {
	}

	/**
	 * Requests the often-bought page held in pageNo. On success the adapter gets the list
	 * localData holds for the key after setLocalData. On failure the key's page steps back, but
	 * only if it still equals pageNo, which undoes the increment made in onRefresh.
	 */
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
		} else {
			qobRequest.setStoreId(mapBean.getStoreId());
			queryOffenlist.queryoftenbuylist(instance, qobRequest, new YoopResponseListener() {

				@Override
				public void onResponse(YoopRequest request, YoopResponse result) {

					QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) result;
					if (result.isSuccess()) {
						ArrayList<GoodsDto> dtos = (ArrayList<GoodsDto>) qoglresponse.getRows();
						ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);

						if (RebateGoodsAdapter == null) {
							RebateGoodsAdapter = new RebateGoodsAdapter(instance, lDtos);
							one_type_goods.setAdapter(RebateGoodsAdapter);
						} else {
							RebateGoodsAdapter.firstData(lDtos);
							RebateGoodsAdapter.notifyDataSetChanged();
							one_type_goods.onRefreshComplete();
						}

						if (lDtos == null || lDtos.size() == 0) {
							empty_layout.setVisibility(View.VISIBLE);
						} else {
							empty_layout.setVisibility(View.GONE);
						}
					} else {
						ToastShow.showToast(instance, "查询常定商品失败", 1000);
						// Example: a refresh moved the key to page 3 and the request fails. The
						// key returns to 2, so the next pull asks for page 3 again.
						LocalKeyBean failedKey = getKey();
						if (failedKey != null && failedKey.getC_pageNo() == pageNo) {
							failedKey.setC_pageNo(pageNo - 1);
						}
						one_type_goods.onRefreshComplete();
					}

				}
			});
		}

	}

	private void showGoodTypeList() {
		// Selecting a category clears both tab highlights and marks the row. A cached non-empty
		// list is shown at once; otherwise page 1 of that category is requested.
		cx_mycutomer_goodscategory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 按类型查
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// 设置按钮颜色
						resetRightBtnColor(R.id.cx_mycutomer_goodscategory_listview);

						// 设置选中行背景色
						typeAdapter.setIndex(position);
						// This notify also applies setWhiteBG(false) from resetRightBtnColor,
						// which does not notify in the list case.
						typeAdapter.notifyDataSetChanged();

						CategoryDto cate = typeAdapter.getItem(position);
						currentCatId = cate.getCatId();
						// 先查看本地是否已有数据，若有直接展示
						LocalKeyBean key = getKey();
						ArrayList<LocalGoodDto> dtos = localData.get(key);
						if (dtos == null || dtos.size() == 0) {
							pageNo = 1;
							searchGoodByFilter();
						} else {
							RebateGoodsAdapter.firstData(dtos);
							RebateGoodsAdapter.notifyDataSetChanged();
							one_type_goods.onRefreshComplete();
							empty_layout.setVisibility(View.GONE);
						}
					}
				});
		// The category rows come from a single request at setup. The click listener is set first
		// but has nothing to receive until typeAdapter is attached.
		searchGoodsType();
	}

	private void searchGoodsType() {
		// The category request needs only the user's eid and userId, not the store.
		InterfaceLoadCategorylistImpl loadCategoryListImpl = new InterfaceLoadCategorylistImpl();
		LoadCategoryListRequest request = new LoadCategoryListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		loadCategoryListImpl.loadCategorylist(this, request, new YoopResponseListener() {

			@Override
			public void onResponse(YoopRequest request, YoopResponse result) {

				if (result.isSuccess()) {
					LoadCategoryListResponse lclResponse = (LoadCategoryListResponse) result;
					List<CategoryDto> catelist = lclResponse.getRows();
					typeAdapter = new GoodTypeListAdapter(instance, catelist);
					cx_mycutomer_goodscategory_listview.setAdapter(typeAdapter);
				} else {
					ToastShow.showToast(instance, "获取商品列表类型失败", 1000);
				}

			}
		});
	}

	/**
	 * For searches it sends catId -1 together with the filter; otherwise it sends the current
	 * category id with no filter. Page and size come from pageNo and pageSize.
	 */
	private void searchGoodByFilter() {
		empty_layout.setVisibility(View.GONE);
		InterfaceQueryordergoodslistImpl queryordergoodslistImpl = new InterfaceQueryordergoodslistImpl();
		QueryOrderGoodsListRequest qorglRequest = new QueryOrderGoodsListRequest();
		qorglRequest.setEid(Session.instance().getUser().getEid());
		qorglRequest.setUserId(Session.instance().getUser().getUserId());
		if (mapBean == null) {
			ToastShow.showToast(instance, "门店信息有误！", 1000);
		} else {
			qorglRequest.setStoreId(mapBean.getStoreId());
			if (currentCatId == SEARCHGOODSCATID) {
				qorglRequest.setCatId(-1);
				qorglRequest.setFilter(filter);
			} else {
				qorglRequest.setCatId(currentCatId);
			}
			qorglRequest.setPageSize(pageSize);
			qorglRequest.setPageNo(pageNo);
			queryordergoodslistImpl.queryordergoodslist(this, qorglRequest, new YoopResponseListener() {

				@Override
				public void onResponse(YoopRequest request, YoopResponse result) {
					if (result.isSuccess()) {
						QueryOrderGoodsListResponse qoglResponse = (QueryOrderGoodsListResponse) result;
						// goods keeps the raw rows, while the adapter shows the list kept in
						// localData for the key.
						goods = qoglResponse.getRows();
						ArrayList<LocalGoodDto> localDtos = setLocalData(goods);

						if (RebateGoodsAdapter == null) {
							RebateGoodsAdapter = new RebateGoodsAdapter(instance, localDtos);
							one_type_goods.setAdapter(RebateGoodsAdapter);
						} else {
							RebateGoodsAdapter.firstData(localDtos);
							RebateGoodsAdapter.notifyDataSetChanged();
							one_type_goods.onRefreshComplete();
						}

						if (localDtos == null || localDtos.size() == 0) {
							empty_layout.setVisibility(View.VISIBLE);
						} else {
							empty_layout.setVisibility(View.GONE);
						}
					} else {
						ToastShow.showToast(instance, "获取商品列表失败", 1000);
						// Uses the same page rollback as searchUsualGoods, so a failed pull can be
						// retried at the same page.
						LocalKeyBean failedKey = getKey();
						if (failedKey != null && failedKey.getC_pageNo() == pageNo) {
							failedKey.setC_pageNo(pageNo - 1);
						}
						one_type_goods.onRefreshComplete();
					}

				}
			});
		}
	}

	/* 转换 */
	private ArrayList<LocalGoodDto> setLocalData(List<GoodsDto> dtos) {
		// Each server row is wrapped one-to-one before the list is handed to ResetLocalData.
		ArrayList<LocalGoodDto> localDtos = new ArrayList<LocalGoodDto>();
		for (int i = 0; i < dtos.size(); i++) {
			LocalGoodDto ldto = new LocalGoodDto();
			ldto.setGoodDto(dtos.get(i));
			localDtos.add(ldto);
		}
		
		// 取当前类型的key，没有则新建
		LocalKeyBean keyBean = getKey();
		// A key is created for a category with no entry yet, starting at the current pageNo with
		// buy set to false. Whether it enters the map is up to resetLocalData, so the returned
		// list may be null.
		if (keyBean == null) {
			keyBean = new LocalKeyBean();
			keyBean.setBuy(false);
			keyBean.setC_pageNo(pageNo);
			keyBean.setCardId(currentCatId);
		}
		ResetLocalData.getInstance().resetLocalData(localData, localDtos, keyBean);
		return localData.get(keyBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Any OK result is treated as a scan. filter is set before the length check, so a
		// two-character code still replaces the last search text but returns without a request.
		if (resultCode == RESULT_OK) {
			String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
			filter = barcodeId;
			if (barcodeId == null || barcodeId.length() < 3) {
				return;
			} else {
				resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
				currentCatId = SEARCHGOODSCATID;
				pageNo = 1;
				LocalKeyBean key = getKey();
				if (key != null) {
					key.setC_pageNo(pageNo);
				}
				searchGoodByFilter();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Highlights the tab given by resId and greys the other. For either tab, the category rows
	 * lose their selected look through setWhiteBG(true). In the category case the caller is left
	 * to notify the adapter.
	 */
	private void resetRightBtnColor(int resId) {
		switch (resId) {
		case R.id.cx_mycustomer_usualgoods_tv:
			cx_mycustomer_searchgoods_tv.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_black_595959));
			cx_mycustomer_usualgoods_tv.setBackgroundResource(R.drawable.body_bg_028ce6);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_white_ffffff));
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(true);
				typeAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.cx_mycustomer_searchgoods_tv:
			cx_mycustomer_searchgoods_tv.setBackgroundResource(R.drawable.body_bg_028ce6);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_white_ffffff));
			cx_mycustomer_usualgoods_tv.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_black_595959));
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(true);
				typeAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.cx_mycutomer_goodscategory_listview:
			cx_mycustomer_searchgoods_tv.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_searchgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_black_595959));
			cx_mycustomer_usualgoods_tv.setBackgroundResource(R.drawable.body_bg_ffffff);
			cx_mycustomer_usualgoods_tv.setTextColor(instance.getResources().getColor(R.color.color_black_595959));
			if (typeAdapter != null) {
				typeAdapter.setWhiteBG(false);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Scans the entries instead of calling get, because the match is on cardId alone. Returns the
	 * first key whose cardId equals currentCatId, or null if there is none.
	 */
	private LocalKeyBean getKey() {
		HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = localData;
		Iterator iter = data.entrySet().iterator();
		LocalKeyBean bean = null;
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			LocalKeyBean key = (LocalKeyBean) entry.getKey();
			if (key.getCardId() == currentCatId) {
				bean = key;
				break;
			}
		}
		return bean;
	}

	public TextView getCx_mycustomer_amount() {
		return cx_mycustomer_amount;
	}

	public TextView getCx_mycustomer_total_category() {
		return cx_mycustomer_total_category;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Takes this activity off the application stack, where goNext may have added it, and discards
	 * the cached selection.
	 */
	@Override
	protected void onDestroy() {
		TempletApplication.APPLICATION.stack.remove(this);
		localData.clear();
		super.onDestroy();
	}

	/**
	 * The hardware back key clears localData before the default key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			localData.clear();
		}
		return super.onKeyDown(keyCode, event);
	}

}
