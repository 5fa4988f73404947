/*
 * Collects stock and sale quantities for one store's goods and submits them as one stock report.
 * The store comes in the launching intent. Goods are browsed by category, searched by text or by
 * scanned barcode, and quantities are entered in a dialog. Categories live in list_cb, with a
 * local search entry and a local often-bought entry placed ahead of the server's categories, and
 * each CategoryBean caches its own loaded goods and paging state. Retrofit callbacks append each
 * reply page to whichever category is current, copying already-entered values onto the fresh
 * beans. Entered goods are gathered across all category caches into list_gb, which drives the
 * footer totals and becomes the submitted item list.
 */
package com.torvodor.yoop.zdbvender.business.reportstork.ui;

import android.Manifest;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.reportstork.adapter.ReportStockAdapter;
import com.torvodor.yoop.zdbvender.business.reportstork.model.ReportStockService;
import com.torvodor.yoop.zdbvender.business.request.AddStockReportRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportStockActivity extends BaseActivity {

    @BindView(R.id.reportstock_header)
    NewHeader header;

    @BindView(R.id.reportstock_listview_goodscategory)
    ListView listview_goodscategory;

    @BindView(R.id.reportstock_text_total)
    TextView text_total;
    @BindView(R.id.reportstock_text_amount)
    TextView text_amount;
    @BindView(R.id.reportstock_text_gonext)
    TextView text_gonext;

    /**
     * Pulling down reloads the current category from its first page, and pulling up loads that
     * category's next page.
     */
    @BindView(R.id.reportstock_listview_goods)
    PullToRefreshListView listview_goods;
    //空布局
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;

    private final String TAG = ReportStockActivity.class.getName();

    private ReportStockAdapter reportStockAdapter;

    /**
     * Filled from the storeBean extra. Its store id is read directly by both goods queries, the
     * adapters and the submit, so the activity depends on that extra being present.
     */
    private MapBean mapBean;
    private CategoryAdapter categoryAdapter;

    //商品分类
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    //查询进货单
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    //查询常订商品列表
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    //提交报库存
    private Call<BaseNewResponse> addStockReportCall;

    /**
     * Sentinel category id that sends a category to the often-bought request instead of the
     * by-category goods request, in doSearch, nextPage and selectGoods.
     */
    public final int OFFENGOODSCATID = -100;//常订商品标识
    public final String OFFENGOODSTEXT = "常订商品";
    /**
     * Category id of the search entry. Unlike the often-bought id, it is sent to the server as
     * catId, together with the filter text.
     */
    public final int SEARCHGOODSCATID = -1;//搜索标识符
    public final String SEARCHGOODSTEXT = "搜索";

    /**
     * Index 0 is the search entry and index 1 the often-bought entry, because initCategory adds
     * them to the empty list before setCategory appends the server categories.
     */
    private List<CategoryBean> list_cb = new ArrayList<>();//商品分类集合
    /**
     * Goods with entered quantities, merged in from every category by sumTotal and edited by
     * operateGoods. Methods that declare a local of the same name work on a category's cache
     * instead.
     */
    private List<GoodsBean> list_gb = new ArrayList<>();//已选择商品集合
    /**
     * Rebuilt from list_gb on each submit.
     */
    private ArrayList<AddStockReportRequest.StockGoodsDto> useFullGoods;

    //分页
    private int pageSize = 10;
    /**
     * Starting page for every category. This field is never advanced: each CategoryBean keeps its
     * own page number and nextPage works on a local copy. The page size of 10 is also the
     * threshold below which a reply marks a category's last page.
     */
    private int pageNo = 1;
    //扫码或搜索
    private String filter = "";
    //是否点击搜索捆绑
    private boolean isSearch = false;

    //当前大类
    private CategoryBean _currentCate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportstock);
        // Initial token, combined with Constant.IMEI as the first argument of the submit call.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        ButterKnife.bind(this);
        // Order matters: mapBean must be read before any query, and the category list must hold
        // its two local entries before the category request returns and appends to it.
        receiveData();
        initUi();
        intiData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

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

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mapBean = (MapBean) bundle.getParcelable("storeBean");
        }
    }

    private void initUi() {
        search_bar_txt_name.setHint("商品名称/条码/店内码");
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        listview_goods.displayGrid();
    }

    private void intiData() {
        initEmptyView();
        initCategory();
        // Runs asynchronously. Its reply calls doSearch, which loads the often-bought goods that
        // initCategory made current.
        searchGoodsCategory();//加载商品分类
        // With nothing entered yet, this shows an amount of 0 and a kind count of 0.
        sumTotal();//初始化统计
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
                // If the home screen is already in the task, CLEAR_TOP closes the activities above
                // it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(ReportStockActivity.this, HomePageActivty.class);
                startActivity(intent);
            }
        });
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down runs a search, so the matching key-up does not send a
                // second request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    filter = search_bar_txt_name.getText().toString().trim();
                    // A text search always runs under the search entry at index 0. Its paging and
                    // cached goods are reset so results start from page one, and isSearch lets a
                    // single-hit result open the entry dialog directly.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        _currentCate = list_cb.get(0);
                        if (_currentCate != null) {
                            _currentCate.setFirstSearch(true);
                            _currentCate.setEndPage(false);
                            _currentCate.setPageNo(pageNo);
                            _currentCate.setPageSize(pageSize);
                            _currentCate.setList_goods(null);
                        }
                        isSearch = true;
                        doSearch();
                    }
                }
                // Returning false also leaves the key event to the view's default handling.
                return false;
            }
        });
        //条目点击
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the search entry, which keeps using the search box text. Every
                // other category clears the filter, so its goods are not narrowed by an earlier
                // search.
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && categoryAdapter != null) {
                    _currentCate = categoryBean;
                    if (position != 0) {
                        filter = "";
                    } else {
                        filter = search_bar_txt_name.getText().toString().trim();
                    }
                    categoryAdapter.setIndex(position);
                    // Shows the category's cached goods if it has any; otherwise loads its current
                    // page.
                    selectGoods();
                }
            }
        });
        listview_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets only the current category to its first page and drops its cache. Its page
                // size and the state of all other categories are kept.
                if (_currentCate != null) {
                    _currentCate.setFirstSearch(true);
                    _currentCate.setEndPage(false);
                    _currentCate.setPageNo(pageNo);
                    _currentCate.setList_goods(null);
                }
                doSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page counting and the end-of-list check happen in nextPage.
                nextPage();
            }
        });
        listview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position counts the list's header rows, if any, before the cached
                // goods of the current category.
                if (_currentCate.getList_goods() == null) {
                    return;
                }
                // With one header row, a click at position 3 opens cached goods index 2.
                GoodsBean goods = _currentCate.getList_goods().get(position - ((ListView) adapterView).getHeaderViewsCount());
                loadGoods(goods);
            }
        });
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inventoryReport();//提交报库存
            }
        });
    }

    /**
     * 加载商品
     *
     * @param goods
     */
    private void loadGoods(GoodsBean goods) {
        // Copies the list item's prices and its sale and stock quantities into the dialog value,
        // so the dialog receives what was entered before for these goods.
        if (goods != null) {
            GoodsDataValue goodsData = new GoodsDataValue();
            goodsData.setGoodsId(goods.getGoodsId());
            goodsData.setGoodsName(goods.getGoodsName());
            goodsData.setBarCode(goods.getBarCode());
            goodsData.setStatus(goods.getIsOnSale());
            goodsData.setMinOrderQty(goods.getMinOrderQty());
            goodsData.setSpec(goods.getSpec());
            goodsData.setBulkUnit(goods.getBulkUnit());
            goodsData.setPackUnit(goods.getPackUnit());
            goodsData.setBulkPrice(goods.getBulkPrice());
            goodsData.setPackPrice(goods.getPackPrice());
            goodsData.setPackUnitQty(goods.getPackUnitQty());
            goodsData.setSalePack(goods.getSalePack());
            // The gift quantity is carried as giftNum, and the bean's pack and bulk quantities
            // become the sale quantities the dialog edits.
            goodsData.setGiftNum(goods.getGiftQty());
            goodsData.setSalePackQty(goods.getPackQty());
            goodsData.setSaleBulkQty(goods.getBulkQty());
            goodsData.setStockQty(goods.getStockQty()); //商品库存
            goodsData.setStockBulkQty(goods.getStockBulkQty());//预存散货
            goodsData.setStockPackQty(goods.getStockPackQty());//预存整货
            GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(this, "录入", goodsData, 3);
            inputDialog.show();
            // On confirm with a non-null value, the edited values go to operateGoods, which
            // updates every cached copy of the goods and the totals.
            inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                @Override
                public void onClickConfirm(GoodsDataValue value) {
                    if (value != null) {
                        operateGoods(value);
                    }
                }
            });
        }
    }

    private void initEmptyView() {
        ((TextView) empty_layout.findViewById(R.id.tv_norecord))
                .setText("抱歉，没有找到符合条件的商品");
    }

    /**
     * 提交报库存
     */
    private void inventoryReport() {
        // Removes from list_gb, in place, goods whose four quantities sum to zero or less, so only
        // goods with something entered are sent.
        filtrationGoodsList(list_gb);
        useFullGoods = new ArrayList<>();
        List<GoodsBean> list_goods = list_gb;
        if (list_goods != null && list_goods.size() > 0) {
            // Each item sends the goods id, the bulk and pack stock, the bulk and pack sale
            // quantity and the pack unit size. Prices are not sent.
            for (GoodsBean goodsBean : list_goods) {
                AddStockReportRequest.StockGoodsDto stockGoodsDto = new AddStockReportRequest.StockGoodsDto();
                stockGoodsDto.setGoodsId(goodsBean.getGoodsId());
                stockGoodsDto.setStockBulkQty(goodsBean.getStockBulkQty());
                stockGoodsDto.setStockPackQty(goodsBean.getStockPackQty());
                stockGoodsDto.setSaleBulkQty(goodsBean.getBulkQty());
                stockGoodsDto.setSalePackQty(goodsBean.getPackQty());
                stockGoodsDto.setPackUnitQty(goodsBean.getPackUnitQty());
                useFullGoods.add(stockGoodsDto);
            }
        }

        AddStockReportRequest request = new AddStockReportRequest();
        // Reads the session user and mapBean here, so a logged-in user and the store extra are
        // needed to submit.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(mapBean.getStoreId());
        request.setItems(useFullGoods);

        // The request is built first, but an empty item list stops here before any network call.
        if (useFullGoods.size() == 0) {
            ToastShow.showToast(this,"没有报库存的商品！",2000);
            return;
        }

        Base.getInstance().showProgressDialog(this);
        // The token set in onCreate is appended to Constant.IMEI to form the first argument.
        addStockReportCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class)
                .addStockReport(Constant.IMEI + Constant.CURRENT_TIME, request);

        addStockReportCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();

                // A non-2xx reply or an empty body only closes the progress dialog, with no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse baseResponse = response.body();
                    // On success the activity closes, so the entered data is not kept.
                    if (baseResponse.isSuccess()) {
                        ToastShow.showToast(ReportStockActivity.this, "报库存成功！", 2000);
                        finish();
                    } else {
                        // Any failure code other than REPEAT_SUBMIT_ERROR renews the token, so the
                        // next submit goes out under a new one. A REPEAT_SUBMIT_ERROR reply keeps
                        // the old token.
                        if (!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(ReportStockActivity.this, baseResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A transport error keeps the current token, so retrying after a failed connection
                // sends the same one.
                ToastShow.showToast(ReportStockActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 扫描条码
     *
     * @param view
     */
    @OnClick(R.id.search_bar_scanning_img)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() is true, the camera permission is checked first. If it is
        // missing, it is requested with request code 2 and no scan starts on this tap.
        if (PermissionUtil.isMNC()) {
            // 动态获取相机权限
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // Implicit scan intent limited to this app's own package, so only a scanner activity
        // inside this app can answer. Its reply arrives in onActivityResult with request code
        // 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * 新搜索
     */
    private void doSearch() {
        // Pull-down resets the current category to the first page and clears its cache before
        // calling this.
        if (_currentCate != null) {
            // The often-bought entry uses its own request. Every other entry, the search entry
            // included, queries by category id and filter.
            if (_currentCate.getCatId() == OFFENGOODSCATID) {
                queryOftenlist();
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * 加载下一页
     */
    private void nextPage() {
        if (_currentCate != null) {
            // Set when a reply had fewer goods than the page size, or when a later page came back
            // empty. In that case no request is made and the refresh spinner is stopped here.
            if (_currentCate.isEndPage()) {
                ToastShow.showToast(this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                listview_goods.onRefreshComplete();
            } else {
                // Advances the category's own page before the request, for example from 2 to 3,
                // and the query then reads page 3 from the category.
                int pageNo = _currentCate.getPageNo();
                pageNo++;
                _currentCate.setPageNo(pageNo);
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }


    /**
     * 查询商品分类
     */
    private void searchGoodsCategory() {
        Base.getInstance().showProgressDialog(this);
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class)
                .loadCategoryList();

        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call,
                                   Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        // Server categories are appended after the two local entries. An empty
                        // list only shows a notice.
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        } else {
                            ToastShow.showToast(ReportStockActivity.this, "批发商未设置商品分类", 2000);
                        }
                        // Runs for any successful reply, even with no categories, and loads goods
                        // for the current entry, which is often-bought at start-up.
                        doSearch();
                    } else {
                        ToastShow.showToast(ReportStockActivity.this, lclResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportStockActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void initCategory() {
        // Adds the search entry first and the often-bought entry second. The enter key, the
        // scanner reply, the click handler and the often-bought fallback all rely on positions 0
        // and 1.
        if (list_cb != null) {
            //搜索
            CategoryBean cb_search = new CategoryBean();
            cb_search.setCatId(SEARCHGOODSCATID);
            cb_search.setCatName(SEARCHGOODSTEXT);
            cb_search.setPageSize(pageSize);
            cb_search.setPageNo(pageNo);
            list_cb.add(cb_search);
            //常订商品
            CategoryBean cb_offengoods = new CategoryBean();
            cb_offengoods.setCatId(OFFENGOODSCATID);
            cb_offengoods.setCatName(OFFENGOODSTEXT);
            cb_offengoods.setPageSize(pageSize);
            cb_offengoods.setPageNo(pageNo);
            list_cb.add(cb_offengoods);

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(ReportStockActivity.this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
            // Starts with often-bought highlighted and current, though its goods load only after
            // the category reply.
            categoryAdapter.setIndex(1);
            _currentCate = cb_offengoods;
        }
    }

    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Each server category starts at page 1 with page size 10 and no cached goods, so
        // selecting it the first time triggers a load.
        if (list_cb != null && list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                list_cb.add(categoryBean);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(ReportStockActivity.this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
        }
    }

    /**
     * 点击条目
     */
    private void selectGoods() {
        if (_currentCate != null) {
            // This local list_gb is the category's cache, not the field holding entered goods.
            List<GoodsBean> list_gb = _currentCate.getList_goods();
            if (list_gb != null && list_gb.size() > 0) {
                empty_layout.setVisibility(View.GONE);
                listview_goods.setVisibility(View.VISIBLE);
                if (reportStockAdapter == null) {
                    // One goods adapter is shared by all categories and switched between them with
                    // setData.
                    reportStockAdapter = new ReportStockAdapter(ReportStockActivity.this, list_gb, mapBean.getStoreId());
                    listview_goods.setAdapter(reportStockAdapter);
                } else {
                    reportStockAdapter.setData(list_gb);
                }
            } else {
                // No cache yet: load the category's current page, which is page 1 for a category
                // never loaded.
                if (_currentCate.getCatId() == OFFENGOODSCATID) {
                    queryOftenlist();
                } else {
                    queryOrderGoodsList();
                }
            }
        }
    }

    /**
     * 查询进货单
     */
    private void queryOrderGoodsList() {
        if (_currentCate != null) {
            // The filter is the search text for the search entry, and empty after choosing any
            // other entry.
            QueryOrderGoodsListRequest request = new QueryOrderGoodsListRequest();
            request.setStoreId(mapBean.getStoreId());//门店ID
            request.setCatId(_currentCate.getCatId());//商品分类
            request.setFilter(filter);//条码或搜索关键字
            request.setPageSize(_currentCate.getPageSize());//每页记录数
            request.setPageNo(_currentCate.getPageNo());//页数
            request.setStockId(-1);
            Base.getInstance().showProgressDialog(ReportStockActivity.this);
            Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
            queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class)
                    .queryOrderGoodsList(paramsMap);
            queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                       Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    // The progress dialog and pull spinner are closed before any check, so they
                    // close on every outcome.
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                        if (qoglResponse.isSuccess()) {
                            empty_layout.setVisibility(View.GONE);
                            listview_goods.setVisibility(View.VISIBLE);
                            // Results are applied to _currentCate as it is when the reply arrives.
                            if (qoglResponse.getResult() != null && qoglResponse.getResult().size() > 0) {
                                ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglResponse.getResult();
                                setGoods(list_gd);
                                // With page size 10, a reply of 7 goods marks the last page. A
                                // full reply of 10 leaves paging open, and an empty next page then
                                // sets the end.
                                if (qoglResponse.getResult().size() < _currentCate.getPageSize()) {
                                    _currentCate.setEndPage(true);//是否已加载结束
                                }
                                _currentCate.setFirstSearch(false);
                            } else {
                                // An empty first page shows the empty layout only if the category
                                // has no cached goods. An empty later page just marks the end.
                                if (_currentCate.isFirstSearch()) {
                                    if (_currentCate.getList_goods() == null || _currentCate.getList_goods().size() == 0) {
                                        empty_layout.setVisibility(View.VISIBLE);
                                        listview_goods.setVisibility(View.GONE);
                                    }
                                } else {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(ReportStockActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                }
                            }
                        } else {
                            ToastShow.showToast(ReportStockActivity.this, qoglResponse.getRetMsg(), 2000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    ToastShow.showToast(ReportStockActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 查询常订商品
     */
    private void queryOftenlist() {
        if (_currentCate != null) {
            QueryOftenBuyListRequest request = new QueryOftenBuyListRequest();
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStoreId(mapBean.getStoreId());//门店ID
            request.setStockId(-1);
            Base.getInstance().showProgressDialog(ReportStockActivity.this);
            Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
            queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportStockService.class)
                    .queryOftenBuyList(paramsMap);
            queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                       Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    // The dialog and spinner are already closed when a missing body returns early
                    // here.
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                    //非成功的HTTP响应没有响应体
                    if (qoglresponse == null) {
                        return;
                    }
                    if (qoglresponse.isSuccess()) {
                        ArrayList<QueryOrderGoodsListResponse.GoodsDto> dtos = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse.getResult();
                        if (dtos != null && dtos.size() > 0) {
                            setGoods(dtos);
                            if (dtos.size() < _currentCate.getPageSize()) {
                                _currentCate.setEndPage(true);
                            }
                            _currentCate.setFirstSearch(false);
                        } else {
                            // Empty first page of often-bought goods: the selection moves to the
                            // search entry at index 0 and its goods are queried with the current
                            // filter. The empty layout shown here is hidden again if that query
                            // succeeds.
                            if (_currentCate.isFirstSearch()) {
                                _currentCate.setFirstSearch(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                //搜索不到常用商品的话，第一类商品自动选中
                                if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                                    categoryAdapter.setIndex(0);
                                    _currentCate = list_cb.get(0);
                                    queryOrderGoodsList();
                                }

                            } else {
                                // An empty later page ends paging only when goods are already
                                // listed; otherwise the empty layout is shown.
                                if (_currentCate.getList_goods() != null && _currentCate.getList_goods().size() > 0) {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(ReportStockActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        ToastShow.showToast(ReportStockActivity.this, qoglresponse.getRetMsg(), 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    listview_goods.onRefreshComplete();
                    ToastShow.showToast(ReportStockActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        } else {
            ToastShow.showToast(this, "获取当前分类失败!", 2000);
        }
    }

    /**
     * 添加商品
     */
    private void setGoods(ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Appends the reply to the current category's cache, creating the cache on the first page.
        // A pull-down sets the cache to null first, so a refresh starts a fresh list.
        if (_currentCate != null && list_gd != null && list_gd.size() > 0) {
            List<GoodsBean> list_gb = _currentCate.getList_goods();
            if (list_gb == null) {
                list_gb = new ArrayList<>();
            }
            //获取数据
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                // Fresh beans take the prices and quantities already entered for the same goods
                // id, so reloading or paging does not lose entered values.
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
            _currentCate.setList_goods(list_gb);
            if (reportStockAdapter == null) {
                reportStockAdapter = new ReportStockAdapter(ReportStockActivity.this, _currentCate.getList_goods(), mapBean.getStoreId());
                listview_goods.setAdapter(reportStockAdapter);
                listview_goods.displayGrid();
            } else {
                reportStockAdapter.setData(_currentCate.getList_goods());
                listview_goods.displayGrid();
            }
            //搜索商品
            if (list_gd.size() == 1 && isSearch) {
                if (_currentCate.getList_goods().size() > 0) {
                    loadGoods(_currentCate.getList_goods().get(0));//跳转到录入框
                }
                isSearch = false;
            }
        }
    }

    /**
     * 同步已改变的商品数据
     *
     * @param goodsBean
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        // Copies values from the first entry in list_gb with the same goods id. Goods not entered
        // yet keep the server values.
        if (goodsBean == null || list_gb == null || list_gb.size() <= 0)
            return;
        for (int i = 0; i < list_gb.size(); i++) {
            if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                goodsBean.setBulkPrice(list_gb.get(i).getBulkPrice());
                goodsBean.setBulkQty(list_gb.get(i).getBulkQty());
                goodsBean.setPackPrice(list_gb.get(i).getPackPrice());
                goodsBean.setPackQty(list_gb.get(i).getPackQty());
                goodsBean.setStockBulkQty(list_gb.get(i).getStockBulkQty());//预存散货
                goodsBean.setStockPackQty(list_gb.get(i).getStockPackQty());//预存整货
                break;
            }
        }
    }


    /**
     * 获取已搜索、录入过的商品
     */
    private List<GoodsBean> getGoodsData() {
        // Scans every category's cache and keeps goods with a positive total of sale and stock
        // quantities. The same goods can be cached in several categories, so the first occurrence
        // by id wins.
        List<GoodsBean> list_goods = new ArrayList<>();
        if (list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list = categoryBean.getList_goods();
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            GoodsBean goodsBean = list.get(j);
                            if (goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getStockPackQty() + goodsBean.getStockBulkQty() > 0 && !isExist(list_goods, goodsBean)) {
                                list_goods.add(goodsBean);
                            }
                        }
                    }
                }
            }
        }
        return list_goods;
    }

    /**
     * 是否已加入到最终集合
     *
     * @param list_goods
     * @param goodsBean
     * @return
     */
    private boolean isExist(List<GoodsBean> list_goods, GoodsBean goodsBean) {
        // Linear search by goods id. A null goods item or a null or empty list gives false.
        boolean result = false;
        if (goodsBean == null || (list_goods == null || list_goods.size() <= 0)) return result;
        for (int i = 0; i < list_goods.size(); i++) {
            if (goodsBean.getGoodsId() == list_goods.get(i).getGoodsId()) {
                return true;
            }
        }
        return result;
    }

    /**
     * 底部统计金额
     */
    private void sumTotal() {
        // Merges newly entered goods into list_gb first, so the totals include goods entered for
        // the first time.
        List<GoodsBean> list_gbw = getGoodsData();
        addGoodsInfo(list_gbw);
        double total = 0;
        if (list_gb != null && list_gb.size() > 0) { // 添加底部统计
            for (int i = 0; i < list_gb.size(); i++) {
                // Each line is rounded half-up to 2 decimals before it is summed. For example,
                // bulk price 2.5 × 3 plus pack price 30 × 2 gives 67.50.
                double d_bulkAmount = list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty();
                double packQty = (double) list_gb.get(i).getPackQty();
                double d_packAmount = list_gb.get(i).getPackPrice() * packQty;
                total += FormatUtil.formatHalfUp(d_bulkAmount + d_packAmount, 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_total.setText("种类数：" + String.valueOf(list_gb.size()));
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_total.setText("种类数：" + "0");
        }
    }

    /**
     * 添加已录入商品
     *
     * @param list_gbw
     */
    private void addGoodsInfo(List<GoodsBean> list_gbw) {
        // Only goods ids not yet in list_gb are added, and the bean objects from the category
        // caches are stored as they are, so later edits to those beans show in both places.
        if (list_gbw != null && list_gbw.size() > 0) {
            for (int i = 0; i < list_gbw.size(); i++) {
                GoodsBean goodsBean = list_gbw.get(i);
                boolean result = isExist(goodsBean);
                if (!result) {
                    if (list_gb == null) {
                        list_gb = new ArrayList<>();
                    }
                    list_gb.add(goodsBean);
                }
            }
        }
    }

    /**
     * 是否已加入到最终集合
     *
     * @param goodsBean
     * @return
     */
    private boolean isExist(GoodsBean goodsBean) {
        // Same id check as the two-argument form, run against the field list_gb.
        boolean result = false;
        if (list_gb == null || list_gb.size() <= 0 || goodsBean == null) return result;
        for (int i = 0; i < list_gb.size(); i++) {
            if (list_gb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                return true;
            }
        }
        return result;
    }

    /**
     * 更新录入的商品数据
     *
     * @param goodsData
     */
    private void operateGoods(GoodsDataValue goodsData) {
        // A goods item can be cached in several categories, so every cached copy with the goods id
        // gets the new sale, gift and stock quantities. The sale pack quantity is cast to int, so
        // 2.7 becomes 2.
        if (goodsData == null || list_cb == null || list_cb.size() <= 0) return;

        for (int i = 0; i < list_cb.size(); i++) {
            CategoryBean categoryBean = list_cb.get(i);
            if (categoryBean != null) {
                List<GoodsBean> list_goods = categoryBean.getList_goods();
                if (list_goods != null && list_goods.size() > 0) {
                    for (int j = 0; j < list_goods.size(); j++) {
                        if ((goodsData.getGoodsId() == list_goods.get(j).getGoodsId())) {
                            list_goods.get(j).setBulkQty(goodsData.getSaleBulkQty());
                            list_goods.get(j).setPackQty((int) goodsData.getSalePackQty());
                            list_goods.get(j).setGiftQty(goodsData.getGiftNum());
                            list_goods.get(j).setStockPackQty(goodsData.getStockPackQty());//预存整货
                            list_goods.get(j).setStockBulkQty(goodsData.getStockBulkQty());//预存散货
                        }
                    }
                }
            }
        }
        // Then the matching entry in list_gb: if the sum in the condition is zero the entry is
        // removed; otherwise prices and quantities are copied. Goods entered for the first time
        // are not in list_gb yet and are added by sumTotal below.
        if (goodsData != null && (list_gb != null && list_gb.size() > 0)) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (list_gb.get(i).getGoodsId() == goodsData.getGoodsId()) {
                    if (goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getSaleBulkQty() + goodsData.getStockPackQty() == 0) {
                        list_gb.remove(i);
                        break;
                    }
                    list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                    list_gb.get(i).setBulkQty(goodsData.getSaleBulkQty());
                    list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                    list_gb.get(i).setPackQty((int) goodsData.getSalePackQty());
                    list_gb.get(i).setStockBulkQty(goodsData.getStockBulkQty());//预存散货
                    list_gb.get(i).setStockPackQty(goodsData.getStockPackQty());//预存整货
                    break;
                }
            }
        }
        // Redraws the visible goods list, whose rows are the cached beans updated above.
        if (reportStockAdapter != null) {
            reportStockAdapter.notifyDataSetChanged();
        }
        // Recomputes the totals, pulling in goods that now have quantities.
        sumTotal();
    }

    //接收扫码后返回的条码参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK is treated as a scanner reply, and the code is read from
        // the result extra.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                filter = barcodeId;
                // The scanned code is shown in the search box and kept as the filter, even when it
                // is too short to search.
                search_bar_txt_name.setText(filter);
                // Codes shorter than 3 characters start no query. Longer ones reset the search
                // entry as the enter key does, but do not set isSearch, so a single hit does not
                // open the dialog on its own.
                if (barcodeId != null && barcodeId.length() >= 3) {
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        _currentCate = list_cb.get(0);
                        if (_currentCate != null) {
                            _currentCate.setFirstSearch(true);//初始化首条
                            _currentCate.setEndPage(false);//重置加载结束标识
                            _currentCate.setPageNo(pageNo);
                            _currentCate.setPageSize(pageSize);
                            _currentCate.setList_goods(null);
                        }
                        doSearch();
                    }
                }
            } else {
                // A RESULT_OK reply without extras only shows a short toast.
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 过滤数量为0的商品
     *
     * @param list_gb
     */
    private void filtrationGoodsList(List<GoodsBean> list_gb) {
        if (list_gb != null && list_gb.size() > 0) {
            // Walks backward so that removing an item does not shift the indexes still to be
            // checked.
            for (int i = list_gb.size() - 1; i >= 0; i--) {
                if ((list_gb.get(i).getPackQty() + list_gb.get(i).getBulkQty() + list_gb.get(i).getStockBulkQty() + list_gb.get(i).getStockPackQty()) <= 0) {
                    list_gb.remove(i);
                }
            }
        }
    }
}
