/*
 * Lets the user pick goods for a return order and hands the picked list back to the calling
 * screen. onCreate reads the order's existing items from the intent, converts them to GoodsDto and
 * shows them. It also loads a category list. The user can then search by text or scanned barcode,
 * browse a category (including three fixed pseudo-categories) or open an often-bought list. Each
 * of these pages results in 5 at a time through Retrofit calls. The goods queries share one call
 * field, the paging fields and the goodlist cache, and each new query resets them before calling
 * setGoodsReq. The next button converts containAmountList back to ReturnOrderDetailsGoodsBean and
 * returns it with setResult.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.GoodTypeListAdapter;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.GoodDetilsListAdapter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view below is injected by ButterKnife.bind in onCreate, so none of them may be touched
 * before that call.
 */
public class ReturnOrderChoosenActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarScan;
    @BindView(R.id.cx_mycustomer_searchgoods_tv)
    TextView tv_search;
    @BindView(R.id.cx_mycustomer_usualgoods_tv)
    TextView tv_usualGoods;
    @BindView(R.id.cx_mycutomer_goodscategory_listview)
    ListView lv_goodscategory;
    @BindView(R.id.one_type_goods)
    PullToRefreshListView plv_goodlist;
    @BindView(R.id.cx_mycustomer_amount)
    TextView tv_amount;
    @BindView(R.id.cx_mycustomer_total_category)
    TextView tv_category;
    @BindView(R.id.tv_gonext)
    TextView tvGonext;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;//空页面
    @BindView(R.id.tv_norecord)
    TextView tvNorecord;

    /**
     * Held so onDestroy can cancel the category request if the activity closes before it answers.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> mGoodsCResponseCall;//商品类型
    /**
     * Shared by both goods queries (search or category, and often-bought). setGoodsReq cancels it
     * before reassigning, so a page from an older query cannot be appended to a newer one; the
     * cancelled call's onFailure returns early on isCanceled.
     */
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> mOfenGoodsListCall;

    /**
     * Negative ids mark the fixed pseudo-categories added ahead of the server categories.
     * setGoodsReq maps -2, -3 and -4 to searchtype 1, 2 and 3 and sends catId -1 instead.
     */
    public final int GOODS_NEW = -2;
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -3;
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -4;
    public final String GOODS_COMMENDITLE = "推荐";

    private GoodTypeListAdapter typeAdapter;
    private GoodDetilsListAdapter detilsAdapter;


    /**
     * -1 means a plain text or barcode search, -2 to -4 the pseudo-categories, OFFENGOODSCATID the
     * often-bought list, and any other value a server category id.
     */
    private int currentCatId;//当前请求的目录Id
    /**
     * 1-based page index; pull-up increments it before the request, and the failure handlers step
     * it back.
     */
    private int pageNo = 1;
    /**
     * The response handlers compare page length against a literal 5 to detect the last page, so
     * this value and those checks must change together.
     */
    private int pageSize = 5;
    /**
     * Sent only with the search or category request, never with the often-bought request. Tapping
     * a category keeps the last search text, so category results are still filtered by it.
     */
    private String filter = "";
    /**
     * Set once a page returns fewer than 5 items. While it is set, pull-up only shows a toast.
     */
    private boolean isLastPage = false;//是否是最后一页,

    private long storeId;//门店ID
    private int stockId;

    /**
     * Becomes true on the first Enter-key search and is never reset. From then on, the search tab
     * re-runs the search instead of showing the incoming items.
     */
    private boolean FLAG = false;
    /**
     * False only when the search tab is showing containAmountList. Pull-up refuses to load only
     * when both this and FLAG are false.
     */
    private boolean islocalGoods = false;

    /**
     * Chosen so it cannot collide with -1 or the -2 to -4 pseudo-category ids; setGoodsReq checks
     * it first.
     */
    private final int OFFENGOODSCATID = -100;//用来做默认常购清单的标示id，


    /**
     * Replaced in receiveData by the incoming bean's item list, which may be null;
     * changeReceiveData treats null like an empty list.
     */
    private List<ReturnOrderDetailsGoodsBean> localgoodlist = new ArrayList<>();//当前的订单的历史数据
    /**
     * Accumulates every page of the current query and is cleared at the start of each new one.
     * Once the first page creates the adapter, this field refers to the adapter's own list object.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> goodlist = new ArrayList<>();//搜索到的数据，当做一个缓存池
    /**
     * Holds the incoming order items as GoodsDto. This list is what the next button converts and
     * returns.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> containAmountList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made through it are what tvGonext later
     * returns.
     */
    public List<QueryOrderGoodsListResponse.GoodsDto> getContainAmountList() {
        return containAmountList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_return_order_choosen);
        ButterKnife.bind(this);
        // Runs right after bind because it touches plv_goodlist and empty_layout. Its
        // resetRightBtnColor call finds typeAdapter still null, which the null checks there allow,
        // because categories only start loading in initUI.
        receiveData();
        hideUI();
        initUI();
        initData();
        initListenner();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes both callbacks take their isCanceled early return, so no toast or view
        // update reaches a destroyed activity.
        if (mGoodsCResponseCall != null) {
            mGoodsCResponseCall.cancel();
        }
        if (mOfenGoodsListCall != null) {
            mOfenGoodsListCall.cancel();
        }
        super.onDestroy();
    }

    private void hideUI() {
        // Nothing else in this class makes these two views visible again.
        tv_amount.setVisibility(View.INVISIBLE);
        tv_category.setVisibility(View.INVISIBLE);
    }

    /**
     * 接受数据
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects a ReturnOrderDetailsBean under "goodBean"; the result sent back by tvGonext
            // reuses that key, but for a plain List.
            ReturnOrderDetailsBean bean = (ReturnOrderDetailsBean) bundle.getSerializable("goodBean");
            localgoodlist = bean.getItems();
            storeId = bean.getStoreId();
            stockId = bean.getStockId();
            // Without extras, the list stays empty and no adapter exists until the first goods
            // query returns data.
            setReceiveData();
        }
    }

    private void setReceiveData() {
        plv_goodlist.displayGrid();
        resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
        changeReceiveData();
        // The adapter is created only when there are incoming items. Otherwise detilsAdapter stays
        // null, and the first non-empty goods response creates it.
        if (containAmountList != null && containAmountList.size() > 0) {
            detilsAdapter = new GoodDetilsListAdapter(ReturnOrderChoosenActivity.this, containAmountList, storeId);
            plv_goodlist.setAdapter(detilsAdapter);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 将传入的GoodsBean集合转换为containAmounList集合
     */
    private void changeReceiveData() {
        // An empty or null incoming list leaves containAmountList empty.
        if (localgoodlist == null || localgoodlist.size() == 0) {
        } else {
            for (int i = 0; i < localgoodlist.size(); i++) {
                ReturnOrderDetailsGoodsBean bean = localgoodlist.get(i);
                QueryOrderGoodsListResponse.GoodsDto dt = new QueryOrderGoodsListResponse.GoodsDto();
                dt.setGoodsId(bean.getGoodsId());
                dt.setGoodsName(bean.getGoosName());
                dt.setBarCode(bean.getBarcode());
                dt.setSpec(bean.getSpce());
                dt.setPackUnitQty(bean.getPackUnitQty());
                dt.setPackPrice(bean.getPackPrice());
                dt.setBulkPrice(bean.getBulkPrice());
                dt.setBulkUnit(bean.getBulkUnit());
                dt.setPackUnit(bean.getPackUnit());
                dt.setPackQty(bean.getPackQty());
                dt.setBulkQty(bean.getBulkQty());
                dt.setReasonId(bean.getReasonId());
                dt.setNote(bean.getNote());
                dt.setSalePack(bean.getSalePack());
                dt.setGiftNum(bean.getGiftqty());
                // Only items whose bean is not new are marked non-local; new goods keep GoodsDto's
                // default. changeAmountListdata turns isLocal true back into newGoods true.
                if (bean.isNewGoods() == false) {
                    dt.setLocal(false);
                }
                dt.setNotes(bean.getNotes());
                dt.setUpSale(bean.getUpSale());
                dt.setPicUrl(bean.getPicUrl());
                // The raw prices are copied into the dto here, but changeAmountListdata does not
                // copy them back to the bean.
                dt.setRawPackPrice(bean.getRawPackPrice());
                dt.setRawBulkPrice(bean.getRawBulkPrice());

                containAmountList.add(dt);
            }

        }
    }


    private void initUI() {
        initHeader();
        initSearchBar();
        initGoodsCategoryList();
    }

    private void initSearchBar() {
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("商品名称/条码/店内码");
        searchBarScan.setClickable(true);
        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN makes one Enter press start one search rather than
                // two (down and up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                    FLAG = true;
                    islocalGoods = true;
                    resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
                    // -1 makes setGoodsReq send a plain search with searchtype 0.
                    currentCatId = -1;
                    isLastPage = false;
                    pageNo = 1;
                    filter = searchBarTxtName.getText().toString();
                    // Cleared before the request so the first page of the new search replaces old
                    // results instead of appending to them.
                    goodlist.clear();
                    setGoodsReq();
                }
                // Returning false lets the key event still reach the edit text.
                return false;
            }
        });
    }

    private void initHeader() {
        header.setTitle("商品选择");
        header.getImgRight().setVisibility(View.GONE);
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

            }
        });
    }

    private void initData() {

    }

    //商品列表请求
    private void setGoodsReq() {
        // The empty layout is hidden up front; each response handler shows it again if the query
        // yields nothing.
        plv_goodlist.displayGrid();
        empty_layout.setVisibility(View.GONE);
        if (mOfenGoodsListCall != null) {
            mOfenGoodsListCall.cancel();
        }
        if (currentCatId == OFFENGOODSCATID) {
            tvNorecord.setText("抱歉，没有找到符合条件的商品");
            // The often-bought request carries no filter or category; it is identified by the
            // session user's eid and userId plus store and stock.
            QueryOftenBuyListRequest qobRequest = new QueryOftenBuyListRequest();
            qobRequest.setEid(Session.instance().getUser().getEid());
            qobRequest.setUserId(Session.instance().getUser().getUserId());
            qobRequest.setPageSize(pageSize);//每页的长度
            qobRequest.setPageNo(pageNo);
            qobRequest.setStoreId(storeId);
            qobRequest.setStockId(stockId);

            toGetUsualGoods(qobRequest);
        } else {
            // Default empty-list message, overwritten below for the three pseudo-categories.
            tvNorecord.setText("抱歉，没有找到符合条件的商品");
            QueryOrderGoodsListRequest qorglRequest = new QueryOrderGoodsListRequest();
            qorglRequest.setStoreId(storeId);
            qorglRequest.setFilter(filter);
            qorglRequest.setCatId(currentCatId);
            qorglRequest.setPageNo(pageNo);
            qorglRequest.setPageSize(pageSize);
            qorglRequest.setSorttype((short) 0);
            // Any id of -1 or below is sent as catId -1 with a searchtype. For example, -3 becomes
            // searchtype 2 with the "no hot goods" message, while -1 gives searchtype 0. The -100
            // often-bought id never reaches this branch.
            if (currentCatId <= -1) {
                if (currentCatId == GOODS_NEW) {
                    qorglRequest.setSearchtype((short) 1);
                    tvNorecord.setText("未发布新品");
                } else if (currentCatId == GOODS_HOT) {
                    qorglRequest.setSearchtype((short) 2);
                    tvNorecord.setText("未发布热销商品");
                } else if (currentCatId == GOODS_COMMEND) {
                    qorglRequest.setSearchtype((short) 3);
                    tvNorecord.setText("未发布推荐商品");
                } else {
                    qorglRequest.setSearchtype((short) 0);
                }
                qorglRequest.setCatId(-1);
            }

            qorglRequest.setStockId(stockId);
            toGetOtherGoods(qorglRequest);
        }
    }

    private void toGetOtherGoods(QueryOrderGoodsListRequest qorglRequest) {
        // The request object is flattened into a map that the service method sends as query
        // parameters.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(qorglRequest);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).
                queryOrderGoodsList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                // The body is null for a non-2xx response, which falls to the else branch and
                // shows the empty layout.
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    //判断下请求到的数据跟原有的差集,设置之前输入的数量，价格备注等
                    List<QueryOrderGoodsListResponse.GoodsDto> dtos = compareList(qoglResponse.getResult() == null ? new ArrayList<QueryOrderGoodsListResponse.GoodsDto>() : qoglResponse.getResult());
                    if (dtos != null && dtos.size() > 0) {
                        // The first non-empty page makes the adapter wrap dtos itself, so later
                        // clear calls on goodlist also empty the adapter's list. Later pages are
                        // appended and rebound with setMlist.
                        if (detilsAdapter == null) {
                            goodlist = dtos;
                            detilsAdapter = new GoodDetilsListAdapter(ReturnOrderChoosenActivity.this, goodlist, storeId);
                            plv_goodlist.setAdapter(detilsAdapter);
                        } else {
                            goodlist.addAll(dtos);
                            detilsAdapter.setMlist(goodlist);
                            detilsAdapter.notifyDataSetChanged();
                            plv_goodlist.onRefreshComplete();
                        }
                        // Example: a first page of 5 leaves paging open; a second page of 3 brings
                        // goodlist to 8 and sets isLastPage.
                        if (dtos.size() < 5) {
                            isLastPage = true;
                        }
                    } else if (goodlist.size() < 1) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    empty_layout.setVisibility(View.VISIBLE);
                }
                plv_goodlist.onRefreshComplete();
                // Refocuses the search field with select-all, so the next typed text replaces the
                // old query.
                searchBarTxtName.requestFocus();
                searchBarTxtName.setSelectAllOnFocus(true);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                // Example: if the request for page 3 fails, pageNo drops back to 2, so the next
                // pull-up requests page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                plv_goodlist.onRefreshComplete();
                searchBarTxtName.requestFocus();
                searchBarTxtName.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Same page handling as toGetOtherGoods, except that it does not refocus the search field.
     */
    private void toGetUsualGoods(QueryOftenBuyListRequest qobRequest) {
        Map<String, Object> objectMap = NetworkUtil.objectToMap(qobRequest);
        mOfenGoodsListCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryOftenBuyList(objectMap);
        mOfenGoodsListCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                if (qoglResponse != null && qoglResponse.isSuccess()) {
                    //判断下请求到的数据跟原有的差集,
                    List<QueryOrderGoodsListResponse.GoodsDto> dtos = compareList(qoglResponse.getResult() == null ? new ArrayList<QueryOrderGoodsListResponse.GoodsDto>() : qoglResponse.getResult());
                    if (dtos != null && dtos.size() > 0) {
                        if (detilsAdapter == null) {
                            goodlist = dtos;
                            detilsAdapter = new GoodDetilsListAdapter(ReturnOrderChoosenActivity.this, goodlist, storeId);
                            plv_goodlist.setAdapter(detilsAdapter);
                        } else {
                            goodlist.addAll(dtos);
                            detilsAdapter.setMlist(goodlist);
                            detilsAdapter.notifyDataSetChanged();
                            plv_goodlist.onRefreshComplete();
                        }
                        if (dtos.size() < 5) {
                            isLastPage = true;
                        }
                    } else if (goodlist.size() < 1) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    empty_layout.setVisibility(View.VISIBLE);
                }
                plv_goodlist.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                if (pageNo > 1) {
                    pageNo--;
                }
                plv_goodlist.onRefreshComplete();
            }
        });
    }

    //查询当前用户的商品目录
    private void initGoodsCategoryList() {
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryGoodsCategries();
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                // isSuccessful covers HTTP 2xx; isSuccess below is the server's own flag inside
                // the body.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> listBaseNewResponse = response.body();
                    if (listBaseNewResponse.isSuccess()) {
                        // The pseudo-categories are inserted first, so positions 0 to 2 are always
                        // new, hot and recommended, with server categories after them.
                        List<LoadCategoryListResponse.CategoryDto> catelist = new ArrayList<>();
                        //添加固定的新品，热销，推荐商品
                        LoadCategoryListResponse.CategoryDto newsgoods = new LoadCategoryListResponse.CategoryDto();
                        newsgoods.setCatId(GOODS_NEW);
                        newsgoods.setCatName(GOODS_NEWTITLE);
                        catelist.add(newsgoods);
                        LoadCategoryListResponse.CategoryDto hotgoods = new LoadCategoryListResponse.CategoryDto();
                        hotgoods.setCatId(GOODS_HOT);
                        hotgoods.setCatName(GOODS_HOTTITLE);
                        catelist.add(hotgoods);
                        LoadCategoryListResponse.CategoryDto commendgoods = new LoadCategoryListResponse.CategoryDto();
                        commendgoods.setCatId(GOODS_COMMEND);
                        commendgoods.setCatName(GOODS_COMMENDITLE);
                        catelist.add(commendgoods);

                        if (listBaseNewResponse.getResult() != null && listBaseNewResponse.getResult().size() > 0) {
                            catelist.addAll(listBaseNewResponse.getResult());
                        }
                        // A fresh adapter is built on each load. resetRightBtnColor only styles
                        // the category list once this exists.
                        typeAdapter = new GoodTypeListAdapter(ReturnOrderChoosenActivity.this,
                                catelist);
                        lv_goodscategory.setAdapter(typeAdapter);
                    } else {
                        Toast.makeText(ReturnOrderChoosenActivity.this, "获取商品列表类型失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx status, the raw error body text is shown. If reading it fails,
                    // the exception's message is shown instead.
                    String errorText;
                    try {
                        errorText = response.errorBody().string();
                    } catch (IOException e) {
                        errorText = NetworkUtil.getHttpExceptionMessage(e);
                    }
                    Toast.makeText(ReturnOrderChoosenActivity.this, errorText, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ReturnOrderChoosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //对比传入数据的差集,选择之前选择的商品数据
    private List<QueryOrderGoodsListResponse.GoodsDto> compareList(List<QueryOrderGoodsListResponse.GoodsDto> list) {
        // With no incoming items, the fetched list is returned untouched.
        if (containAmountList.size() == 0 || containAmountList == null) {
        } else {
            // For each fetched item, every matching goodsId in containAmountList copies its note,
            // reason, quantities, prices and notes across. If several entries share an id, the
            // last one wins.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < containAmountList.size(); j++) {
                    if (containAmountList.get(j).getGoodsId() == list.get(i).getGoodsId()) {
                        // Only ever clears isLocal; a fetched item is never switched to local
                        // here.
                        if (containAmountList.get(j).isLocal() == false) {
                            list.get(i).setLocal(false);
                        }
                        list.get(i).setNote(containAmountList.get(j).getNote());
                        list.get(i).setReasonId(containAmountList.get(j).getReasonId());
                        list.get(i).setPackQty(containAmountList.get(j).getPackQty());
                        list.get(i).setBulkQty(containAmountList.get(j).getBulkQty());
                        list.get(i).setPackPrice(containAmountList.get(j).getPackPrice());
                        list.get(i).setBulkPrice(containAmountList.get(j).getBulkPrice());
                        list.get(i).setNotes(containAmountList.get(j).getNotes());
                    }
                }
            }
        }
        // Mutates the given list in place and returns that same list.
        return list;
    }

    private void initListenner() {
        //商品搜索切换
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
                // Before any Enter-key search, the search tab switches the adapter back to the
                // incoming items and stops pull-up loading.
                if (FLAG == false) {
                    islocalGoods = false;
                    if (containAmountList != null && containAmountList.size() > 0) {
                        detilsAdapter.setMlist(containAmountList);
                        detilsAdapter.notifyDataSetChanged();
                        empty_layout.setVisibility(View.GONE);
                        plv_goodlist.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // After a search has happened, the tab re-runs it from page 1 with the current
                    // search text.
                    islocalGoods = true;
                    currentCatId = -1;
                    isLastPage = false;
                    pageNo = 1;
                    filter = searchBarTxtName.getText().toString();
                    goodlist.clear();
                    setGoodsReq();
                }
            }
        });
        //默认的常购清单
        tv_usualGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRightBtnColor(R.id.cx_mycustomer_usualgoods_tv);
                // Routes setGoodsReq to the often-bought branch. filter is left as is, but that
                // request does not send it.
                currentCatId = OFFENGOODSCATID;
                goodlist.clear();
                isLastPage = false;
                pageNo = 1;
                islocalGoods = true;
                setGoodsReq();
            }
        });
        //商品类型选择
        lv_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Greys both tabs. The notifyDataSetChanged below also repaints the background
                // change made by resetRightBtnColor.
                resetRightBtnColor(R.id.cx_mycutomer_goodscategory_listview);
                typeAdapter.setIndex(position);
                typeAdapter.notifyDataSetChanged();
                LoadCategoryListResponse.CategoryDto cate = typeAdapter.getItem(position);
                // Pseudo-categories yield their negative ids here, which setGoodsReq turns into a
                // searchtype.
                currentCatId = cate.getCatId();
                islocalGoods = true;
                isLastPage = false;
                pageNo = 1;
                goodlist.clear();
                setGoodsReq();
            }
        });
        //扫描产品请求
        searchBarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If PermissionUtil.isMNC() holds, the camera permission is checked and, if
                // needed, requested with code 2, which onRequestPermissionsResult matches.
                // Otherwise the scanner opens directly.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ReturnOrderChoosenActivity.this,
                            Manifest.permission.CAMERA)) {
                        onScan();
                    } else {
                        PermissionUtil.requestPermission(ReturnOrderChoosenActivity.this,
                                Manifest.permission.CAMERA, 2);
                    }
                } else {
                    onScan();
                }
            }
        });
        //搜索商品列表商品上拉加载
        plv_goodlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each branch that does not load must still call onRefreshComplete, or the pull-up
                // indicator stays shown.
                if (FLAG == false && islocalGoods == false) {//未搜索且显示的是已选商品时，不再加载
                    Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                    plv_goodlist.onRefreshComplete();
                } else {
                    if (isLastPage) {//到最后一页，弹出提示框不再加载
                        Toast.makeText(ReturnOrderChoosenActivity.this, "没有更多的商品了!", Toast.LENGTH_SHORT).show();
                        plv_goodlist.onRefreshComplete();
                    } else {
                        // Incremented before the request; both failure handlers undo it, so a
                        // failed page can be retried.
                        pageNo++;
                        setGoodsReq();
                    }
                }
            }
        });
        tvGonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only containAmountList is converted and returned; goodlist results are not. With
                // no items, the tap does nothing.
                if (containAmountList != null && containAmountList.size() > 0) {
                    List<ReturnOrderDetailsGoodsBean> list = changeAmountListdata(containAmountList);
                    Intent in = new Intent();
                    Bundle b = new Bundle();
                    // Returned under the same "goodBean" key used for the input, but as a List of
                    // beans rather than a ReturnOrderDetailsBean.
                    b.putSerializable("goodBean", (Serializable) list);
                    in.putExtras(b);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });
    }

    /**
     *
     * 将传入的商品列传为GoodsBean集合
     *
     * */
    private List<ReturnOrderDetailsGoodsBean> changeAmountListdata(List<QueryOrderGoodsListResponse.GoodsDto> list) {
        List<ReturnOrderDetailsGoodsBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QueryOrderGoodsListResponse.GoodsDto dto = list.get(i);
            ReturnOrderDetailsGoodsBean bean = new ReturnOrderDetailsGoodsBean();
            // Mirrors changeReceiveData: local dtos become new goods, and everything else keeps
            // the bean's default.
            if (dto.isLocal() == true) {
                bean.setNewGoods(true);
            }
            bean.setGoodsId(dto.getGoodsId());
            bean.setGoosName(dto.getGoodsName());
            bean.setBarcode(dto.getBarCode());
            bean.setSpce(dto.getSpec());
            bean.setPackPrice(dto.getPackPrice());
            bean.setBulkPrice(dto.getBulkPrice());
            bean.setBulkUnit(dto.getBulkUnit());
            bean.setPackUnit(dto.getPackUnit());
            bean.setPackQty(dto.getPackQty());
            bean.setBulkQty(dto.getBulkQty());
            bean.setPackUnitQty(dto.getPackUnitQty());
            bean.setReasonId(dto.getReasonId());
            bean.setNote(dto.getNote());
            bean.setSalePack(dto.getSalePack());
            bean.setUpSale(dto.getUpSale());
            bean.setPicUrl(dto.getPicUrl());
            bean.setNotes(dto.getNotes());
            bean.setGiftqty(dto.getGiftNum());
            beanList.add(bean);
        }
        return beanList;

    }

    private void onScan() {
        // The scan intent is limited to this app's own package, so only a scanner activity inside
        // this app can answer it. Request code 1000 is not checked on return.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result whose extras exist is read as a scan, whatever its request code.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String barcodeId = bundle.getString("result");
                filter = barcodeId;
                searchBarTxtName.setText("" + barcodeId);
                // Short results still fill the search bar and filter but start no query. For
                // example, a scan of "12" is shown without a request.
                if (barcodeId == null || barcodeId.length() < 3) {
                    return;
                }

                resetRightBtnColor(R.id.cx_mycustomer_searchgoods_tv);
                currentCatId = -1;
                pageNo = 1;
                isLastPage = false;
                islocalGoods = true;
                goodlist.clear();
                setGoodsReq();

            } else {
                // Reached when the result has no extras at all.
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //重置切换栏的背景颜色
    private void resetRightBtnColor(int resId) {
        // The search and often-bought tabs each turn white with blue text when active. A category
        // selection greys both tabs and makes the category list drop its white background.
        switch (resId) {
            case R.id.cx_mycustomer_searchgoods_tv:
                tv_search.setBackgroundResource(R.color.color_ffffff);
                tv_search.setTextColor(getResources().getColor(R.color.color_028ce6));
                tv_usualGoods.setBackgroundResource(R.color.color_f5f5f5);
                tv_usualGoods.setTextColor(getResources().getColor(R.color.color_595959));
                if (typeAdapter != null) {
                    typeAdapter.setWhiteBG(true);
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cx_mycustomer_usualgoods_tv:
                tv_search.setBackgroundResource(R.color.color_f5f5f5);
                tv_search.setTextColor(getResources().getColor(R.color.color_595959));
                tv_usualGoods.setBackgroundResource(R.color.color_ffffff);
                tv_usualGoods.setTextColor(getResources().getColor(R.color.color_028ce6));
                if (typeAdapter != null) {
                    typeAdapter.setWhiteBG(true);
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cx_mycutomer_goodscategory_listview:
                tv_search.setBackgroundResource(R.color.color_f5f5f5);
                tv_search.setTextColor(getResources().getColor(R.color.color_595959));
                tv_usualGoods.setBackgroundResource(R.color.color_f5f5f5);
                tv_usualGoods.setTextColor(getResources().getColor(R.color.color_595959));
                if (typeAdapter != null) {
                    // No notify here, because the category click handler calls
                    // notifyDataSetChanged right after.
                    typeAdapter.setWhiteBG(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the camera request made by the scan button; a grant opens the scanner at once.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScan();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(ReturnOrderChoosenActivity.this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        // Choice 0 opens the app's system settings; every choice dismisses the
                        // dialog.
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ReturnOrderChoosenActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }


}
