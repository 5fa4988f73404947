/*
 * Lets the user pick one product to add to a report order, or one product with fee items, and
 * returns it to the caller as the activity result. startForResult passes the order and the
 * promotion lists in the intent, and the goods already on the order in a static list on
 * TempletApplication; receiveData reads them back before the UI is built. A left column of
 * category tabs (five fixed tabs followed by server categories) decides which of two paged
 * endpoints fills the goods list on the right. currentCate holds the selected tab and its own page
 * number. Goods already on the order are dropped from every response, and a search or scan that
 * returns exactly one product opens the edit screen for it.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：商品面板选择界面
 */

public class ReportChooseGoodsAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 标签
     */
    private final String TAG = "ReportOrderChooseActivity";
    /**
     * 常订商品分类id
     */
    public final int OFFENGOODSCATID = -100;
    /**
     * 常订商品分类名称
     */
    public final String OFFENGOODSTEXT = "常订商品";
    /**
     * The search, new, hot and recommended tabs all use category id -1, so code that must tell
     * them apart also compares the tab name. Among the fixed tabs only the often-bought tab has
     * its own id (-100).
     */
    public final int SEARCHGOODSCATID = -1;
    public final String SEARCHGOODSTEXT = "搜索";
    public final int GOODS_NEW = -1; /*新品*/
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1;/*热销*/
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1; /*推荐*/
    public final String GOODS_COMMENDITLE = "推荐";

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    /*网络请求-商品分类返回结果*/
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    /*网络请求-常订*/
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    /*网络请求  商品列表*/
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * Empty view of the goods adapter. tv_norecord is the text inside it, and showGoodsList
     * rewrites it to match the selected tab.
     */
    private View notDataView;
    private TextView tv_norecord;
    /**
     * 商品  订单
     */
    private OrderBean orderBean;
    /*商品分类*/
    private List<CategoryBean> list_cb = new ArrayList<>();
    /*商品数据源*/
    private List<GoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Goods already on the order, copied from the shared static list in receiveData. setGoods
     * drops any fetched product whose id appears here, and loadGoods passes the list on to the
     * edit screen.
     */
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();
    /**
     * Promotion goods entries and rule entries for the whole order, read from the intent.
     * loadGoods narrows them to the promotions that include the chosen product.
     */
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();

    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;

    /**
     * Text from the search box or the last scanned barcode. setOrderGoodsRequest sends it only
     * while the search tab is selected.
     */
    private String _filter = "";//搜索条码
    /**
     * 当前页,
     */
    private final int pageNo = 1;
    /**
     * 页大小
     */
    private final int pageSize = 10;
    /**
     * While this is false, initCategory selects the often-bought tab and the category response
     * triggers the first goods query.
     */
    private boolean isLoadSearch = false;//是否搜索条码

    private QueryOrderGoodsListRequest orderGoodsRequest;

    private QueryOftenBuyListRequest oftenBuyRequest;
    /*分类条*/
    private CategoryAdapter categoryAdapter;
    /**
     * Selected tab. Its CategoryBean also carries the page number and page size read by both
     * request builders, so it must be set before doSearch or onLoadMoreRequested runs.
     */
    private CategoryBean currentCate = null; /*当前分类*/
    /**
     * Values of the selectType extra. SEL_TYPE_GOODS (0) is also used elsewhere as the list
     * position of the search tab.
     */
    public static final int SEL_TYPE_GOODS = 0;//选择商品类型
    public static final int SEL_TYPE_CHARGE_GOODS = 1;//选择计费类商品
    /**
     * Read from the intent. Bundle.getInt returns 0, that is SEL_TYPE_GOODS, when the extra is
     * absent.
     */
    private int mSelectType;
    /*分页*/
    private boolean mLoadMoreEndGone = false;//是否隐藏加载更多完成状态布局
    private int mCurrentCounter = 0;
    /*是否重新搜索*/
    private boolean isSearch = false;
    /**
     * True until the first successful often-bought response. If that first result is empty, the
     * screen switches to the search tab.
     */
    private boolean isFirstIn = true;

    /**
     * Set by sortList to the largest lineNum found in mGoodsList.
     */
    private int lineNum = 0;//商品标号


    /**
     * The goods list is not put in the bundle. It goes through the static
     * TempletApplication.mTempReportOrderGoodsList, which is cleared and refilled here and read
     * back in receiveData. The two promotion lists are cast to Serializable, which throws
     * ClassCastException if the caller's list type does not implement it. The picked GoodsBean
     * comes back to the caller's onActivityResult under requestCode, in the goodsData extra.
     */
    public static void startForResult(Activity context, OrderBean orderBean, List<GoodsBean> goodsList, List<PromRuleBean> comPromRuleList
            , List<PromGoodsBean> comPromGoodsList, int selectType, int requestCode) {
        Intent intent = new Intent(context, ReportChooseGoodsAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        TempletApplication.mTempReportOrderGoodsList.clear();
        TempletApplication.mTempReportOrderGoodsList.addAll(goodsList);
        bundle.putSerializable("comPromRuleDatas", (Serializable) comPromRuleList);
        bundle.putSerializable("comPromGoodsDatas", (Serializable) comPromGoodsList);
        bundle.putInt("selectType", selectType);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_choose_goods);
        ButterKnife.bind(this);
        // Order matters here. receiveData must fill orderBean and the goods lists before initUI
        // builds the adapter with orderBean. initUI must create the adapter before initListener
        // attaches the item click listener to it.
        receiveData();
        initUI();/* 初始化UI */
        initData();/* 初始化数据 */
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Removes the entry that initData added to the stack, then cancels whichever of the three
        // requests were started. A call field stays null only if its query never ran.
        TempletApplication.APPLICATION.stack.remove(this);
        super.onDestroy();
        if (categoryListResponseCall != null) {
            categoryListResponseCall.cancel();
        }
        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }
        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
        }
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

    // 获取传入的订单主数据
    private void receiveData() {
        // Without extras nothing is loaded, and mSelectType stays SEL_TYPE_GOODS.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderBean = (OrderBean) b.getSerializable("orderBean");
            mSelectType = b.getInt("selectType");
            List<GoodsBean> goodsList = TempletApplication.mTempReportOrderGoodsList;
            List<PromRuleBean> comPromRuleDatas = (List<PromRuleBean>) b.getSerializable("comPromRuleDatas");
            List<PromGoodsBean> comPromGoodsDatas = (List<PromGoodsBean>) b.getSerializable("comPromGoodsDatas");
            // Goods already on the order come from the static list filled in startForResult, not
            // from the bundle. A null or empty list means setGoods excludes nothing.
            if (goodsList != null && goodsList.size() > 0) {
                mOriginGoodsList.addAll(goodsList);
                sortList();
            } else {
                mGoodsList.clear();
            }
            if (comPromGoodsDatas != null) {
                mAllComPromGoodsList.addAll(comPromGoodsDatas);
            }
            if (comPromRuleDatas != null) {
                mAllComPromRuleList.addAll(comPromRuleDatas);
            }
        }
    }

    /**
     * 根据lineNum排序
     */
    private void sortList() {
        // The comparator negates o2 minus o1, which gives o1 minus o2, so the list ends up in
        // ascending lineNum order. For lineNums 3, 1, 2 the order becomes 1, 2, 3.
        Collections.sort(mGoodsList, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {//正序
                int i;
                i = o2.getLineNum() - o1.getLineNum();
                return -i;
            }
        });

        // After the ascending sort the last element holds the largest lineNum, 3 in the example
        // above. An empty list leaves lineNum at 0.
        if (mGoodsList != null && mGoodsList.size() > 0) {
            int max = mGoodsList.size();
            lineNum = mGoodsList.get(max - 1).getLineNum();
        }
    }


    private void initUI() {
        // Hides the left part of the shared search bar layout.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");

        // Inflated with a null parent because it is used only as the adapter's empty view.
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        //设置适配器
        goodsBeanBaseSingleAdapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, mGoodsList, orderBean);
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        // Scrolling to the end calls onLoadMoreRequested, which fetches the next page of the
        // current tab.
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(ReportChooseGoodsAct.this));
        listview_goods.addItemDecoration(new RecycleViewDivider(
                ReportChooseGoodsAct.this, LinearLayoutManager.HORIZONTAL, 1, ReportChooseGoodsAct.this.getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);
        mCurrentCounter = goodsBeanBaseSingleAdapter.getData().size();
    }

    private void initData() {
        // Registered here and removed again in onDestroy. initCategory must run before
        // searchGoodsCategory, so that currentCate points at a fixed tab before the category
        // response calls doSearch.
        TempletApplication.APPLICATION.stack.add(this);
        initCategory();
        searchGoodsCategory(); /*查询商品分类*/
    }

    private void initListener() {
        //回调
        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Leaving without a pick returns the default RESULT_CANCELED to the caller.
                ReportChooseGoodsAct.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
            }
        });
        //定义软件盘的IME
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter runs the search, so one press does not search
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例，关闭输入法
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    _filter = search_bar_txt_name.getText().toString().trim();// 获取过滤类型

                    // Every new search jumps to the search tab at position 0, resets its page to 1
                    // and empties the list, so the response is shown as a fresh first page.
                    // isSearch lets a single hit open the edit screen from showGoodsList.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);

                        mGoodsList.clear();
                        isSearch = true;
                        doSearch();
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
        /**
         *从画面左侧选择商品品牌
         */
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking a tab restarts it at page 1 and clears the list, so its first page
                // replaces whatever the previous tab showed.
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && categoryAdapter != null) {
                    currentCate = categoryBean;
                    currentCate.setPageNo(1);
                    categoryAdapter.setIndex(position);
                    mGoodsList.clear();
                    doSearch();
                }
            }

        });

        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final GoodsBean goodsBean = mGoodsList.get(position);
                // In fee mode the product is not returned at once. A dialog, given type 2 and the
                // product's current fee list, lets the user choose fee items first.
                if (mSelectType == SEL_TYPE_CHARGE_GOODS) {
                    ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(ReportChooseGoodsAct.this, 2, goodsBean.getChargeList());
                    chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
                        @Override
                        public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                            // Each chosen item becomes a ChargeBean of charge type 2, tied to the
                            // order's sheet and to this product's id and units. The new list
                            // replaces the product's fee list. If the dialog hands back null,
                            // nothing is returned and this screen stays open.
                            if (chargeTitleList != null) {
                                List<ChargeBean> chargeDatas = new ArrayList<>();
                                for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
                                    ChargeBean chargeBean = new ChargeBean();
                                    chargeBean.setSheetId(orderBean.getSheetId());
                                    chargeBean.setChargeType(2);
                                    chargeBean.setChargeId(paraDto.getParaVal());
                                    chargeBean.setGoodsId(goodsBean.getGoodsId());
                                    chargeBean.setPackUnit(goodsBean.getPackUnit());
                                    chargeBean.setPackUnitQty(goodsBean.getPackUnitQty());
                                    chargeBean.setBulkUnit(goodsBean.getBulkUnit());
                                    chargeBean.setChargeName(paraDto.getParaName());
                                    chargeDatas.add(chargeBean);
                                }
                                goodsBean.setChargeList(chargeDatas);
                                Intent intent = new Intent();
                                intent.putExtra("goodsData", goodsBean);
                                setResult(RESULT_OK, intent);
                                // The fee path clears the shared static goods list before
                                // finishing; the plain goods path below leaves it as it is.
                                TempletApplication.mTempReportOrderGoodsList.clear();
                                finish();
                            }
                        }
                    });
                    chooseReportCostGoodsDialog.show();
                } else if (mSelectType == SEL_TYPE_GOODS) {

                    // In goods mode the tapped product is returned unchanged in the goodsData
                    // extra.
                    Intent intent = new Intent();
                    intent.putExtra("goodsData", goodsBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Request code of the edit screen that loadGoods opens. Barcode scans use 1000.
     */
    private static final int REQ_CODE_GOOGS_EDIT = 1;

    /**
     * Opens the edit screen for a product found by a one-hit search. For each promotion goods
     * entry whose goods id matches, it collects the rules with the same proid and discid, plus
     * every goods entry of that same proid and discid pair. The edit screen therefore sees the
     * whole promotion group. A promotion matched by two entries for this product is collected
     * twice.
     */
    private void loadGoods(GoodsBean goods) {
        if (goods != null) {
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goods, orderBean);
            List<PromRuleBean> comPromRuleList = new ArrayList<>();
            List<PromGoodsBean> comPromGoodsList = new ArrayList<>();
            for (PromGoodsBean tmpGoodsBean : mAllComPromGoodsList) {
                if (tmpGoodsBean.getGoodsid() == goodsData.getGoodsId()) {
                    for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                        if (promRuleBean.getProid() == tmpGoodsBean.getProid() && promRuleBean.getDiscid() == tmpGoodsBean.getDiscid()) {
                            comPromRuleList.add(promRuleBean);
                        }
                    }
                    for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                        if (tmpGoodsBean.getProid() == promGoodsBean.getProid() && tmpGoodsBean.getDiscid() == promGoodsBean.getDiscid()) {
                            comPromGoodsList.add(promGoodsBean);
                        }
                    }
                }
            }
            // The edit screen also receives mOriginGoodsList. Its result comes back to
            // onActivityResult under REQ_CODE_GOOGS_EDIT.
            ReportOrderGoodsEditActivity.startForResult(ReportChooseGoodsAct.this, goodsData, orderBean, comPromRuleList, comPromGoodsList, mOriginGoodsList, true, null, REQ_CODE_GOOGS_EDIT);
        }
    }

    /**
     * Sets the default message on the text view inside empty_layout, a view separate from the
     * adapter's notDataView.
     */
    private void initEmptyView() {
        TextView tv_norecord = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
    }

    @OnClick(R.id.search_bar_lyt_barcode)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() is true, the camera permission must already be granted
        // before a scan starts. Otherwise the permission is requested with request code 2, and no
        // scan starts here.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(ReportChooseGoodsAct.this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(ReportChooseGoodsAct.this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // 启动条码扫描
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        // setPackage limits the scan intent to this app's own activities, so no scanner in another
        // app is chosen.
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        // The result comes back to onActivityResult with request code 1000, and the code is in the
        // result extra.
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Results other than RESULT_OK are ignored for both requests.
        if (responseCode == RESULT_OK) {
            if (requestCode == REQ_CODE_GOOGS_EDIT) {
                if (data != null) {
                    GoodsDataValue serializableExtra = (GoodsDataValue) data.getSerializableExtra("goodsData");
                }
            } else {
                // Any request code other than REQ_CODE_GOOGS_EDIT is handled as a scan result.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String barcodeId = bundle.getString("result"); // 获取barCodeId
                    // The scanned text is shown in the search box even when it is too short to
                    // search. A null code, or one under three characters such as 12, stops here.
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }
                    // Same reset as pressing Enter: search tab, page 1, empty list, and isSearch
                    // set so that a single match opens the edit screen.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);

                        mGoodsList.clear();
                        isSearch = true;
                        doSearch();
                    }

                } else {
                    Toast.makeText(ReportChooseGoodsAct.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 功能描述：查询商品分类
     */
    private void searchGoodsCategory() {
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // The progress dialog is closed in both callbacks.
        Base.getInstance().showProgressDialog(this);
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    // A category list that is empty, or a body that reports failure, shows the
                    // server message instead of adding tabs.
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        } else {
                            ToastShow.showToast(ReportChooseGoodsAct.this, lclResponse.getRetMsg(), 2000);
                        }
                    } else if (lclResponse != null) {
                        ToastShow.showToast(ReportChooseGoodsAct.this, lclResponse.getRetMsg(), 2000);
                    }

                    // The first goods query waits for this response, so any server categories are
                    // already in the tab list. With isLoadSearch false, it loads the often-bought
                    // tab chosen in initCategory. After an HTTP error or a network failure, no
                    // goods load until the user picks a tab or searches.
                    if (!isLoadSearch) {
                        doSearch();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 功能描述：初始化分类数据
     */
    private void initCategory() {
        // Builds the five fixed tabs in an order that other code relies on: search at position 0
        // and often bought at 1, then new, hot and recommended. Each starts at page 1 with page
        // size 10. setCategory appends the server categories after them.
        if (list_cb != null) {
            CategoryBean cb_search = new CategoryBean();
            cb_search.setCatId(SEARCHGOODSCATID);
            cb_search.setCatName(SEARCHGOODSTEXT);
            cb_search.setPageSize(pageSize);
            cb_search.setPageNo(pageNo);
            // The search tab starts out holding mGoodsList only when isLoadSearch is true.
            if (isLoadSearch) {
                cb_search.setList_goods(mGoodsList);
            }
            list_cb.add(cb_search);
            CategoryBean cb_offengoods = new CategoryBean();
            cb_offengoods.setCatId(OFFENGOODSCATID);
            cb_offengoods.setCatName(OFFENGOODSTEXT);
            cb_offengoods.setPageSize(pageSize);
            cb_offengoods.setPageNo(pageNo);
            list_cb.add(cb_offengoods);
            CategoryBean cb_newgoods = new CategoryBean();
            cb_newgoods.setCatId(GOODS_NEW);
            cb_newgoods.setCatName(GOODS_NEWTITLE);
            cb_newgoods.setPageSize(pageSize);
            cb_newgoods.setPageNo(pageNo);
            list_cb.add(cb_newgoods);
            CategoryBean cb_hotgoods = new CategoryBean();
            cb_hotgoods.setCatId(GOODS_HOT);
            cb_hotgoods.setCatName(GOODS_HOTTITLE);
            cb_hotgoods.setPageSize(pageSize);
            cb_hotgoods.setPageNo(pageNo);
            list_cb.add(cb_hotgoods);
            CategoryBean cb_commendgoods = new CategoryBean();
            cb_commendgoods.setCatId(GOODS_COMMEND);
            cb_commendgoods.setCatName(GOODS_COMMENDITLE);
            cb_commendgoods.setPageSize(pageSize);
            cb_commendgoods.setPageNo(pageNo);
            list_cb.add(cb_commendgoods);
            // initData calls this before any category response arrives, so the adapter is normally
            // created here.
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(ReportChooseGoodsAct.this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
            // Position 0 is the search tab and position 1 the often-bought tab. currentCate must
            // match the selected position, because the queries read their category and page from
            // it.
            if (isLoadSearch) {
                categoryAdapter.setIndex(SEL_TYPE_GOODS);
                currentCate = cb_search;
            } else {
                categoryAdapter.setIndex(1);
                currentCate = cb_offengoods;
            }
        }
    }

    /**
     * 功能描述：更新分类数据源
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Appends one tab per server category after the fixed tabs, each at page 1 with page size
        // 10. A null or empty list changes nothing.
        if (list_cb != null && list_cd != null && list_cd.size() > 0) {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(1);
                categoryBean.setPageSize(10);
                list_cb.add(categoryBean);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(ReportChooseGoodsAct.this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
        }
    }

    /**
     * The often-bought request object is reused. Each call refreshes its page from currentCate and
     * its store and stock ids from the order, so currentCate and orderBean must both be non-null.
     */
    private void setOftenBuyRequest() {
        if (oftenBuyRequest == null) {
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(1);
    }

    /**
     * 查询常订
     */
    private void queryOftenlist() {
        Base.getInstance().showProgressDialog(this);
        // The request fields are flattened into a parameter map for the call.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);
        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // Ends the adapter's load-more state whatever the outcome of the call.
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                    if (qoglresponse.isSuccess()) {
                        setGoods(qoglresponse.getResult());
                        // This runs only on the first successful response. If the often-bought
                        // list is empty, the screen falls back to the search tab at position 0 and
                        // queries the goods list with the current filter, which is normally empty
                        // at startup. setGoods has already shown the empty page by then. Later
                        // empty often-bought pages do not switch tabs.
                        if (isFirstIn && (qoglresponse.getResult() == null || qoglresponse.getResult().size() <= 0)) {
                            categoryAdapter.setIndex(SEL_TYPE_GOODS);
                            currentCate = list_cb.get(SEL_TYPE_GOODS);
                            setOrderGoodsRequest();
                            queryOrderGoodsList();
                        }
                        isFirstIn = false;
                    } else {
                        ToastShow.showToast(ReportChooseGoodsAct.this, qoglresponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                // Focus returns to the search box with its text selected, so the next typed or
                // scanned code replaces it.
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Builds the goods query from currentCate, reusing one request object. The search, new, hot
     * and recommended tabs share id -1, so the filter is sent only when both the id and the name
     * say search. The search type comes from the tab name: new gives 1, hot 2, recommended 3 and
     * any other tab 0. A server category therefore queries by its own id, with search type 0 and
     * an empty filter.
     */
    private void setOrderGoodsRequest() {
        if (orderGoodsRequest == null) {
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setCatId(currentCate.getCatId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(1);
        if (currentCate.getCatId() == SEARCHGOODSCATID && currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
            orderGoodsRequest.setFilter(_filter);
        } else {
            orderGoodsRequest.setFilter("");
        }
        if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
            orderGoodsRequest.setSearchtype((short) 1);/*新品*/
        } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
            orderGoodsRequest.setSearchtype((short) 2);/*热销*/
        } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
            orderGoodsRequest.setSearchtype((short) 3);/*推荐*/
        } else {
            orderGoodsRequest.setSearchtype((short) 0);
        }
        orderGoodsRequest.setPageSize(currentCate.getPageSize());
        orderGoodsRequest.setPageNo(currentCate.getPageNo());
    }

    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                    if (qoglResponse.isSuccess()) {
                        setGoods(qoglResponse.getResult());
                    } else {
                        ToastShow.showToast(ReportChooseGoodsAct.this, qoglResponse.getRetMsg(), 2000);
                        // Focus and text selection return to the search box, as on a network
                        // failure.
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(ReportChooseGoodsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Appends each returned product unless its goods id is already in mOriginGoodsList, so goods
     * already on the order cannot be picked again. Paging is then judged on the raw server list.
     * For example, a page of 10 with 2 already-ordered goods adds 8 items and still allows the
     * next page to load.
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                boolean isExist = false;
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                for (GoodsBean originGoods : mOriginGoodsList) {
                    if (originGoods.getGoodsId() == goodsDto.getGoodsId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                    mGoodsList.add(goodsBean);
                }
            }
        }
        // A null or empty list still reaches showGoodsList, so the paging state is updated.
        showGoodsList(list_gd);
    }

    /**
     * The often-bought tab uses its own endpoint. Every other tab, including the search tab and
     * the server categories, goes through the goods list query.
     */
    private void doSearch() {
        if (currentCate.getCatId() == OFFENGOODSCATID) {/*常订橱窗*/
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }


    /**
     * 功能描述：展示商品列表，设置分页
     */
    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        Base.getInstance().closeProgressDialog();

        //设置数据满加载下拉刷新
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        // A page with fewer than 10 raw items, the fixed page size, is taken as the last one, so
        // load-more is ended; a full page keeps it going. For example, 7 items end paging and 10
        // allow another request.
        if (list_gd == null || list_gd.size() < 10) {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }
        if (list_gd != null) {
            //首页数据设置
            if (currentCate.getPageNo() == 1) {
                // On the first page, an empty list gets a message for the selected tab. This
                // includes a page whose goods were all already on the order.
                if (mGoodsList.size() == 0) {
                    if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_norecord.setText("未发布新品");/*新品*/
                    } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_norecord.setText("未发布热销商品");/*热销*/
                    } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_norecord.setText("未发布推荐商品");/*推荐*/
                    } else {
                        tv_norecord.setText("抱歉，没有找到符合条件的商品");
                    }

                }
                //加载完成数据
                goodsBeanBaseSingleAdapter.setNewData(mGoodsList);
            } else {
                // Later pages were already appended to mGoodsList by setGoods, so only a refresh
                // is needed.
                goodsBeanBaseSingleAdapter.notifyDataSetChanged();
            }
            //在条码模式下，允许自动进入当前商品，便于开单
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                // A search or scan that the server answers with exactly one product opens the edit
                // screen for the first item of mGoodsList. The search cleared the list beforehand,
                // so that item is the hit. If the hit was already on the order and filtered out,
                // the list is empty and nothing opens.
                if (mGoodsList != null && mGoodsList.size() > 0) {
                    loadGoods(mGoodsList.get(0));
                }
            }
            // isSearch is reset after every non-null response, so only the first page of a new
            // search can open a product by itself.
            isSearch = false;
        }
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }

    /**
     * Advances only the current tab's page number and re-runs the same query as doSearch. The list
     * is not cleared, so setGoods appends the new page. Page numbers are kept per tab and reset to
     * 1 whenever a tab is picked or a search starts.
     */
    @Override
    public void onLoadMoreRequested() {
        //设置分页
        currentCate.setPageNo(currentCate.getPageNo() + 1);
        if (currentCate.getCatId() == OFFENGOODSCATID) { //常订橱窗
            setOftenBuyRequest();
            queryOftenlist(); //查询常订商品
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }
}
