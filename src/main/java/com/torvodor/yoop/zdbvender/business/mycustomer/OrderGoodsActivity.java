/*
 * Runs a screen for taking an order on a customer's behalf. It shows a category list, a paged
 * pull-to-refresh goods grid, a text or barcode search, and a running total of the goods chosen.
 * Goods come from three server queries: the often-bought list, goods by category or filter, and
 * the goods of an existing order sheet. Each result is wrapped in LocalGoodDto and merged through
 * ResetLocalData into the static localData cache, which holds one LocalKeyBean key per category.
 * currentCatId decides which key getKey finds, pageNo feeds the next request, and pull-to-refresh
 * advances that key's page before querying again. onCreate must inject views and set instance
 * before receiveData picks the start mode from the "from" extra.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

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
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoadCategorylistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOftenlistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryOrderDetailsImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryordergoodslistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromPlanCalculation;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryReOrderGoodsListRequest;
import com.torvodor.ypb.proto.order.response.QueryReOrderGoodsListResponse;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOftenBuyListRequest;
import com.torvodor.ypb.proto.visit.request.QueryOrderGoodsListRequest;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOftenBuyListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse.GoodsDto;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 代客订货页面
 */
public class OrderGoodsActivity extends BaseActivity {

    /**
     * Sentinel category ids used in currentCatId and in cache keys: -100 marks the often-bought
     * list and -101 marks search results. Any other value is a category id taken from the category
     * list.
     */
    public final static int OFFENGOODSCATID = -100;
    public final static int SEARCHGOODSCATID = -101;

    @ViewInject(R.id.one_type_goods)
    private PullToRefreshListView one_type_goods;

    @ViewInject(R.id.empty_layout)
    private LinearLayout empty_layout;

    @ViewInject(R.id.cx_mycustomer_amount)
    private TextView cx_mycustomer_amount;

    @ViewInject(R.id.cx_mycutomer_goodscategory_listview)
    private ListView cx_mycutomer_goodscategory_listview;

    @ViewInject(R.id.search_bar_txt_name)
    private EditText search_bar_txt_name;

    @ViewInject(R.id.cx_mycustomer_total_category)
    private TextView cx_mycustomer_total_category;

    @ViewInject(R.id.cx_mycustomer_usualgoods_tv)
    private TextView cx_mycustomer_usualgoods_tv;

    @ViewInject(R.id.cx_mycustomer_searchgoods_tv)
    private TextView cx_mycustomer_searchgoods_tv;

    /**
     * One adapter serves the goods grid. The first successful goods response creates it, and later
     * responses pass it new lists through firstData; queryReOrderGoodsList always builds a fresh
     * one.
     */
    private GoodListAdapter goodListAdapter;
    private MapBean mapBean;

    /**
     * Set in onCreate before receiveData, because resetRightBtnColor and the response callbacks
     * read resources and show toasts through it.
     */
    private OrderGoodsActivity instance;

    /**
     * Selects the list the grid shows. getKey matches it against each key's card id, and
     * searchGoodByFilter turns it into the request's category id.
     */
    private int currentCatId = OFFENGOODSCATID;

