/*
 * Runs the goods-loading screen: a category list beside a paged goods grid, a search bar with
 * barcode scanning, running totals and a submit button that creates a storage order. onCreate
 * injects views, builds the grid adapter and registers the category click handler, then loads
 * categories; only after that response does it load the car-store goods, so that list is shown
 * first. Loaded goods are cached in localData per category key, found by matching currentCatId, so
 * switching back to a category reuses its list. currentCatId, pageNo, _endPage and filter are
 * shared state that every loader reads, and each response is dropped if currentCatId changed while
 * it was in flight.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateStorageOrderImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoadCategorylistImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceOnGoodsQueryCabinGoodsImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryStorageGoodsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalKeyBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.CreateStorageOrderRequest;
import com.torvodor.ypb.proto.storage.request.QueryCabinGoodsRequest;
import com.torvodor.ypb.proto.storage.request.QueryStorageGoodsRequest;
import com.torvodor.ypb.proto.storage.response.QueryCabinGoodsResponse;
import com.torvodor.ypb.proto.storage.response.QueryStorageGoodsResponse;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OnGoodsActivity extends BaseActivity {
    /**
     * Pseudo category id for the car-store view; it routes loading to reqCarStoreGoods instead of
     * searchGoodByFilter, keeps pull-to-load-more disabled and becomes the cardId of that view's
     * localData key.
     */
    public static final int CARSTOREID = -100;
    /**
     * Pseudo category id for text or barcode search results; with it searchGoodByFilter sends
     * catId -1 plus the filter instead of a real category id.
     */
    public static final int SEARCHGOODSCATID = -101;
    /**
     * Set in onCreate before initView, because the adapters and the anonymous listeners use it as
     * their Context.
     */
    private OnGoodsActivity instance;
    /**
     * Starts as CARSTOREID, so the first reqCarStoreGoods after categories load stores its rows
     * under the car-store key.
     */
    private int currentCatId = CARSTOREID;
    @ViewInject(R.id.cx_total_content_one)
    private TextView cx_total_content_one;
    @ViewInject(R.id.cx_total_content_two)
    private TextView cx_total_content_two;
    @ViewInject(R.id.cx_total_content_three)
    private TextView cx_total_content_three;
    @ViewInject(R.id.tv_gonext)
    private TextView tv_gonext;
    /**
     * Set once a page returns fewer than pageSize rows or none; every category switch, search or
     * scan clears it, and nextPage refuses to request while it is set.
     */
    private boolean _endPage = false;
    /**
     * Rows per page; a response with exactly 5 rows means another page may follow, fewer means the
     * end.
     */
    private int pageSize = 5;
    /**
     * Page sent with the next query; reset to 1 for a new search or category, advanced by nextPage
     * and copied into the category key by setLocalData.
     */
    private int pageNo;
    @ViewInject(R.id.one_type_goods)
    private PullToRefreshListView one_type_goods;
    @ViewInject(R.id.car_store_list)
    private ListView car_store_list;
    @ViewInject(R.id.cx_goodscategory_listview)
    private ListView cx_goodscategory_listview;
    @ViewInject(R.id.search_bar_txt_name)
    private EditText search_bar_txt_name;
    private OnGoodsAdapter onGoodsAdapter;
    /**
     * Stays null until the category response arrives, which is why the search and scan handlers
     * check it before resetting the selection.
     */
    private OnGoodTypeListAdapter typeAdapter;
    /**
     * Holds the search text or scanned barcode; it is sent only while currentCatId is
     * SEARCHGOODSCATID.
     */
    private String filter;
    /**
     * Cache of goods lists, one entry per loaded category; getKey finds an entry by cardId, totals
     * are computed over the whole map, and both header buttons clear it when leaving.
     */
    private HashMap<LocalKeyBean, ArrayList<OnGoodBean>> localData = new HashMap<>();
    /**
     * Filled by setTotalMsg; createStorageOrder recomputes it before reading, so it is never read
     * stale there.
     */
    private ResetOnGoodData.OnGoodTotalBean totalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_category_goods);
        // Views must be injected before initView touches them.
        ViewUtils.inject(this);
        instance = this;
        initView();
        showGoodTypeList();
    }

    private void initView() {
        // Starts in the grid display with loading disabled, matching the car-store view that is
        // loaded first.
        one_type_goods.displayGrid();
        one_type_goods.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_gonext.setText("提交");
        initHeader();
        initSearchBar();
        onGoodsAdapter = new OnGoodsAdapter(instance);
        one_type_goods.setAdapter(onGoodsAdapter);
        // Pulling from the end asks for the next page; this only fires when the mode is
        // PULL_FROM_END, which is set for every view except the car store.
        one_type_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                nextPage();
            }
        });
    }

    private void nextPage() {//获取下一页
        // Paging reads and advances the page stored in the current category's key; e.g. a key at
        // page 2 becomes 3 and pageNo 3 is requested, and a failed request rolls the key back to
        // 2. With no key for the category nothing is requested.
        if (!_endPage) {
            LocalKeyBean key = getKey();
            if (key != null) {
                key.setC_pageNo(key.getC_pageNo() + 1);
                pageNo = key.getC_pageNo();
                // Search results and real categories both page through searchGoodByFilter; only
                // the car store goes to reqCarStoreGoods.
                if (currentCatId == SEARCHGOODSCATID) {
                    searchGoodByFilter();
                } else if (currentCatId == CARSTOREID) {
                    reqCarStoreGoods();
                } else {
                    searchGoodByFilter();
                }
            }
        } else {
            // Stops the refresh spinner that the pull started, since no request will end it.
            one_type_goods.onRefreshComplete();
            _endPage = true;
            ToastShow.showToast(this, "已经是最后一页了!", 2000);
        }
    }

    private void initHeader() {
        Header header = (Header) this.getSupportFragmentManager().findFragmentById(R.id.cx_header);
        header.initView("上货");
        // The right header button returns to the home page with FLAG_ACTIVITY_CLEAR_TOP and drops
        // the cached lists.
        header.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//跳转到主页面清空堆栈
                intent.setClass(OnGoodsActivity.this, HomePageActivty.class);
                startActivity(intent);
                localData.clear();
            }
        });
        header.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                localData.clear();
            }
        });
    }

    private void initSearchBar() {
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() { //软键盘搜索

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacts only to Enter key-down, so the key-up of the same press does not search
                // again; returning false lets the event still reach the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    filter = search_bar_txt_name.getText().toString();
                    // A new search switches to search mode, restarts paging at page 1 and moves
                    // the category highlight to the first row.
                    currentCatId = SEARCHGOODSCATID;
                    pageNo = 1;
                    _endPage = false;
                    if (typeAdapter != null) {
                        typeAdapter.selectedIndex = 0;
                        typeAdapter.notifyDataSetChanged();
                    }
                    searchGoodByFilter();
                }
                return false;
            }
        });
    }

    /**
     * The right part of the search bar starts a barcode scan instead of a text search.
     */
    @OnClick(R.id.search_bar_right_lyt)
    private void scanBarcode(View view) {
        onScan();
    }

    @OnClick(R.id.tv_gonext)
    private void createStorageOrder(View view) {
        final CreateStorageOrderRequest csorequest = new CreateStorageOrderRequest();
        setTotalMsg();//先重新计算一遍合计
        // Submission is refused when the computed kind count is 0.
        if (totalBean.totalTpe == 0) {
            ToastShow.showToast(instance, "商品数量不能全部为0！", 1000);
        } else {
            csorequest.setEid(Session.instance().getUser().getEid());
            csorequest.setUserId(Session.instance().getUser().getUserId());
            // Even with a non-zero kind count the filtered list can be empty, which the next check
            // catches.
            List<CreateStorageOrderRequest.StorageOrderGoodsDto> dtos = getStorageOrderGoodsDtos(totalBean.usefullGoods);//过滤数量都为0的
            if (dtos.size() == 0) {
                ToastShow.showToast(instance, "没有商品，不能提交！", 1000);
            } else {
                csorequest.setItems(dtos);
                InterfaceCreateStorageOrderImpl impl = new InterfaceCreateStorageOrderImpl();
                impl.createStorageOrder(instance, csorequest, new YoopResponseListener() {
                    @Override
                    public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                        // On success the caller receives OnGoodsRecordsActivity.intentResultCode
                        // and this screen closes; a failed response leaves the screen unchanged.
                        if (response.isSuccess()) {
                            ToastShow.showToast(instance, "上货成功！", 1000);
                            setResult(OnGoodsRecordsActivity.intentResultCode);
                            instance.finish();
                        }
                    }
                }, VenderRemoteService.instance().getSiteServiceUrl());
            }
        }
    }

    /***   去掉不必要的商品数据，只保留至少一级包装有数量的
     * @param goodBeans
     * @return
     */
    private List<CreateStorageOrderRequest.StorageOrderGoodsDto> getStorageOrderGoodsDtos(ArrayList<OnGoodBean> goodBeans) {
        // Keeps every bean with a non-zero pack or bulk quantity, in list order; e.g. pack 0 and
        // bulk 3 is sent, pack 0 and bulk 0 is dropped.
        List<CreateStorageOrderRequest.StorageOrderGoodsDto> dtos = new ArrayList<>();
        for (int i = 0; i < goodBeans.size(); i++) {
            OnGoodBean goodBean = goodBeans.get(i);
            if (goodBean.getOnGoodPackQty() != 0 || goodBean.getOnGoodBulkQty() != 0) {
                CreateStorageOrderRequest.StorageOrderGoodsDto orderGood = new CreateStorageOrderRequest.StorageOrderGoodsDto();
                orderGood.setBulkQty(goodBean.getOnGoodBulkQty());
                orderGood.setPackQty(goodBean.getOnGoodPackQty());
                orderGood.setGoodsId(goodBean.getGoodsId());
                orderGood.setPackUnitQty(goodBean.getPackUnitQty());
                dtos.add(orderGood);
            }
        }
        return dtos;
    }

    /********************************
     * (功能)条码扫描
     ********************************/
    private void onScan() {
        //1.定义intent
        Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
        //2.设置category属性
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        //3.设置应用包名
        intentScan.setPackage(this.getApplicationContext().getPackageName());
        //4.设置请求码
        int requestCode = 1000;
        // onActivityResult handles any result with RESULT_OK and does not compare this request
        // code.
        startActivityForResult(intentScan, requestCode);
    }

    /********************************
     * (功能)扫码回调
     ********************************/
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only a RESULT_OK scan is handled; the code is read from the MULTI_BARCODEID extra.
        if (responseCode == RESULT_OK) {
            //获取扫码结果
            String barcodeId = data.getStringExtra("MULTI_BARCODEID");
            // filter takes the scanned value before the length check, so a code shorter than 3
            // characters (e.g. "12") still replaces filter but starts no search.
            filter = barcodeId;
            if (barcodeId == null || barcodeId.length() < 3) {
                return;
            }
            // A valid scan resets state exactly as an Enter search does, then queries by the
            // scanned code.
            _endPage = false;
            currentCatId = SEARCHGOODSCATID;
            pageNo = 1;
            if (typeAdapter != null) {
                typeAdapter.selectedIndex = 0;
                typeAdapter.notifyDataSetChanged();
            }
            searchGoodByFilter();
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 加载商品分类数据
     */
    private void showGoodTypeList() {
        // A category click first resets the end flag and highlight, then reuses a cached non-empty
        // list without a request; with no cached rows the search key shows the empty view, the car
        // store reloads, and other categories fetch page 1.
        cx_goodscategory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                _endPage = false;
                typeAdapter.selectedIndex = position;
                typeAdapter.notifyDataSetChanged();
                LoadCategoryListResponse.CategoryDto cate = typeAdapter.getItem(position);
                currentCatId = cate.getCatId();
                LocalKeyBean key = getKey();
                ArrayList<OnGoodBean> dtos = localData.get(key);
                if (dtos != null && dtos.size() != 0) {/*已有本地数据*/
                    // The cached path sets the paging mode itself, because no loader runs to set
                    // it.
                    if (currentCatId == CARSTOREID) {
                        one_type_goods.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        one_type_goods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    onGoodsAdapter.setData(dtos);
                    onGoodsAdapter.notifyDataSetChanged();
                    one_type_goods.onRefreshComplete();
                    one_type_goods.displayGrid();
                } else {/*没有数据*/
                    if (currentCatId == SEARCHGOODSCATID) {
                        // The search entry with no results has nothing to request, so the empty
                        // view is shown directly.
                        GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的商品");
                        try {
                            one_type_goods.emptyRecord(getNoReceordView(gridEmptyValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (currentCatId == CARSTOREID) {
                        pageNo = 1;
                        reqCarStoreGoods();
                    } else {
                        pageNo = 1;
                        searchGoodByFilter();
                    }
                }
            }
        });
        // The click listener is registered before categories load, and the car-store goods are
        // requested only after the category response.
        searchGoodsType();
    }

    /**
     * 加载商品类型
     */
    private void searchGoodsType() {
        InterfaceLoadCategorylistImpl loadCategoryListImpl = new InterfaceLoadCategorylistImpl();
        LoadCategoryListRequest lclRequest = new LoadCategoryListRequest();
        lclRequest.setEid(Session.instance().getUser().getEid());
        lclRequest.setUserId(Session.instance().getUser().getUserId());
        loadCategoryListImpl.loadCategorylist(this, lclRequest, new YoopResponseListener() {

            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    LoadCategoryListResponse lclResponse = (LoadCategoryListResponse) response;
                    List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getRows();
                    // The adapter is created even for a null or empty list, and the car-store load
                    // runs anyway, so the grid still fills when no categories exist.
                    typeAdapter = new OnGoodTypeListAdapter(instance, catelist);
                    cx_goodscategory_listview.setAdapter(typeAdapter);
                    if (catelist == null || catelist.size() <= 0) {
                        ToastShow.showToast(instance, "批发商未设置商品分类", 1000);
                    }
                    reqCarStoreGoods();
                } else {
                    ToastShow.showToast(instance, "获取商品列表类型失败", 1000);
                }
            }
        });

    }

    /********************************
     * (功能)筛选商品
     ********************************/
    private void searchGoodByFilter() {
        InterfaceQueryStorageGoodsImpl queryStorageGoodsImpl = new InterfaceQueryStorageGoodsImpl();
        QueryStorageGoodsRequest qorglRequest = new QueryStorageGoodsRequest();
        qorglRequest.setEid(Session.instance().getUser().getEid());
        qorglRequest.setUserId(Session.instance().getUser().getUserId());
        // Search queries send catId -1 with the filter; a real category sends its id and no
        // filter.
        if (currentCatId == SEARCHGOODSCATID) {
            qorglRequest.setCatId(-1);
            qorglRequest.setFilter(filter);
        } else {
            qorglRequest.setCatId(currentCatId);
        }
        if (currentCatId == CARSTOREID) {
            one_type_goods.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            one_type_goods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        qorglRequest.setPageSize(pageSize);
        qorglRequest.setPageNo(pageNo);
        // Captured id lets the callback drop a response when the user has switched category or
        // search while it was in flight.
        final int reqCatId = currentCatId;
        queryStorageGoodsImpl.queryStorageGoods(instance, qorglRequest, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (reqCatId != currentCatId) return;
                if (response.isSuccess()) {
                    QueryStorageGoodsResponse qoglResponse = (QueryStorageGoodsResponse) response;
                    List<QueryCabinGoodsResponse.CabinGoodsDto> goods = qoglResponse.getRows();
                    // setLocalData merges the rows into localData under the current key and
                    // returns that key's stored list, which the adapter then shows whole.
                    ArrayList<OnGoodBean> localDtos = goods != null ? setLocalData(goods) : null;//重新添加数据
                    if (goods != null && goods.size() > 0) {
                        // E.g. 5 rows with pageSize 5 leaves paging open, 3 rows marks the last
                        // page.
                        _endPage = (goods.size() == pageSize) ? false : true;//是最后一页
                        onGoodsAdapter.setData(localDtos);
                        onGoodsAdapter.notifyDataSetChanged();
                        one_type_goods.onRefreshComplete();
                        one_type_goods.displayGrid();
                        setTotalMsg();
                    } else {
                        _endPage = true;
                        one_type_goods.onRefreshComplete();
                        // An empty first page shows the no-record view; an empty later page keeps
                        // the shown rows and only reports the end.
                        if (pageNo == 1) {
                            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的商品");
                            try {
                                one_type_goods.emptyRecord(getNoReceordView(gridEmptyValue));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastShow.showToast(OnGoodsActivity.this, "已经是最后一页了!", 2000);
                        }
                    }
                } else {
                    ToastShow.showToast(instance, "获取商品列表失败", 1000);
                    // Undoes nextPage's advance: if the key reads 3 and pageNo is 3, it goes back
                    // to 2 so the next pull asks for page 3 again.
                    LocalKeyBean failedKey = getKey();
                    if (failedKey != null && failedKey.getC_pageNo() == pageNo) {
                        failedKey.setC_pageNo(pageNo - 1);
                    }
                    one_type_goods.onRefreshComplete();
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /********************************
     * (功能)查询车仓商品
     ********************************/
    private void reqCarStoreGoods() {
        // The car-store query sends an empty filter, catId -1 and no page fields, so one response
        // is the whole list, which is why this view never pages.
        QueryCabinGoodsRequest qcgRequest = new QueryCabinGoodsRequest();
        qcgRequest.setEid(Session.instance().getUser().getEid());
        qcgRequest.setUserId(Session.instance().getUser().getUserId());
        if (currentCatId == CARSTOREID) {
            one_type_goods.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            one_type_goods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        qcgRequest.setFilter("");
        qcgRequest.setCatId(-1);
        InterfaceOnGoodsQueryCabinGoodsImpl impl = new InterfaceOnGoodsQueryCabinGoodsImpl();
        final int reqCatId = currentCatId;
        impl.onGoodsQueryCabinGoods(instance, qcgRequest, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // Drops the response if the user left the car-store view while it was in flight.
                if (reqCatId != currentCatId) return;
                if (response.isSuccess()) {
                    QueryCabinGoodsResponse qcgResponse = (QueryCabinGoodsResponse) response;
                    List<QueryCabinGoodsResponse.CabinGoodsDto> goods = qcgResponse.getRows();
                    if (goods != null && goods.size() > 0) {
                        // The list returned is the one stored in localData, so sorting it also
                        // reorders the cached car-store list.
                        List<OnGoodBean> data = setLocalData(goods);
                        sortOnGoodsList(data);
                        onGoodsAdapter.setData(data);
                        onGoodsAdapter.notifyDataSetChanged();
                        one_type_goods.displayGrid();
                        setTotalMsg();
                    } else {
                        GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的商品");
                        try {
                            one_type_goods.emptyRecord(getNoReceordView(gridEmptyValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastShow.showToast(OnGoodsActivity.this, "请求数据失败！", 1000);
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /********************************
     * (功能)获取本地数据
     ********************************/
    public HashMap<LocalKeyBean, ArrayList<OnGoodBean>> getLocalData() {
        // Returns the live map, not a copy, so callers see and change the same cache.
        return localData;
    }

    public TextView getCx_total_content_one() {
        return cx_total_content_one;
    }

    public TextView getCx_total_content_two() {
        return cx_total_content_two;
    }

    public TextView getCx_total_content_three() {
        return cx_total_content_three;
    }

    private void setTotalMsg() {
        // The whole map is passed, not just the visible list, so the totals are not limited to the
        // category on screen.
        totalBean = ResetOnGoodData.getTotalData(localData);
        cx_total_content_one.setText("种类数：" + totalBean.totalTpe);
        cx_total_content_two.setText("总件数：" + totalBean.totalPackQty);
        cx_total_content_three.setText("总散数：" + totalBean.totalBulkQty);
    }

    /********************************
     * (功能)获取Key
     ********************************/
    private LocalKeyBean getKey() {
        // Linear scan returning the first key whose cardId equals currentCatId, or null when that
        // category has not been loaded; if several keys shared an id, HashMap order would decide
        // which is returned.
        HashMap<LocalKeyBean, ArrayList<OnGoodBean>> data = localData;
        Iterator<Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>>> iter = data.entrySet().iterator();
        LocalKeyBean bean = null;
        while (iter.hasNext()) {
            Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            if (key.getCardId() == currentCatId) {
                bean = key;
                break;
            }
        }
        return bean;
    }

    /********************************
     * (功能)重新设置本地数据
     ********************************/
    private ArrayList<OnGoodBean> setLocalData(List<?> dtos) {
        ArrayList<OnGoodBean> localDtos = new ArrayList<>();
        OnGoodBean ldto = null;
        for (int i = 0; i < dtos.size(); i++) {
            // Converts each car-store row into a bean the adapter and totals work with.
            if (dtos.get(i) instanceof QueryCabinGoodsResponse.CabinGoodsDto) {
                ldto = changeGoodBean((QueryCabinGoodsResponse.CabinGoodsDto) dtos.get(i));
            }
            localDtos.add(ldto);
        }
        // An existing key is reused so its buy flag and entry stay the same; a new key starts with
        // buy false.
        LocalKeyBean keyBean = getKey();
        if (keyBean == null) {
            keyBean = new LocalKeyBean();
            keyBean.setBuy(false);
        }
        // Page and category are written into the key before the merge so paging and getKey can
        // find it afterwards.
        keyBean.setC_pageNo(pageNo);
        keyBean.setCardId(currentCatId);
        ResetOnGoodData.resetLocalData(localData, localDtos, keyBean);
        return localData.get(keyBean);
    }

    private OnGoodBean changeGoodBean(QueryCabinGoodsResponse.CabinGoodsDto dto) {
        OnGoodBean bean = new OnGoodBean();
        bean.setBulkQty(dto.getBulkQty());
        bean.setBulkUnit(dto.getBulkUnit());
        bean.setGoodsId(dto.getGoodsId());
        bean.setGoodsName(dto.getGoodsName());
        // The on-goods quantities start from the row's pbulkQty and ppackQty, so unchanged goods
        // are submitted with those values.
        bean.setOnGoodBulkQty(dto.getPbulkQty());
        bean.setOnGoodPackQty(dto.getPpackQty());
        bean.setPackQty(dto.getPackQty());
        bean.setPackUnit(dto.getPackUnit());
        bean.setPbulkQty(dto.getPbulkQty());
        bean.setPicUrl(dto.getPicUrl());
        bean.setPicVersion(dto.getPicVersion());
        bean.setPpackQty(dto.getPpackQty());
        bean.setSpec(dto.getSpec());
        bean.setPackUnitQty(dto.getPackUnitQty());
        return bean;
    }

    /********************************
     * (功能)生成无记录时显示的视图
     ********************************/
    private View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        // A null value falls back to full defaults; any id <= 0 or null message falls back to
        // plug_norecord1 and the grid_norecord string, e.g. (-1, skyline_result_null, message)
        // gives the default layout with the given image and message.
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        int layouRId, imgRId;
        String promptMess;
        layouRId = gridEmptyValue.getLayouRId() <= 0 ? R.layout.plug_norecord1 : gridEmptyValue.getLayouRId();
        imgRId = gridEmptyValue.getImgRId() <= 0 ? R.drawable.plug_norecrod1 : gridEmptyValue.getImgRId();
        promptMess = gridEmptyValue.getPromptMess() == null ? getResources().getString(R.string.grid_norecord) : gridEmptyValue.getPromptMess();
        View view = getLayoutInflater().inflate(layouRId, null);
        ImageView ivNoRecord = (ImageView) view.findViewById(R.id.iv_norecord);
        ivNoRecord.setImageResource(imgRId);
        TextView tvNoRecord = (TextView) view.findViewById(R.id.tv_norecord);
        tvNoRecord.setText(promptMess);
        // Makes the empty view fill the grid area.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sortOnGoodsList(List<OnGoodBean> list_ogb) {
        if (list_ogb != null && list_ogb.size() > 0) {
            // Sorts ascending by total units, ppackQty times packUnitQty plus pbulkQty; e.g. 2
            // packs of 12 plus 3 loose gives 27, so an item totalling 10 comes before it.
            Collections.sort(list_ogb, new Comparator() {//对上货商品根据总量从小到大排序；
                @Override
                public int compare(Object lhs, Object rhs) {
                    OnGoodBean ogb1 = (OnGoodBean) lhs;
                    OnGoodBean ogb2 = (OnGoodBean) rhs;
                    return ogb1.getPpackQty() * ogb1.getPackUnitQty() + ogb1.getPbulkQty() - (ogb2.getPpackQty() * ogb2.getPackUnitQty() + ogb2.getPbulkQty());
                }
            });

        }
    }
}
