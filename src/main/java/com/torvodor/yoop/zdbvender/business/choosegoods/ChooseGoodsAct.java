/*
 * Lets the user pick goods for an order from one warehouse and returns the picked list to the
 * calling screen as JSON. The left list holds five fixed tabs (search, often-ordered, new, hot,
 * recommended) followed by server categories. Each tab's goods are fetched page by page through
 * Retrofit into the shared goodsList, merged with goods already on the order, and cached under
 * curCatId so that switching back restores both the items and the paging. Goods already on the
 * order arrive through a static application string, get their stock refreshed, and are converted
 * into orderGoodsDataList. Confirming an item in the input dialog writes the change into
 * goodsList, orderGoodsDataList and mGoodsList, and the next button sends mGoodsList back as the
 * result.
 */
package com.torvodor.yoop.zdbvender.business.choosegoods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.adapter.GoodsCateAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.adapter.GoodsListAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse.CategoryDto;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.GoodsCacheFlag;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is held in fields shared by all listeners and network callbacks: curCatId, pageNo
 * and isLastPage describe the visible tab, and they are saved together with goodsList into
 * cacheMap whenever a page is shown or an item is edited.
 */
public class ChooseGoodsAct extends BaseActivity {

    private static final String TAG = ChooseGoodsAct.class.getSimpleName();

    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null until that call has run.
     */
    @BindView(R.id.nh_choose_goods_header)
    NewHeader mHeader;
    @BindView(R.id.lv_choose_goods_cate_list)
    ListView lv_goods_cate_list;
    @BindView(R.id.prlv_choose_goods_list)
    PullToRefreshListView prlv_choose_goods_list;
    @BindView(R.id.tv_choose_goods_total)
    TextView tv_choose_goods_total;
    @BindView(R.id.tv_choose_goods_cate_count)
    TextView tv_choose_goods_cate_count;
    @BindView(R.id.tv_choose_goods_next)
    TextView tv_choose_goods_next;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.search_bar_right_scan)
    TextView search_bar_right_scan;
    @BindView(R.id.choose_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    /**
     * Tab list shown on the left. Positions 0 to 4 are the fixed tabs added in initData, and
     * server categories are appended after them, so a click position indexes this list directly
     * and the position checks in the click handler depend on that order.
     */
    private List<LoadCategoryListResponse.CategoryDto> catelist;
    /**
     * Created only in showCateData once categories arrive, which is why the Enter key and scan
     * paths check it for null before selecting tab 0.
     */
    private GoodsCateAdapter typeAdapter;

    /**
     * Pseudo category ids for positions 2–4. They are used only as curCatId and cache keys.
     * The request for these tabs sends catId -1 plus a searchtype instead.
     */
    public final int GOODS_NEW = -1000;
    /**
     * Display titles for the three fixed tabs, set as catName in initData.
     */
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1001;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1002;
    public final String GOODS_COMMENDITLE = "推荐";
    /**
     * Cache of each tab's loaded goods. The key is the tab's catId (the value of curCatId).
     * The value is the JSON of a GoodsCacheFlag holding pageNo, isLastPage and the JSON of
     * goodsList. Reading an entry goes through Gson, so it always yields new GoodsValue objects.
     */
    private Map<Integer, String> cacheMap;//缓存结构

    /**
     * Holds whichever goods-list call was started last; queryGoodsData and
     * queryOftenOrderGoodsData both overwrite it.
     */
    private Call<BaseNewResponse<List<GoodsValue>>> mOfenGoodsListCall;
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;
    /**
     * Goods already on the order in GoodsValue form, filled by switchGoodsData and
     * addGoodsToOrderGoodsData. Each fetched page copies prices, amounts, notes and sometimes
     * dates from here by goodsId, so goods already ordered show the order's values rather than the
     * server's.
     */
    private List<GoodsValue> orderGoodsDataList;

    /**
     * One request object is reused for search, the fixed tabs and server categories. Each caller
     * sets catId, searchtype and filter before queryGoodsData sets the page and sends it, so any
     * field a caller leaves alone keeps its previous value.
     */
    private QueryOrderGoodsListRequest queryOrderGoodsReq;
    private QueryOftenBuyListRequest queryOftenGoodsReq;
    private QueryGoodsStockReq mGoodsStockReq;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;

    /**
     * A page shorter than this marks the last page in showGoodsData; the same value is copied into
     * both request objects as their page size.
     */
    private int pageSize = 10;
    /**
     * Next page to request. It starts at 1 and is advanced only by showGoodsData after a full
     * page, or set from a cache entry when a tab is restored.
     */
    private int pageNo = 1;
    /**
     * Set when a page comes back shorter than pageSize or empty after page 1; doSearchNextPage
     * then shows a toast instead of sending a request.
     */
    private boolean isLastPage = false;
    /**
     * The tab's catId. -1 is search, -2 is often-ordered
     * goods, and GOODS_NEW, GOODS_HOT and GOODS_COMMEND are the three fixed tabs. It is also the
     * cache key and chooses the endpoint in doSearchNextPage.
     */
    private int curCatId = -1;//当前分类id,-1搜索,-2常订商品

    private List<GoodsValue> goodsList;
    private GoodsListAdapter goodListAdapter;
    /**
     * Stays -1 only when the intent has no extras; with extras but no such key, Bundle.getLong
     * yields 0.
     */
    private long mStoreId = -1;
    private int mStockId = -1;

    /**
     * Null when the static order string is blank. Edits from the dialog are written back here, new
     * goods are appended, and the next button returns it as JSON.
     */
    private List<OrderDetailsGoodsBean> mGoodsList;//已添加的商品数据
    private String mStockName;//上游的仓库名称

    private String mBprodate = "";//批次日期
    private String mEprodate = "";//有效日期

    /**
     * A value of exactly -1 makes fetched goods take batch dates from the caller
     * (mBprodate/mEprodate) or from matching order goods; any other value keeps the server's dates
     * in queryGoodsData.
     */
    private double mSafepercent;//综合安全系数
    private boolean isFirstIn = true;//第一次进入该页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_goods_layout);
        // Binding must follow setContentView so the bound views exist before init touches them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Order matters: receiveData fills the store and stock ids that initData copies into the
        // requests, and initUI and initListener need the bound views. An exception stops the
        // remaining steps and is only logged, which can leave the screen partly set up.
        try {
            receiveData();
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.e(TAG, e, "初始化异常");
        }
    }

    /**
     * 接收上个界面传过来的参数
     */
    private void receiveData() {
        // Without extras every field keeps its default and mGoodsList stays null, so the screen
        // opens on the often-ordered tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getLong("storeId");
            mStockId = bundle.getInt("stockId");
            mStockName = bundle.getString("stock_name");
            mSafepercent = bundle.getDouble("safepercent");
            mBprodate = bundle.getString("bprodate");//上游的批次日期
            mEprodate = bundle.getString("eprodate");//上游的有效日期
            // The order's goods travel in a static application field rather than in the intent,
            // and they are read only when the intent carries extras.
            String data = TempletApplication.mTempOrderGoodsString;
            if (!StringUtil.isBlank(data)) {
                mGoodsList = new Gson().fromJson(data,
                        new TypeToken<List<OrderDetailsGoodsBean>>() {
                        }.getType());
            }
        }
    }

    /**
     * 界面初始化 包括主界面和子布局界面
     */
    private void initUI() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // The right header button goes to the home screen; CLEAR_TOP finishes the
                // activities above an existing home instance, and this screen finishes without
                // setting a result.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(ChooseGoodsAct.this, HomePageActivty.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }
        });
        // Only the text box and the scan button of the search bar are used here.
        this.findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码");
        prlv_choose_goods_list.displayGrid();
        // The total and category-count labels are hidden and not updated anywhere in this screen.
        tv_choose_goods_total.setVisibility(View.GONE);
        tv_choose_goods_cate_count.setVisibility(View.GONE);
    }

    /**
     * 界面初始化监听器
     */
    private void initListener() {
        // Enter starts a fresh search: select tab 0, empty goodsList, reset paging, and send the
        // trimmed text as the filter with catId -1 and searchtype 0.
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Perform action on key press
                    //隐藏输入键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (typeAdapter != null) {
                        typeAdapter.setSelectIndex(0);
                    }
                    // initData normally creates the request; this guards the case where
                    // initialisation stopped before it.
                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    // goodsList is emptied because showGoodsData appends pages; without this the
                    // new search results would be added after the previous tab's items.
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    // Using -1 caches the results under the search key and makes doSearchNextPage
                    // read the search box again when the next page is pulled.
                    curCatId = -1;
                    queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                    isLastPage = false;
                    pageNo = 1;
                    queryOrderGoodsReq.setSearchtype((short) 0);
                    queryOrderGoodsReq.setCatId(curCatId);
                    queryGoodsData(pageNo);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() holds, the camera permission is checked first and
                // requested with code 2 if missing; onRequestPermissionsResult starts the scan
                // once it is granted. Otherwise the scan starts at once.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ChooseGoodsAct.this, Manifest.permission.CAMERA)) {
                        //执行自己的逻辑
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(ChooseGoodsAct.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });
        // Pulling the list loads the next page of the current tab rather than reloading the first
        // one.
        prlv_choose_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                doSearchNextPage();
            }
        });

        tv_choose_goods_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no order goods the result carries an empty string, not an empty JSON array,
                // so the receiver has to handle both.
                String data = "";
                if (mGoodsList != null && !mGoodsList.isEmpty()) {
                    //已添加的商品列表
                    data = new Gson().toJson(mGoodsList);
                }
                LogUtils.dBug("商品数据----->", data);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the picked goods from the goodsList extra when RESULT_OK comes
                // back.
                bundle.putString("goodsList", data);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void onScan() {
        // The scan intent names no component, only the default category and this app's package;
        // request code 1000 is what onActivityResult checks before reading the scanned text from
        // the result extra.
        Intent intentScan = new Intent();
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    private void initData() {
        // The request gets the store, stock and page size before any tab can send it.
        initGoodsDataReq();//初始化商品请求参数
        if (catelist == null) {
            catelist = new ArrayList<>();
        }
        // The five fixed tabs are added before any server category so that positions 0 to 4 line
        // up with the position checks in the tab click handler and the index 0 and 1 choices in
        // showCateData.
        CategoryDto cate = new CategoryDto();
        cate.setCatId(-1);
        cate.setCatName("搜索");
        catelist.add(cate);
        LoadCategoryListResponse.CategoryDto cate1 = new LoadCategoryListResponse.CategoryDto();
        cate1.setCatId(-2);
        cate1.setCatName("常订商品");
        catelist.add(cate1);
        LoadCategoryListResponse.CategoryDto cate2 = new LoadCategoryListResponse.CategoryDto();
        cate2.setCatId(GOODS_NEW);
        cate2.setCatName(GOODS_NEWTITLE);
        catelist.add(cate2);
        LoadCategoryListResponse.CategoryDto cate3 = new LoadCategoryListResponse.CategoryDto();
        cate3.setCatId(GOODS_HOT);
        cate3.setCatName(GOODS_HOTTITLE);
        catelist.add(cate3);
        LoadCategoryListResponse.CategoryDto cate4 = new LoadCategoryListResponse.CategoryDto();
        cate4.setCatId(GOODS_COMMEND);
        cate4.setCatName(GOODS_COMMENDITLE);
        catelist.add(cate4);
        // The category reply decides which tab loads first, so no goods are requested until it
        // arrives.
        queryGoodsCateData();
    }

    /**
     * 获取某供应商的商品类型
     */
    private void queryGoodsCateData() {
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class).queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CategoryDto>>> call,
                                   Response<BaseNewResponse<List<CategoryDto>>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<List<CategoryDto>> listBaseNewResponse = response.body();
                    // A success status from the server shows the tabs; a failure status only shows
                    // a toast, and no tab list or goods load in that case.
                    if (listBaseNewResponse.isSuccess()) {
                        showCateData(listBaseNewResponse.getResult());
                    } else {
                        Toast.makeText(ChooseGoodsAct.this,
                                "获取商品列表类型失败",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply the error body text is shown; if it cannot be read, the
                    // HTTP status message is used instead.
                    String errorMsg;
                    try {
                        errorMsg = response.errorBody().string();
                    } catch (IOException e) {
                        errorMsg = response.message();
                    }
                    Toast.makeText(ChooseGoodsAct.this, errorMsg,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CategoryDto>>> call, Throwable t) {
                // On a network failure showCateData never runs, so the tab list stays without an
                // adapter and no goods are loaded.
                Toast.makeText(ChooseGoodsAct.this,
                        NetworkUtil.getHttpExceptionMessage(t),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示商品类型数据
     */
    private void showCateData(List<CategoryDto> list) {
        /* 展示类型列表 */
        if (list != null && !list.isEmpty()) {
            // Server categories are appended after the five fixed tabs and take positions 5
            // onward.
            catelist.addAll(list);
        }
        if (catelist != null && !catelist.isEmpty()) {
            if (typeAdapter == null) {
                typeAdapter = new GoodsCateAdapter(this, catelist);
                lv_goods_cate_list.setAdapter(typeAdapter);
            } else {
                typeAdapter.setTypeList(catelist);
            }
            // With goods already on the order, the screen opens on the search tab and shows those
            // goods after a stock query; otherwise it opens the often-ordered tab at page 1.
            if (mGoodsList != null && !mGoodsList.isEmpty()) {
                //已有添加的商品 查询其库存
                curCatId = catelist.get(0).getCatId();
                typeAdapter.setSelectIndex(0);
                queryGoodsStockData();
            } else {
                curCatId = catelist.get(1).getCatId();
                typeAdapter.setSelectIndex(1);
                queryOftenOrderGoodsData(1);//查询常用商品数据
            }
        } else {
            ToastShow.showToast(this, "批发商未设置商品分类", 1000);
        }

        // The click handler is installed here, after the adapter exists, because it calls
        // typeAdapter and reads catelist by position.
        lv_goods_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click empties the shared goodsList and points curCatId at the chosen tab,
                // then either restores the tab from cacheMap or starts a page-1 request for it.
                typeAdapter.setSelectIndex(position);
                if (goodsList != null && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                curCatId = catelist.get(position).getCatId();
                // The real catId is set first; for positions 2 to 4 it is replaced with -1 below,
                // because the pseudo ids are never sent to the server.
                queryOrderGoodsReq.setCatId(curCatId);
                // The empty-view text depends on the tab: the three fixed goods tabs have their
                // own messages and every other tab uses the generic no-match message.
                if (position != 2 && position != 3 && position != 4) {
                    tvNorecord.setText("抱歉，没有找到符合条件的商品");
                } else if (position == 2) {
                    tvNorecord.setText("未发布新品");
                } else if (position == 3) {
                    tvNorecord.setText("未发布热销商品");
                } else if (position == 4) {
                    tvNorecord.setText("未发布推荐商品");
                }
                // The key scan gives the same answer as cacheMap.containsKey(curCatId), with the
                // Integer keys unboxed for the comparison.
                boolean isCache = false;
                if (cacheMap != null && !cacheMap.isEmpty()) {
                    Iterator<Integer> iterator = cacheMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        int key = iterator.next();
                        if (key == curCatId) {
                            isCache = true;
                            break;
                        }
                    }
                } else {
                    isCache = false;
                }
                if (isCache) {
                    // Restoring takes pageNo and isLastPage from the saved entry, and
                    // showGoodsData then advances them as if the page had just arrived. Example: a
                    // tab that showed two full pages of 10 saved pageNo 2; restoring 20 items
                    // moves pageNo to 3, so the next pull asks for page 3.
                    GoodsCacheFlag data = new Gson().fromJson(cacheMap.get(curCatId),
                            GoodsCacheFlag.class);
                    if (data != null) {
                        isLastPage = data.isLastPage();
                        pageNo = data.getPageNo();
                        // Positions 2 to 4 map to searchtype position minus 1, so position 3 (hot)
                        // sends searchtype 2 with catId -1.
                        if (position >= 2 && position <= 4) {
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) (position - 1));
                        } else {
                            // Other tabs send searchtype 0; the filter keeps whatever value was
                            // set last, and doSearchNextPage resets it before the next page is
                            // requested.
                            queryOrderGoodsReq.setSearchtype((short) 0);
                        }
                        // A TypeToken is needed because Gson cannot recover the element type of a
                        // generic list from a Class object.
                        Type type = new TypeToken<ArrayList<GoodsValue>>() {
                        }.getType();
                        List<GoodsValue> content = new Gson().fromJson(data.getContent(),
                                type);
                        showGoodsData(content);
                    } else {
                        isLastPage = false;
                        pageNo = 1;
                        // The search tab always takes the current text of the search box, so
                        // returning to it runs the typed query.
                        if (position == 0) {
                            //新增搜索
                            queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                            queryOrderGoodsReq.setSearchtype((short) 0);
                            queryGoodsData(pageNo);
                        } else if (position == 1) {
                            queryOftenOrderGoodsData(pageNo);//查询常用商品数据
                        } else if (position == 2) {
                            //添加新品发布
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 1);//查询新品
                        } else if (position == 3) {
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 2);//查询热销
                        } else if (position == 4) {
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 3);//查询推荐
                        } else {
                            queryOrderGoodsReq.setFilter(null);
                            queryOrderGoodsReq.setSearchtype((short) 0);
                            queryGoodsData(pageNo);
                        }

                    }
                } else {
                    // Without a cache entry the tab starts again from page 1.
                    isLastPage = false;
                    pageNo = 1;
                    if (position == 0) {
                        //新增搜索
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    } else if (position == 1) {
                        queryOftenOrderGoodsData(pageNo);//查询常用商品数据
                    } else if (position == 2) {
                        //添加新品发布
                        queryOrderGoodsReq.setCatId(-1);
                        queryOrderGoodsReq.setSearchtype((short) 1);//查询新品
                        // Clearing the filter stops search text from narrowing the fixed tabs;
                        // queryGoodsData turns the null into an empty string before sending.
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 3) {
                        queryOrderGoodsReq.setCatId(-1);
                        queryOrderGoodsReq.setSearchtype((short) 2);//查询热销
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 4) {
                        queryOrderGoodsReq.setCatId(-1);
                        queryOrderGoodsReq.setSearchtype((short) 3);//查询推荐
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else {
                        // Server categories send their own catId, set above, with no filter and
                        // searchtype 0.
                        queryOrderGoodsReq.setFilter(null);
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);

                    }
                }
            }
        });

    }

    /**
     * Sets the fields that stay the same for every goods query; catId, filter and page are left
     * for the callers.
     */
    private void initGoodsDataReq() {
        if (queryOrderGoodsReq == null) {
            queryOrderGoodsReq = new QueryOrderGoodsListRequest();
        }
        queryOrderGoodsReq.setStoreId(mStoreId);
        queryOrderGoodsReq.setStockId(mStockId);
        queryOrderGoodsReq.setPageSize(pageSize);
        queryOrderGoodsReq.setSorttype((short) 0);
        queryOrderGoodsReq.setSearchtype((short) 0);
        queryOrderGoodsReq.setSaletype(0);
    }

    /**
     * 查询商品数据
     *
     * @param pageNo
     */
    private void queryGoodsData(int pageNo) {
        // The parameter shadows the field: the page sent is the argument, and the field pageNo
        // changes only later, in showGoodsData.
        Base.getInstance().showProgressDialog(this);
        queryOrderGoodsReq.setPageNo(pageNo);
        // A null or empty filter becomes an empty string before the request object is turned into
        // query parameters.
        if (TextUtils.isEmpty(queryOrderGoodsReq.getFilter())) {
            queryOrderGoodsReq.setFilter("");
        }
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOrderGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class).queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call,
                                   Response<BaseNewResponse<List<GoodsValue>>> response) {
                // The progress dialog is closed first on every outcome of the reply.
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                // Retrofit gives a null body for a non-2xx reply, so such replies take the failure
                // branch with the toast.
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    isFirstIn = false;
                    List<GoodsValue> list = qoglResponse.getResult();
                    if (list != null && !list.isEmpty()) {
                        // Each fetched item first saves its server prices as the raw prices; if
                        // its goodsId is already on the order, it then shows the order's prices,
                        // amounts and notes. Example: server pack price 30 and order pack price 28
                        // give rawpackprice 30 and packPrice 28. Raw prices are recorded only when
                        // there are order goods to compare against.
                        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
                            for (GoodsValue value : list) {
                                value.setRawpackprice(value.getPackPrice());
                                value.setRawbulkprice(value.getBulkPrice());
                                boolean matched = false;
                                for (GoodsValue orderGoods : orderGoodsDataList) {
                                    if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                        value.setPackPrice(orderGoods.getPackPrice());
                                        value.setBulkPrice(orderGoods.getBulkPrice());
                                        value.setOrderPackAmount(orderGoods.getOrderPackAmount());//订货箱数
                                        value.setOrderBulkAmount(orderGoods.getOrderBulkAmount());//计价单位
                                        value.setGiftAmount(orderGoods.getGiftAmount());//赠品数量
                                        value.setNotes(orderGoods.getNotes());
                                        // With mSafepercent -1, matched goods take the order's
                                        // dates and unmatched goods take the dates passed in by
                                        // the caller; otherwise the server's dates are kept.
                                        if (mSafepercent == -1) {
                                            value.setBprodate(orderGoods.getBprodate());
                                            value.setEprodate(orderGoods.getEprodate());
                                        }
                                        matched = true;
                                        break;
                                    }
                                }
                                if (!matched && mSafepercent == -1) {
                                    //如果商品安全系数有问题,那么取上游传过来的批次
                                    value.setBprodate(mBprodate);
                                    value.setEprodate(mEprodate);
                                }
                            }
                        }
                    }

                    // An empty or null result is also passed on, so that showGoodsData can show
                    // the empty view on page 1 or mark the last page later.
                    showGoodsData(list);
                } else {
                    // The search box regains focus and selects its text on focus, so a failed
                    // query can be retyped at once.
                    Toast.makeText(ChooseGoodsAct.this, "查询商品列表失败",
                            Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);///全选EditText的字符串
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(ChooseGoodsAct.this,
                        NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                // Stops the pull-to-refresh indicator; on success showGoodsData does this.
                prlv_choose_goods_list.onRefreshComplete();
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);///全选EditText的字符串
            }
        });
    }

    /**
     * Built once: the user ids come from the Session when this first runs, and the stock id is
     * fixed for the life of the screen.
     */
    private void initQueryStockReq() {
        if (mGoodsStockReq == null) {
            mGoodsStockReq = new QueryGoodsStockReq();
            mGoodsStockReq.setEid(Session.instance().getUser().getEid());
            mGoodsStockReq.setUserId(Session.instance().getUser().getUserId());
            mGoodsStockReq.setStockId(mStockId);
        }
    }

    /**
     * 获取商品库存量
     */
    private void queryGoodsStockData() {
        // Called only from showCateData when mGoodsList is non-empty. The goods ids are joined
        // with commas and no trailing comma; ids 11, 25 and 40 give "11,25,40".
        initQueryStockReq();
        StringBuffer goodsBuffer = new StringBuffer();
        for (int i = 0; i < mGoodsList.size(); i++) {
            OrderDetailsGoodsBean goods = mGoodsList.get(i);
            if (i == mGoodsList.size() - 1) {
                goodsBuffer.append(String.valueOf(goods.getGoodsId()));
            } else {
                goodsBuffer.append(goods.getGoodsId() + ",");
            }
        }
        mGoodsStockReq.setGoodsIds(goodsBuffer.toString());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(mGoodsStockReq);
        mGoodsStockRespCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class).queryGoodsStock(objectMap);
        // The progress dialog is shown after the call is created and before it is enqueued; both
        // callbacks close it.
        Base.getInstance().showProgressDialog(this);
        mGoodsStockRespCall.enqueue(new Callback<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call,
                                   Response<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>> resp = response.body();
                    // Stock is matched by goodsId, and the first match wins; goods missing from
                    // the reply keep their previous stock values.
                    if (resp.isSuccess()) {
                        List<QueryGoodsStockResp.GoodsStockData> goodsList = resp.getResult();
                        if (goodsList != null && !goodsList.isEmpty()) {
                            //更新每个商品的库存数量
                            for (OrderDetailsGoodsBean goods : mGoodsList) {
                                for (QueryGoodsStockResp.GoodsStockData value : goodsList) {
                                    if (goods.getGoodsId() == value.getGoodsId()) {
                                        goods.setStockPackQty(value.getStockPackQty());//库存整数量
                                        goods.setStockBulkQty(value.getStockBulkQty());//库存小数量
                                        break;
                                    }
                                }
                            }
                        }
                        // The order goods are converted and shown even when the reply lists no
                        // stock. They become the first page of the search tab and are cached under
                        // -1. Example: 15 order goods count as a full page, so pageNo becomes 2
                        // and isLastPage stays false.
                        switchGoodsData(mGoodsList);//经上游转订单商品数据的转化
                        showGoodsData(orderGoodsDataList);
                    } else {
                        Toast.makeText(ChooseGoodsAct.this, resp.getRetMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call,
                                  Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Failure is shown as a toast for 2000 ms, and the order goods are not shown.
                ToastShow.showToast(ChooseGoodsAct.this,
                        NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * The user and store fields are filled once, because queryOftenOrderGoodsData only calls this
     * while the request is null.
     */
    private void initQueryOftenGoodsReq() {
        if (queryOftenGoodsReq == null) {
            queryOftenGoodsReq = new QueryOftenBuyListRequest();
        }
        queryOftenGoodsReq.setEid(Session.instance().getUser().getEid());
        queryOftenGoodsReq.setUserId(Session.instance().getUser().getUserId());
        queryOftenGoodsReq.setStoreId(mStoreId);
        queryOftenGoodsReq.setStockId(mStockId);
        queryOftenGoodsReq.setPageSize(pageSize);
        queryOftenGoodsReq.setSaletype(0);
    }

    /**
     * 查询常订商品
     *
     * @param pageNo
     */
    private void queryOftenOrderGoodsData(int pageNo) {
        // As in queryGoodsData, the parameter and not the field decides the page requested.
        Base.getInstance().showProgressDialog(this);
        if (queryOftenGoodsReq == null) {
            initQueryOftenGoodsReq();
        }
        queryOftenGoodsReq.setPageNo(pageNo);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOftenGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class).queryOftenBuyList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call,
                                   Response<BaseNewResponse<List<GoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    List<GoodsValue> list = qoglResponse.getResult();
                    // Same merge as in queryGoodsData, except that matched goods here always take
                    // their order dates whatever the safety factor. An empty first page clears
                    // the visible list and shows the empty view; an empty later page marks the
                    // last page.
                    if (list != null && !list.isEmpty()) {
                        // The list is made visible before the merge, because an earlier empty
                        // first page may have hidden it.
                        ll_no_goods_data_layout.setVisibility(View.GONE);
                        prlv_choose_goods_list.setVisibility(View.VISIBLE);
                        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
                            for (GoodsValue value : list) {
                                value.setRawpackprice(value.getPackPrice());
                                value.setRawbulkprice(value.getBulkPrice());
                                if (mSafepercent == -1) {
                                    //如果商品安全系数有问题,那么取上游传过来的批次
                                    value.setBprodate(mBprodate);
                                    value.setEprodate(mEprodate);
                                }
                                for (GoodsValue orderGoods : orderGoodsDataList) {
                                    if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                        value.setRawpackprice(value.getPackPrice());
                                        value.setRawbulkprice(value.getBulkPrice());
                                        value.setPackPrice(orderGoods.getPackPrice());
                                        value.setBulkPrice(orderGoods.getBulkPrice());
                                        value.setOrderPackAmount(orderGoods.getOrderPackAmount());//订货箱数
                                        value.setOrderBulkAmount(orderGoods.getOrderBulkAmount());//计价单位
                                        value.setGiftAmount(orderGoods.getGiftAmount());//赠品数量
                                        value.setNotes(orderGoods.getNotes());
                                        value.setBprodate(orderGoods.getBprodate());
                                        value.setEprodate(orderGoods.getEprodate());
                                        break;
                                    }
                                }
                            }
                        }
                        showGoodsData(list);
                    } else {
                        if (pageNo == 1) {
                            if (goodsList != null) {
                                goodsList.clear();
                            }
                            if (goodListAdapter != null) {
                                goodListAdapter.notifyDataSetChanged();
                            }
                            prlv_choose_goods_list.setVisibility(View.GONE);
                            ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                        } else {
                            isLastPage = true;
                        }
                        // Stops the refresh indicator on the empty paths; for a non-empty page
                        // showGoodsData does this.
                        prlv_choose_goods_list.onRefreshComplete();
                    }
                } else {
                    ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                // A network failure here shows no message; it only closes the dialog and stops the
                // refresh indicator.
                Base.getInstance().closeProgressDialog();
                prlv_choose_goods_list.onRefreshComplete();
            }
        });
    }

    /**
     * Converts each order line into the GoodsValue form the grid uses and appends it to
     * orderGoodsDataList; each call appends and does not replace existing entries.
     */
    private void switchGoodsData(List<OrderDetailsGoodsBean> list) {
        if (orderGoodsDataList == null) {
            orderGoodsDataList = new ArrayList<>();
        }
        for (OrderDetailsGoodsBean goods : list) {
            GoodsValue value = new GoodsValue();
            value.setGoodsId(goods.getGoodsId());
            value.setGoodsName(goods.getGoodsName());
            value.setBarCode(goods.getBarCode());
            value.setSpec(goods.getSpec());
            value.setPackPrice(goods.getPackPrice());
            value.setPackUnit(goods.getPackUnit());
            value.setBulkPrice(goods.getBulkPrice());
            value.setBulkUnit(goods.getBulkUnit());
            value.setMinOrderQty(goods.getMinOrderQty());
            // Stock in bulk units is loose units plus packs times units per pack. Example: 3 packs
            // of 12 plus 5 loose gives 41.
            double stockTotal = CalcUtil.plus(goods.getStockBulkQty(),
                    CalcUtil.multiply((double) goods.getStockPackQty(),
                            goods.getPackUnitQty()));
            value.setStockQty(stockTotal);//计价单位库存
            value.setSalePack(goods.getSalePack());
            value.setPackUnitQty(goods.getPackUnitQty());
            value.setNotes(goods.getNotes());
            value.setCost(goods.getCost());
            // Only statuses 0, 1 and 2 are copied; any other status leaves upSale at its default.
            if (goods.getStatus() == 2) {
                value.setUpSale(2);
            } else if (goods.getStatus() == 1) {
                value.setUpSale(1);
            } else if (goods.getStatus() == 0) {
                value.setUpSale(0);
            }
            // Order quantities become the amounts shown on the grid: packs, loose units and gift
            // units.
            value.setOrderPackAmount(goods.getPackQty());//订货箱数
            value.setOrderBulkAmount(goods.getBulkQty());
            value.setGiftAmount(goods.getGiftNum());
            value.setBprodate(goods.getBprodate());
            value.setEprodate(goods.getEprodate());
            value.setPicUrl(goods.getPicUrl());
            // The order's raw prices are kept so the input dialog can show them as cost and
            // original prices.
            value.setRawpackprice(goods.getRawPackPrice());
            value.setRawbulkprice(goods.getRawBulkPrice());
            orderGoodsDataList.add(value);
        }
    }

    /**
     * 显示商品相关数据
     *
     * @param list
     */
    private void showGoodsData(List<GoodsValue> list) {
        if (list != null && !list.isEmpty()) {
            ///////数据幅度
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            // A short page ends paging. Example: 7 items with pageSize 10 set isLastPage, and
            // pageNo is not advanced.
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            // The cache is written before pageNo is advanced, so it stores the page just shown;
            // restoring runs this method again, which performs the same advance.
            putDataToCacheMap();
            if (list.size() >= pageSize) {
                pageNo++;
            }
            ///////数据幅度
            ///////显示状态
            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_choose_goods_list.setVisibility(View.VISIBLE);
                if (goodListAdapter == null) {
                    // The adapter is created once with goodsList; later pages pass the same list
                    // back to it after the new items were added.
                    goodListAdapter = new GoodsListAdapter(this, goodsList, mStoreId);
                    prlv_choose_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                prlv_choose_goods_list.onRefreshComplete();
            } else {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                if (cacheMap != null && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
                if (goodListAdapter != null) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_choose_goods_list.onRefreshComplete();
            }
            ///////显示状态
            ///////列表点击
            prlv_choose_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is taken from goodsList, so edits change the same object that the
                    // grid shows.
                    GoodsValue value = goodsList.get(position - 1);
                    editGoodsData(value);
                }
            });
            ///////列表点击
        } else {

            // This checks the field pageNo, which is still 1 only if no full page has been shown
            // on this tab.
            if (pageNo == 1) {
                //******首页必须是空数据状态
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                // When the request's catId is -1, the entry under key -1 (the search tab's cache)
                // is removed. Search and positions 2 to 4 all send -1, so an empty page on any of
                // them drops it and tab 0 will query again.
                if (cacheMap != null && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
            } else {
                //*****翻页状态
                isLastPage = true;
            }
            if (goodListAdapter != null) {
                goodListAdapter.notifyDataSetChanged();
            }
            prlv_choose_goods_list.onRefreshComplete();
        }
        // Focus returns to the search box after every load, and its text is selected when it gains
        // focus, ready for the next search or scan.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);///全选EditText的字符串
    }

    /**
     * 对商品进行编辑
     *
     * @param value
     */
    private void editGoodsData(GoodsValue value) {
        // Copies the grid item into the dialog's data object; the dialog shows these values and
        // returns edited ones through the confirm callback.
        GoodsDataValue goodsData = new GoodsDataValue();
        goodsData.setGoodsId(value.getGoodsId());
        goodsData.setGoodsName(value.getGoodsName());
        goodsData.setBarCode(value.getBarCode());
        // Upsale 0, 1 and 2 map back to the same status values; any other value leaves the status
        // unset.
        if (value.getUpSale() == 2) {
            goodsData.setStatus(2);
        } else if (value.getUpSale() == 1) {
            goodsData.setStatus(1);
        } else if (value.getUpSale() == 0) {
            goodsData.setStatus(0);
        }
        goodsData.setMinOrderQty(value.getMinOrderQty());
        goodsData.setSpec(value.getSpec());
        goodsData.setBulkUnit(value.getBulkUnit());
        goodsData.setPackUnit(value.getPackUnit());
        goodsData.setBulkPrice(value.getBulkPrice());
        goodsData.setPackPrice(value.getPackPrice());
        goodsData.setPackUnitQty(value.getPackUnitQty());
        goodsData.setSalePack(value.getSalePack());
        goodsData.setStockQty(value.getStockQty());
        goodsData.setGiftNum(value.getGiftAmount());
        goodsData.setPackQty(value.getOrderPackAmount());
        goodsData.setBulkQty(value.getOrderBulkAmount());
        goodsData.setPicUrl(value.getPicUrl());
        goodsData.setNotes(value.getNotes());
        goodsData.setCost(value.getCost());
        goodsData.setBprodate(value.getBprodate());
        goodsData.setEprodate(value.getEprodate());
        // The warehouse name comes from the caller, not from the item.
        goodsData.setStockName(mStockName);
        // The raw (server) prices are passed as both the cost prices and the raw prices;
        // addGoodsToOriginalOrderData later takes its raw prices from the cost prices.
        goodsData.setCostPackPrice(value.getRawpackprice());
        goodsData.setCostBulkPrice(value.getRawbulkprice());
        goodsData.setRawPackPrice(value.getRawpackprice());//原始进货结算价
        goodsData.setRawBulkPrice(value.getRawbulkprice());
        // The dialog receives the safety factor and the item's own safe days and minimum price
        // alongside the batch dates.
        goodsData.setSafepercent(mSafepercent);//综合安全系数
        goodsData.setSafeday(value.getSafeday());
        goodsData.setMiniprice(value.getMiniprice());
        GoodsDataInputDialog gdid = new GoodsDataInputDialog(this, "录入",
                goodsData, 1);
        gdid.show();
        // On confirm the three lists are updated first, then the grid is redrawn so that it shows
        // the new values.
        gdid.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(GoodsDataValue value) {
                updateGoodsData(value);
                goodListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新商品数据
     *
     * @param value
     */
    private void updateGoodsData(GoodsDataValue value) {
        // Writes the dialog values into goodsList (the visible tab), orderGoodsDataList and
        // mGoodsList by goodsId, adding the goods to the last two lists when it is not there yet.
        boolean isUpdate = false;
        //更新当前分类的商品列表
        if (goodsList != null && !goodsList.isEmpty()) {
            // Only the first item with the same goodsId is updated in each list.
            for (GoodsValue goods : goodsList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    goods.setGiftAmount(value.getGiftNum());
                    goods.setOrderBulkAmount(value.getBulkQty());
                    goods.setOrderPackAmount(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    break;
                }
            }
        }

        // Stored under the current curCatId with the whole of goodsList and, as in
        // showGoodsData, the page last shown.
        int nextPageNo = pageNo;
        if (!isLastPage) {
            pageNo--;
        }
        putDataToCacheMap();
        pageNo = nextPageNo;

        boolean isAddToorderGoodsData = false;
        //更新订单商品列表
        if (orderGoodsDataList != null && !orderGoodsDataList.isEmpty()) {
            for (GoodsValue goods : orderGoodsDataList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    isAddToorderGoodsData = true;
                    goods.setGiftAmount(value.getGiftNum());
                    goods.setOrderBulkAmount(value.getBulkQty());
                    goods.setOrderPackAmount(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    break;
                }
            }
        }
        // Goods not yet on the order are added, so pages fetched later also show the entered
        // values for them.
        if (!isAddToorderGoodsData) {
            addGoodsToOrderGoodsData(value);
        }

        //更新外部传入的已添加的商品列表
        if (mGoodsList != null && !mGoodsList.isEmpty()) {
            for (OrderDetailsGoodsBean goods : mGoodsList) {
                if (goods.getGoodsId() == value.getGoodsId()) {
                    isUpdate = true;
                    goods.setGiftNum(value.getGiftNum());
                    goods.setBulkQty(value.getBulkQty());
                    goods.setPackQty(value.getPackQty());
                    goods.setPackPrice(value.getPackPrice());
                    goods.setBulkPrice(value.getBulkPrice());
                    goods.setNotes(value.getNotes());
                    goods.setBprodate(value.getBprodate());
                    goods.setEprodate(value.getEprodate());
                    break;
                }
            }
        }
        //判断是否需要新增
        //当本地已添加的商品中无该商品时新增
        if (!isUpdate) {
            addGoodsToOriginalOrderData(value);
        }
    }

    private void addGoodsToOrderGoodsData(GoodsDataValue value) {
        // Builds the order-side GoodsValue from the dialog data; stock is carried as the single
        // bulk-unit total.
        GoodsValue goods = new GoodsValue();
        goods.setGoodsId(value.getGoodsId());
        goods.setGoodsName(value.getGoodsName());
        goods.setBarCode(value.getBarCode());
        goods.setSpec(value.getSpec());
        goods.setSalePack(value.getSalePack());
        goods.setMinOrderQty(value.getMinOrderQty());
        goods.setPackPrice(value.getPackPrice());
        goods.setPackUnit(value.getPackUnit());
        goods.setBulkPrice(value.getBulkPrice());
        goods.setBulkUnit(value.getBulkUnit());
        goods.setPackUnitQty(value.getPackUnitQty());
        goods.setStockQty(value.getStockQty());
        goods.setGiftAmount(value.getGiftNum());
        goods.setOrderPackAmount(value.getPackQty());
        goods.setOrderBulkAmount(value.getBulkQty());
        goods.setNotes(value.getNotes());
        goods.setBprodate(value.getBprodate());
        goods.setEprodate(value.getEprodate());
        // The status maps onto upSale the same way as in switchGoodsData; other values leave it
        // unset.
        if (value.getStatus() == 2) {
            goods.setUpSale(2);
        } else if (value.getStatus() == 1) {
            goods.setUpSale(1);
        } else if (value.getStatus() == 0) {
            goods.setUpSale(0);
        }
        goods.setPicUrl(value.getPicUrl());
        if (orderGoodsDataList == null) {
            orderGoodsDataList = new ArrayList<>();
        }
        orderGoodsDataList.add(goods);
    }

    /**
     * 往原始的商品数据上添加或修改一条数据,修改数据是在外面,这里只管添加
     *
     * @param value
     */
    private void addGoodsToOriginalOrderData(GoodsDataValue value) {
        // Builds an order line with fixed defaults: goods type 0, no promotion and zero discount
        // amount.
        OrderDetailsGoodsBean goods = new OrderDetailsGoodsBean();
        goods.setGoodsId(value.getGoodsId());
        goods.setGoodsName(value.getGoodsName());
        goods.setMinOrderQty(value.getMinOrderQty());
        goods.setSpec(value.getSpec());
        goods.setBulkUnit(value.getBulkUnit());
        goods.setPackUnit(value.getPackUnit());
        goods.setBulkPrice(value.getBulkPrice());
        goods.setPackPrice(value.getPackPrice());
        goods.setPackUnitQty(value.getPackUnitQty());
        goods.setSalePack(value.getSalePack());
        goods.setStatus(value.getStatus());
        goods.setGoodsType(0);
        goods.setPackQty(value.getPackQty());
        goods.setBulkQty(value.getBulkQty());
        goods.setIsProm(0);
        goods.setPreferAmount(0.0);
        goods.setBarCode(value.getBarCode());
        goods.setNotes(value.getNotes());
        // The bulk-unit stock total is split back into whole packs and a remainder rounded half-up
        // to 4 decimals. Example: 41 with 12 per pack gives 3 packs and 5.0 loose.
        int packQty = (int) (value.getStockQty() / value.getPackUnitQty());
        double bulkQty = FormatUtil.formatHalfUp(value.getStockQty()
                % value.getPackUnitQty(), 4);
        goods.setStockPackQty(packQty);
        goods.setStockBulkQty(bulkQty);
        goods.setGiftNum(value.getGiftNum());
        goods.setPicUrl(value.getPicUrl());
        goods.setBprodate(value.getBprodate());
        goods.setEprodate(value.getEprodate());
        // The raw prices come from the cost prices, which editGoodsData filled from the item's raw
        // prices.
        goods.setRawPackPrice(value.getCostPackPrice());
        goods.setRawBulkPrice(value.getCostBulkPrice());
        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }
        mGoodsList.add(goods);
    }


    /**
     * 翻下一页
     */
    private void doSearchNextPage() {
        // Loads the page held in pageNo for the current tab, choosing the often-ordered endpoint
        // for -2 and the general goods query for every other tab.
        if (isLastPage) {
            Toast.makeText(this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_choose_goods_list.onRefreshComplete();
        } else {
            // catId and searchtype are not set here; they keep the values chosen when the tab was
            // selected or restored.
            if (curCatId == -2) {
                queryOftenOrderGoodsData(pageNo);
            } else {
                // Tabs other than search clear the filter, so text typed into the box meanwhile
                // does not narrow them; the search tab reads the box again on each pull.
                if (curCatId != -1) {
                    queryOrderGoodsReq.setFilter(null);
                } else {
                    queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                }
                queryGoodsData(pageNo);
            }
        }
    }

    /**
     * Stores a JSON snapshot of the whole goodsList under curCatId. Later changes to the goods
     * objects do not reach the stored entry until it is written again, which is why
     * updateGoodsData saves again after an edit.
     */
    private void putDataToCacheMap() {
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        if (cacheMap.containsKey(curCatId)) {
            cacheMap.remove(curCatId);
        }
        GoodsCacheFlag flag = new GoodsCacheFlag();
        flag.setPageNo(pageNo);
        // The entry keeps pageNo and isLastPage so that a restored tab pages on from where it
        // stopped.
        flag.setLastPage(isLastPage);
        flag.setContent(new Gson().toJson(goodsList));
        cacheMap.put(curCatId, new Gson().toJson(flag));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1000, the scan, is handled; other results are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 扫码
         */
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A scan always switches the view to the search tab.
                if (typeAdapter != null) {
                    typeAdapter.setSelectIndex(0);
                }
                // 处理扫描结果（在界面上显示）
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    // The scanned code is put into the search box, and the cursor is moved to its
                    // end, so that later page pulls on the search tab, which read the box, keep
                    // using it.
                    search_bar_txt_name.setText(barcodeId);
                    search_bar_txt_name.setSelection(barcodeId.length());
                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    // The rest repeats the Enter-key search with the scanned code as the filter:
                    // empty list, page 1, catId -1 and searchtype 0.
                    curCatId = -1;
                    queryOrderGoodsReq.setFilter(barcodeId);
                    isLastPage = false;
                    pageNo = 1;
                    queryOrderGoodsReq.setSearchtype((short) 0);
                    queryOrderGoodsReq.setCatId(-1);
                    queryGoodsData(pageNo);
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the camera request made by the scan button.
        if (requestCode == 2) {
            // An empty results array, which can come from a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //执行自己的逻辑
                onScan();
            } else {
                // On denial a tip dialog is shown; choice 0 opens this app's settings page, and
                // every choice closes the dialog.
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ChooseGoodsAct.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