    private List<GoodsDto> goods = new ArrayList<GoodsDto>();
    /**
     * Sent as the page size with every often-bought and goods request.
     */
    private int pageSize = 5;
    /**
     * The page the next request asks for. It stays -1 until a list is opened, is set to 1 when a
     * list is opened fresh, and takes the key's advanced page on pull-to-refresh.
     */
    private int pageNo = -1;
    /**
     * Typed search text or scanned barcode. It is sent only while currentCatId is
     * SEARCHGOODSCATID.
     */
    private String filter = "";
    /**
     * Cache of wrapped goods per category. Because it is static it outlives one instance, so
     * initView, both header buttons, the back key and onDestroy all clear it and a new order
     * starts empty.
     */
    public static HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> localData = new HashMap<LocalKeyBean, ArrayList<LocalGoodDto>>();
    private boolean hasEmptyPrice = false;
    /**
     * Order sheet id read in re-order mode; -1 means no sheet.
     */
    private long _sheetId = -1;
    private OrderDetailsBean _odb;
    /**
     * Start mode from the "from" extra, compared case-insensitively with the two constants below.
     * initView runs doFirstRequest only when it equals from_typeone.
     */
    private String _from = "";
    private final String from_typeone = "StroeActivity";
    private final String from_typetwo = "ManageOrderDetailsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fx_mycustomer);
        // setContentView must come before ViewUtils.inject, and inject before receiveData and
        // initView, because both of those use the injected views.
        ViewUtils.inject(this);
        instance = this;
        receiveData();
        initView();
    }

    /**
     * 获取门店信息
     */
    private void receiveData() {
        // With no extras the method returns and _from stays empty, so initView matches neither
        // mode and only the category list is requested.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        _from = b.getString("from");
        // Store-page mode reads only the store bean here; the first often-bought request follows
        // in initView.
        if (_from.equalsIgnoreCase(from_typeone)) {
            mapBean = b.getParcelable("storeBean");
        } else if (_from.equalsIgnoreCase(from_typetwo)) {
            // Re-order mode highlights the search tab, reads the sheet id, store and order
            // details, and switches to the search category so the re-ordered goods are cached
            // under SEARCHGOODSCATID. typeAdapter is still null here, so only the two tabs are
            // recoloured.
            resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
            _sheetId = b.getLong("sheetId");
            // A sheet id of -1 ends re-order setup after a toast, before the store bean is read,
            // so later requests find mapBean null and show the store error instead.
            if (_sheetId == -1) {
                ToastShow.showToast(this, "订单单号获取失败!", 1000);
                return;
            }
            mapBean = b.getParcelable("storeBean");
            _odb = (OrderDetailsBean) b.getSerializable("OrderDetailsBean");
            currentCatId = SEARCHGOODSCATID;
            queryReOrderGoodsList(_sheetId);
        }
    }

    /**
     * 页面初始化view
     */
    private void initView() {
        // Empties whatever an earlier instance left in the static cache.
        localData.clear();
        initHeader();
        initSearchBar();
        showGoodTypeList();

        // Pull-to-refresh loads the next page. It advances the current key's stored page, copies
        // it into pageNo and reissues the query for the current mode; for example, a key at page 2
        // becomes 3 and the request asks for page 3. With no key there is nothing to page, so the
        // spinner is only stopped.
        one_type_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                LocalKeyBean key = getKey();
                if (key != null) {
                    key.setC_pageNo(key.getC_pageNo() + 1);
                    pageNo = key.getC_pageNo();
                    // Search mode and real categories both use searchGoodByFilter, which chooses
                    // between catId -1 with the filter and the category id; only the often-bought
                    // list has its own query.
                    if (currentCatId == SEARCHGOODSCATID) {
                        searchGoodByFilter();
                    } else if (currentCatId == OFFENGOODSCATID) {
                        searchUsualGoods();
                    } else {
                        searchGoodByFilter();
                    }
                } else {
                    one_type_goods.onRefreshComplete();
                }
            }
        });
        one_type_goods.displayGrid();
        // Only store-page mode loads the often-bought list on open; re-order mode has already
        // requested its goods in receiveData.
        if (_from.equalsIgnoreCase(from_typeone)) {
            resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
            doFirstRequest();
        }
    }

    /**
     * 获取intent
     */
    private void initIntent() {
        // Reads the store bean straight from the intent extras under the same "storeBean" key that
        // receiveData uses.
        Intent intent = getIntent();
        if (intent != null) {
            mapBean = intent.getParcelableExtra("storeBean");
        }
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        Header header = (Header) getSupportFragmentManager()
                .findFragmentById(R.id.cx_customer_header);
        header.initView();
        header.setTitle("代客订货");
        // The right header icon goes to the home page. FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above an existing home instance, and the cache is emptied so the current
        // order does not carry over.
        header.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(OrderGoodsActivity.this, HomePageActivty.class);
                startActivity(intent);
                localData.clear();
            }
        });
        // The back icon finishes the activity and empties the cache, the same as the hardware back
        // key in onKeyDown.
        header.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.finish();
                localData.clear();

            }
        });
    }

    /**
     * 初始化搜索
     */
    private void initSearchBar() {
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键去掉键盘
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
                    filter = search_bar_txt_name.getText().toString();
                    currentCatId = SEARCHGOODSCATID;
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
     * Fetches the first often-bought page when the screen opens from a store. Unlike
     * searchUsualGoods, it creates the adapter only when none exists and does not stop the refresh
     * spinner on success.
     */
    private void doFirstRequest() {
        empty_layout.setVisibility(View.GONE);
        currentCatId = OFFENGOODSCATID;
        pageNo = 1;
        InterfaceQueryOftenlistImpl queryOffenlist = new InterfaceQueryOftenlistImpl();
        QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
        qobRequest.setPageSize(pageSize);
        qobRequest.setPageNo(pageNo);
        // Enterprise id and user id come from the logged-in session; the store id is added only
        // after mapBean is checked.
        qobRequest.setEid(Session.instance().getUser().getEid());
        qobRequest.setUserId(Session.instance().getUser().getUserId());
        // Without a store bean no request is sent; only a toast appears.
        if (mapBean == null) {
            ToastShow.showToast(instance, "门店信息有误！", 1000);
        } else {
            qobRequest.setStoreId(mapBean.getStoreId());
            queryOffenlist.queryoftenbuylist(instance, qobRequest,
                    new YoopResponseListener() {
                        @Override
                        public void onResponse(YoopRequest yoopRequest,
                                               YoopResponse response) {
                            QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) response;
                            if (response.isSuccess()) {
                                ArrayList<GoodsDto> dtos = (ArrayList<GoodsDto>) qoglresponse
                                        .getRows();
                                // setLocalData merges the rows into localData under the
                                // often-bought key and returns the cached list. That list is what
                                // the adapter shows and what decides whether the empty view
                                // appears.
                                ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);
                                if (lDtos == null || lDtos.size() == 0) {
                                    empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    empty_layout.setVisibility(View.GONE);
                                }
                                if (goodListAdapter == null) {
                                    goodListAdapter = new GoodListAdapter(
                                            instance, lDtos);
                                    one_type_goods
                                            .setAdapter(goodListAdapter);
                                }
                            } else {
                                ToastShow.showToast(instance,
                                        "查询常定商品失败", 1000);
                                // On failure the page advance made by pull-to-refresh is undone.
                                // If the key still holds the page just requested, it steps back
                                // one (3 becomes 2), so the next pull asks for that same page
                                // again; a failed page 1 leaves the key at 0 and the next pull
                                // asks for 1 again.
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

    @OnClick(value = R.id.iv_scan)
    private void scanBarcode(View view) {
        // The scan button only starts the barcode scanner; its result comes back through
        // onActivityResult.
        onScan();
    }

    /**
     * Exposes the total price view to callers outside the activity.
     */
    public TextView getCx_mycustomer_amount() {
        return cx_mycustomer_amount;
    }

    /**
     * Exposes the category count view to callers outside the activity.
     */
    public TextView getCx_mycustomer_total_category() {
        return cx_mycustomer_total_category;
    }

    @OnClick(value = R.id.next)
    private void goNext(View view) {
        // Counts the chosen goods across every cached category through getTotalaccount. A count of
        // zero or less blocks with a toast.
        ResetLocalData.TotalBean t = ResetLocalData.getInstance().getTotalaccount(localData);
        if (t.usefullGoodsSize <= 0) {
            ToastShow.showToast(instance, "没有选择商品！", 1000);
        } else {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            // The activity is added to the application's activity stack, which onDestroy removes
            // it from. OrderDetailsActivity then starts with the store bean under "storkMsg" and
            // the start mode under "from".
            TempletApplication.APPLICATION.stack.add(instance);
            intent.putExtra("storkMsg", mapBean);
            intent.putExtra("from", _from);
            startActivity(intent);
        }
    }

    @OnClick(value = R.id.cx_mycustomer_usualgoods_tv)
    private void searchOffenGoods(View view) {
        resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
        currentCatId = OFFENGOODSCATID;
        // getKey can return null. HashMap.get(null) then finds nothing, so the first switch to
        // this tab fetches page 1.
        LocalKeyBean key = getKey();
        ArrayList<LocalGoodDto> offenGoods = localData.get(key);
        if (offenGoods == null) {
            pageNo = 1;
            searchUsualGoods();
        } else {
            // A cached list is shown without a request, but only once the adapter exists.
            if (goodListAdapter != null) {
                if (offenGoods == null || offenGoods.size() == 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    empty_layout.setVisibility(View.GONE);
                }
                goodListAdapter.firstData(offenGoods);
                goodListAdapter.notifyDataSetChanged();
                one_type_goods.onRefreshComplete();
            }
        }
    }

    @OnClick(value = R.id.cx_mycustomer_searchgoods_tv)
    private void showSearchGoods(View view) {
        // The search tab never sends a query. It shows the cached search results, or an empty list
        // with the empty view when nothing was cached.
        resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
        currentCatId = SEARCHGOODSCATID;
        LocalKeyBean key = getKey();
        ArrayList<LocalGoodDto> searchedGoods = localData.get(key);
        if (searchedGoods == null) {
            searchedGoods = new ArrayList<LocalGoodDto>();
        }
        if (goodListAdapter != null) {
            goodListAdapter.firstData(searchedGoods);
            goodListAdapter.notifyDataSetChanged();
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

        // On return from another screen or the scanner, the grid is redrawn and the price and
        // category count are recomputed from the whole cache. The price is shown through
        // FormatUtil.formatNum.
        if (goodListAdapter != null) {
            goodListAdapter.notifyDataSetChanged();
            ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(
                    localData);
            cx_mycustomer_amount.setText("总价：¥"
                    + FormatUtil.formatNum(totalBean.getTotal()));
            cx_mycustomer_total_category.setText("种类数："
                    + totalBean.getTotalType());
        }
        super.onResume();
    }

    private void onScan() {

        // The scanner is started by action string, and setPackage limits it to this app's own
        // package. Request code 1000 is used, and the result arrives in onActivityResult.
        Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    private void onSearch() {
    }

    /**
     * 搜索常定商品
     */
    private void searchUsualGoods() {
        empty_layout.setVisibility(View.GONE);
        InterfaceQueryOftenlistImpl queryOffenlist = new InterfaceQueryOftenlistImpl();
        QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
        qobRequest.setPageSize(pageSize);
        qobRequest.setPageNo(pageNo);
        qobRequest.setEid(Session.instance().getUser().getEid());
        qobRequest.setUserId(Session.instance().getUser().getUserId());
        if (mapBean == null) { //判断门店信息
            ToastShow.showToast(instance, "门店信息有误！", 1000);
        } else {
            qobRequest.setStoreId(mapBean.getStoreId());
            queryOffenlist.queryoftenbuylist(instance, qobRequest,
                    new YoopResponseListener() {
                        @Override
                        public void onResponse(YoopRequest yoopRequest,
                                               YoopResponse response) {
                            QueryOftenBuyListResponse qoglresponse = (QueryOftenBuyListResponse) response;
                            if (response.isSuccess()) {
                                ArrayList<GoodsDto> dtos = (ArrayList<GoodsDto>) qoglresponse
                                        .getRows();
                                ArrayList<LocalGoodDto> lDtos = setLocalData(dtos);
                                if (goodListAdapter == null) {
                                    goodListAdapter = new GoodListAdapter(
                                            instance, lDtos);
                                    one_type_goods
                                            .setAdapter(goodListAdapter);
                                } else {
                                    goodListAdapter.firstData(lDtos);
                                    goodListAdapter.notifyDataSetChanged();
                                    one_type_goods.onRefreshComplete();
                                }
                                if (lDtos == null || lDtos.size() == 0) {
                                    empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    empty_layout.setVisibility(View.GONE);
                                }
                            } else {
                                ToastShow.showToast(instance,
                                        "查询常定商品失败", 1000);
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

    /**
     * Category list adapter. It stays null until the category response arrives, which is why
     * resetRightBtnColor checks it.
     */
    private GoodTypeListAdapter typeAdapter;

    private void showGoodTypeList() {
        // Picking a category highlights it, sets currentCatId to its id, and shows its cached
        // goods. A missing or empty cache entry triggers a fresh page-1 query instead.
        cx_mycutomer_goodscategory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // resetRightBtnColor turns the white background off without notifying; the notify
                // below redraws both that change and the new selected index.
                resetRightBtnColor(R.id.cx_mycutomer_goodscategory_listview);
                typeAdapter.setIndex(position);
                typeAdapter.notifyDataSetChanged();
                LoadCategoryListResponse.CategoryDto cate = typeAdapter.getItem(position);
                currentCatId = cate.getCatId();
                LocalKeyBean key = getKey();
                ArrayList<LocalGoodDto> dtos = localData.get(key);
                if (dtos == null || dtos.size() == 0) {
                    pageNo = 1;
                    searchGoodByFilter();
                } else {
                    goodListAdapter.firstData(dtos);
                    goodListAdapter.notifyDataSetChanged();
                    one_type_goods.onRefreshComplete();
                    empty_layout.setVisibility(View.GONE);
                }
            }
        });
        // Categories are requested once, while the view is set up.
        searchGoodsType();
    }

    /**
     * 搜索商品类型
     */
    private void searchGoodsType() {
        // Each successful response installs a new category adapter. An empty list still installs
        // one and also shows a toast saying no categories are set.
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
                            typeAdapter = new GoodTypeListAdapter(OrderGoodsActivity.this, catelist);
                            cx_mycutomer_goodscategory_listview.setAdapter(typeAdapter);
                            if (catelist == null || catelist.size() <= 0) {
                                ToastShow.showToast(instance,
                                        "批发商未设置商品分类", 1000);
                            }
                        } else {
                            ToastShow.showToast(OrderGoodsActivity.this,
                                    "获取商品列表类型失败", 1000);
                        }
                    }
                });
    }

    /**
     * Builds the goods query from the current mode. In search mode it sends catId -1 plus filter,
     * for example typed "milk" gives catId -1 and filter "milk". Otherwise it sends the category
     * id with no filter, for example category 12 gives catId 12.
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
            queryordergoodslistImpl.queryordergoodslist(this, qorglRequest,
                    new YoopResponseListener() {
                        @Override
                        public void onResponse(YoopRequest yoopRequest,
                                               YoopResponse response) {
                            if (response.isSuccess()) {
                                QueryOrderGoodsListResponse qoglResponse = (QueryOrderGoodsListResponse) response;
                                // goods keeps the raw rows of the last response;
                                // queryReOrderGoodsList writes it too.
                                goods = qoglResponse.getRows();
                                ArrayList<LocalGoodDto> localDtos = setLocalData(goods);
                                if (goodListAdapter == null) {
                                    goodListAdapter = new GoodListAdapter(instance, localDtos);
                                    one_type_goods.setAdapter(goodListAdapter);
                                } else {
                                    goodListAdapter.firstData(localDtos);
                                    goodListAdapter.notifyDataSetChanged();
                                    one_type_goods.onRefreshComplete();
                                }
                                if (localDtos == null || localDtos.size() == 0) {
                                    empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    empty_layout.setVisibility(View.GONE);
                                }
                            } else {
                                ToastShow.showToast(instance, "获取商品列表失败", 1000);
                                // Same page rollback as in the often-bought query, so a failed
                                // pull can be retried on the same page.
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

    /**
     * Wraps each row in a LocalGoodDto with no quantities, merges them into localData under the
     * current key, and returns the list then stored under that key. dtos must not be null, because
     * its size is read directly.
     */
    private ArrayList<LocalGoodDto> setLocalData(List<GoodsDto> dtos) {
        ArrayList<LocalGoodDto> localDtos = new ArrayList<LocalGoodDto>();
        for (int i = 0; i < dtos.size(); i++) {
            LocalGoodDto ldto = new LocalGoodDto();
            ldto.setGoodDto(dtos.get(i));
            localDtos.add(ldto);
        }
        LocalKeyBean keyBean = getKey();
        // The first response for a category creates its key with buy false, the current page and
        // currentCatId. Later responses reuse that key, so the page stored in it keeps advancing.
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

    /**
     * Works like the plain overload, but first fills each goods item with the quantities the order
     * sheet holds for it, so a re-order opens with the old amounts.
     */
    private ArrayList<LocalGoodDto> setLocalData(List<GoodsDto> dtos,
                                                 OrderDetailsBean odb) {
        ArrayList<LocalGoodDto> localDtos = new ArrayList<LocalGoodDto>();
        double totalval = 0.00d;
        for (int i = 0; i < dtos.size(); i++) {
            LocalGoodDto ldto = new LocalGoodDto();
            ldto.setGoodDto(dtos.get(i));
            // Every order item with the same goods id copies its bulk, pack and gift quantities.
            // If several items match one row, the last one wins; rows with no match keep their
            // fresh LocalGoodDto values.
            for (int j = 0; j < odb.getItems().size(); j++) {
                if (dtos.get(i).getGoodsId() == odb.getItems().get(j)
                        .getGoodsId()) {
                    ldto.setBulkQty(odb.getItems().get(j).getBulkQty());
                    ldto.setPackQty(odb.getItems().get(j).getPackQty());
                    ldto.setGiftQty(odb.getItems().get(j).getGiftNum());

                    // Line total is packQty times packPrice plus bulkQty times bulkPrice. For
                    // example, 2 packs at 30.0 plus 5 units at 1.5 gives 67.5, stored both as the
                    // before-discount total and as the current total.
                    double total = odb.getItems().get(j).getPackQty()
                            * dtos.get(i).getPackPrice()
                            + odb.getItems().get(j).getBulkQty()
                            * dtos.get(i).getBulkPrice();
                    ldto.setBeforeDiscTotalVal(total);
                    ldto.setTotalVal(total);
                    totalval += total;
                }
            }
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

    /**
     * 从别的页面返回时执行该方法
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        // Any result with RESULT_OK is read as a scan, with the code taken from the
        // "MULTI_BARCODEID" extra.
        if (responseCode == RESULT_OK) {
            resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
            String barcodeId = data.getStringExtra("MULTI_BARCODEID");
            // filter is assigned before the check, so a missing code or one under 3 characters
            // stops here yet still replaces the stored filter.
            filter = barcodeId;
            if (filter == null || barcodeId.length() < 3) {
                return;
            }
            // A valid code switches to search mode at page 1, rewinds an existing search key to
            // page 1, and queries with the code as filter.
            currentCatId = SEARCHGOODSCATID;
            pageNo = 1;
            LocalKeyBean key = getKey();
            if (key != null) {
                key.setC_pageNo(pageNo);
            }
            this.searchGoodByFilter();
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 修改按钮背景色
     *
     * @param resId
     */
    private void resetRightBtnColor(int resId) {
        // Sets one of three highlight states. The search tab can be active, or the often-bought
        // tab can be active, with the category list told setWhiteBG(true) in both cases. When a
        // category is picked, both tabs turn white and setWhiteBG(false) is set. Any other id
        // changes nothing.
        switch (resId) {
            case R.id.cx_mycustomer_searchgoods_tv:
                cx_mycustomer_searchgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_028ce6);
                cx_mycustomer_searchgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_white_ffffff));
                cx_mycustomer_usualgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_ffffff);
                cx_mycustomer_usualgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_black_595959));
                if (typeAdapter != null) {
                    typeAdapter.setWhiteBG(true);
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cx_mycustomer_usualgoods_tv:
                cx_mycustomer_searchgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_ffffff);
                cx_mycustomer_searchgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_black_595959));
                cx_mycustomer_usualgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_028ce6);
                cx_mycustomer_usualgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_white_ffffff));
                if (typeAdapter != null) {
                    typeAdapter.setWhiteBG(true);
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cx_mycutomer_goodscategory_listview:
                cx_mycustomer_searchgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_ffffff);
                cx_mycustomer_searchgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_black_595959));
                cx_mycustomer_usualgoods_tv
                        .setBackgroundResource(R.drawable.body_bg_ffffff);
                cx_mycustomer_usualgoods_tv.setTextColor(instance
                        .getResources().getColor(R.color.color_black_595959));
                if (typeAdapter != null)
                    typeAdapter.setWhiteBG(false);
                break;
            default:
                break;
        }
    }

    /**
     * 查找当前分类对应的缓存键，没有则返回null
     */
    private LocalKeyBean getKey() {
        // Scans linearly and returns the first key whose card id equals currentCatId, or null when
        // none does. Only the card id is compared, so the page and buy flag stored in a key do not
        // affect the lookup.
        HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = localData;
        Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data
                .entrySet().iterator();
        LocalKeyBean bean = null;
        while (iter.hasNext()) {
            Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            if (key.getCardId() == currentCatId) {
                bean = key;
                break;
            }

        }
        return bean;
    }

    /**
     * 根据单号信息查询商品信息
     *
     * @param setId
     */
    private void queryReOrderGoodsList(long setId) {
        // Loads the goods of an existing order sheet for the store. mapBean must be set, since its
        // store id is read without a check; receiveData reads it just before calling this.
        empty_layout.setVisibility(View.GONE);
        QueryReOrderGoodsListRequest request = new QueryReOrderGoodsListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(setId);
        request.setStoreId(mapBean.getStoreId());
        InterfaceQueryOrderDetailsImpl interfaceQueryOrderDetailsImpl = new InterfaceQueryOrderDetailsImpl();
        interfaceQueryOrderDetailsImpl.queryReOrderGoodsList(this, request,
                new YoopResponseListener() {
                    @Override
                    public void onResponse(YoopRequest yoopRequest,
                                           YoopResponse response) {
                        QueryReOrderGoodsListResponse queryResponse = (QueryReOrderGoodsListResponse) response;
                        if (queryResponse.isSuccess()) {
                            if (queryResponse.getRows() != null
                                    && queryResponse.getRows().size() > 0) {
                                // A non-empty result resets paging to 1 and caches the rows. It
                                // fills in the order's quantities when the order has items and
                                // otherwise wraps them plainly; a new adapter is always built
                                // here.
                                pageNo = 1;
                                goods = queryResponse.getRows();
                                ArrayList<LocalGoodDto> localDtos = null;
                                if (_odb != null && _odb.getItems().size() > 0) {
                                    localDtos = setLocalData(goods, _odb);
                                } else {
                                    localDtos = setLocalData(goods);
                                }
                                goodListAdapter = new GoodListAdapter(instance, localDtos);
                                one_type_goods.setAdapter(goodListAdapter);
                                goodListAdapter.notifyDataSetChanged();
                                if (localDtos == null || localDtos.size() == 0) {
                                    empty_layout.setVisibility(View.VISIBLE);
                                } else {
                                    empty_layout.setVisibility(View.GONE);
                                }

                                if (localDtos != null && localDtos.size() > 0) {
                                    // Total price sums the total value of every cached item, for
                                    // example 67.5 and 12.0 give 79.5. The category count shows
                                    // the number of order items, not the number of rows returned.
                                    double totalval = 0.00d;
                                    for (int i1 = 0; i1 < localDtos.size(); i1++) {
                                        LocalGoodDto dto = localDtos.get(i1);
                                        PromPlanCalculation pcal = new PromPlanCalculation(
                                                dto, null);
                                        totalval += dto.getTotalVal();
                                    }
                                    cx_mycustomer_amount.setText("总价：¥"
                                            + FormatUtil.formatNum(totalval));
                                    if (_odb != null) {
                                        cx_mycustomer_total_category.setText("种类数："
                                                + _odb.getItems().size());
                                    }
                                }
                            } else {
                                // An empty or null row list means none of the order's goods can be
                                // offered, so only a toast appears and nothing is cached.
                                ToastShow.showToast(OrderGoodsActivity.this,
                                        "该订单中商品已下架，请选择其他商品吧~", 2000);
                            }
                        } else {
                            // A server failure goes to BaseActivity's shared error handler, with
                            // the response message wrapped in a VolleyError.
                            BaseActivity.getInstance().onErrorResponse("BaseActivity",
                                    new VolleyError(response.getMessage()));
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the application stack that goNext added it to, and empties the
        // shared cache.
        TempletApplication.APPLICATION.stack.remove(this);
        localData.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key empties the cache before the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            localData.clear();
        }
        return super.onKeyDown(keyCode, event);
    }
}
