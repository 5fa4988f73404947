/*
 * Lets the user pick goods for a junk order from a category list on the left and a paged goods
 * list on the right. The categories are five fixed entries (search, often-bought, new, hot,
 * recommended) followed by the server's own categories. Each category click, search, barcode scan
 * or scroll-to-end runs a Retrofit query, and the result is shown after removing goods already
 * listed in mGoodsList. Tapping a goods either returns it to the caller or opens
 * JunkGoodsInputActivity, whose result operateGoods merges into list_gb. list_gb is the list of
 * goods that carry quantities; it drives the amount and kind-count labels and, from the first edit
 * on, is mirrored into a local draft through orderCacheHelper. receiveData must run before initUI
 * and initData because the adapter and the draft lookup both read the store id and source that it
 * writes into orderBean.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.adapter.JunkGoodsChooseAdapter;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 废弃品商品选择
 */
public class JunkGoodsChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.returngoodschoose_header)
    NewHeader returngoodschoose_header;

    @BindView(R.id.returngoodschoose_text_amount)
    TextView text_amount;

    @BindView(R.id.returngoodschoose_text_goodsqty)
    TextView text_goodsqty;

    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;

    @BindView(R.id.returngoodschoose_listview_goodscategory)
    ListView listview_goodscategory;

    @BindView(R.id.returngoodschoose_recycler_goods)
    RecyclerView mRecyclerList_Goods;

    @BindView(R.id.returngoodschoose_line_one)
    View line_one;

    @BindView(R.id.returngoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;

    @BindView(R.id.returngoodschoose_linlayout_goods)
    LinearLayout linlayout_goods;

    @BindView(R.id.returngoodschoose_text_gonext)
    TextView text_gonext;

    @BindView(R.id.returngoodschoose_linlayout_bottom)
    LinearLayout linlayout_bottom;

    @BindView(R.id.returngoodschoose_text_save)
    TextView text_Save;
    /**
     * TAG
     **/
    private final String TAG = "ReturnGoodsChooseActivity";
    /**
     * Marks the often-bought entry; selectGoods, doSearch and onLoadMoreRequested send this id to
     * queryOftenlist instead of queryOrderGoodsList.
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    /**
     * The search, new, hot and recommended entries all carry catId -1, so queryOrderGoodsList
     * tells them apart by catName; renaming one of the title constants changes which request it
     * sends.
     */
    public final int SEARCHGOODSCATID = -1;
    public final String SEARCHGOODSTEXT = "搜索";
    public final int GOODS_NEW = -1;// 新品
    public final String GOODS_NEWTITLE = "新品";
    public final int GOODS_HOT = -1;// 热销商品
    public final String GOODS_HOTTITLE = "热销";
    public final int GOODS_COMMEND = -1;// 推荐商品
    public final String GOODS_COMMENDITLE = "推荐";
    private final String from_typeone = "StroeActivity";
    private final String from_typetwo = "ManageOrderDetailsActivity";
    private final String from_typethree = "OrderDraftActivity";
    /**
     * 以下定义三种进入的类型，主要用于废弃品对于三种进入有不同的处理方式。
     */
    public static final int ENTERTYPE_ORDER = 0; // 从下单流程进入
    /**
     * receiveData compares the "enter_type" extra with these values; any value other than
     * ENTERTYPE_ORDER or ENTERTYPE_CACHE takes the details branch.
     */
    public static final int ENTERTYPE_DETAILS = 1; // 从单据详情进
    public static final int ENTERTYPE_CACHE = 2; //从缓存进入
    private String _from = "";
    /**
     * 订单对象
     */
    private OrderBean orderBean = new OrderBean();
    /**
     * 分类数据
     **/
    private List<CategoryBean> list_cb = new ArrayList<CategoryBean>();
    /**
     * 商品数据
     **/
    private List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
    /**
     * Created on first use by initCategory or setCategory; its selected index is the highlighted
     * row, and the search handlers assume index 0 is the search entry.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Built once in initUI with no data; selectGoods and setGoods only create a new one if this is
     * still null.
     */
    private JunkGoodsChooseAdapter goodsAdapter;
    /**
     * 搜索关键字
     **/
    private String _filter = "";
    /**
     * 当前页数
     **/
    private int pageNo = 1;
    /**
     * 每页加载数量
     **/
    private int pageSize = 10;
    /**
     * While true, initCategory selects the search entry and hands it list_gb as its goods, and
     * selectGoods shows those goods instead of querying; selectGoods clears the flag after the
     * first such display.
     */
    private boolean isLoadSearch = false;// 是否加载搜索的商品列表
    /**
     * onResume runs after onCreate, so an initCategory call made synchronously in initData still
     * sees the default false, while callbacks that finish later see the value chosen in onResume.
     */
    private boolean isLoadSearchSet = false;// isLoadSearch is set only on the first onResume
    /**
     * 当前分类商品
     **/
    private CategoryBean _currentCate = null;
    /**
     * 单据编号
     **/
    private long sheetId = -1;
    /**
     * Only the ENTERTYPE_ORDER path assigns this, so the other paths leave it null; saveOrderCache
     * therefore falls back to empty strings for the contact fields.
     */
    MapBean mapBean;
    private boolean isSearch = false;// 是否搜索，如果isSearch=true,搜索后如果只有一条商品信息，则直接进入该商品编辑界面，反之，则进入选择界面
    /**
     * 是否修改过数据
     */
    private boolean isChange = false;
    // 行号
    private int lineNum = 0;
    /**
     * 直接修改商品的最后一次记录
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * 当前页面的进入类型
     */
    private int mCurrentEnterType = ENTERTYPE_ORDER;// 0：从商品页面直接进入，1：从详情界面进入

    /**
     * Goods already on the order, passed in by the details entry as "goods_list"; setGoods and
     * onItemClick hide goods whose id appears here. It stays an empty list for the other entry
     * types.
     */
    private List<CreateJunkOrderRequestGoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Shown by goodsAdapter whenever its data is empty; tv_noRecord's text is switched per
     * category by the query callbacks.
     */
    private View emptyView;
    private TextView tv_noRecord;

    /**
     * The order of the four calls matters: the views must be bound before initUI, and orderBean
     * must be filled before initUI passes its store id to the adapter and before initData looks up
     * a draft.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_junkgoodschoose);
        ButterKnife.bind(this);
        receiveData();
        initUI();
        initData();
        initListener();
    }

    /**
     * Listens on the local broadcast manager for "datasnyc_goods"; each such intent carries a
     * GoodsBean under "key_goodsdatasync" that is merged through operateGoods(GoodsBean).
     * onDestroy unregisters it.
     */
    private void registerReceiver() {
        IntentFilter _intentFilter = new IntentFilter();
        _intentFilter.addAction("datasnyc_goods");
        LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncReceiver, _intentFilter);
    }

    /**
     * Registered through the activity's own registerReceiver rather than LocalBroadcastManager,
     * which is why onDestroy removes it with unregisterReceiver.
     */
    private void registerCacheReceiver() {
        IntentFilter _intentFilter = new IntentFilter();
        _intentFilter.addAction("refresh_cache");
        registerReceiver(cacheRefreshReceiver, _intentFilter);
    }

    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "datasnyc_goods") {
                GoodsBean goodsBean = (GoodsBean) intent.getSerializableExtra("key_goodsdatasync");
                operateGoods(goodsBean);
            }
        }
    };

    /**
     * On "refresh_cache" it reloads the draft through loadReOrderCache, which, unlike
     * loadOrderCache, does not require source 2 before restoring it.
     */
    private BroadcastReceiver cacheRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "refresh_cache") {
                if (isExitsOrderCache()) {
                    loadReOrderCache();
                }
            }
        }
    };

    /**
     * Cancels each Retrofit call that was started so that its callback does not reach this
     * activity's views after destruction, and empties the shared activity stack that initData
     * added this activity to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncReceiver);
        unregisterReceiver(cacheRefreshReceiver);
        TempletApplication.APPLICATION.stack.clear();
        if (loadCategoryListResponseCall != null) {
            loadCategoryListResponseCall.cancel();
        }
        if (queryOftenBuyListResponseCall != null) {
            queryOftenBuyListResponseCall.cancel();
        }
        if (queryOrderGoodsListResponseCall != null) {
            queryOrderGoodsListResponseCall.cancel();
        }
        if (queryGoodsListResponseCall != null) {
            queryGoodsListResponseCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当从缓存进来时默认加载搜索列表
        if (orderBean != null && !isLoadSearchSet) {
            // The flag makes the choice happen only on the first resume; later resumes, such as
            // returning from the input screen, keep whatever selectGoods has set.
            isLoadSearchSet = true;
            if (orderBean.getSource() == 2) {
                isLoadSearch = true;
            } else {
                isLoadSearch = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * ENTERTYPE_ORDER copies store details from the "storeBean" parcelable and marks source 1;
     * ENTERTYPE_CACHE takes store and sheet ids and marks source 2; the details branch replaces
     * orderBean entirely. Without extras every field keeps its default: enter type ORDER, an empty
     * orderBean and a null mapBean.
     */
    private void receiveData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            _from = bundle.getString("from");
            mCurrentEnterType = bundle.getInt("enter_type");
            if (mCurrentEnterType == ENTERTYPE_ORDER) {
                // The ORDER entry requires a "storeBean" extra, since mapBean is dereferenced on
                // the next line.
                mapBean = bundle.getParcelable("storeBean");
                orderBean.setStoreId(mapBean.getStoreId());
                orderBean.setStoreName(mapBean.getStoreName());
                orderBean.setContact(mapBean.getContact());
                orderBean.setTelephone(mapBean.getTelephone());
                orderBean.setStoreAddress(mapBean.getStoreAddress());
                orderBean.setSource(1);
            } else if (mCurrentEnterType == ENTERTYPE_CACHE) {
                // Source 2 is what isLoadSearch, selectGoods, loadOrderCache and setOrderCacheData
                // check to treat this screen as a restored draft.
                orderBean.setSource(2);
                long storeId = bundle.getLong("storeId");
                orderBean.setStoreId(storeId);
                orderBean.setSheetId(bundle.getLong("sheetId"));
            } else {
                // In this branch orderBean and its source come from the caller, and mGoodsList
                // becomes the list the caller already holds.
                orderBean = (OrderBean) bundle.getSerializable("OrderBean");
                mGoodsList = (List<CreateJunkOrderRequestGoodsBean>) bundle.getSerializable("goods_list");
            }
        }
    }

    /**
     * Shows the bottom save and next bar for ENTERTYPE_ORDER and hides it for ENTERTYPE_DETAILS;
     * ENTERTYPE_CACHE falls through the switch and keeps the layout's default.
     */
    private void initUI() {
        // 页面不同的进入方式，控制底部布局显示模式
        switch (mCurrentEnterType) {
            case ENTERTYPE_ORDER:
                linlayout_bottom.setVisibility(View.VISIBLE);
                break;
            case ENTERTYPE_DETAILS:
                linlayout_bottom.setVisibility(View.GONE);
                break;
        }
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");

        /**
         * 空布局
         */
        emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_noRecord = (TextView) emptyView.findViewById(R.id.tv_norecord);
        tv_noRecord.setText("抱歉，没有找到符合条件的商品");

        /**
         * 商品初始化
         */
        mRecyclerList_Goods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerList_Goods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_f5f5f5)));

        // Constant.IS_SPARE chooses between the plain and the image row layout; selectGoods and
        // setGoods repeat the same choice when they have to build the adapter.
        if (Constant.IS_SPARE) {
            goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, null, this, orderBean.getStoreId());
        } else {
            goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_image_goods, null, this, orderBean.getStoreId());
        }

        goodsAdapter.setEmptyView(emptyView);
        // Scrolling to the end of the recycler triggers onLoadMoreRequested, which pages the
        // current category.
        goodsAdapter.setOnLoadMoreListener(this, mRecyclerList_Goods);
        goodsAdapter.setOnItemClickListener(this);
        mRecyclerList_Goods.setAdapter(goodsAdapter);
    }

    /**
     * Adds this activity to the shared stack that the save button finishes, and registers both
     * receivers.
     */
    private void initData() {
        TempletApplication.APPLICATION.stack.add(this);
        registerReceiver();
        registerCacheReceiver();

        // Must be created before isExitsOrderCache below, which reads through it.
        orderCacheHelper = new OrderCacheHelper(JunkGoodsChooseActivity.this);
        // 查看是否有历史草稿单如果有则加载历史单
        if (isExitsOrderCache()) {
            // When a draft matches, the category setup is left to the draft loading chain
            // (loadOrderCache, convertCacheListData, queryGoodsInfo, setGoods), which ends by
            // calling initCategory, searchGoodsCategory and sumTotal itself.
            loadOrderCache();
        } else {
            // Department data is only copied from the store bean when no draft exists; a restored
            // draft brings its own department in setOrderCacheData.
            if (mapBean != null) {
                orderBean.setDeptid(mapBean.getDeptid());
                orderBean.setDeptname(mapBean.getDeptname());
            }

            // initCategory must run before searchGoodsCategory, because setCategory appends the
            // server categories after the five fixed entries that initCategory puts in list_cb.
            initCategory();
            // 查询商品分类
            searchGoodsCategory();
            // With list_gb still empty this shows a zero amount and zero kinds.
            sumTotal();
        }
    }

    private void initListener() {

        // The header back button asks before leaving once anything has been edited; its keep-draft
        // branch updates only the order header, while the back key's dialog also calls
        // saveOrderDetailCache.
        returngoodschoose_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                if (!isChange) {
                    JunkGoodsChooseActivity.this.finish();
                } else {
                    ChooseDialog chooseDialog = new ChooseDialog(JunkGoodsChooseActivity.this, "是否放弃已录入退货单?", "放弃", "保存草稿");
                    chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // Discarding removes both the draft record and the photos stored for
                            // the same sheetId.
                            orderCacheHelper.deleteOrderCache(sheetId);
                            deletePhoto();
                            JunkGoodsChooseActivity.this.finish();
                        }

                        @Override
                        public void onClickCancel() {
                            updateOrderCache();
                            JunkGoodsChooseActivity.this.finish();
                        }
                    });
                    chooseDialog.show();
                }
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        /**
         * 关键字输入查询事件
         */
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {

            // Only the Enter key-down starts a search; returning false lets the EditText still
            // handle every key.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键触发搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 关闭输入法
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    _filter = search_bar_txt_name.getText().toString().trim();
                    // 设置默认选项为搜索
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        // Nothing happens until categories exist; the search entry is then reset
                        // to the pageNo field (1), its old goods are dropped, and
                        // setFirstSearch(true) makes an empty result clear the list instead of
                        // counting as the last page.
                        categoryAdapter.setIndex(0);
                        _currentCate = list_cb.get(0);
                        if (_currentCate != null) {
                            _currentCate.setFirstSearch(true);
                            _currentCate.setEndPage(false);
                            _currentCate.setPageNo(pageNo);
                            _currentCate.setPageSize(pageSize);
                            _currentCate.setList_goods(null);
                        }
                        // Setting isSearch makes setGoods open the goods directly when the search
                        // returns exactly one result.
                        isSearch = true;
                        // 加载搜索结果
                        doSearch();

                        search_bar_txt_name.requestFocus();
                    }
                }
                return false;
            }
        });

        /**
         * 设置分类点击事件
         */
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Resets the page to 1 so that setGoods replaces the category's goods instead of
            // appending to them; the clicked category's old goods stay in place until that
            // response arrives.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // 获取当前分类
                CategoryBean categoryBean = list_cb.get(pos);
                if (categoryBean != null && categoryAdapter != null) {
                    _currentCate = categoryBean;
                    _currentCate.setPageNo(1);// 重置页码为1
                    categoryAdapter.setIndex(pos);
                    // 查询商品
                    selectGoods();
                }
            }

        });

        // Only continues when at least one goods has a positive quantity; otherwise a toast is
        // shown.
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verification()) {
                    // 进下单商品列表前，移除没有购买数量无需创建的商品
                    filtrationGoodsList(list_gb);

                    // This is the same list object as list_gb, so filtrationGoodsList has already
                    // removed the zero-quantity rows from this screen's own list before it is
                    // serialized into the bundle.
                    List<GoodsBean> goodsBeanList = list_gb;

                    Intent intent = new Intent(JunkGoodsChooseActivity.this, JunkOrderConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    bundle.putSerializable("key_list_goods", (Serializable) goodsBeanList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });


        // 保存
        text_Save.setOnClickListener(new View.OnClickListener() {
            // Saving only checks that something was entered and then finishes every activity in
            // the shared stack, this one included; the draft rows were already written as goods
            // were edited.
            @Override
            public void onClick(View view) {
                boolean bSave = verification();
                if (bSave) {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                    // 关闭所有界面
                    List<Activity> mList = TempletApplication.APPLICATION.stack;

                    for (Activity it : mList) {
                        it.finish();
                    }

                    mList.clear();
                } else {
                    ToastShow.showToast(JunkGoodsChooseActivity.this, "您没有选择任何商品,无需保存!", 2000);
                }
            }
        });
    }

    private void selectGoods() {
        // For a restored draft the first-search flag is cleared before querying, so an empty
        // often-bought result is treated as a later page and does not fall back to the search
        // entry.
        if (orderBean != null && orderBean.getSource() == 2) {
            _currentCate.setFirstSearch(false);
        }
        // The often-bought entry always queries; otherwise the first call after a draft load shows
        // the stored goods without a request, and every other case runs queryOrderGoodsList.
        if (_currentCate.getCatId() == OFFENGOODSCATID) {
            queryOftenlist();
        } else if (isLoadSearch) {
            if (goodsAdapter == null) {
                if (Constant.IS_SPARE) {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                } else {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_image_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                }
                mRecyclerList_Goods.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.setNewData(_currentCate.getList_goods());
            }
            // Clearing the flag makes the stored-goods display happen only once; the next
            // selectGoods queries the server.
            isLoadSearch = false;
        } else {
            queryOrderGoodsList();
        }
    }

    // 扫描条码事件
    @OnClick(R.id.scanbarcode_searchbar)
    void scanBarcode(View view) {
        // On Android M and later the camera permission is checked first; when it is missing it is
        // requested with request code 2 instead of starting the scan.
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
     * The scan intent is limited to this application's package, so the scan activity inside the
     * app handles it, and the result returns to onActivityResult with request code 1000.
     */
    private void onScan() {
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Only RESULT_OK results are handled. Code 1000 carries the scanned text under "result"; code
     * 1001 carries the goods edited in JunkGoodsInputActivity under "junk_goods".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // 显示扫描到的内容
                        String barcodeId = bundle.getString("result");
                        //保存到本地
                        _filter = barcodeId;
                        search_bar_txt_name.setText(_filter);
                        // A scanned value is always shown in the search box, but it is only
                        // searched when it has at least three characters; for example "12" stays
                        // in the box with no query, while "123" resets the search entry and calls
                        // doSearch.
                        if (barcodeId != null && barcodeId.length() >= 3) {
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
                                // 加载搜索结果
                                doSearch();

                            }
                        } else {
                            return;
                        }
                    } else {
                        Toast.makeText(JunkGoodsChooseActivity.this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 1001:
                    if (data != null) {
                        // The edited goods are merged into the category lists and list_gb, which
                        // also updates the totals and the draft.
                        GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("junk_goods");
                        if (goodsData != null) {
                            operateGoods(goodsData);
                        }
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取商品分类
     */
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryListResponseCall;

    /**
     * The progress dialog opened here is closed by both callbacks. A successful response appends
     * the server categories through setCategory; a response without categories only shows a toast.
     */
    private void searchGoodsCategory() {

        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        Base.getInstance().showProgressDialog(this);
        MyCustomerService service = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class);

        loadCategoryListResponseCall = service.loadCategoryList();

        loadCategoryListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {

                Base.getInstance().closeProgressDialog();
                // When the HTTP call succeeds with a body, selectGoods runs even if the server
                // returned no categories or an error flag, so the fixed entry that initCategory
                // selected still loads its goods; a failed HTTP status only closes the dialog.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();
                    if (lclResponse != null && lclResponse.isSuccess()) {
                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, "批发商未设置商品分类", 2000);
                        }
                    } else {
                        ToastShow.showToast(JunkGoodsChooseActivity.this, lclResponse.getRetMsg(), 2000);
                    }
                    // 根据不同状态加载商品列表

                    selectGoods();

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 初始化分类信息，主要针对：搜索、推荐、热销、新品、常订商品
     */
    private void initCategory() {
        // Rebuilds the five fixed entries in a fixed order: search at index 0, often-bought at 1,
        // then new, hot and recommended. The search handlers read list_cb.get(0), so the search
        // entry must stay first.
        if (list_cb != null) {
            list_cb.clear();

            // 搜索
            CategoryBean cb_search = new CategoryBean();
            cb_search.setCatId(SEARCHGOODSCATID);
            cb_search.setCatName(SEARCHGOODSTEXT);
            cb_search.setPageSize(pageSize);
            cb_search.setPageNo(pageNo);
            if (isLoadSearch) {
                // In the draft path the search entry holds the very list_gb object, so the goods
                // already entered are what selectGoods shows there.
                cb_search.setList_goods(list_gb);
            }
            list_cb.add(cb_search);

            // 常订商品
            CategoryBean cb_offengoods = new CategoryBean();
            cb_offengoods.setCatId(OFFENGOODSCATID);
            cb_offengoods.setCatName(OFFENGOODSTEXT);
            cb_offengoods.setPageSize(pageSize);
            cb_offengoods.setPageNo(pageNo);
            list_cb.add(cb_offengoods);

            // 新品
            CategoryBean cb_newgoods = new CategoryBean();
            cb_newgoods.setCatId(GOODS_NEW);
            cb_newgoods.setCatName(GOODS_NEWTITLE);
            cb_newgoods.setPageSize(pageSize);
            cb_newgoods.setPageNo(pageNo);
            list_cb.add(cb_newgoods);

            // 热销
            CategoryBean cb_hotgoods = new CategoryBean();
            cb_hotgoods.setCatId(GOODS_HOT);
            cb_hotgoods.setCatName(GOODS_HOTTITLE);
            cb_hotgoods.setPageSize(pageSize);
            cb_hotgoods.setPageNo(pageNo);
            list_cb.add(cb_hotgoods);

            // 推荐
            CategoryBean cb_commendgoods = new CategoryBean();
            cb_commendgoods.setCatId(GOODS_COMMEND);
            cb_commendgoods.setCatName(GOODS_COMMENDITLE);
            cb_commendgoods.setPageSize(pageSize);
            cb_commendgoods.setPageNo(pageNo);
            list_cb.add(cb_commendgoods);

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }

            // The selected row and _currentCate are set together; a restored draft starts on the
            // search entry, and any other entry starts on often-bought at index 1.
            if (isLoadSearch) {
                categoryAdapter.setIndex(0);
                _currentCate = cb_search;
            } else {
                categoryAdapter.setIndex(1);
                _currentCate = cb_offengoods;
            }
        }

    }

    /**
     * 设置商品分类
     *
     * @param list_cd
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Appends without clearing, so it relies on initCategory having just rebuilt list_cb; each
        // call adds another copy of the server categories.
        if (list_cb != null && list_cd != null && list_cd.size() > 0) {

            for (int i = 0; i < list_cd.size(); i++) {
                LoadCategoryListResponse.CategoryDto cateDto = list_cd.get(i);
                CategoryBean cb = new CategoryBean();
                cb.setCatId(cateDto.getCatId());
                cb.setCatName(cateDto.getCatName());
                cb.setPageNo(pageNo);
                cb.setPageSize(pageSize);
                list_cb.add(cb);
            }

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }

        }
    }

    /**
     * 查询常订商品
     */
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;

    /**
     * Pages the often-bought list with the current category's page number and size, filtered by
     * the order's store. Results go through setGoods, and the load-more state depends on how full
     * the page was.
     */
    private void queryOftenlist() {

        if (_currentCate != null) {
            QueryOftenBuyListRequest request = new QueryOftenBuyListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());
            request.setStoreId(orderBean.getStoreId());
            request.setStockId(-1);
            request.setSaletype(3);

            Base.getInstance().showProgressDialog(this);
            MyCustomerService service = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class);

            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);

            queryOftenBuyListResponseCall = service.queryOftenBuyList(objectMap);
            queryOftenBuyListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {

                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();
                        if (qoglresponse.isSuccess()) {
                            ArrayList<QueryOrderGoodsListResponse.GoodsDto> goodsDtoList = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglresponse.getResult();

                            if (null != goodsDtoList && goodsDtoList.size() > 0) {
                                // 设置商品信息数据
                                setGoods(goodsDtoList);

                                // 根据请求商品数量判断，如果少于页码的数量则说明无更多数据
                                if (goodsDtoList.size() < pageSize) {
                                    // With pageSize 10, a page of 7 goods calls loadMoreEnd and
                                    // stops paging, while a full page of 10 calls loadMoreComplete
                                    // so a further scroll may request page 2.
                                    goodsAdapter.loadMoreEnd();
                                } else {
                                    goodsAdapter.loadMoreComplete();
                                }
                                _currentCate.setFirstSearch(false);
                            } else {
                                // An empty first page is not treated as the end of the list:
                                // outside the draft display the list is cleared and the screen
                                // switches to the search entry, querying it with whatever _filter
                                // holds.
                                if (_currentCate.isFirstSearch()) {
                                    _currentCate.setFirstSearch(false);

                                    if (!isLoadSearch) {
                                        goodsAdapter.setNewData(null);
                                        // 设置默认选项为搜索
                                        if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                                            categoryAdapter.setIndex(0);
                                            _currentCate = list_cb.get(0);
                                            // The fallback uses the search entry's own page and
                                            // cleared goods, so its result replaces the list.
                                            queryOrderGoodsList();
                                        }
                                    } else {
                                        goodsAdapter.setNewData(null);
                                    }
                                } else {
                                    // An empty later page marks the category as ended when it
                                    // already has goods; otherwise the list is simply cleared.
                                    if (_currentCate.getList_goods() != null && _currentCate.getList_goods().size() > 0) {
                                        _currentCate.setEndPage(true);
                                        ToastShow.showToast(JunkGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                    } else {
                                        goodsAdapter.setNewData(null);
                                    }
                                }
                            }
                            // 加载常规商品数据后请求焦点到搜索框并选中已有内容，便于在第一次进入页面直接扫描商品使用
                            search_bar_txt_name.requestFocus();// 获取焦点
                            // Focusing the search box and selecting its text after each load means
                            // the next barcode scan or typed code replaces the old text instead of
                            // appending to it.
                            search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容

                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, qoglresponse.getRetMsg(), 2000);
                            // 请求焦点到搜索框并选中已有内容，便于使用
                            search_bar_txt_name.requestFocus();// 获取焦点
                            search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {

                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    // 请求焦点到搜索框并选中已有内容，便于使用
                    search_bar_txt_name.requestFocus();// 获取焦点
                    search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容
                }
            });


        } else {
            ToastShow.showToast(JunkGoodsChooseActivity.this, "获取当前分类失败!", 2000);
        }
    }

    /**
     * 商品查询
     */
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    /**
     * Every request is filtered by the order's store and the current category, with the page
     * number and size taken from that category so that paging continues per category.
     */
    private void queryOrderGoodsList() {

        if (_currentCate != null) {
            QueryOrderGoodsListRequest request = new QueryOrderGoodsListRequest();
            request.setStoreId(orderBean.getStoreId());
            request.setCatId(_currentCate.getCatId());
            request.setStockId(-1);
            request.setSorttype((short) 0);
            request.setSaletype(3);

            // Because several fixed entries share catId -1, the filter text is only sent when the
            // name is also the search title.
            if (_currentCate.getCatId() == SEARCHGOODSCATID && _currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
                request.setFilter(_filter);
            } else {
                request.setFilter("");
            }
            // The search type is chosen by name: the new title sends 1, hot sends 2, recommended
            // sends 3, and every other category sends 0.
            if (_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                request.setSearchtype((short) 1);
            } else if (_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                request.setSearchtype((short) 2);
            } else if (_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                request.setSearchtype((short) 3);
            } else {
                request.setSearchtype((short) 0);
            }
            request.setPageSize(_currentCate.getPageSize());
            request.setPageNo(_currentCate.getPageNo());

            Base.getInstance().showProgressDialog(this);
            MyCustomerService service = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class);

            Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
            queryOrderGoodsListResponseCall = service.queryOrderGoodsList(paramsMap);
            queryOrderGoodsListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                    Base.getInstance().closeProgressDialog();

                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                        if (qoglResponse.isSuccess()) {
                            if (null != qoglResponse.getResult() && qoglResponse.getResult().size() > 0) {
                                ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd = (ArrayList<QueryOrderGoodsListResponse.GoodsDto>) qoglResponse.getResult();
                                // 设置商品信息数据
                                setGoods(list_gd);

                                // 根据请求商品数量判断，如果少于页码的数量则说明无更多数据
                                if (qoglResponse.getResult().size() < pageSize) {
                                    // The page counts as the last one when it holds fewer than
                                    // pageSize goods; for example 4 results with pageSize 10 ends
                                    // load-more.
                                    goodsAdapter.loadMoreEnd();
                                } else {
                                    goodsAdapter.loadMoreComplete();
                                }

                                _currentCate.setFirstSearch(false);
                            } else {
                                // 更新空数据提示
                                if(_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                                    // The empty-view text is chosen by category name before the
                                    // list is cleared, so the message matches the empty category.
                                    tv_noRecord.setText("未发布新品");
                                } else if(_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                                    tv_noRecord.setText("未发布热销商品");
                                } else if(_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                                    tv_noRecord.setText("未发布推荐商品");
                                } else {
                                    tv_noRecord.setText("抱歉，没有找到符合条件的商品");
                                }

                                // An empty first page clears the adapter only when the category
                                // has no goods yet; an empty later page marks the end, shows the
                                // end toast and stops load-more.
                                if (_currentCate.isFirstSearch()) {
                                    if (_currentCate.getList_goods() == null || _currentCate.getList_goods().size() == 0) {
                                        goodsAdapter.setNewData(null);
                                    }
                                } else {
                                    _currentCate.setEndPage(true);
                                    ToastShow.showToast(JunkGoodsChooseActivity.this, getResources().getText(R.string.get_the_edAge).toString(), 2000);
                                    goodsAdapter.loadMoreEnd();
                                }

                            }
                            // 请求焦点到搜索框并选中已有内容，便于使用
                            search_bar_txt_name.requestFocus();// 获取焦点
                            search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容
                        } else {
                            ToastShow.showToast(JunkGoodsChooseActivity.this, qoglResponse.getRetMsg(), 2000);
                            // 请求焦点到搜索框并选中已有内容，便于使用
                            search_bar_txt_name.requestFocus();// 获取焦点
                            search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容
                        }

                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    // 请求焦点到搜索框并选中已有内容，便于使用
                    search_bar_txt_name.requestFocus();// 获取焦点
                    search_bar_txt_name.setSelectAllOnFocus(true);// 选中已有内容
                }
            });



        }
    }

    /**
     * 设置商品列表信息
     *
     * @param list_gd
     */
    private void setGoods(ArrayList<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Converts each result into a GoodsBean and runs syncGoodsData so that quantities already
        // entered in list_gb appear on the fresh copy. Page 1 replaces the category's goods; later
        // pages append to a new list built from the existing goods.
        if (_currentCate != null && list_gd != null && list_gd.size() > 0) {
            List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = GoodsBean.copyFrom(goodsDto);
                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }

            if (_currentCate.getPageNo() == 1) {
                // 更新空数据提示
                if(list_gd.size() == 0) {
                    if(_currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_noRecord.setText("未发布新品");
                    } else if(_currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_noRecord.setText("未发布热销商品");
                    } else if(_currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_noRecord.setText("未发布推荐商品");
                    } else {
                        tv_noRecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                _currentCate.setList_goods(list_gb);
            } else {
                // Later pages are only requested by onLoadMoreRequested after a full page 1 has
                // stored a non-null list here, which the copy constructor needs.
                List<GoodsBean> list_all = new ArrayList<GoodsBean>(_currentCate.getList_goods());
                list_all.addAll(list_gb);
                _currentCate.setList_goods(list_all);
            }

            if (goodsAdapter == null) {
                if (Constant.IS_SPARE) {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                } else {
                    goodsAdapter = new JunkGoodsChooseAdapter(R.layout.item_choose_image_goods, _currentCate.getList_goods(), this, orderBean.getStoreId());
                }
                mRecyclerList_Goods.setAdapter(goodsAdapter);
            } else {
                // The adapter gets a filtered copy without the goods whose id is in mGoodsList, so
                // adapter positions refer to this copy; onItemClick rebuilds the same copy to map
                // a position back to a goods.
                List<GoodsBean> goodsBeanList = new ArrayList<>();
                for (GoodsBean goodsBean : _currentCate.getList_goods()) {
                    boolean exist = false;
                    for (CreateJunkOrderRequestGoodsBean requestGoodsBean : mGoodsList) {
                        if (goodsBean.getGoodsId() == requestGoodsBean.getGoodsid()) {
                            exist = true;
                        }
                    }

                    if (!exist) {
                        goodsBeanList.add(goodsBean);
                    }
                }

                goodsAdapter.setNewData(goodsBeanList);
            }

            // 搜索结果只有一条时直接进入该商品的明细页面
            if (list_gd.size() == 1 && isSearch && _currentCate.getList_goods().size() > 0) {
                // When a typed or scanned search returns exactly one goods, it is opened at once
                // through loadGoods; isSearch is cleared in every case so later pages never do
                // this.
                isSearch = false;
                loadGoods(_currentCate.getList_goods().get(0));
            }
            isSearch = false;
        }
    }

    /**
     * 开始搜索
     */
    private void doSearch() {
        // Routes by the current category like selectGoods, but without the stored-goods shortcut;
        // it does nothing while no category is set.
        if (_currentCate != null) {
            if (_currentCate.getCatId() == OFFENGOODSCATID) {
                queryOftenlist();
            } else {
                queryOrderGoodsList();
            }
        }
    }

    /**
     * 从明细界面返回的商品数据进行重新赋值
     *
     * @param goodsData
     */
    private void operateGoods(GoodsDataValue goodsData) {
        // 为商品列表赋值

        GoodsBean goodsBean = null;
        // Merges the goods returned by the input screen: first into every category list, then into
        // list_gb (update, remove or append), then into a pending draft detail row that sumTotal
        // writes through saveOrderDetailCache.
        if (goodsData != null && list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list_goods = categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int l = 0; l < list_goods.size(); l++) {
                            // The loop does not stop at the first match, so a goods listed in
                            // several categories is updated in each, and goodsBean ends up
                            // pointing at the last matching object.
                            if (goodsData.getGoodsId() == list_goods.get(l).getGoodsId()) {
                                list_goods.get(l).setBulkPrice(goodsData.getBulkPrice());
                                list_goods.get(l).setBulkQty(goodsData.getBulkQty());
                                list_goods.get(l).setPackPrice(goodsData.getPackPrice());
                                list_goods.get(l).setPackQty((int) goodsData.getPackQty());
                                list_goods.get(l).setGiftQty(goodsData.getGiftNum());
                                list_goods.get(l).setReasonId(goodsData.getReasonId());
                                list_goods.get(l).setReasonText(goodsData.getReasonText());
                                list_goods.get(l).setNotes(goodsData.getNotes());
                                list_goods.get(l).setAttacphotourl(goodsData.getAttacphotourl());
                                list_goods.get(l).setProducedate(goodsData.getProducedate());
                                list_goods.get(l).setSafeday(goodsData.getSafeday());
                                goodsBean = list_goods.get(l);
                            }
                        }
                    }
                }
            }
            // 重点需要赋值给商品列表数据，完成数据的更新
            boolean operate = false;
            if (goodsData != null && list_gb != null && list_gb.size() > 0) {
                for (int l = 0; l < list_gb.size(); l++) {
                    if (list_gb.get(l).getGoodsId() == goodsData.getGoodsId()) {
                        // A goods whose bulk, pack and gift quantities add up to zero is removed
                        // from list_gb; for example 0 + 0 + 0 removes it. operate is still set, so
                        // it is not appended again below.
                        if (goodsData.getBulkQty() + goodsData.getPackQty()+goodsData.getGiftNum() == 0) {
                            list_gb.remove(l);
                        } else {
                            list_gb.get(l).setBulkPrice(goodsData.getBulkPrice());
                            list_gb.get(l).setBulkQty(goodsData.getBulkQty());
                            list_gb.get(l).setPackPrice(goodsData.getPackPrice());
                            list_gb.get(l).setPackQty((int) goodsData.getPackQty());
                            list_gb.get(l).setGiftQty(goodsData.getGiftNum());
                            list_gb.get(l).setNotes(goodsData.getNotes());
                            list_gb.get(l).setAttacphotourl(goodsData.getAttacphotourl());
                            list_gb.get(l).setProducedate(goodsData.getProducedate());
                            list_gb.get(l).setSafeday(goodsData.getSafeday());

                            // The existing line number is copied back so that the draft row
                            // written later keeps the same line.
                            goodsData.setLineNum(list_gb.get(l).getLineNum());
                        }
                        operate = true;
                        break;
                    }
                }

            }

            // A goods not yet in list_gb gets the next line number; the category's own bean object
            // is appended, so list_gb and the category list share it.
            if (!operate && goodsData != null) {
                lineNum++;
                goodsBean.setLineNum(lineNum);
                goodsData.setLineNum(lineNum);

                list_gb.add(goodsBean);
                LogUtils.dBug(TAG, "lineNum:" + String.valueOf(lineNum));
            }

            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }

            // 标示当前页面数据已被修改
            isChange = true;

            // The first edit creates the draft header with a new sheetId; the detail row is only
            // prepared when that insert succeeds, so a failed insert leaves nothing pending for
            // saveOrderDetailCache.
            if (sheetId == -1) {
                boolean result = saveOrderCache();
                if (result) {
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                    orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsData.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                    orderDetailCacheBean.setNotes(goodsData.getNotes());
                    orderDetailCacheBean.setLinenum(goodsData.getLineNum());

                    orderDetailCacheBean.setSafeday(goodsData.getSafeday());
                    orderDetailCacheBean.setProducedate(goodsData.getProducedate());
                    orderDetailCacheBean.setAttacphotourl(goodsData.getAttacphotourl());
                }
            } else {
                // Once a draft exists, each edit replaces the pending detail row with the latest
                // values for this goods.
                orderDetailCacheBean = new OrderDetailCacheBean();
                orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
                orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
                orderDetailCacheBean.setPackQty(goodsData.getPackQty());
                orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
                orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
                orderDetailCacheBean.setParaId(goodsData.getReasonId());
                orderDetailCacheBean.setParaValue(goodsData.getReasonText());
                orderDetailCacheBean.setNotes(goodsData.getNotes());
                orderDetailCacheBean.setLinenum(goodsData.getLineNum());

                orderDetailCacheBean.setSafeday(goodsData.getSafeday());
                orderDetailCacheBean.setProducedate(goodsData.getProducedate());
                orderDetailCacheBean.setAttacphotourl(goodsData.getAttacphotourl());
            }

            // sumTotal recomputes the labels and then writes the pending detail row, so the row is
            // stored with the new totals.
            sumTotal();
        }
    }

    /**
     * 设置商品信息
     */
    private void operateGoods(GoodsBean _goodsBean) {
        // 为商品列表赋值
        if (_goodsBean != null && list_cb != null && list_cb.size() > 0) {
            // Handles goods pushed by the sync broadcast: it updates matching goods in the
            // category lists and list_gb, or removes a list_gb row whose quantities sum to zero.
            // Unlike the GoodsDataValue version it never appends a new goods and never prepares a
            // draft detail row.
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {
                    List<GoodsBean> list_goods = categoryBean.getList_goods();
                    if (list_goods != null && list_goods.size() > 0) {
                        for (int l = 0; l < list_goods.size(); l++) {
                            if (_goodsBean.getGoodsId() == list_goods.get(l).getGoodsId()) {
                                list_goods.get(l).setBulkPrice(_goodsBean.getBulkPrice());
                                list_goods.get(l).setBulkQty(_goodsBean.getBulkQty());
                                list_goods.get(l).setPackPrice(_goodsBean.getPackPrice());
                                list_goods.get(l).setPackQty((int) _goodsBean.getPackQty());
                                list_goods.get(l).setReasonId(_goodsBean.getReasonId());
                                list_goods.get(l).setReasonText(_goodsBean.getReasonText());
                            }
                        }
                    }
                }
            }
            // 重点需要赋值给商品列表数据，完成数据的更新
            if (_goodsBean != null && list_gb != null && list_gb.size() > 0) {
                for (int l = 0; l < list_gb.size(); l++) {
                    if (list_gb.get(l).getGoodsId() == _goodsBean.getGoodsId()) {
                        // The same zero test as the input-screen path, here using the bean's gift
                        // quantity; the loop stops at the first match in both outcomes.
                        if (_goodsBean.getBulkQty() + _goodsBean.getPackQty() +_goodsBean.getGiftQty()== 0) {
                            list_gb.remove(l);
                            break;
                        } else {
                            list_gb.get(l).setBulkPrice(_goodsBean.getBulkPrice());
                            list_gb.get(l).setBulkQty(_goodsBean.getBulkQty());
                            list_gb.get(l).setPackPrice(_goodsBean.getPackPrice());
                            list_gb.get(l).setPackQty(_goodsBean.getPackQty());
                            list_gb.get(l).setGiftQty(_goodsBean.getGiftQty());
                            break;
                        }
                    }
                }
            }

            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            // 标示当前页面数据已被修改
            isChange = true;

            sumTotal();
        }
    }

    /**
     * 同步商品数据
     *
     * @param goodsBean
     */
    private void syncGoodsData(GoodsBean goodsBean) {
        // 首先判断商品是否已填或修改过数量，如果修改过数量则需要进行数据同步，如果未修改过则不做任何修改
        if (goodsBean != null && list_gb != null && list_gb.size() > 0) {
            // Copies the values entered in list_gb onto a freshly fetched goods with the same id,
            // so that switching categories or pages does not lose them; goods not in list_gb keep
            // the server's values.
            for (int k = 0; k < list_gb.size(); k++) {
                if (list_gb.get(k).getGoodsId() == goodsBean.getGoodsId()) {
                    goodsBean.setBulkPrice(list_gb.get(k).getBulkPrice());
                    goodsBean.setBulkQty(list_gb.get(k).getBulkQty());
                    goodsBean.setPackPrice(list_gb.get(k).getPackPrice());
                    goodsBean.setPackQty(list_gb.get(k).getPackQty());
                    goodsBean.setReasonId(list_gb.get(k).getReasonId());
                    goodsBean.setReasonText(list_gb.get(k).getReasonText());
                    goodsBean.setNotes(list_gb.get(k).getNotes());
                    goodsBean.setProducedate(list_gb.get(k).getProducedate());
                    goodsBean.setSafeday(list_gb.get(k).getSafeday());
                    break;
                }
            }
        }

    }

    /**
     * 验证是否填写数据
     *
     * @return
     */
    private boolean verification() {
        // Returns true as soon as one goods in list_gb has a positive bulk, pack and gift sum; for
        // example bulk 0, pack 0, gift 2 passes. An empty or null list returns false.
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            if (list_gb != null && list_gb.size() > 0) {
                for (int k = 0; k < list_gb.size(); k++) {
                    double qty = list_gb.get(k).getBulkQty() + list_gb.get(k).getPackQty();
                    if (list_gb.get(k).getGiftQty() + qty > 0) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取填写过数据的商品
     *
     * @return
     */
    private List<GoodsBean> getGoodsData() {
        // Collects from every category the goods whose bulk plus pack quantity is positive,
        // keeping the first object seen for each goods id.
        List<GoodsBean> list_goods = new ArrayList<GoodsBean>();
        if (list_cb != null && list_cb.size() > 0) {
            for (int k = 0; k < list_cb.size(); k++) {
                CategoryBean categoryBean = list_cb.get(k);
                if (categoryBean != null) {
                    List<GoodsBean> list = categoryBean.getList_goods();
                    if (list != null && list.size() > 0) {
                        for (int s = 0; s < list.size(); s++) {
                            GoodsBean goodsBean = list.get(s);
                            double qty = goodsBean.getBulkQty() + goodsBean.getPackQty();
                            if (qty > 0 && (!isExist(list_goods, goodsBean))) {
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
     * 判断商品货物list是否存在
     *
     * @param list_goods
     * @return
     */
    private boolean isExist(List<GoodsBean> list_goods, GoodsBean goodsBean) {
        // Compares by goods id only, so two different objects for the same goods count as present.
        boolean result = false;
        if (goodsBean != null && list_goods != null && list_goods.size() > 0) {
            for (int j = 0; j < list_goods.size(); j++) {
                if (goodsBean.getGoodsId() == list_goods.get(j).getGoodsId()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private double orderTotal = 0;
    private int goodsQty = 0;

    /**
     * 获取合计总额
     *
     * @return
     */
    private void sumTotal() {
        // Each row adds bulkPrice × bulkQty + packQty × packPrice, rounded half-up to 2 places,
        // before summing; gift quantity adds nothing. For example bulk 2 × 1.255 gives 2.51 and
        // pack 1 × 12 gives 12, so the row adds 14.51.
        if (list_gb != null && list_gb.size() > 0) {
            double sumTotal = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                // 在订单确认界面中，如果商品的售价有修改过则以修改价格做基础，重新计算商品的合计金额
                sumTotal += FormatUtil.formatHalfUp((list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(sumTotal));
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()));
            // orderTotal and goodsQty must be set before saveOrderDetailCache, which stores them
            // on the draft header.
            orderTotal = sumTotal;
            goodsQty = list_gb.size();
            // 保存明细
            saveOrderDetailCache();
        } else {
            // The empty case also writes the pending detail row, so removing the last goods still
            // reaches the draft.
            text_amount.setText(FormatUtil.formatSum((double) 0));
            text_goodsqty.setText("种类数：0");
            orderTotal = 0;
            goodsQty = 0;
            // 保存明细
            saveOrderDetailCache();
        }
    }

    /**
     * 加载业务员填写的商品信息列表
     */
    private void addGoodsInfo(List<GoodsBean> list_gbw) {
        // Appends each goods that list_gb does not already contain, giving it the next line
        // number; the list is created when null.
        if (list_gbw != null && list_gbw.size() > 0) {
            for (int l = 0; l < list_gbw.size(); l++) {
                GoodsBean goodsBean = list_gbw.get(l);
                boolean result = isExist(goodsBean);
                if (!result) {
                    if (list_gb == null) {
                        list_gb = new ArrayList<GoodsBean>();
                    }
                    lineNum++;
                    goodsBean.setLineNum(lineNum);
                    list_gb.add(goodsBean);
                }

            }
        }
    }

    /**
     * 判断填写商品信息是否存在
     *
     * @param goodsBean
     * @return
     */
    private boolean isExist(GoodsBean goodsBean) {
        // Looks for a goods with the same id in list_gb; a null bean or an empty list returns
        // false.
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0 && goodsBean != null) {
            for (int k = 0; k < list_gb.size(); k++) {
                if (list_gb.get(k).getGoodsId() == goodsBean.getGoodsId()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 保存退货明细
     */
    private void saveOrderDetailCache() {
        // 如果orderDetailCacheBean不为NULL则表示有填写信息需要保存
        if (orderDetailCacheBean != null) {
            // Writes the pending detail row together with the current totals; clearing it only
            // after a successful write means a failed write is tried again on the next sumTotal.
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);

            boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
            if (result) {
                orderDetailCacheBean = null;
            }
        }
    }

    /**
     * 缓存数据
     */
    // 单据缓存操作Helper
    private OrderCacheHelper orderCacheHelper;

    private boolean saveOrderCache() {
        // sheetId is the current time formatted as yyyyMMddHHmmss and parsed as a long, so it is
        // always positive, which isExitsOrderCache requires.
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        // 赋值单据编号
        sheetId = Long.valueOf(DateUtil.dateToString(new Date(), "yyyyMMddHHmmss"));
        orderBean.setSheetId(sheetId);
        orderCacheBean.setSheetId(sheetId);
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        // mapBean is only present on the ENTERTYPE_ORDER path; otherwise the contact, phone and
        // address are stored as empty strings.
        orderCacheBean.setContact(mapBean == null || mapBean.getContact() == null ? "" : mapBean.getContact());
        orderCacheBean.setContactTele(mapBean == null || mapBean.getTelephone() == null ? "" : mapBean.getTelephone());
        orderCacheBean.setStoreAddress(mapBean == null || mapBean.getStoreAddress() == null ? "" : mapBean.getStoreAddress());

        // The header starts with zero value and zero kinds; later detail writes from
        // saveOrderDetailCache carry the real totals.
        orderCacheBean.setOrderValue(0);
        orderCacheBean.setGoodsQty(0);
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        orderCacheBean.setOrderType(OrderCacheBean.TYPE_JUNK);
        orderCacheBean.setDeptid(orderBean.getDeptid());
        orderCacheBean.setDeptname(orderBean.getDeptname());
        boolean result = orderCacheHelper.addOrderCache(orderCacheBean);
        return result;
    }

    /**
     * Rewrites the header fields of the existing sheetId; totals are left to the detail writes.
     */
    private boolean updateOrderCache() {
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(sheetId);
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        boolean result = orderCacheHelper.updateOrderCache(orderCacheBean);
        return result;
    }

    /**
     * Looks up the draft by the session's enterprise and user, the constant 4, the order's store
     * and its sheet id; only a record with a positive sheet id counts.
     */
    public boolean isExitsOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        return orderCacheBean != null && orderCacheBean.getSheetId() > 0 ? true : false;
    }

    /**
     * A matching draft is only restored when the screen was opened from the cache with source 2.
     */
    private void loadOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            // 以下待处理单据需要根据状态进行跳转处理
            if (orderBean.getSource() == 2) {

                // 加载缓存草稿单据信息
                setOrderCacheData(orderCacheBean);
            }
        }
    }

    /**
     * Called from the refresh broadcast; it restores any matching draft regardless of source.
     */
    private void loadReOrderCache() {
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), 4, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            setOrderCacheData(orderCacheBean);
        }
    }

    /**
     * Header fields are copied only when they hold a value, so blanks in the draft keep what
     * orderBean already has, and the store identity is only taken over for source 2.
     */
    private void setOrderCacheData(OrderCacheBean orderCacheBean) {
        if (orderCacheBean != null) {
            if (orderCacheBean.getDisposeDate() != null && (!(orderCacheBean.getDisposeDate().trim().equals("")))) {
                orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            }

            if (orderCacheBean.getStockId() != -1 && orderCacheBean.getStockName() != null && (!(orderCacheBean.getStockName().trim().equals("")))) {
                orderBean.setStockId(orderCacheBean.getStockId());
                orderBean.setStockName(orderCacheBean.getStockName());
            }

            if (orderCacheBean.getNotes() != null && (!(orderCacheBean.getNotes().equals("")))) {
                orderBean.setNote(orderCacheBean.getNotes());
            }

            if (orderCacheBean.getDeptname() != null && orderCacheBean.getDeptname().length() > 0) {
                orderBean.setDeptid(orderCacheBean.getDeptid());
                orderBean.setDeptname(orderCacheBean.getDeptname());
            }

            if (orderBean.getSource() == 2) {
                orderBean.setStoreId(orderCacheBean.getStoreId());
                orderBean.setStoreName(orderCacheBean.getStoreName());
                orderBean.setContact(orderCacheBean.getContact());
                orderBean.setTelephone(orderCacheBean.getContactTele());
                orderBean.setStoreAddress(orderCacheBean.getStoreAddress());
            }

            // Taking the draft's sheetId stops operateGoods from creating a second draft on the
            // next edit.
            sheetId = orderCacheBean.getSheetId();
            orderBean.setSheetId(sheetId);

            // 初始化已经填写数据
            convertCacheListData(orderCacheBean.getRows());
        }
    }

    // 转换本地数据
    private void convertCacheListData(List<OrderDetailCacheBean> list_odcb) {
        // Rebuilds list_gb from the stored rows with ids, prices, quantities, reasons, notes and
        // line numbers only; queryGoodsInfo then fetches names and units. A draft without rows
        // goes through the normal startup instead.
        if (list_odcb != null && list_odcb.size() > 0) {
            list_gb = new ArrayList<GoodsBean>();
            for (int i = 0; i < list_odcb.size(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                OrderDetailCacheBean orderDetailCacheBean = list_odcb.get(i);
                goodsBean.setGoodsId(orderDetailCacheBean.getGoodsId());
                goodsBean.setPackPrice(orderDetailCacheBean.getPackPrice());
                goodsBean.setBulkPrice(orderDetailCacheBean.getBulkPrice());
                goodsBean.setPackQty((int) orderDetailCacheBean.getPackQty());
                goodsBean.setBulkQty(orderDetailCacheBean.getBulkQty());
                goodsBean.setGiftQty(orderDetailCacheBean.getGiftQty());
                goodsBean.setReasonId(orderDetailCacheBean.getParaId());
                goodsBean.setReasonText(orderDetailCacheBean.getParaValue());
                goodsBean.setNotes(orderDetailCacheBean.getNotes());
                goodsBean.setLineNum(orderDetailCacheBean.getLinenum());

                goodsBean.setSafeday(orderDetailCacheBean.getSafeday());
                goodsBean.setProducedate(orderDetailCacheBean.getProducedate());
                goodsBean.setAttacphotourl(orderDetailCacheBean.getAttacphotourl());

                list_gb.add(goodsBean);
            }

            queryGoodsInfo();
        } else {
            initCategory();
            // 查询商品分类
            searchGoodsCategory();
            sumTotal();
        }
    }

    /**
     * 查询商品信息
     */
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;

    /**
     * Fetches catalogue data for the goods in list_gb in one page of up to 1000; the
     * setGoods(List) overload continues the startup on success, and the error branch continues it
     * without catalogue data.
     */
    private void queryGoodsInfo() {
        if (list_gb != null) {
            QueryGoodsListRequest request = new QueryGoodsListRequest();
            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            request.setCatId(-1);
            request.setStockId(-1);
            request.setQueryStr("");
            // The ids are joined with commas; for example ids 12, 40 and 7 give "12,40,7".
            String goods = "";
            for (int i = 0; i < list_gb.size(); i++) {
                if (i == 0) {
                    goods = String.valueOf(list_gb.get(i).getGoodsId()).trim();
                } else {
                    goods = goods + "," + String.valueOf(list_gb.get(i).getGoodsId()).trim();
                }
            }
            request.setPageNo(1);
            request.setPageSize(1000);
            request.setGoodsIds(goods);
            Base.getInstance().showProgressDialog(this);
            MyCustomerService service = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class);

            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);

            queryGoodsListResponseCall = service.queryGoodsList(objectMap);

            queryGoodsListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {

                    Base.getInstance().closeProgressDialog();
                    BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse = response.body();
                    if (queryGoodsListResponse != null && queryGoodsListResponse.isSuccess()) {
                        setGoods(queryGoodsListResponse.getResult());
                    } else {
                        ToastShow.showToast(JunkGoodsChooseActivity.this, queryGoodsListResponse != null ? queryGoodsListResponse.getRetMsg() : "获取商品列表失败！", 2000);
                        // 加载后续流程
                        initCategory();
                        // 查询商品分类
                        searchGoodsCategory();
                        sumTotal();
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
                    // A network failure only closes the dialog and shows the message; the category
                    // setup does not run on this path.
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(JunkGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    // 设置商品数据
    private void setGoods(List<FillGoodsInfoBean> commodityList) {
        // Copies catalogue fields onto every list_gb row with the same goods id, then finishes the
        // draft startup: removal of inactive goods, sorting, categories and totals.
        if (commodityList != null && list_gb.size() > 0 && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < commodityList.size(); i++) {
                FillGoodsInfoBean qGoodsBean = commodityList.get(i);
                for (int j = 0; j < list_gb.size(); j++) {
                    GoodsBean bean = list_gb.get(j);
                    if (qGoodsBean.getGoodsid() == list_gb.get(j).getGoodsId()) {
                        list_gb.get(j).setGoodsName(qGoodsBean.getGoodsname());
                        list_gb.get(j).setBarCode(qGoodsBean.getBarcode());
                        list_gb.get(j).setMinOrderQty(qGoodsBean.getMinorderqty());
                        list_gb.get(j).setSpec(qGoodsBean.getSpec());
                        list_gb.get(j).setPackUnit(qGoodsBean.getPackunit());
                        list_gb.get(j).setBulkUnit(qGoodsBean.getBulkunit());
                        list_gb.get(j).setPackUnitQty(qGoodsBean.getPackunitqty());
                        list_gb.get(j).setSalePack(qGoodsBean.getSalepack());
                        list_gb.get(j).setStockQty(qGoodsBean.getStockqty());
                        list_gb.get(j).setIsOnSale(qGoodsBean.getUpsale());
                        list_gb.get(j).setPicUrl(qGoodsBean.getPicurl());
                        list_gb.get(j).setStatus(qGoodsBean.getStatus());
                        list_gb.get(j).setCost(qGoodsBean.getCost());
                    }
                }
            }

            // Must follow the copy loop, because clearGoods keeps only rows whose status is 1 and
            // that status comes from the server data copied above.
            clearGoods();// 清除已删除或失效商品
            sortList();
            initCategory();
            // 查询商品分类
            searchGoodsCategory();
            sumTotal();
        }
    }

    /**
     * 重新按照商品索引进行排序
     */
    private void sortList() {
        Collections.sort(list_gb, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int result = o2.getLineNum() - o1.getLineNum();
                return -result;
            }
        });
        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    /**
     * 清除已经下架或删除商品，在调用queryGoodsInfo后执行，确保状态商品请求成功、防止服务器异常情况下清除商品
     */
    private void clearGoods() {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the list inside this loop would throw.
        if (list_gb != null && list_gb.size() > 0) {
            Iterator<GoodsBean> it = list_gb.iterator();
            while (it.hasNext()) {
                GoodsBean goodsBean = it.next();
                if (goodsBean.getStatus() != 1) {
                    it.remove();
                }
            }
        }

    }

    /**
     * The back key behaves like the header back button, but the keep-draft branch here also writes
     * the pending detail row; returning true consumes the key so the activity is not closed twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 退货部分做特殊处理
            if (!isChange) {
                finish();
            } else {
                ChooseDialog chooseDialog = new ChooseDialog(JunkGoodsChooseActivity.this, "是否放弃已录入退货单?", "放弃", "保存草稿");
                chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        orderCacheHelper.deleteOrderCache(sheetId);
                        deletePhoto();
                        JunkGoodsChooseActivity.this.finish();
                    }

                    @Override
                    public void onClickCancel() {
                        updateOrderCache();
                        saveOrderDetailCache();
                        JunkGoodsChooseActivity.this.finish();
                    }
                });
                chooseDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 删除退货单拍照单据缓存
    private void deletePhoto() {
        // Deletes the photos stored for this sheetId and store with the constant 2, and only logs
        // on success.
        StoreTakeHelper storeTakeHelper = new StoreTakeHelper(JunkGoodsChooseActivity.this);
        boolean b = storeTakeHelper.deletePhoto(sheetId, 2, orderBean.getStoreId());
        if(b) {
            LogUtil.d("--------------", "删除退货单缓存图片成功");
        }
    }


    /**
     * 剔除没有购买数量商品，防止用户选择了商品，但是又不想购买，又不想清除，直接直接到下单界面的情况。
     */
    private void filtrationGoodsList(List<GoodsBean> goodsList) {

        // Walks from the end so that removing an index does not shift goods not yet visited; for
        // example with quantities [0, 3, 0] indices 2 and 0 are removed, leaving the goods with 3.
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                GoodsBean goodsBean = goodsList.get(i);
                double qty = goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty();
                if (qty <= 0) {
                    goodsList.remove(i);
                }
            }
        }
    }

    /**
     * Rebuilds the same filtered list that setGoods gave the adapter, so the clicked position maps
     * to the goods shown in that row; the current category must have goods for this to work.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        for (GoodsBean goodsBean : _currentCate.getList_goods()) {
            boolean exist = false;
            for (CreateJunkOrderRequestGoodsBean requestGoodsBean : mGoodsList) {
                if (goodsBean.getGoodsId() == requestGoodsBean.getGoodsid()) {
                    exist = true;
                }
            }

            if (!exist) {
                goodsBeanList.add(goodsBean);
            }
        }

        GoodsBean bean = goodsBeanList.get(position);
        loadGoods(bean);
    }

    /**
     * Copies the goods into a GoodsDataValue, including any quantities already entered. The
     * details entry returns it to the caller and finishes; the order and cache entries open
     * JunkGoodsInputActivity with request code 1001, whose result comes back through
     * onActivityResult.
     */
    private void loadGoods(GoodsBean bean) {
        if (bean != null) {
            // 组装当前准备添加的商品信息
            GoodsDataValue goodsData = new GoodsDataValue();
            goodsData.setGoodsId(bean.getGoodsId());
            goodsData.setGoodsName(bean.getGoodsName());
            goodsData.setBarCode(bean.getBarCode());
            goodsData.setStatus(bean.getIsOnSale());
            goodsData.setMinOrderQty(bean.getMinOrderQty());
            goodsData.setSpec(bean.getSpec());
            goodsData.setBulkUnit(bean.getBulkUnit());
            goodsData.setPackUnit(bean.getPackUnit());
            goodsData.setBulkPrice(bean.getBulkPrice());
            goodsData.setPackPrice(bean.getPackPrice());
            goodsData.setPackUnitQty(bean.getPackUnitQty());
            goodsData.setGiftNum(bean.getGiftQty());
            goodsData.setSalePack(1);// 默认开启零售的情况下、零售为：正数、箱规为：负数、提交到服务器时再处理零售为负数。(默认零售+)
            goodsData.setPackQty(bean.getPackQty());
            goodsData.setBulkQty(bean.getBulkQty());
            goodsData.setStockQty(bean.getStockQty());
            goodsData.setReasonId(bean.getReasonId());
            goodsData.setReasonText(bean.getReasonText());
            goodsData.setNotes(bean.getNotes());
            goodsData.setLineNum(bean.getLineNum());
            // Both raw prices are taken from the cost prices, the same values set as cost prices
            // below.
            goodsData.setRawPackPrice(bean.getCostPackPrice());
            goodsData.setRawBulkPrice(bean.getCostBulkPrice());

            goodsData.setProducedate(bean.getProducedate());
            goodsData.setAttacphotourl(bean.getAttacphotourl());
            goodsData.setSafeday(bean.getSafeday());
            goodsData.setPicUrl(bean.getPicUrl());

            goodsData.setCostPackPrice(bean.getCostPackPrice());
            goodsData.setCostBulkPrice(bean.getCostBulkPrice());

            if (mCurrentEnterType == ENTERTYPE_DETAILS) {
                // 通过intent的方式返回给详情界面
                Intent intent = new Intent();
                intent.putExtra("goodsData", goodsData);
                // The caller receives the goods under "goodsData"; nothing is merged into this
                // screen's list_gb on this path.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // 如下单过来的新增流程，需要先打开新增详情
                JunkGoodsInputActivity.startJunkInputForResult(JunkGoodsChooseActivity.this, goodsData, mCurrentEnterType, 1001);
            }
        }
    }

    /**
     * Pages only when the adapter already shows at least pageSize goods; for example with 10 goods
     * shown page 1 becomes 2 and the current category's query runs again, while 6 goods end
     * load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        if (_currentCate != null) {
            if (goodsAdapter.getData().size() < pageSize) {
                goodsAdapter.loadMoreEnd(false);
            } else {
                // This local variable shadows the pageNo field, so only the category's own page
                // number advances and the field stays at 1 for later resets.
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

}
