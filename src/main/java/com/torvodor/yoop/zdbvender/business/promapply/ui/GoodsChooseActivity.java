/*
 * Lets the user pick goods for a customer store from a category list beside a paged goods grid,
 * and returns the picked goods to the caller. onCreate binds the views and runs init, which reads
 * the intent, sets up the views and listeners, builds the five fixed category entries and then
 * fetches the server categories. Once they arrive, showCateData selects a default entry and loads
 * its first page. The search box, the scan result, category taps and pull-to-refresh all share the
 * same paging state (curCatId, pageNo, isLastPage, goodsList) and one reusable goods request.
 * Ticking goods keeps orderGoodsDataList up to date, and the confirm button hands that list back
 * through setResult.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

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
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.adapter.GoodsCateAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.PromGoodsChooseAdapter;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.GoodsCacheFlag;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品列表选择界面
 */
public class GoodsChooseActivity extends BaseActivity implements PromGoodsChooseAdapter.onCheckClickListener {
    /**
     * Log tag used when init catches an exception.
     */
    private static final String TAG = GoodsChooseActivity.class.getSimpleName();

    //头部标题栏
    @BindView(R.id.nh_choose_goods_header)
    NewHeader mHeader;
    //搜索输入内容
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    //搜索条码
    @BindView(R.id.search_bar_right_scan)
    TextView search_bar_right_scan;
    //商品分类列表
    @BindView(R.id.lv_choose_goods_cate_list)
    ListView lv_goods_cate_list;
    //分类商品列表
    @BindView(R.id.prlv_choose_goods_list)
    PullToRefreshListView prlv_choose_goods_list;
    //当前所选商品数量和种类
    @BindView(R.id.tv_choose_goods_total)
    TextView tv_choose_goods_total;
    //商品种类数量
    @BindView(R.id.tv_choose_goods_cate_count)
    TextView tv_choose_goods_cate_count;
    /**
     * Confirm button; initUI sets its text, and clicking it returns orderGoodsDataList to the
     * caller.
     */
    @BindView(R.id.tv_choose_goods_next)
    TextView tv_choose_goods_next;
    /**
     * Message inside the empty view; a category tap rewrites it so an empty new, hot or
     * recommended list gets its own wording.
     */
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;
    //商品列表空视图
    @BindView(R.id.choose_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;
    /**
     * 查询订货商品列表请求
     */
    private QueryOrderGoodsListRequest queryOrderGoodsReq;
    /**
     * 常订商品请求
     */
    private QueryOftenBuyListRequest queryOftenGoodsReq;
    /**
     * 查询商品库存请求
     */
    private QueryGoodsStockReq mGoodsStockReq;
    /**
     * Handle of the latest stock query.
     */
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    /**
     * Holds whichever goods request ran last, because queryGoodsData and queryOftenOrderGoodsData
     * both store their call here.
     */
    private Call<BaseNewResponse<List<GoodsValue>>> mOfenGoodsListCall;
    /**
     * Handle of the category request started in queryGoodsCateData.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;

    //商品列表适配器
    private PromGoodsChooseAdapter goodListAdapter;
    //商品分类类型
    private GoodsCateAdapter typeAdapter;
    //商品列表
    private List<GoodsValue> goodsList;
    /**
     * Goods the user has picked so far. It arrives under the "goods_list" extra, may be null until
     * something is ticked, and goes back to the caller under the same key.
     */
    private List<GoodsValue> orderGoodsDataList;
    /**
     * Positions 0 to 4 always hold the fixed search, often-bought, new, hot and recommended
     * entries, and server categories follow from position 5. The category click handler branches
     * on these positions.
     */
    private List<LoadCategoryListResponse.CategoryDto> catelist;
    /**
     * Per-category page cache keyed by category id; each value is a GoodsCacheFlag serialized to
     * JSON with Gson, holding the page number, the last-page flag and the goods JSON.
     */
    private Map<Integer, String> cacheMap;

    /**
     * These three id and title pairs carry the same values that initData gives the new, hot and
     * recommended entries.
     */
    public final int GOODS_NEW = -1000;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1001;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1002;
    public final String GOODS_COMMENDITLE = "推荐";
    /**
     * Page size sent with both goods requests. showGoodsData compares each page's size against it
     * to decide whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * Number of the next page to request. It only advances when a full page arrives: 10 items move
     * it from 1 to 2, while 7 items set isLastPage and leave it unchanged.
     */
    private int pageNo = 1;
    //是否最后一页
    private boolean isLastPage = false;
    /**
     * The category id. -1 means search and -2 means often bought.
     * doSearchNextPage picks the query for the next page from this value.
     */
    private int curCatId = -1;

    /**
     * 订货的客户门店id
     */
    private long mStoreId = -1;
    /**
     * Stock id sent with both goods requests; it starts at -1.
     */
    private int mStockId = -1;
    /**
     * 系统带入订单商品
     */
    private List<OrderDetailsGoodsBean> mGoodsList;
    private String mStockName;
    /**
     * Set to false after the first successful goods query.
     */
    private boolean isFirstIn = true;

    /**
     * ButterKnife.bind must run before init, because every init step uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_goods_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The order matters: receiveData sets mStoreId before initData builds requests from it. Any
     * exception is logged, and the screen may then be only partly set up.
     */
    private void init() {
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
     * Store id defaults to -1 when the extra is absent. The goods list is an unchecked cast from
     * the serializable extra and may be null.
     */
    private void receiveData() {
        mStoreId = getIntent().getLongExtra("store_id", -1);
        orderGoodsDataList = (List<GoodsValue>) getIntent().getSerializableExtra("goods_list");
    }

    /**
     * The right header image is hidden. Its click handler would still clear the stack back to the
     * home page.
     */
    private void initUI() {
        tv_choose_goods_next.setText("确定");
        mHeader.getImgRight().setVisibility(View.GONE);
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(GoodsChooseActivity.this, HomePageActivty.class);
                startActivity(intent);
                finish();
            }
        });
        // Hides the left part of the search bar and shows only the text field and the scan button.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码");
        prlv_choose_goods_list.displayGrid();
        tv_choose_goods_total.setVisibility(View.GONE);
        tv_choose_goods_cate_count.setVisibility(View.GONE);
    }

    /**
     * Enter, on key-down only, starts a fresh search. It hides the keyboard, highlights the search
     * entry, clears loaded goods, and sends the trimmed text as filter with category -1, search
     * type 0, from page 1.
     */
    private void initListener() {
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (null != typeAdapter)
                        typeAdapter.setSelectIndex(0);
                    // The request object is created on demand if initData has not run yet.
                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    curCatId = -1;
                    queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                    isLastPage = false;
                    pageNo = 1;
                    queryOrderGoodsReq.setSearchtype((short) 0);
                    queryOrderGoodsReq.setCatId(curCatId);
                    queryGoodsData(pageNo);
                }
                // Returning false lets the key event go on to the EditText's default handling.
                return false;
            }
        });

        //扫描二维码
        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Where PermissionUtil.isMNC is true, camera permission is checked before
                // scanning. Request code 2 is matched in onRequestPermissionsResult, which opens
                // the scanner once the permission is granted.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(GoodsChooseActivity.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(GoodsChooseActivity.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });
        // 设置刷新事件监听器
        prlv_choose_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            // Pull-to-refresh loads the next page of the current entry; it does not reload from
            // page 1.
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                doSearchNextPage();
            }
        });


        // Returns the selection under the same "goods_list" key it came in with. The cast requires
        // the list to be Serializable, as the ArrayList built in onCheck is.
        tv_choose_goods_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("goods_list", (Serializable) orderGoodsDataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Starts a scanner with an implicit intent limited to this app's package. Request code 1000 is
     * matched in onActivityResult, which reads the barcode from the "result" extra.
     */
    private void onScan() {
        Intent intentScan = new Intent();
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * The fixed entries get negative ids that no real category uses. -1 means search and -2 means
     * often bought, both read by doSearchNextPage. -1000, -1001 and -1002 stand for new, hot and
     * recommended; their requests are sent with catId -1 and a searchtype.
     */
    private void initData() {
        initGoodsDataReq();
        if (catelist == null) {
            //初始化商品分类数据
            catelist = new ArrayList<LoadCategoryListResponse.CategoryDto>();
        }
        //搜索
        LoadCategoryListResponse.CategoryDto cate = new LoadCategoryListResponse.CategoryDto();
        cate.setCatId(-1);
        cate.setCatName("搜索");
        catelist.add(cate);
        //常订商品
        LoadCategoryListResponse.CategoryDto cate1 = new LoadCategoryListResponse.CategoryDto();
        cate1.setCatId(-2);
        cate1.setCatName("常订商品");
        catelist.add(cate1);

        //按新品
        LoadCategoryListResponse.CategoryDto cate2 = new LoadCategoryListResponse.CategoryDto();
        cate2.setCatId(-1000);
        cate2.setCatName("新品");
        catelist.add(cate2);
        //按热销
        LoadCategoryListResponse.CategoryDto cate3 = new LoadCategoryListResponse.CategoryDto();
        cate3.setCatId(-1001);
        cate3.setCatName("热销");
        catelist.add(cate3);
        //按推荐
        LoadCategoryListResponse.CategoryDto cate4 = new LoadCategoryListResponse.CategoryDto();
        cate4.setCatId(-1002);
        cate4.setCatName("推荐");
        catelist.add(cate4);

        // The server categories are fetched only after the fixed entries are in place, so
        // showCateData appends after position 4.
        queryGoodsCateData();
    }


    /**
     * 查询加载商品类型
     */
    private void queryGoodsCateData() {
        // Builds the category service from the default Retrofit instance and queues the call. A
        // successful response goes to showCateData; HTTP or network failures only show a toast.
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> listBaseNewResponse = response.body();
                    if (listBaseNewResponse.isSuccess()) {
                        showCateData(listBaseNewResponse.getResult());
                    } else {
                        Toast.makeText(GoodsChooseActivity.this, "获取商品列表类型失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GoodsChooseActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Toast.makeText(GoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示商品类型
     *
     * @param list
     */
    private void showCateData(List<LoadCategoryListResponse.CategoryDto> list) {
        // Server categories are appended to the fixed ones; an empty or null result leaves only
        // the five fixed entries.
        if (null != list && !list.isEmpty()) {
            catelist.addAll(list);
        }
        if (catelist != null && !catelist.isEmpty()) {
            if (typeAdapter == null) {
                typeAdapter = new GoodsCateAdapter(this, catelist);
                lv_goods_cate_list.setAdapter(typeAdapter);
            } else {
                typeAdapter.setTypeList(catelist);
            }
            //如果带入有订单商品，则默认选中搜索，否则选中常订商品并查询
            if (null != mGoodsList && !mGoodsList.isEmpty()) {
                curCatId = catelist.get(0).getCatId();
                typeAdapter.setSelectIndex(0);
            } else {
                curCatId = catelist.get(1).getCatId();
                typeAdapter.setSelectIndex(1);
                queryOftenOrderGoodsData(1);
            }

        } else {
            ToastShow.showToast(this, "批发商未设置商品分类", 1000);
        }

        // The tap listener is attached only after the category response arrives, so taps before
        // then do nothing.
        lv_goods_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectIndex(position);
                // The previous entry's goods are cleared so the new result does not append to
                // them.
                if (goodsList != null && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                curCatId = catelist.get(position).getCatId();
                // Set before the branches below. Positions 2 to 4 then override it with catId -1
                // plus a searchtype, while curCatId keeps the fixed entry's negative id.
                queryOrderGoodsReq.setCatId(curCatId);
                if (position == 2 || position == 3 || position == 4) {
                    if (position == 2) {
                        tvNorecord.setText("未发布新品");
                    } else if (position == 3) {
                        tvNorecord.setText("未发布热销商品");
                    } else if (position == 4) {
                        tvNorecord.setText("未发布推荐商品");
                    }
                } else {
                    tvNorecord.setText("抱歉，没有找到符合条件的商品");
                }
                // Looks up the tapped id among the cache keys; the Integer key is unboxed for the
                // comparison with curCatId.
                boolean isCache = false;
                if (null != cacheMap && !cacheMap.isEmpty()) {
                    for (Integer key : cacheMap.keySet()) {
                        if (key == curCatId) {
                            isCache = true;
                            break;
                        }
                    }
                }
                if (isCache) {
                    //获取缓存
                    GoodsCacheFlag data = new Gson().fromJson(cacheMap.get(curCatId), GoodsCacheFlag.class);
                    if (null != data) {//判断缓存是否存在
                        isLastPage = data.isLastPage();
                        pageNo = data.getPageNo();
                        Type resultType = new TypeToken<ArrayList<GoodsValue>>() {
                        }.getType();
                        List<GoodsValue> vendorGoodsList = new Gson().fromJson(data.getContent(), resultType);
                        showGoodsData(vendorGoodsList);
                    } else {//缓存不存在，查询网络获取数据
                        isLastPage = false;
                        pageNo = 1;
                        if (position == 0) {//点击搜索
                            queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                            queryOrderGoodsReq.setSearchtype((short) 0);
                            queryGoodsData(pageNo);
                        } else if (position == 1) {
                            queryOftenOrderGoodsData(pageNo);
                        } else if (position == 2) {//新品
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 1);
                        } else if (position == 3) {
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 2);
                        } else if (position == 4) {
                            queryOrderGoodsReq.setCatId(-1);
                            queryOrderGoodsReq.setSearchtype((short) 3);
                        } else {
                            queryOrderGoodsReq.setFilter(null);
                            queryOrderGoodsReq.setSearchtype((short) 0);
                            queryGoodsData(pageNo);
                        }
                    }
                } else {
                    // Uncached path from page 1. Position 0 searches with the box text, position 1
                    // loads often-bought goods, and positions 2 to 4 send catId -1 with search
                    // type 1, 2 or 3 and no filter. Real categories send their own id with no
                    // filter.
                    isLastPage = false;
                    pageNo = 1;
                    if (position == 0) {//点击搜索
                        queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    } else if (position == 1) {
                        queryOftenOrderGoodsData(pageNo);
                    } else if (position == 2) {//新品
                        queryOrderGoodsReq.setCatId(-1);
                        // Worked example: tapping the hot entry at position 3 sets curCatId to
                        // -1001 and sends catId -1 with search type 2. A later pull-to-refresh
                        // reaches the curCatId != -1 branch of doSearchNextPage and reuses this
                        // request.
                        queryOrderGoodsReq.setSearchtype((short) 1);
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 3) {
                        queryOrderGoodsReq.setCatId(-1);
                        queryOrderGoodsReq.setSearchtype((short) 2);
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else if (position == 4) {
                        queryOrderGoodsReq.setCatId(-1);
                        queryOrderGoodsReq.setSearchtype((short) 3);
                        queryOrderGoodsReq.setFilter(null);
                        queryGoodsData(pageNo);
                    } else {//点击分类
                        queryOrderGoodsReq.setFilter(null);
                        queryOrderGoodsReq.setSearchtype((short) 0);
                        queryGoodsData(pageNo);
                    }
                }
            }
        });

    }

    /**
     * Reuses one request object. Store, stock, page size and sort type are reset, and search type
     * goes back to 0. Filter, category and page number are left for the caller to set.
     */
    private void initGoodsDataReq() {
        if (queryOrderGoodsReq == null)
            queryOrderGoodsReq = new QueryOrderGoodsListRequest();

        queryOrderGoodsReq.setStoreId(mStoreId);
        queryOrderGoodsReq.setStockId(mStockId);
        queryOrderGoodsReq.setPageSize(pageSize);
        queryOrderGoodsReq.setSorttype((short) 0);
        queryOrderGoodsReq.setSearchtype((short) 0);
    }

    /**
     * Shows a progress dialog and requests the given page. A null or empty filter is replaced with
     * an empty string before the request is turned into a query map.
     */
    private void queryGoodsData(int pageNo) {
        Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
        queryOrderGoodsReq.setPageNo(pageNo);
        if (TextUtils.isEmpty(queryOrderGoodsReq.getFilter())) {
            queryOrderGoodsReq.setFilter("");
        }
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOrderGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                // The progress dialog is closed first on every response, successful or not.
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    isFirstIn = false;
                    List<GoodsValue> list = qoglResponse.getResult();

                    // For each picked good, the matching item in the new page takes the picked
                    // good's values through GoodsValue.copy plus its checked flag. Goods ticked
                    // earlier therefore appear ticked again after paging or switching entries.
                    if (null != list && !list.isEmpty() && null != orderGoodsDataList && !orderGoodsDataList.isEmpty()) {
                        for (GoodsValue orderGoods : orderGoodsDataList) {
                            for (GoodsValue value : list) {
                                if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                    GoodsValue.copy(orderGoods, value);
                                    value.setChecked(orderGoods.isChecked());
                                }
                            }
                        }
                    }
                    showGoodsData(list);
                } else {
                    // On an error or missing body, the search text is refocused and set to select
                    // all, so the user can retype at once.
                    Toast.makeText(GoodsChooseActivity.this, "查询商品列表失败", Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    search_bar_txt_name.setSelectAllOnFocus(true);
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                prlv_choose_goods_list.onRefreshComplete();
                Toast.makeText(GoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Fills the often-bought request with the enterprise and user ids from the logged-in session,
     * plus the store, stock and page size.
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
    }

    /**
     * The often-bought request is built once and then reused, so only the page number changes
     * between calls.
     */
    private void queryOftenOrderGoodsData(int pageNo) {
        Base.getInstance().showProgressDialog(GoodsChooseActivity.this);
        if (queryOftenGoodsReq == null) {
            initQueryOftenGoodsReq();
        }
        queryOftenGoodsReq.setPageNo(pageNo);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(queryOftenGoodsReq);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryOftenBuyList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<List<GoodsValue>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    List<GoodsValue> list = qoglResponse.getResult();
                    // Non-empty pages restore checked flags for already picked goods, as
                    // queryGoodsData does, then go to showGoodsData, which advances pageNo.
                    if (list != null && !list.isEmpty()) {
                        ll_no_goods_data_layout.setVisibility(View.GONE);
                        prlv_choose_goods_list.setVisibility(View.VISIBLE);
                        if (null != orderGoodsDataList && !orderGoodsDataList.isEmpty()) {
                            for (GoodsValue orderGoods : orderGoodsDataList) {
                                for (GoodsValue value : list) {
                                    if (orderGoods.getGoodsId() == value.getGoodsId()) {
                                        GoodsValue.copy(orderGoods, value);
                                        value.setChecked(orderGoods.isChecked());
                                    }
                                }
                            }
                        }
                        showGoodsData(list);
                    } else if (GoodsChooseActivity.this.pageNo > 1) {
                        isLastPage = true;
                        prlv_choose_goods_list.onRefreshComplete();
                    } else {
                        if (null != goodsList) {
                            goodsList.clear();
                        }
                        if (goodListAdapter != null) {
                            goodListAdapter.notifyDataSetChanged();
                        }
                        prlv_choose_goods_list.setVisibility(View.GONE);
                        ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed or missing response only shows the empty view.
                    ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                prlv_choose_goods_list.onRefreshComplete();
            }
        });
    }

    /**
     * Converts order detail goods into GoodsValue entries and appends them to orderGoodsDataList,
     * creating the list if needed. The argument must not be null since it is iterated directly,
     * and duplicates are not checked.
     */
    private void switchGoodsData(List<OrderDetailsGoodsBean> list) {
        if (null == orderGoodsDataList) {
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

            // Total stock in bulk units is the bulk quantity plus packs times units per pack,
            // computed with CalcUtil. For example, 3 packs of 12 plus 5 loose gives 41.
            double stockTotal = CalcUtil.plus(goods.getStockBulkQty(), CalcUtil.multiply((double) goods.getStockPackQty(), goods.getPackUnitQty()));
            value.setStockQty(stockTotal);
            value.setSalePack(goods.getSalePack());
            value.setPackUnitQty(goods.getPackUnitQty());
            value.setNotes(goods.getNotes());
            value.setCost(goods.getCost());
            // Status 0, 1 and 2 map to the same up-sale value; any other status leaves up-sale at
            // the GoodsValue default.
            if (goods.getStatus() == 2) {
                value.setUpSale(2);
            } else if (goods.getStatus() == 1) {
                value.setUpSale(1);
            } else if (goods.getStatus() == 0) {
                value.setUpSale(0);
            }
            value.setOrderPackAmount(goods.getPackQty());
            value.setOrderBulkAmount(goods.getBulkQty());
            value.setGiftAmount(goods.getGiftNum());
            value.setBprodate(goods.getBprodate());
            value.setEprodate(goods.getEprodate());
            value.setPicUrl(goods.getPicUrl());
            value.setRawpackprice(goods.getRawPackPrice());
            value.setRawbulkprice(goods.getRawBulkPrice());
            orderGoodsDataList.add(value);
        }
    }

    /**
     * Appends one page of results to goodsList and updates paging. A page shorter than pageSize
     * marks the last page, and a full page advances pageNo. The adapter is created on the first
     * page and refreshed afterwards.
     */
    private void showGoodsData(List<GoodsValue> list) {
        if (list != null && !list.isEmpty()) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsValue>();
            }
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            if (list.size() >= pageSize) {
                pageNo++;
            }
            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_choose_goods_list.setVisibility(View.VISIBLE);
                if (goodListAdapter == null) {
                    // The activity is passed both as context and as the onCheck listener, so
                    // checkbox taps come back to onCheck.
                    goodListAdapter = new PromGoodsChooseAdapter(this, this, goodsList, mStoreId);
                    prlv_choose_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                prlv_choose_goods_list.onRefreshComplete();
            } else {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                //如果是搜索模式遇到空视图，删除对应的缓存key
                if (null != cacheMap && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
                if (null != goodListAdapter) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_choose_goods_list.onRefreshComplete();
            }
            // A row tap toggles only that item's checked flag and redraws. orderGoodsDataList
            // changes through onCheck, not here.
            prlv_choose_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row positions count the list's header rows before the goodsList index.
                    GoodsValue value = goodsList.get(position - ((ListView) parent).getHeaderViewsCount());
                    if (value.isChecked()) {
                        value.setChecked(false);
                    } else {
                        value.setChecked(true);
                    }
                    goodListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // An empty first page shows the empty view. When the request is a search (catId -1),
            // the search cache entry is also dropped. An empty later page only marks the end.
            if (pageNo == 1) {
                prlv_choose_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);
                //如果是搜索模式遇到空视图，删除对应的缓存key
                if (null != cacheMap && !cacheMap.isEmpty() && queryOrderGoodsReq.getCatId() == -1) {
                    cacheMap.remove(-1);
                }
            } else {
                isLastPage = true;
            }
            if (null != goodListAdapter) {
                goodListAdapter.notifyDataSetChanged();
            }
            prlv_choose_goods_list.onRefreshComplete();
        }
        // Refocusing the search box and selecting all lets the next typed text replace the
        // previous query.
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    // 下一页查询商品数据
    private void doSearchNextPage() {
        // Past the last page, it shows a toast and ends the refresh. Otherwise it continues by
        // curCatId: -2 loads often-bought goods, any other id except -1 queries with no filter,
        // and -1 re-reads the search box text.
        if (isLastPage) {
            Toast.makeText(this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_choose_goods_list.onRefreshComplete();
        } else {
            // -2 为常订商品分类
            if (curCatId == -2) {
                queryOftenOrderGoodsData(pageNo);
            } else if (curCatId != -1) {
                queryOrderGoodsReq.setFilter(null);
                queryGoodsData(pageNo);
            } else {
                queryOrderGoodsReq.setFilter(search_bar_txt_name.getText().toString().trim());
                queryGoodsData(pageNo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan with request code 1000 runs the same fresh search as the Enter key, using the
        // scanned code as filter and putting it in the box with the cursor at its end.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (null != typeAdapter)
                    typeAdapter.setSelectIndex(0);
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    search_bar_txt_name.setText(barcodeId);
                    search_bar_txt_name.setSelection(barcodeId.length());
                    if (queryOrderGoodsReq == null) {
                        initGoodsDataReq();
                    }
                    if (goodsList != null && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 comes from the scan button. If the permission is denied, a dialog offers
        // to open the app settings when choice 0 is picked, and it is dismissed on any choice.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限通过，打开扫描
                onScan();
            } else {
                //权限拒绝
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            //去设置
                            PermissionUtil.startAppSettings(GoodsChooseActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Callback from PromGoodsChooseAdapter. It mirrors the checked flag onto the first goodsList
     * item with the same id and redraws. It then adds the good to the selection if its id is
     * absent, or removes it when unchecked.
     */
    @Override
    public void onCheck(boolean checked, GoodsValue goodsValue) {
        // 改变当前值状态
        for (GoodsValue value : goodsList) {
            if (goodsValue.getGoodsId() == value.getGoodsId()) {
                value.setChecked(checked);
                break;
            }
        }
        goodListAdapter.notifyDataSetChanged();
        //判断是否已存在于已选集合
        if (checked) {
            if (orderGoodsDataList == null) {
                orderGoodsDataList = new ArrayList<>();
            }
            if (!existItem(goodsValue.getGoodsId())) {
                orderGoodsDataList.add(goodsValue);
            }
        } else {
            removeItem(goodsValue);
        }
    }

    /**
     * Linear scan by goods id; the caller must make sure orderGoodsDataList exists, as onCheck
     * does before calling it.
     */
    private boolean existItem(int goodsid) {
        boolean exist = false;
        for (GoodsValue goodsValue : orderGoodsDataList) {
            if (goodsValue.getGoodsId() == goodsid) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Removes only the first entry with a matching id. The break right after the removal stops the
     * for-each loop before its iterator can throw a ConcurrentModificationException.
     */
    private void removeItem(GoodsValue goodsValue) {
        for (GoodsValue goodsValue1 : orderGoodsDataList) {
            if (goodsValue1.getGoodsId() == goodsValue.getGoodsId()) {
                orderGoodsDataList.remove(goodsValue1);
                break;
            }
        }
    }
}
