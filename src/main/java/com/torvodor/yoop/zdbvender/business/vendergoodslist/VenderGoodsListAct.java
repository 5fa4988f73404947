/*
 * Shows a vendor's goods either by category or by a text or barcode search, with paged loading and
 * an in-memory cache kept per category. onCreate binds the views, attaches the listeners, builds
 * the shared request object and fetches the categories. The category callback loads the first
 * server category, or falls back to a search when there is none. Category taps, Enter in the
 * search box, a camera scan result and pull-to-refresh all set the shared goodsReq, pageNo,
 * isLastPage and curCatId fields before calling queryVenderGoodsData. Its callback hands each page
 * to showGoodsData, which appends the page to goodsList, updates the paging state and stores a
 * snapshot of the whole list in cacheMap under curCatId, so revisiting a category rebuilds it
 * without a request.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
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
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.VenderGoodsListReq;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse.CategoryDto;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter.VenderCateAdapter;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter.VenderGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.GoodsCacheFlag;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.model.GoodsListService;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VenderGoodsListAct extends BaseActivity {
    @BindView(R.id.nh_vender_goods_list_header)
    NewHeader mHeader;
    @BindView(R.id.lv_vender_cate_list)
    ListView lv_vender_cate_list;
    @BindView(R.id.prlv_vender_goods_list)
    PullToRefreshListView prlv_vender_goods_list;

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.search_bar_right_scan)
    TextView search_bar_right_scan;

    private static final String TAG = VenderGoodsListAct.class.getSimpleName();

    /**
     * Both calls are kept only so onDestroy can cancel a request still in flight; each new query
     * overwrites its field.
     */
    private Call<BaseNewResponse<List<CategoryDto>>> mCategoryListResponseCall;
    private Call<BaseNewResponse<List<VenderGoodsValue>>> mVenderGoodsListRespCall;

    /**
     * Index 0 is the local search entry added by initData and server categories follow it, so a
     * tapped list position is used directly as a catelist index.
     */
    private List<CategoryDto> catelist;
    /**
     * Holds every page loaded for curCatId so far; callers clear it whenever the category or
     * search changes, and the goods adapter is handed this same list object.
     */
    private List<VenderGoodsValue> goodsList;
    @BindView(R.id.vender_goods_list_empty_layout)
    LinearLayout ll_no_goods_data_layout;

    private VenderCateAdapter typeAdapter; //分类列表
    private VenderGoodsAdapter goodListAdapter; //商品列表
    private int pageSize = 10; //条数
    /**
     * Page the next request asks for; showGoodsData advances it only after a full page, so with
     * pageSize 10 a 10-row page 1 makes it 2, while a 7-row page leaves it at 1 and sets
     * isLastPage.
     */
    private int pageNo = 1; //页号
    private VenderGoodsListReq goodsReq;

    /**
     * Set when a page comes back shorter than pageSize or a later page is empty; doSearchNextPage
     * then stops requesting.
     */
    private boolean isLastPage = false; //是否是最后一页数据

    /**
     * Maps curCatId to a JSON GoodsCacheFlag holding the accumulated goods (as JSON), the page
     * number and the last-page flag, so switching category can skip the network.
     */
    private Map<Integer, String> cacheMap; //缓存数据
    private int curCatId = -2; //当前分类ID -1表示搜索结果 -2表示初始化状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vender_goods_list);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Listeners are attached before initData starts the category request. Any exception stops the
     * remaining steps and is only logged, so later steps such as registering the receiver are then
     * skipped.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
            registerReceiver();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "初始化异常" + e.getMessage());
        }
    }



    /**
     * Receives the broadcast registered in registerReceiver and only logs the decoded text; it
     * does not start a search.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("----------onReceive----------" + getBarcode(intent) );
        }

        // Returns null when the byte extra is absent. A length that is negative or larger than the
        // array falls back to the whole array, so a length of 20 on a 12-byte array decodes all 12
        // bytes. Decoding uses the platform default charset.
        private String getBarcode(Intent intent) {
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            if (barcode == null) {
                return null;
            }
            if (barocodelen < 0 || barocodelen > barcode.length) {
                barocodelen = barcode.length;
            }
            return   new String(barcode, 0, barocodelen);
        }
    };

    /**
     * Stays registered until onDestroy, so it also receives broadcasts while the screen is in the
     * background.
     */
    private void registerReceiver() {
        //注册广播接收者----------监听扫描键
        IntentFilter filter = new IntentFilter();
        filter.addAction("urovo.rcv.message");
        registerReceiver(mReceiver, filter);
    }

    /**
     * The left part of the search bar is hidden and the goods list is switched to a grid before
     * any data arrives.
     */
    private void initUI() {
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

            }
        });

        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        prlv_vender_goods_list.displayGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {

        // Only the key-down of Enter starts a search, so the matching key-up does not send a
        // second request; returning false lets the EditText still handle the key.
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    System.out.println("------onKey------- " + keyCode);
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Highlights the search entry at index 0 so the category list matches the new
                    // search.
                    if (typeAdapter != null) {
                        typeAdapter.setSelectIndex(0);
                    }

                    if (goodsReq == null) {
                        initGoodsDataReq();
                    }
                    //搜索请求
                    if ((goodsList != null) && !goodsList.isEmpty()) {
                        goodsList.clear();
                    }
                    curCatId = -1;//搜索

                    goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                    isLastPage = false;
                    pageNo = 1;
                    goodsReq.setCatId(-1);
                    queryVenderGoodsData(pageNo);
                }
                return false;
            }
        });
        search_bar_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC() holds, the camera permission is checked first;
                // request code 2 is matched in onRequestPermissionsResult, which calls onScan once
                // the permission is granted.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(VenderGoodsListAct.this, Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(VenderGoodsListAct.this, Manifest.permission.CAMERA, 2);
                    }

                } else {
                    onScan();
                }
            }
        });
        // Pulling the list loads the next page rather than reloading the first one.
        prlv_vender_goods_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                doSearchNextPage();
            }
        });
    }

    /**
     * setPackage limits the scan intent to activities inside this app; the result comes back to
     * onActivityResult under request code 1000 with the text in the "result" extra.
     */
    private void onScan() {

        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * The local search entry is added before the network call so it always sits at index 0, and
     * showCateData later appends the server categories after it.
     */
    private void initData() {
        initGoodsDataReq();

        if (catelist == null) {
            catelist = new ArrayList<>();
        }

        CategoryDto cate = new CategoryDto();
        cate.setCatId(-1);
        cate.setCatName("搜索");
        catelist.add(cate);

        queryVenderCateData();

    }

    /**
     * Checked on every showGoodsData call, and the result is passed to the goods adapter through
     * setLookSalePricePermission.
     */
    private boolean getLookSalePricePermission() {
        FunctionRights functionRightCost = new FunctionRights(910070, 10);
        boolean hasCostPricePermission = functionRightCost.checkFunctionRights();
        return hasCostPricePermission;
    }

    /**
     * Fetches the category list once at start-up; on success showCateData fills the left list and
     * starts the first goods query. A non-2xx response or a null body only closes the progress
     * dialog.
     */
    private void queryVenderCateData() {
        mCategoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(GoodsListService.class).queryCategories();
        Base.getInstance().showProgressDialog(this);// 开始进度dialog
        mCategoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse.isSuccess()) {

                        List<LoadCategoryListResponse.CategoryDto> list = lclResponse.getResult();
                        showCateData(list);
                    } else {
                        ToastShow.showToast(VenderGoodsListAct.this, lclResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VenderGoodsListAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    /**
     * When the server returns categories, catelist holds more than one entry and the first server
     * category at index 1 is loaded with an empty query string. Otherwise the screen falls back to
     * a search with whatever text is in the search box. The item click listener is installed only
     * here, after catelist is filled, so taps can index into it.
     */
    private void showCateData(List<LoadCategoryListResponse.CategoryDto> list) {
        if (list != null && !list.isEmpty()) {
            catelist.addAll(list);
        }

        if ((catelist != null) && !catelist.isEmpty()) {
            if (typeAdapter == null) {
                typeAdapter = new VenderCateAdapter(VenderGoodsListAct.this, catelist);
                lv_vender_cate_list.setAdapter(typeAdapter);
            } else {
                typeAdapter.setTypeList(catelist);
            }
            //初始化显示第一个分类
            if (catelist.size() > 1) {
                curCatId = catelist.get(1).getCatId();
                goodsReq.setQueryStr("");
                goodsReq.setCatId(curCatId);
                queryVenderGoodsData(pageNo);
            } else {//没有批发商品分类，直接搜索
                //搜索请求
                if (typeAdapter != null) {
                    typeAdapter.setSelectIndex(0);
                }

                if (goodsReq == null) {
                    initGoodsDataReq();
                }
                //搜索请求
                if ((goodsList != null) && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                // This fallback repeats the same reset as an Enter-key search.
                curCatId = -1;//搜索

                goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                isLastPage = false;
                pageNo = 1;
                goodsReq.setCatId(-1);
                queryVenderGoodsData(pageNo);
            }

        } else {
            ToastShow.showToast(VenderGoodsListAct.this, "批发商未设置商品分类", 1000);
        }

        // Each tap clears goodsList and sets curCatId, then either rebuilds the list from cacheMap
        // or requests page 1.
        lv_vender_cate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectIndex(position);

                if ((goodsList != null) && !goodsList.isEmpty()) {
                    goodsList.clear();
                }

                if (position == 0) {
                    curCatId = -1;   //搜索
                } else {
                    curCatId = catelist.get(position).getCatId();
                }
                goodsReq.setCatId(curCatId);

                boolean isCache = false;//默认无缓存
                // cacheMap is created lazily by putDataToCacheMap, so it stays null until the
                // first non-empty page has arrived.
                if ((cacheMap != null) && !cacheMap.isEmpty()) {
                    for (int catid : cacheMap.keySet()) {
                        if (catid == curCatId) {
                            isCache = true;
                            break;
                        }
                    }
                }

                if (isCache) {//有缓存
                    Gson gson = new Gson();
                    // Restoring takes pageNo and isLastPage from the snapshot, then showGoodsData
                    // re-adds the whole stored list and rewrites the snapshot. A stored 20-row
                    // list with pageNo 2 is at least pageSize long, so pageNo ends at 3 and the
                    // next pull requests page 3.
                    GoodsCacheFlag data = gson.fromJson(cacheMap.get(curCatId), GoodsCacheFlag.class);
                    if (data != null) {
                        isLastPage = data.isLastPage();
                        pageNo = data.getPageNo();

                        Type retType = new TypeToken<ArrayList<VenderGoodsValue>>() {
                        }.getType();
                        List<VenderGoodsValue> temp = gson.fromJson(data.getContent(), retType);

                        showGoodsData(temp);
                    } else {//无缓存
                        isLastPage = false;
                        pageNo = 1;
                        //分类请求
                        if (curCatId == -1) {
                            goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                        } else {
                            goodsReq.setQueryStr("");
                        }

                        queryVenderGoodsData(pageNo);
                    }
                } else {//无缓存
                    isLastPage = false;
                    pageNo = 1;
                    //分类请求
                    if (curCatId == -1) {
                        goodsReq.setQueryStr(search_bar_txt_name.getText().toString().trim());
                    } else {
                        goodsReq.setQueryStr("");
                    }

                    queryVenderGoodsData(pageNo);
                }
            }
        });
    }


    //初始化商品请求参数
    private void initGoodsDataReq() {
        // Reuses an existing request, so repeated calls keep its catId and query string and only
        // reset the page size.
        if (goodsReq == null) {
            goodsReq = new VenderGoodsListReq();
        }
        goodsReq.setPageSize(pageSize);
    }

    //查询数据
    private void queryVenderGoodsData(int pageNo) {
        // Only the page number comes in as an argument; catId and the query string must already be
        // set on goodsReq by the caller. NetworkUtil.objectToMap flattens the request into the
        // parameter map that is sent.
        goodsReq.setPageNo(pageNo);
        goodsReq.setStockId(-1);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(goodsReq);
        mVenderGoodsListRespCall = NetworkUtil.getDefaultRetrofitInstance().create(GoodsListService.class).queryGoodsList(paramsMap);
        Base.getInstance().showProgressDialog(this);// 开始进度dialog
        mVenderGoodsListRespCall.enqueue(new Callback<BaseNewResponse<List<VenderGoodsValue>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VenderGoodsValue>>> call, Response<BaseNewResponse<List<VenderGoodsValue>>> response) {
                Base.getInstance().closeProgressDialog();
                // Retrofit gives a null body for non-2xx responses, so those end here after the
                // dialog closes.
                BaseNewResponse<List<VenderGoodsValue>> resp = response.body();
                if (resp == null) {
                    return;
                }
                if (resp.isSuccess()) {
                    List<VenderGoodsValue> list = resp.getResult();
                    showGoodsData(list);
                } else {
                    // A server-side failure leaves goodsList and the paging state untouched, and
                    // focus returns to the search box so the user can retype.
                    Toast.makeText(VenderGoodsListAct.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    search_bar_txt_name.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            search_bar_txt_name.setSelectAllOnFocus(true);
                        }
                    }, 100);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VenderGoodsValue>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VenderGoodsListAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }, 100);

            }
        });
    }

    /**
     * Called with each fetched page or with a restored cache list. It only appends, so callers
     * starting over must clear goodsList first.
     */
    private void showGoodsData(List<VenderGoodsValue> list) {
        if (list != null && !list.isEmpty()) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            //不足分页数，就是最后一页了
            if (list.size() < pageSize) {
                isLastPage = true;
            }
            goodsList.addAll(list);
            // The snapshot is taken before pageNo advances, so the cache records the number of the
            // page just loaded.
            putDataToCacheMap();

            if (list.size() >= pageSize) {
                pageNo += 1;
            }

            if (!goodsList.isEmpty()) {
                ll_no_goods_data_layout.setVisibility(View.GONE);
                prlv_vender_goods_list.setVisibility(View.VISIBLE);

                if (goodListAdapter == null) {
                    // The adapter is created once; later pages hand it the same goodsList object.
                    goodListAdapter = new VenderGoodsAdapter(VenderGoodsListAct.this, goodsList);
                    prlv_vender_goods_list.setAdapter(goodListAdapter);
                } else {
                    goodListAdapter.setGoodsList(goodsList);
                }
                goodListAdapter.setLookSalePricePermission(getLookSalePricePermission());
                prlv_vender_goods_list.onRefreshComplete();

            } else {
                prlv_vender_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);

                if ((cacheMap != null) && !cacheMap.isEmpty() && (goodsReq.getCatId() == -1)) { //清除上次搜索缓存
                    cacheMap.remove(-1);
                }

                if (goodListAdapter != null) {
                    goodListAdapter.notifyDataSetChanged();
                }
                prlv_vender_goods_list.onRefreshComplete();
            }
            // The listener is attached again on every non-empty load; it reads goodsList at tap
            // time, so it sees the current list.
            prlv_vender_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    Intent intent = new Intent(VenderGoodsListAct.this, GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // Row positions count the list's header rows before the goodsList index.
                    gdp.setGoodsId(goodsList.get(position - ((ListView) parent).getHeaderViewsCount()).getGoodsId());
                    // GoodsDetailsActivity gets the goods id, the logged-in user's eid and a
                    // from-id of 2 in the key_gooddetailsvalue extra.
                    gdp.setStoreEid(Session.instance().getUser().getEid());
                    gdp.setFromId(2);

                    intent.putExtra("key_gooddetailsvalue", gdp);
                    startActivity(intent);


                }
            });
        } else {//无数据
            // An empty first page means nothing matched, so the empty view replaces the list and
            // any search snapshot under -1 is dropped. An empty later page only marks the end.
            if (pageNo == 1) {
                prlv_vender_goods_list.setVisibility(View.GONE);
                ll_no_goods_data_layout.setVisibility(View.VISIBLE);

                if ((cacheMap != null) && !cacheMap.isEmpty() && (goodsReq.getCatId() == -1)) { //清除上次搜索缓存
                    cacheMap.remove(-1);
                }
            } else {
                isLastPage = true;
            }

            if (goodListAdapter != null) {
                goodListAdapter.notifyDataSetChanged();
            }
            prlv_vender_goods_list.onRefreshComplete();
        }
        // After any result the search box takes focus again, and 100 ms later it is set to select
        // all its text on focus, so a new scan or new typing replaces the previous query.
        search_bar_txt_name.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        }, 100);
    }

    /**
     * Uses the pageNo left by showGoodsData, which already points past the last full page. The
     * refresh spinner is stopped here only when no request is made; when data arrives,
     * showGoodsData stops it.
     */
    private void doSearchNextPage() {
        if (isLastPage) {//已经是最后一页了
            Toast.makeText(VenderGoodsListAct.this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            prlv_vender_goods_list.onRefreshComplete();
        } else {
            //加载下一页
            if (goodsReq.getCatId() != -1) {//分类查询
                // A category query clears the query string so search text is not sent, while a
                // search keeps the query set when it started.
                goodsReq.setQueryStr("");
            }
            queryVenderGoodsData(pageNo);
        }
    }


    /**
     * Replaces any earlier entry for curCatId with the full accumulated list, not just the
     * latest page.
     */
    private void putDataToCacheMap() {
        // Both the list and the wrapper are turned into JSON strings, so each entry holds the
        // state at the time it is stored, and later changes to goodsList do not alter it.
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }

        if (cacheMap.containsKey(curCatId)) {
            cacheMap.remove(curCatId);
        }

        GoodsCacheFlag flag = new GoodsCacheFlag();
        flag.setPageNo(pageNo);
        flag.setLastPage(isLastPage);
        flag.setContent(new Gson().toJson(goodsList));

        cacheMap.put(curCatId, new Gson().toJson(flag));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the scan started in onScan with request code 1000 is handled; other
        // result codes, such as a cancelled scan, are ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (typeAdapter != null) {
                typeAdapter.setSelectIndex(0);
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                // The scanned text is shown in the search box with the cursor at its end, then
                // sent as the query using the same reset as an Enter search.
                search_bar_txt_name.setText(barcodeId);
                search_bar_txt_name.setSelection(barcodeId.length());


                //搜索请求
                if (goodsReq == null) {
                    initGoodsDataReq();
                }

                if ((goodsList != null) && !goodsList.isEmpty()) {
                    goodsList.clear();
                }
                curCatId = -1;//搜索

                goodsReq.setQueryStr(barcodeId);
                isLastPage = false;
                pageNo = 1;
                goodsReq.setCatId(-1);
                queryVenderGoodsData(pageNo);
            } else {
                Toast.makeText(VenderGoodsListAct.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used by the scan button. Choice 0 in the dialog opens the app
        // settings, and any choice dismisses the dialog.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        switch (choice) {
                            case 0:
                                PermissionUtil.startAppSettings(VenderGoodsListAct.this);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled so their callbacks do not touch views after the screen is
        // gone; the receiver registered in init is removed here.
        super.onDestroy();
        if (mCategoryListResponseCall != null) {
            mCategoryListResponseCall.cancel();
        }
        if (mVenderGoodsListRespCall != null) {
            mVenderGoodsListRespCall.cancel();
        }
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
