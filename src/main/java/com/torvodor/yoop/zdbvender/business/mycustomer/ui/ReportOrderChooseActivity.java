/*
 * Lets the user pick goods and quantities for one order sheet. A category list (six local entries,
 * then the server's) decides whether the goods list shows the local selection or a server page of
 * often-bought or catalogue goods. Tapping a goods loads its cached combination promotions and
 * opens the editor. The editor's result, or a local broadcast, reaches operateGoods, which keeps
 * the shown list list_gb and the selection save_listgb in step. sumTotal then recomputes the
 * total, and saveOrderDetailCache writes the edit, its charges and its promotion rules to the
 * sheet's SQLite caches and rereads the combination discount.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the load-more listener of the goods adapter and as the view of CommonPresenter, which
 * reports the promotion query back through onPromSuccess and onPromFild.
 */
public class ReportOrderChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, QueryPromListView{

    private final String TAG = "ReportOrderChooseActivity";
    public final int OFFENGOODSCATID = -100;                 //常订商品类别Id
    public final String OFFENGOODSTEXT = "常订商品";          //常订商品类别名称
    public final int MY_GOODS_CAT_ID = -101;                 //已订商品类别Id
    public final String MY_GOODS_CAT_TXT = "已订商品";        //已订商品类别名称
    /**
     * The search category shares the id -1 with the new, hot and recommended categories below, so
     * code that must tell them apart also compares the category name.
     */
    public final int SEARCHGOODSCATID = -1;                  //搜索商品类别Id
    public final String SEARCHGOODSTEXT = "搜索";             //搜索商品类别名称
    /**
     * GOODS_NEW, GOODS_HOT and GOODS_COMMEND are all -1; setOrderGoodsRequest and showGoodsList
     * choose the search type and the empty text by the title string instead.
     */
    public final int GOODS_NEW = -1;                 //新品
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1;                 //热销
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1;                 //推荐
    public final String GOODS_COMMENDITLE = "推荐";
    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.ordergoodschoose_text_save)
    TextView text_save;
    @BindView(R.id.ordergoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.ordergoodschoose_text_amount)
    TextView text_amount;
    @BindView(R.id.ordergoodschoose_text_goodsqty)
    TextView text_goodsqty;

    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;

    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;
    @BindView(R.id.ordergoodschoose_linlayout_goods)
    LinearLayout _OrdergoodschooseLinlayoutGoods;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;

    @BindView(R.id.tv_goods_choose_discount)
    TextView comDiscount;

    @BindView(R.id.tv_goods_choose_gift)
    TextView comGift;

    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout ll_combinationofpreferential_details;

    private CategoryAdapter categoryAdapter;
    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;
    /**
     * Every combination rule (goodstype 2) cached for the sheet, as last read by
     * getComRuleFromCache; the combination detail screen gets this list when it is non-empty.
     */
    private List<PromRuleBean> mAllComPromRuleList;
    /**
     * Outstanding calls are kept so that onDestroy can cancel them.
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<LoadShopInfoResponse>> mQueryShopInfoResponseCall;
    /**
     * Category entries: the six local ones from initCategory at positions 0 to 5, then server
     * categories appended by setCategory. Position 0 must stay the search category, because the
     * search and scan paths select index 0.
     */
    private List<CategoryBean> list_cb = new ArrayList<>();
    /**
     * Goods currently shown. The adapter is built on this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<GoodsBean> list_gb = new ArrayList<>();
    /**
     * Goods the user has given a quantity or charge, ordered by line number. An entry added from
     * list_gb is the same object as its row there, so an edit to one shows in the other.
     */
    private List<GoodsBean> save_listgb = new ArrayList<>();
    /**
     * Single-goods promotions from the last onPromSuccess; empty until then. refreshGoodsProm
     * reapplies them to every new page of goods.
     */
    private List<PromBean> mSinglePromList = new ArrayList<>();
    /**
     * Combination promotion rows and rules that are handed to the goods editor and written to the
     * cache; filled either from the server reply or from the cache in loadGoods.
     */
    private List<PromGoodsBean> mComPromGoodsList = new ArrayList<>();
    private List<PromRuleBean> mComPromRuleList = new ArrayList<>();
    private int mComPromGoodsId = -1;   // the goods the two lists above are of; -1 every goods of the sheet
    private String _filter = "";
    /**
     * Every category starts at page 1 and asks for 10 goods; showGoodsList and onLoadMoreRequested
     * treat fewer than 10 as the last page.
     */
    private final int pageNo = 1;
    private final int pageSize = 10;
    private int mSelectedCategoryFlag = 1;      //1 搜索 2 已订商品 3 常订商品

    /**
     * Combination discount read back from the cache by getComRuleFromCache and subtracted from the
     * total in sumTotal.
     */
    private double comDiscMoney = 0;
    /**
     * Category whose goods list_gb holds; its pageNo is the page last requested.
     */
    private CategoryBean currentCate = null;
    private int beforeCateId = -99;
    private long total_counter = 0;
    private boolean mLoadMoreEndGone = false;
    private int mCurrentCounter = 0;
    /**
     * Set before a search from the box or a scan so that a single match opens its editor;
     * showGoodsList clears it.
     */
    private boolean isSearch = false;
    /**
     * True until the first successful often-bought reply; only that reply may fall back to the
     * search category when it is empty.
     */
    private boolean isFirstIn = true;
    /**
     * Highest line number in save_listgb; each newly selected goods gets the next one.
     */
    private int lineNum = 0;
    private TextView tv_norecord;

    private OrderBean orderBean;
    private QueryOftenBuyListRequest oftenBuyRequest;
    private QueryOrderGoodsListRequest orderGoodsRequest;
    /**
     * Detail of the last edited goods, waiting to be written by saveOrderDetailCache; null once it
     * is written or when nothing was edited.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * Sum of the sheet's type-1 charges, subtracted from the total and stored as giftmoney in the
     * order cache header.
     */
    private double mTotalChargeAmount;
    /**
     * Last figures from sumTotal, also copied into the order cache header; mGoodsTotalQty counts
     * distinct selected goods, not units.
     */
    private double mOrderTotalAmount;
    private int mGoodsTotalQty;
    private OrderCacheHelper orderCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;
    private CommonPresenter mCommonPresenter;
    private View notDataView;
    /**
     * Request code of the goods editor; any other code that reaches onActivityResult with
     * RESULT_OK is treated as a scan result.
     */
    private static final int  REQ_CODE_GOOGS_EDIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_goods_choose);
        ButterKnife.bind(this);
        // receiveData must run first: initUI reads orderBean and list_gb, and initCategory picks
        // the starting category from mSelectedCategoryFlag.
        receiveData();
        initUI();
        // initData follows initUI because its network replies and sumTotal use the goods adapter
        // made there.
        initData();
        // initListener comes last because it attaches a click listener to the goods adapter
        // created in initUI.
        initListener();
    }


    /**
     * Listens on the app-local broadcast bus for goods changed elsewhere; initData registers it
     * and onDestroy unregisters it.
     */
    private  void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("datasnyc_goods");
        LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncReceiver, filter);
    }
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a serialized GoodsBean and goes through the GoodsBean overload of
            // operateGoods, which also updates the per-category lists; a missing extra gives null,
            // which operateGoods ignores.
            if("datasnyc_goods".equals(intent.getAction())){
                GoodsBean goodsBean = (GoodsBean)(intent.getSerializableExtra("key_goodsdatasync"));
                operateGoods(goodsBean);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        // Removes this activity from the application activity stack that the save button finishes.
        TempletApplication.APPLICATION.stack.remove(this);
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncReceiver);
        // Each outstanding request is cancelled; a request that was never started is still null
        // and is skipped.
        if(categoryListResponseCall!=null){
            categoryListResponseCall.cancel();
        }
        if(queryOftenBuyListResponseCall!=null){
            queryOftenBuyListResponseCall.cancel();
        }
        if(queryOrderGoodsListResponseCall!=null){
            queryOrderGoodsListResponseCall.cancel();
        }
        if(mQueryShopInfoResponseCall != null){
            mQueryShopInfoResponseCall.cancel();
        }
        if(mCommonPresenter!=null)
        {
            // The presenter is detached and the field cleared.
            mCommonPresenter.dettach();
            mCommonPresenter = null;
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

    private void receiveData() {
        Bundle b = getIntent().getExtras(); // 第一步：获得Bundle对象
        if (b != null) {
            orderBean = (OrderBean) b.getSerializable("OrderBean");
            // list_gb becomes the application-wide list itself, not a copy, so later changes to
            // either show in the other; the go-next handler refilling that list is one example.
            list_gb = TempletApplication.mTempReportOrderGoodsList;
            // A carried-over selection opens on the my-goods category (flag 2), sorted by line
            // number. Otherwise the screen starts on often-bought goods (flag 3) with a fresh
            // list.
            if(list_gb != null && list_gb.size() > 0){
                mSelectedCategoryFlag = 2;
                sortList();
                // save_listgb is a separate list that holds the same goods objects.
                save_listgb.addAll(list_gb);
            }else{
                mSelectedCategoryFlag = 3;
                list_gb = new ArrayList<>();
            }
        }
    }

    private void sortList(){

        Collections.sort(list_gb, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int i = o2.getLineNum() - o1.getLineNum();
                return -i;
            }
        });

        if(list_gb!=null && list_gb.size() > 0){
            int max = list_gb.size();
            lineNum = list_gb.get(max-1).getLineNum();
        }
    }

    private void initUI(){
        // The presenter reports back to this activity through the QueryPromListView methods.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);


        // Hides the left part of the search bar.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");
        // Empty view the goods adapter shows when list_gb has no rows; showGoodsList changes its
        // text per category.
        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView)notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        // Orders with source 3 get no save button.
        text_save.setVisibility(orderBean.getSource() == 3 ?(View.GONE):(View.VISIBLE));
        // The adapter is given list_gb itself, so the many in-place changes to list_gb only need
        // notifyDataSetChanged or setNewData to show.
        goodsBeanBaseSingleAdapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods,list_gb,orderBean);
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));

        listview_goods.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.color_d9d9d9)));

        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);
        mCurrentCounter = goodsBeanBaseSingleAdapter.getData().size();


    }

    private void initData() {
        // Registers this activity in the stack that the save button finishes.
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);
        registerReceiver();
        // Local categories come first so that server categories land after positions 0 to 5. The
        // server reply then starts the first goods query and the promotion fetch.
        initCategory();
        searchGoodsCategory();
        // Shows the carried-over total and reads any cached combination discount; nothing is
        // written yet because orderDetailCacheBean is still null.
        sumTotal();
    }

    private void initListener() {

        ordergoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter starts a search. Returning false lets the text field still
                // handle the key.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    // An empty filter is still searched.
                    _filter = search_bar_txt_name.getText().toString().trim();
                    // Selects the search category at position 0, resets it to page 1 and clears
                    // the shown goods before querying with the filter.
                    if(categoryAdapter!=null && list_cb != null && list_cb.size() > 0){
                        mSelectedCategoryFlag =1;
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);
                        list_gb.clear();
                        // isSearch makes a single match open its editor directly in showGoodsList.
                        isSearch = true;
                        doSearch();
                    }
                }
                return false;
            }
        });
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing category restarts at page 1 with an empty list; my-goods is refilled
                // from save_listgb without a request.
                CategoryBean categoryBean = list_cb.get(position);
                if(categoryBean!=null && categoryAdapter != null){
                    currentCate = categoryBean;
                    currentCate.setPageNo(1);
                    categoryAdapter.setIndex(position);
                    list_gb.clear();
                    doSearch();
                }
            }
        });

        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes list_gb, which is the adapter's own list.
                GoodsBean goods = list_gb.get(position);
                loadGoods(goods);
            }
        });
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes on only when something is selected; see verification.
                if (verification()) {
                    Intent intent = new Intent(ReportOrderChooseActivity.this, ReportOrderConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    // The selection is passed by replacing the contents of the shared application
                    // list, which the confirm screen reads; only orderBean goes in the intent.
                    TempletApplication.mTempReportOrderGoodsList.clear();
                    TempletApplication.mTempReportOrderGoodsList.addAll(save_listgb);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                    ToastShow.showToast(ReportOrderChooseActivity.this, "您没有选择任何商品!", 2000);
            }
        });

        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the whole order flow: every activity in the application stack, this one
                // included, is finished and the stack is emptied. The draft is already in the
                // SQLite cache, which is written after each edit.
                ToastShow.showToast(ReportOrderChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);

                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity a:list) {
                    a.finish();
                }
                list.clear();
            }
        });

        ll_combinationofpreferential_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the detail of every combination rule cached for the sheet when there are
                // any; otherwise it shows the rules held in memory from the last promotion reply
                // or editor result.
                if(mAllComPromRuleList!=null&&mAllComPromRuleList.size()>0)
                {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(ReportOrderChooseActivity.this, mAllComPromRuleList,
                            save_listgb, null,orderBean.getStoreId(),orderBean.getSheetId(),orderBean.getStockId());
                }
                else
                {
                    GoodsCombinationOfPreferentialDetailsActivity.startForResult(ReportOrderChooseActivity.this,
                            mComPromRuleList, save_listgb, null,orderBean.getStoreId(),orderBean.getSheetId(),orderBean.getStockId());
                }
            }
        });
    }

    /**
     * Opening a goods needs the customer's shop info in Session. It is reused when its store id
     * matches the order's store, otherwise it is fetched first; either way the callback reports
     * success or failure.
     */
    private void checkShopInfo(final ShopInfoCallback callback){
        MapBean mapBean = Session.instance().getMapBean();
        if(mapBean != null && mapBean.getStoreId() == orderBean.getStoreId()) {
            callback.getMapBeanStatus(true);
        }else{
            reqShopInfo(callback);
        }

    }

    private void getGoodsProm()
    {
        // With nothing selected there is nothing to price, so no request is made and no progress
        // dialog is shown.
        if(null==save_listgb ||save_listgb.size()==0)
        {
            return;
        }

        // The cached promotion goods and rules of this sheet are cleared only once fresh data
        // arrives. The reply arrives in onPromSuccess or onPromFild.
        GetCombinationGoodsPromotionListRequest request = new GetCombinationGoodsPromotionListRequest();
        request.setCustid(orderBean.getStoreId());
        request.setRefgoodsid(-1);
        request.setSheetid(orderBean.getSheetId());
        request.setStockid(orderBean.getStockId());
        // The whole selection is sent, so the reply covers the single and combination promotions
        // of all its goods; onPromSuccess then replaces the sheet's cached promotions.
        request.setGoodslist(save_listgb);
        // The dialog is closed by onPromSuccess or onPromFild.
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.getGoodsPromsList(request);
    }

    /**
     * Fetches the shop info of the order's customer and stores it in Session, so checkShopInfo can
     * skip the request next time for the same store.
     */
    private void  reqShopInfo(final ShopInfoCallback callback){
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderBean.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        mQueryShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        mQueryShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // Every failure path (HTTP error, empty body, unsuccessful result, null result or
                // network failure) reports false; only a stored MapBean reports true.
                if (response.isSuccessful()&&response.body()!=null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if(baseNewResponse.isSuccess()){
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if(loadShopInfoResponse != null){
                            MapBean mapBean = MapBean.copyFrom(loadShopInfoResponse);
                            Session.instance().setMapBean(mapBean);
                            callback.getMapBeanStatus(true);
                        }else{
                            callback.getMapBeanStatus(false);
                        }
                    }else{
                        // A server-side refusal shows the server's message.
                        ToastShow.showToast(ReportOrderChooseActivity.this,baseNewResponse.getRetMsg(),1000);
                        callback.getMapBeanStatus(false);
                    }
                }else{
                    callback.getMapBeanStatus(false);
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                callback.getMapBeanStatus(false);
            }
        });
    }

    /**
     * One-shot answer of checkShopInfo: true once Session holds shop info for the order's store.
     */
    public interface ShopInfoCallback{
        public void getMapBeanStatus(boolean status);
    }

    /**
     * Opens the goods editor after the shop info check. First it rebuilds the combination lists
     * for this goods from the cache: for each cached promotion-goods row of the goods, it adds the
     * type-2 rules of that promotion and discount and every goods row of that discount. If the
     * goods is in two combinations, both rule sets and both goods sets are gathered.
     */
    private void loadGoods(final GoodsBean goods) {
        checkShopInfo(new ShopInfoCallback() {
            @Override
            public void getMapBeanStatus(boolean status) {
                if(status){
                    if (goods != null) {
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goods, orderBean);
                        // mComPromGoodsId marks whose lists these are; saveOrderDetailCache checks
                        // it before rewriting combinations.
                        mComPromRuleList.clear();
                        mComPromGoodsList.clear();
                        mComPromGoodsId = goods.getGoodsId();
                        List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderBean.getSheetId(),
                                        goods.getGoodsId());
                        if(cacheGoodsList!=null)
                        {
                            for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                                List<PromRuleBean> promRuleCacheList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(),
                                        promGoodsBean.getProid(),promGoodsBean.getDiscid(),2);
                                if(promRuleCacheList!=null)
                                {
                                    mComPromRuleList.addAll(promRuleCacheList);
                                }
                                List<PromGoodsBean> cacheGoodsList1 = mPromCacheHelper.getPromGoodsCacheListByDiscId(orderBean.getSheetId(),
                                        promGoodsBean.getDiscid());
                                if(cacheGoodsList1!=null)
                                {
                                    mComPromGoodsList.addAll(cacheGoodsList1);
                                }
                            }
                        }

                        // Cost prices are set explicitly on the data value passed to the editor.
                        goodsData.setCostPackPrice(goods.getCostPackPrice());
                        goodsData.setCostBulkPrice(goods.getCostBulkPrice());
                        // The editor gets the selection and the combination lists, and its answer
                        // comes back with REQ_CODE_GOOGS_EDIT in onActivityResult.
                        ReportOrderGoodsEditActivity.startForResult(ReportOrderChooseActivity.this,
                                goodsData, orderBean, mComPromRuleList,mComPromGoodsList,save_listgb,true,null,REQ_CODE_GOOGS_EDIT);
                    }

                }else{
                    // A failed shop info check only shows a toast; the editor is not opened.
                    Toast.makeText(ReportOrderChooseActivity.this,"获取用户权限失败，请重试！",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 初始化EmptyView
     */
    private void initEmptyView() {
        // Sets the empty text on the layout's own tv_norecord, which is separate from the
        // adapter's empty view.
        TextView tv_norecord = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
    }

    @OnClick(R.id.search_bar_right_lyt)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() is true, the camera permission is checked and, if it is
        // missing, requested with code 2 instead of scanning; otherwise the scanner starts
        // straight away.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    /**
     * The scan intent is limited to this app's own package, so the scanner activity must be one
     * declared in the app; its result comes back with request code 1000.
     */
    private void onScan() {
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled editor or scan changes nothing.
        if(responseCode == RESULT_OK){
            if(requestCode==REQ_CODE_GOOGS_EDIT)
            {
                if(null!=data){
                    GoodsDataValue goodsData = (GoodsDataValue)data.getSerializableExtra("goodsData");
                    // The editor returns its combination lists, which replace the held ones (null
                    // gives empty) before operateGoods. The save that follows writes them to the
                    // cache for the goods recorded by loadGoods.
                    List<PromGoodsBean>comPromGoodsList=(List<PromGoodsBean>)data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean>comPromRuleList=(List<PromRuleBean>)data.getSerializableExtra("comPromRuleList");
                    mComPromGoodsList.clear();
                    if(null!=comPromGoodsList)
                    {
                        mComPromGoodsList.addAll(comPromGoodsList);
                    }
                    mComPromRuleList.clear();
                    if(null!=comPromRuleList)
                    {
                        mComPromRuleList.addAll(comPromRuleList);
                    }
                    operateGoods(goodsData);
                }
            }else {
                // Every other request code is taken as a scan; the barcode under the result key
                // becomes the search text.
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);
                    // Codes shorter than three characters are shown but not searched; a
                    // two-character result stops here.
                    if(_filter==null || _filter.length() < 3){
                        return;
                    }

                    // Same switch to the search category as the Enter key, with isSearch set so
                    // that a barcode matching one goods opens its editor.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);
                        list_gb.clear();
                        isSearch = true;
                        doSearch();
                    }
                }else{
                    Toast.makeText(ReportOrderChooseActivity.this,"抱歉,未扫描到结果",Toast.LENGTH_SHORT).show();
                }
            }

        }
        super.onActivityResult(requestCode, responseCode, data);
    }



    /**
     * 获取商品类别
     */
    private void searchGoodsCategory() {
        // Fetches the server's goods categories; the reply also drives the first goods query and
        // the promotion fetch.
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(this);
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        if(catelist != null && catelist.size()>0){
                            setCategory(catelist);
                        }
                    } else if (lclResponse != null) {
                        ToastShow.showToast(ReportOrderChooseActivity.this, lclResponse.getRetMsg(), 2000);
                    }
                    // With flag 3 (often-bought) the first page is fetched now. With flag 2,
                    // list_gb already holds the selection, and flags 1 and 2 start no query here.
                    if(mSelectedCategoryFlag != 1 && mSelectedCategoryFlag != 2){
                        doSearch();
                    }
                    // Runs once per screen: the promotion fetch follows the first category reply
                    // that succeeds at the HTTP level.
                    if(firstLoadPage)
                    {
                        firstLoadPage = false;
                        getGoodsProm();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Ensures getGoodsProm runs only after the first category reply.
     */
    private boolean firstLoadPage = true;

    /**
     * 初始化商品类别
     */
    private void initCategory() {
        // Adds the six local categories in a fixed order: search, my goods, often-bought, new, hot
        // and recommended. It then selects one from mSelectedCategoryFlag: 1 picks position 0, 2
        // picks 1, and any other value picks 2. Code elsewhere relies on these positions.
        if (list_cb == null) {
            return;
        }

       //初始化搜索商品类别
        CategoryBean cb_search = new CategoryBean();
        cb_search.setCatId(SEARCHGOODSCATID);
        cb_search.setCatName(SEARCHGOODSTEXT);
        cb_search.setPageSize(pageSize);
        cb_search.setPageNo(pageNo);
        //设置默认选择搜索条件显示已订商品
        if(mSelectedCategoryFlag == 1){
            // In search mode the search category also keeps list_gb as its goods list.
            cb_search.setList_goods(list_gb);
        }
        list_cb.add(cb_search);

        //初始化已订商品类别
        CategoryBean my_goods = new CategoryBean();
        my_goods.setCatId(MY_GOODS_CAT_ID);
        my_goods.setCatName(MY_GOODS_CAT_TXT);
        my_goods.setPageSize(pageSize);
        my_goods.setPageNo(pageNo);
        list_cb.add(my_goods);

        //初始化常定商品类别
        CategoryBean cb_offengoods = new CategoryBean();
        cb_offengoods.setCatId(OFFENGOODSCATID);
        cb_offengoods.setCatName(OFFENGOODSTEXT);
        cb_offengoods.setPageSize(pageSize);
        cb_offengoods.setPageNo(pageNo);
        list_cb.add(cb_offengoods);

        //初始化新品类别
        CategoryBean cb_newgoods = new CategoryBean();
        cb_newgoods.setCatId(GOODS_NEW);
        cb_newgoods.setCatName(GOODS_NEWTITLE);
        cb_newgoods.setPageSize(pageSize);
        cb_newgoods.setPageNo(pageNo);
        list_cb.add(cb_newgoods);

        //初始化热销类别
        CategoryBean cb_hotgoods = new CategoryBean();
        cb_hotgoods.setCatId(GOODS_HOT);
        cb_hotgoods.setCatName(GOODS_HOTTITLE);
        cb_hotgoods.setPageSize(pageSize);
        cb_hotgoods.setPageNo(pageNo);
        list_cb.add(cb_hotgoods);

        //初始化推荐类别
        CategoryBean cb_commendgoods = new CategoryBean();
        cb_commendgoods.setCatId(GOODS_COMMEND);
        cb_commendgoods.setCatName(GOODS_COMMENDITLE);
        cb_commendgoods.setPageSize(pageSize);
        cb_commendgoods.setPageNo(pageNo);
        list_cb.add(cb_commendgoods);

        if (categoryAdapter==null) {
            categoryAdapter = new CategoryAdapter(this, list_cb);
            listview_goodscategory.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setData(list_cb);
        }

        if (mSelectedCategoryFlag == 1) {
            categoryAdapter.setIndex(0);
            currentCate = cb_search;
        } else if (mSelectedCategoryFlag == 2) {
            categoryAdapter.setIndex(1);
            currentCate = my_goods;
        } else {
            categoryAdapter.setIndex(2);
            currentCate = cb_offengoods;
        }

    }

    /**
     * 设置商品类别
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Server categories are appended after the local ones, each starting at page 1 with 10
        // goods per page; a null or empty reply adds nothing.
        if (list_cb == null || list_cd == null || list_cd.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto categoryDto = list_cd.get(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCatId(categoryDto.getCatId());
                categoryBean.setCatName(categoryDto.getCatName());
                categoryBean.setPageNo(pageNo);
                categoryBean.setPageSize(pageSize);
                list_cb.add(categoryBean);
            }

            // setData hands the grown list to the adapter that initCategory made.
            if (categoryAdapter==null) {
                categoryAdapter = new CategoryAdapter(this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
        }
    }

    /**
     * 设置查询常订商品
     */
    private void setOftenBuyRequest(){
        // One request object is reused. Paging comes from the current category, which must be set
        // before this runs.
        if(oftenBuyRequest==null){
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(1);
    }

    /**
     * 查询常订商品列表
     */
    private void queryOftenlist(){
        // Fetches one page of often-bought goods; every reply ends the load-more spinner.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);
        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(
                MyCustomerService.class).queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful()&&response.body()!=null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                    if(qoglresponse.isSuccess()){
                        setGoods(qoglresponse.getResult());
                        //首次进入时如果没有常订商品，则切换到搜索类别查询全部商品
                        if(isFirstIn && (qoglresponse.getResult() == null || qoglresponse.getResult().size()<=0)){
                            categoryAdapter.setIndex(0);
                            currentCate = list_cb.get(0);
                            setOrderGoodsRequest();
                            queryOrderGoodsList();
                        }
                        // Cleared after the first successful reply, whether or not it had goods.
                        isFirstIn =false;
                    }else{
                        // A server refusal shows its message and puts focus back on the search
                        // text, selected for replacing.
                        ToastShow.showToast(ReportOrderChooseActivity.this,qoglresponse.getRetMsg(),2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChooseActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * 设置查询商品参数
     */
    private void setOrderGoodsRequest() {
        if(orderGoodsRequest==null){
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setCatId(currentCate.getCatId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(1);
        // The filter is sent only for the real search category. New, hot and recommended share its
        // id -1, so the name is also compared.
        if (currentCate.getCatId() == SEARCHGOODSCATID && currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
            orderGoodsRequest.setFilter(_filter);
        }else{
            orderGoodsRequest.setFilter("");
        }

        // Search type by category title: new is 1, hot is 2, recommended is 3, and any other
        // category is 0.
        if (currentCate.getCatName().equals(GOODS_NEWTITLE) ) {
            orderGoodsRequest.setSearchtype((short)1);
        }else if(currentCate.getCatName().equals(GOODS_HOTTITLE)){
            orderGoodsRequest.setSearchtype((short) 2);
        }else if(currentCate.getCatName().equals(GOODS_COMMENDITLE)){
            orderGoodsRequest.setSearchtype((short)3);
        }else{
            orderGoodsRequest.setSearchtype((short) 0);
        }
        // Paging comes from the current category, so onLoadMoreRequested raises its pageNo before
        // calling this.
        orderGoodsRequest.setPageSize(currentCate.getPageSize());
        orderGoodsRequest.setPageNo(currentCate.getPageNo());
    }

    /**
     * 查询商品列表
     */
    private void queryOrderGoodsList() {
        // Fetches one page with the request built by setOrderGoodsRequest, which must run first.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful()&&response.body()!=null) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                    if(qoglResponse.isSuccess()){
                        setGoods(qoglResponse.getResult());
                    }
                    else {
                        ToastShow.showToast(ReportOrderChooseActivity.this,qoglResponse.getRetMsg(),2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(ReportOrderChooseActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * Appends the page to list_gb, giving each goods the quantities and prices already selected
     * for it. It then updates paging and the empty text and reapplies the held single promotions
     * to the shown goods.
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        if (list_gd != null && list_gd.size()>0) {
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                // Must come before adding, so a reloaded goods shows its selected quantity instead
                // of zero.
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
        }

        showGoodsList(list_gd);
        // Runs even for an empty page; with no single promotions held, it clears rule lists and
        // saves every selected goods again.
        refreshGoodsProm(mSinglePromList);
    }

    /**
     * Three sources: my-goods copies save_listgb locally, while often-bought and every other
     * category query the server for the current page.
     */
    private void doSearch() {
        if (currentCate.getCatId() == MY_GOODS_CAT_ID) {
            list_gb.clear();
            list_gb.addAll(save_listgb);
            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        } else if (currentCate.getCatId() == OFFENGOODSCATID) {
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    /**
     * Applies an edited goods: copies the values onto its row in list_gb, then updates, removes or
     * appends its entry in save_listgb, and queues the detail to be cached. A selected goods
     * edited to zero bulk, pack and gift quantity with no charges is dropped. An unselected goods
     * is appended only when it is also in list_gb.
     */
    private void operateGoods(GoodsDataValue goodsData) {
        GoodsBean goods = null;
        //update bulkprice packprice bulkqty packqty
        for (int i = 0; i < list_gb.size(); i++) {
            if (goodsData.getGoodsId() == list_gb.get(i).getGoodsId()) {
                copyFromGoodsDataValue(list_gb.get(i), goodsData);
                goods = list_gb.get(i);
                break;
            }
        }

        // operate save_listgb 撮从对象本身保持引用 但有可能在执行清除动作
        boolean operate = false;
        for (int j = 0; j < save_listgb.size(); j++) {
            if (goodsData.getGoodsId() == save_listgb.get(j).getGoodsId()) {
                double qty = goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum();
                List<ChargeBean> chargeList = goodsData.getChargeList();
                if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                    save_listgb.remove(j);
                } else {
                    copyFromGoodsDataValue(save_listgb.get(j), goodsData);
                }
                operate = true;
                break;
            }
        }
        if (!operate && goods != null) {
            // A newly selected goods gets the next line number: after 3 comes 4.
            lineNum++;
            goods.setLineNum(lineNum);
            goodsData.setLineNum(lineNum);
            // The row object from list_gb is added, so both lists share it.
            save_listgb.add(goods);
            LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
        }


        // 根据操作的商品信息 刷新界面
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();

        //每编辑一次商品储存一次，确保修改的订单数据能得到保存
        orderDetailCacheBean = GoodsDataValue.toOrderDetailCacheBean(goodsData, orderBean);
        sumTotal();
    }

    /**
     * Same selection rules as the GoodsDataValue overload, for goods changed through the
     * broadcast, plus an update of the copy in each category's cached goods list (first match per
     * category). It sets no orderDetailCacheBean, so the sumTotal below recomputes totals without
     * caching this goods.
     */
    private void operateGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        } else if (list_cb == null || list_cb.size() <= 0) {
            return;
        }
        //update categorylist
        for (int x = 0; x < list_cb.size(); x++) {
            if (list_cb.get(x).getList_goods() != null)
                for (int y = 0; y < list_cb.get(x).getList_goods().size(); y++) {
                    if (goodsBean.getGoodsId() == list_cb.get(x).getList_goods().get(y).getGoodsId()) {
                        copyFromGoodsBean(list_cb.get(x).getList_goods().get(y), goodsBean);
                        break;
                    }
                }
        }
        //update current display list_gb
        GoodsBean goods = null;
        for (int i = 0; i < list_gb.size(); i++) {
            if (goodsBean.getGoodsId() == list_gb.get(i).getGoodsId()) {
                copyFromGoodsBean(list_gb.get(i), goodsBean);
                goods = list_gb.get(i);
                break;
            }
        }

        // operate save_listgb 撮从对象本身保持引用 但有可能在执行清除动作
        boolean operate = false;
        for (int j = 0; j < save_listgb.size(); j++) {
            if (goodsBean.getGoodsId() == save_listgb.get(j).getGoodsId()) {
                double qty = goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftNum();
                List<ChargeBean> chargeList = goodsBean.getChargeList();
                if (qty == 0 && (chargeList == null || chargeList.size() == 0)) {
                    save_listgb.remove(j);
                } else {
                    copyFromGoodsBean(save_listgb.get(j), goodsBean);
                }
                operate = true;
                break;
            }
        }
        // Only a goods shown in list_gb can be newly selected here.
        if (!operate && goods != null) {
            lineNum++;
            goods.setLineNum(lineNum);
            goodsBean.setLineNum(lineNum);
            save_listgb.add(goods);
        }

        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        sumTotal();
    }

    // 从已选商品中同步订货数量、价格、附加费用等数据
    private void syncGoodsData(GoodsBean goodsBean) {
        // When the order's safepercent is -1, the order's production date range is copied onto
        // every fetched goods.
        if (orderBean.getSafepercent() == -1) {
            goodsBean.setBprodate(orderBean.getBprodate());
            goodsBean.setEprodate(orderBean.getEprodate());
        }
        if (goodsBean == null || save_listgb == null || save_listgb.size() <= 0) {
            return;
        }


        // The first selected entry with the same goods id overwrites the fetched values; later
        // entries with that id are not looked at.
        for (int i = 0; i < save_listgb.size(); i++) {
            if (save_listgb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                //更新goodsBean数据
                copyFromGoodsBean(goodsBean, save_listgb.get(i));
                return;
            }
        }
    }

    /**
     * Copies the editable fields, including the charge and rule lists, from the editor's value.
     * The editor's GiftNum becomes GiftQty, and the (int) cast drops any fraction of the pack
     * quantity, so 2.5 packs become 2.
     */
    private void copyFromGoodsDataValue(GoodsBean target, GoodsDataValue origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftNum());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
        target.setBprodate(origin.getBprodate());
        target.setEprodate(origin.getEprodate());
    }

    /**
     * Same set of fields as copyFromGoodsDataValue, copied from one GoodsBean to another.
     */
    private void copyFromGoodsBean(GoodsBean target, GoodsBean origin) {
        target.setBulkPrice(origin.getBulkPrice());
        target.setBulkQty(origin.getBulkQty());
        target.setPackPrice(origin.getPackPrice());
        target.setPackQty((int) origin.getPackQty());
        target.setGiftQty(origin.getGiftQty());
        target.setBatchId(origin.getBatchId());
        target.setNotes(origin.getNotes());
        target.setBprodate(origin.getBprodate());
        target.setEprodate(origin.getEprodate());
        target.setChargeList(origin.getChargeList());
        target.setPromRuleList(origin.getPromRuleList());
    }

    /**
     * True when any selected goods has a positive bulk plus pack plus gift quantity, or when the
     * sheet's cached type-2 charges include one above zero. A selection of only zero-quantity
     * goods with no such charge fails.
     */
    private boolean verification() {
        boolean result = false;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (int j = 0; j < save_listgb.size(); j++) {
                GoodsBean goods = save_listgb.get(j);
                if (goods.getBulkQty() + goods.getPackQty() + goods.getGiftQty() > 0) {
                    result = true;
                    break;
                }
            }
        }

        // 类型为2的附加费用数量大于0时也视为已选择
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(),2);
        if (chargeList != null && chargeList.size()>0) {
            for (ChargeBean chargeBean : chargeList) {
                if(chargeBean.getChargeQty()>0){
                    result = true;
                    break;
                }
            }
        }


        return result;
    }


    /**
     * Gathers the goods with a positive total quantity across every category's cached goods list,
     * once per goods id. The first object seen wins, so a goods listed in two categories appears
     * once.
     */
    private List<GoodsBean> getGoodsData() {
        List<GoodsBean> list_goods = new ArrayList<>();
        if (list_cb == null || list_cb.size() <= 0)
            return list_goods;
        for (int i = 0; i < list_cb.size(); i++) {
            CategoryBean categoryBean = list_cb.get(i);
            if (categoryBean != null) {
                List<GoodsBean> list = categoryBean.getList_goods();
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        GoodsBean goodsBean = list.get(j);
                        if (goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty() > 0) {
                            if (!isExist(list_goods, goodsBean))
                                list_goods.add(goodsBean);
                        }
                    }
                }
            }

        }
        return list_goods;
    }

    /**
     * Linear search by goods id; a null goods or an empty list gives false.
     */
    private boolean isExist(List<GoodsBean> list_goods, GoodsBean goodsBean) {
        boolean result = false;
        if (goodsBean == null) {
            return result;
        } else if (list_goods == null || list_goods.size() <= 0) {
            return result;
        }
        for (int i = 0; i < list_goods.size(); i++) {
            if (goodsBean.getGoodsId() == list_goods.get(i).getGoodsId()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Total = goods value - type-1 charges - single promotion money - combination discount. For 2
     * packs at 12 and 4 units at 1.5 the value is 30; with 3 of promotion money, 2 of charges and
     * a combination discount of 5, the total is 20.
     */
    private void sumTotal() {
        double totalValue = 0.0;
        double totalPromValue = 0.0;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (GoodsBean goodsBean : save_listgb) {
                totalValue += (goodsBean.getPackPrice() * goodsBean.getPackQty() + goodsBean.getBulkPrice() * goodsBean.getBulkQty());
                totalPromValue += GoodsBean.getPromMoney(goodsBean);
            }
        }
        // Charges are read from the cache each time, so charges written by saveOrderDetailCache
        // count from the next run.
        mTotalChargeAmount = 0;
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), 1);
        if (chargeList != null && chargeList.size() > 0) {
            for (ChargeBean chargeBean : chargeList) {
                mTotalChargeAmount += chargeBean.getChargeValue();
            }
        }
        mOrderTotalAmount = totalValue - mTotalChargeAmount - totalPromValue - this.comDiscMoney;
        // Counts distinct selected goods, shown as the number of kinds.
        mGoodsTotalQty = save_listgb.size();
        text_amount.setText(FormatUtil.formatSum(mOrderTotalAmount));
        text_goodsqty.setText("种类数：" + String.valueOf(mGoodsTotalQty));

        // saveOrderDetailCache() caches the edit's combination promotions and reads their discount
        // back; when it changed, the total (and the draft's, with the same edit) is worked out again.
        OrderDetailCacheBean edited = orderDetailCacheBean;
        double before = comDiscMoney;
        saveOrderDetailCache();
        if (before != comDiscMoney) {
            orderDetailCacheBean = edited;
            sumTotal();
        }
    }


    /**
     * Writes the pending detail with an order header holding the count, total, type-1 charge sum,
     * gift quantity, promotion money and promotion quantity. The charge and promotion rows follow
     * only when the detail write succeeds. The combination discount is reread from the cache in
     * every case.
     */
    private void saveOrderDetailCache() {
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(mGoodsTotalQty);
            orderCacheBean.setOrderValue(mOrderTotalAmount);
            orderCacheBean.setGiftmoney(mTotalChargeAmount);

            double totalGiftQty = 0;
            double promMoney = 0;
            double promQty = 0;
            for (GoodsBean goodsBean : save_listgb) {
                double[] giftQty = GoodsBean.getGiftQty(goodsBean);
                // Gift quantity in units: pack gifts times units per pack, plus loose gifts, so 2
                // pack gifts of 12 units and 3 loose ones give 27. The (int) cast drops a
                // fractional pack count.
                if (giftQty[0] != 0) {
                    totalGiftQty += ((int)giftQty[0])* goodsBean.getPackUnitQty();
                }
                if (giftQty[1] != 0) {
                    totalGiftQty += giftQty[1];
                }
                promMoney += GoodsBean.getPromMoney(goodsBean);
                // Promotion quantity adds both entries of getPromQty without scaling either.
                double[] qty = GoodsBean.getPromQty(goodsBean);
                promQty += qty[0];
                promQty += qty[1];
            }

            orderCacheBean.setGiftQty(totalGiftQty);
            orderCacheBean.setPromMoney(promMoney);
            orderCacheBean.setPromQty(promQty);
            boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
            if (result) {

                List<ChargeBean> chargeList = orderDetailCacheBean.getChargeList();
                if(chargeList!=null){
                    // Each charge of the edited goods is added to the charge cache.
                    for (ChargeBean chargeBean:chargeList) {
                        mChargeCacheHelper.addChargeCache(chargeBean);
                    }
                }

                // Deletes before re-adding: the single promotion rules of this goods, then the
                // combination rule and goods rows of every promotion the goods is in. Adding first
                // would leave duplicate rows in the cache. The combinations are only rewritten from
                // lists that are of this goods (or of every goods): another goods' would drop them.
                boolean ownCom = mComPromGoodsId == -1 || mComPromGoodsId == orderDetailCacheBean.getGoodsId();
                mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
                List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderBean.getSheetId(),orderDetailCacheBean.getGoodsId());
                if(ownCom && cacheGoodsList!=null&& cacheGoodsList.size()>0)
                {
                    for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                        mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(),promGoodsBean.getProid(), promGoodsBean.getDiscid(),2);
                        mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId(),promGoodsBean.getProid(), promGoodsBean.getDiscid());
                    }
                }

                List<PromRuleBean> singlePromRuleList = orderDetailCacheBean.getPromRuleList();
                // getPromRuleList must not be null here; an empty list adds no single rules.
                for (int i = 0; i < singlePromRuleList.size(); i++) {
                    PromRuleBean promRuleBean = singlePromRuleList.get(i);
                    mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), orderDetailCacheBean.getGoodsId(), promRuleBean);
                }

                if(ownCom && mComPromRuleList!=null && mComPromGoodsList!=null)
                {
                    // Combination rules are stored with goods id 0 and goodstype 2.
                    // getComRuleFromCache() and loadGoods() read them back by type 2. A combination
                    // the goods is not in may be cached already: its rows go first, so it stays once.
                    for (PromRuleBean ruleBean : mComPromRuleList) {
                        ruleBean.setGoodstype(2);
                        mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId(), ruleBean.getProid(), ruleBean.getDiscid(), 2);
                        mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId(), ruleBean.getProid(), ruleBean.getDiscid());
                        mPromCacheHelper.addPromRuleCache(orderBean.getSheetId(), 0L, ruleBean);
                    }
                    for (int i = 0; i < mComPromGoodsList.size(); i++) {
                        mPromCacheHelper.addPromGoodsCache(mComPromGoodsList.get(i));
                    }
                }

                // Cleared so the detail is written once; sumTotal restores it only for a second
                // pass.
                orderDetailCacheBean = null;
            }
        }

        getComRuleFromCache();
    }


    /**
     * 显示商品列表
     */
    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Closes the dialog and decides paging: fewer than 10 goods, or none, ends load-more,
        // while 10 allows the next page.
        Base.getInstance().closeProgressDialog();
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        if(list_gd == null || list_gd.size()<10)
        {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        }
        else
        {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }

        if (list_gd != null) {
            // Only on page 1 is the empty text chosen by category title and the adapter given
            // list_gb again; later pages were appended to the same list by setGoods.
            if (currentCate.getPageNo() == 1) {
                if (list_gb.size() == 0) {
                    if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_norecord.setText("未发布新品");
                    } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_norecord.setText("未发布热销商品");
                    } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_norecord.setText("未发布推荐商品");
                    }else {
                        tv_norecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                goodsBeanBaseSingleAdapter.setNewData(list_gb);
            }
            // A search that found exactly one goods opens it straight away, for example a scanned
            // barcode that matches a single goods.
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                if (list_gb != null && list_gb.size() > 0) {
                    loadGoods(list_gb.get(0));
                }

            }
            // Reset after every reply that carried a list; a null list leaves it set.
            isSearch = false;
        }
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);
    }


    /**
     * Reads every type-2 rule of the sheet; PromRuleBean.getComRuleFromCache returns two gift
     * counts and the money discount, in that order. The panel shows when any rule exists, and each
     * line shows only when its amounts are above zero. With no rules, comDiscMoney drops to 0.
     */
    private void getComRuleFromCache(){
        mAllComPromRuleList = mPromCacheHelper.getPromRuleCacheList(orderBean.getSheetId(),2);
        if(mAllComPromRuleList!=null&&mAllComPromRuleList.size()>0)
        {
            ll_combinationofpreferential_details.setVisibility(View.VISIBLE);
            double[] discount = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
            if (discount[0] + discount[1] > 0) {
                comGift.setVisibility(View.VISIBLE);
                comGift.setText(SpannableStringUtils.getStyleString("组合赠送: "+discount[0]+"件"+discount[1]+"个"));
            } else {
                comGift.setVisibility(View.GONE);
            }


            comDiscMoney = discount[2];
            if (comDiscMoney>0){
                comDiscount.setVisibility(View.VISIBLE);
                comDiscount.setText(SpannableStringUtils.getStyleString("组合优惠: "+ FormatUtil.formatSum(comDiscMoney)+"元"));
            } else {
                comDiscount.setVisibility(View.GONE);
            }
        }else
        {
            comDiscMoney = 0;
            ll_combinationofpreferential_details.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the sheet's promotion cache only when the reply has a result. Both cached tables
     * for the sheet are emptied, the single promotions are kept in memory, and the combination
     * rules and goods are rebuilt from the reply as lists for every goods (mComPromGoodsId -1).
     * refreshGoodsProm then applies the single promotions and saves each matching selected goods
     * again, which writes the combination rules back.
     */
    @Override
    public void onPromSuccess(GoodsPromsListResponse promotionListResponseBean) {
        Base.getInstance().closeProgressDialog();
        if(null!=promotionListResponseBean) {
            GoodsPromsListResponse.PromListBean goodsProms = promotionListResponseBean.getResult();
            if(null!=goodsProms) {
                mPromCacheHelper.deletePromGoodsCache(orderBean.getSheetId());
                mPromCacheHelper.deletePromRuleCache(orderBean.getSheetId());
                mSinglePromList = goodsProms.getSinglelist() != null ? goodsProms.getSinglelist() : new ArrayList<PromBean>();
                mComPromGoodsId = -1;

                List<PromBean> comPromList = goodsProms.getCombolist();
                mComPromGoodsList.clear();
                if(comPromList!=null)
                {
                    mComPromGoodsList.addAll(getmComPromGoodsList(comPromList, orderBean.getSheetId()));
                }
                mComPromRuleList.clear();
                if(comPromList!=null)
                {
                    mComPromRuleList.addAll(getComPromRuleList(comPromList, orderBean.getSheetId()));
                }

                refreshGoodsProm(mSinglePromList);

            }
        }
    }


    @Override
    public void onPromFild(String message) {
        // Only closes the dialog and shows the message; the cached promotions stay.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,message,2000);
    }

    /**
     * Flattens the discount rules of every combination promotion, changing the rule objects
     * themselves: type 2, promotion id, sheet, selected, and the goods id and original prices of
     * the promotion's first goods. Each promotion needs a non-null rule list and at least one
     * goods.
     */
    static List<PromRuleBean> getComPromRuleList(List<PromBean> comPromList, long sheetId)
    {
        List<PromRuleBean> promRuleBeans = new ArrayList<>();
        for (PromBean promBean:comPromList) {
            List<PromRuleBean> tempPromRuleBeans = promBean.getDiscrules();
            List<GoodsBean> goodsBeanList = promBean.getGoodslist();
            for (PromRuleBean promRuleBean:tempPromRuleBeans) {
                promRuleBean.setGoodstype(2);
                promRuleBean.setProid(promBean.getProid());
                promRuleBean.setOriginalPackPrice(goodsBeanList.get(0).getPackPrice());
                promRuleBean.setOriginalBulkPrice(goodsBeanList.get(0).getBulkPrice());
                promRuleBean.setGoodsid(goodsBeanList.get(0).getGoodsId());
                promRuleBean.setSheetid(sheetId);
                promRuleBean.setSelected(1);
                promRuleBeans.add(promRuleBean);
            }
        }
        return  promRuleBeans;
    }

    /**
     * Builds one row for each rule and goods of every combination promotion, so 2 rules over 3
     * goods give 6 rows, each with the rule's discid and the promotion's proid.
     */
    static List<PromGoodsBean> getmComPromGoodsList(List<PromBean> comPromList, long sheetId)
    {
        List<PromGoodsBean> promGoodsBeans = new ArrayList<>();
        for (PromBean promBean:comPromList) {
            List<GoodsBean> goodsBeanList = promBean.getGoodslist();
            List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
            for (PromRuleBean ruleBean:ruleBeanList) {
                for (GoodsBean goodsBean:goodsBeanList) {
                    PromGoodsBean promGoodsBean = new PromGoodsBean();
                    promGoodsBean.setSheetid(sheetId);
                    promGoodsBean.setDiscid(ruleBean.getDiscid());
                    promGoodsBean.setGoodsid(goodsBean.getGoodsId());
                    promGoodsBean.setProid(promBean.getProid());
                    promGoodsBeans.add(promGoodsBean);
                }
            }
        }
        return  promGoodsBeans;
    }

    /**
     * With single promotions held, every shown goods named by one gets that promotion's rules,
     * stamped with its ids and current prices. A goods with no rule list takes the promotion's
     * list itself; otherwise its own list's contents are replaced. With none held, every shown
     * goods' rule list is emptied and each selected goods is saved again.
     */
    private void refreshGoodsProm(List<PromBean> singlePromList) {

        if (singlePromList.size() != 0) {
            for (PromBean promBean : singlePromList) {
                List<Integer> goodids = promBean.getGoodsidlist();
                for (int goodid : goodids) {

                    // Every shown goods with this id is matched, not only the first.
                    for (GoodsBean goodsBean : list_gb) {
                        if (goodid == goodsBean.getGoodsId()) {
                            List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
                            for (PromRuleBean ruleBean : ruleBeanList) {
                                ruleBean.setGoodstype(promBean.getGoodstype());
                                ruleBean.setProid(promBean.getProid());
                                ruleBean.setOriginalPackPrice(goodsBean.getPackPrice());
                                ruleBean.setOriginalBulkPrice(goodsBean.getBulkPrice());
                                ruleBean.setGoodsid(goodsBean.getGoodsId());
                                ruleBean.setSheetid(orderBean.getSheetId());
                            }

                            if (goodsBean.getPromRuleList() == null) {
                                goodsBean.setPromRuleList(ruleBeanList);
                            } else if (goodsBean.getPromRuleList() != ruleBeanList) {
                                // When the goods already holds this very list, it is left as it
                                // is; clearing it would empty the source before addAll.
                                goodsBean.getPromRuleList().clear();
                                goodsBean.getPromRuleList().addAll(ruleBeanList);
                            }

                            // Each matched selected goods goes through operateGoods(), so totals and the
                            // order cache are refreshed with the new rules.
                            if (isExist(save_listgb, goodsBean)) {
                                operateGoods(GoodsBean.toGoodsDataValue(goodsBean, orderBean));
                            } else {
                                goodsBeanBaseSingleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        }
        else
        {
            for (GoodsBean goodsBean : list_gb) {
                if (null != goodsBean.getPromRuleList()) {
                    goodsBean.getPromRuleList().clear();
                } else {
                    goodsBean.setPromRuleList(new ArrayList<PromRuleBean>());
                }
            }

            // Walks a copy because operateGoods may remove an emptied goods from save_listgb
            // during the loop.
            for (GoodsBean bean:new ArrayList<>(save_listgb)) {
                operateGoods(GoodsBean.toGoodsDataValue(bean, orderBean));
            }

            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends load-more when fewer than 10 goods are shown. With exactly 10 after page 1, pageNo
     * becomes 2 and the next page is appended through the same query path as doSearch.
     */
    @Override
    public void onLoadMoreRequested() {

        if(goodsBeanBaseSingleAdapter.getData().size()<pageSize || currentCate.getCatId() == MY_GOODS_CAT_ID)
        {
            goodsBeanBaseSingleAdapter.loadMoreEnd(mLoadMoreEndGone);
        }
        else
        {
            // The next page is fetched for the current category; the my-goods category is local
            // and has no next page.
            currentCate.setPageNo(currentCate.getPageNo()+1);
            if (currentCate.getCatId() == OFFENGOODSCATID) {
                setOftenBuyRequest();
                queryOftenlist();
            } else {
                setOrderGoodsRequest();
                queryOrderGoodsList();
            }
        }
    }
}
