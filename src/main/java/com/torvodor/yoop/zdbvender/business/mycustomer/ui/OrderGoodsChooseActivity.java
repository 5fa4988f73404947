/*
 * Lets the user pick goods and quantities for one store's order. A left list of tabs (six fixed
 * ones plus server categories) drives paged goods queries that fill a RecyclerView, and tapping a
 * row opens an input dialog once the store's shop info is confirmed. Chosen rows live in
 * save_listgb. The dialog, the replenishment advice and a local broadcast all update it before
 * sumTotal recomputes the totals and writes any pending detail entry to the order cache.
 * receiveData must run before initUI, which reads orderBean and binds list_gb; the chosen goods go
 * to the confirm screen through TempletApplication.mTempOrderGoodsList.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.CategoryAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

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
 * Description:   开单商品选择页
 */

public class OrderGoodsChooseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private final String TAG = OrderGoodsChooseActivity.class.getSimpleName();
    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be used
     * before setContentView and bind have run.
     */
    @BindView(R.id.ordergoodschoose_header)
    NewHeader ordergoodschoose_header;
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_searchbar;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.ordergoodschoose_listview_goodscategory)
    ListView listview_goodscategory;
    @BindView(R.id.ordergoodschoose_listview_goods)
    RecyclerView listview_goods;
    @BindView(R.id.ordergoodschoose_text_amount)
    TextView text_amount;
    @BindView(R.id.ordergoodschoose_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.ordergoodschoose_text_gonext)
    TextView text_gonext;
    @BindView(R.id.ordergoodschoose_text_save)
    TextView text_save;

    @BindView(R.id.ordergoodschoose_line_one)
    View line_one;
    @BindView(R.id.ordergoodschoose_linlayout_goods)
    LinearLayout _OrdergoodschooseLinlayoutGoods;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.rl_order_ewplenishmentadvice)
    RelativeLayout mReplenishmentAdviceView;

    /**
     * Adapter of the left tab list. It is created by initCategory and given more rows by
     * setCategory, and its setIndex marks which tab is selected.
     */
    private CategoryAdapter categoryAdapter;


    /**
     * Ids and names of the fixed tabs built by initCategory. SEARCHGOODSCATID, GOODS_NEW,
     * GOODS_HOT and GOODS_COMMEND all hold -1, so setOrderGoodsRequest and showGoodsList tell
     * these four tabs apart by catName rather than by catId.
     */
    public final int OFFENGOODSCATID = -100;
    public final String OFFENGOODSTEXT = "常订商品";
    public final int SEARCHGOODSCATID = -1;
    public final String SEARCHGOODSTEXT = "搜索";

    public final int GOODS_NEW = -1;
    public final String GOODS_NEWTITLE = "新品";

    public final int GOODS_HOT = -1;
    public final String GOODS_HOTTITLE = "热销";

    public final int GOODS_COMMEND = -1;
    public final String GOODS_COMMENDITLE = "推荐";

    /**
     * GOODS_HAS marks the tab of already chosen goods. That tab is filled from save_listgb in
     * memory and never sent to the server, and onLoadMoreRequested stops paging on it.
     */
    public final int GOODS_HAS = -1000;
    public final String GOODS_HASCHOOSE = "已订商品";

    /*加载商品数据web请求*/
    private Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> categoryListResponseCall;
    /**
     * Each Retrofit call is kept so onDestroy can cancel it; starting a new request of the same
     * kind replaces the stored reference.
     */
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyListResponseCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;
    private Call<BaseNewResponse<LoadShopInfoResponse>> mQueryShopInfoResponseCall;

    /*选中的门店*/
    private MapBean mapBean;

    /**
     * list_gb is the adapter's data: the rows of the current tab, appended page by page.
     * save_listgb holds the chosen goods. Rows that operateGoods or receiveData move into it from
     * the visible list are the same objects, so an edit to one shows in the other.
     */
    private List<CategoryBean> list_cb = new ArrayList<CategoryBean>();
    private List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
    private List<GoodsBean> save_listgb = new ArrayList<GoodsBean>();//保存选择的商品


    /**
     * Last totals computed by sumTotal; saveOrderDetailCache copies them into the cache header.
     */
    private double orderTotal;
    private int goodsQty;

    /**
     * Pending detail entry for the cache. operateGoods and deleteGoodsCache build it, and
     * saveOrderDetailCache writes it and sets it to null only when that write succeeds.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * Text sent as the filter, but only for the search tab. It is set from the search box on Enter
     * or from a scan result.
     */
    private String _filter = "";

    /**
     * Every tab starts at page 1 with 10 rows per page. showGoodsList treats a page shorter than
     * pageSize as the last one.
     */
    private final int pageNo = 1;
    private final int pageSize = 10;

    private OrderCacheHelper orderCacheHelper;
    /**
     * Set in receiveData when goods arrive through TempletApplication. It then keeps
     * searchGoodsCategory from issuing its own first goods query, so the preloaded rows stay on
     * screen.
     */
    private boolean isLoadSearch = false;//用于判断是否加载搜索
    /**
     * Tab whose goods are shown. Its pageNo and pageSize feed every request, so it must be set
     * before doSearch or onLoadMoreRequested runs.
     */
    private CategoryBean currentCate = null;//当前处于的分类

    private BaseSingleAdapter<GoodsBean> goodsBeanBaseSingleAdapter;

    /*当前请求*/
    private QueryOftenBuyListRequest oftenBuyRequest;
    /**
     * Both request objects are created once and refilled by their set methods before each query,
     * so a field not set there keeps its previous value.
     */
    private QueryOrderGoodsListRequest orderGoodsRequest;


    /**
     * Empty view of the goods list; showGoodsList rewrites tv_norecord for the new, hot and
     * recommend tabs.
     */
    private View notDataView;
    private TextView tv_norecord;

    private OrderBean orderBean;

    /**
     * Request code for ReplenishmentAdviceActivity. onActivityResult treats any other OK result as
     * a barcode scan.
     */
    private final int REPLENISHMENT_ADVICE_CODE = 0x3E9;//补货建议返回码

    private long total_counter = 0;
    /**
     * Passed to loadMoreEnd as its gone flag when onLoadMoreRequested decides no further page is
     * asked for.
     */
    private boolean mLoadMoreEndGone = false;
    private int mCurrentCounter = 0;
    private boolean isSearch = false;//是否搜索


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordergoodschoose);
        ButterKnife.bind(this);
        // receiveData comes first: initUI reads orderBean and binds list_gb, and initData's
        // opening tab depends on isLoadSearch and save_listgb set there. initListener comes last
        // because it attaches to the adapter built in initUI.
        receiveData();
        initUI();
        initData();
        initListener();

    }

    /**
     * Listens for local broadcasts that carry an edited GoodsBean. It is registered from initData
     * and unregistered in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter dataSyncFilter = new IntentFilter();
        dataSyncFilter.addAction("datasnyc_goods");
        LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncReceiver, dataSyncFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Leaves the shared activity stack used by the save button, then drops the receiver and
        // cancels whichever of the four requests were started.
        TempletApplication.APPLICATION.stack.remove(this);
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncReceiver);
        if (null != categoryListResponseCall) {
            categoryListResponseCall.cancel();
        }

        if (null != queryOftenBuyListResponseCall) {
            queryOftenBuyListResponseCall.cancel();
        }

        if (null != queryOrderGoodsListResponseCall) {
            queryOrderGoodsListResponseCall.cancel();
        }

        if (null != mQueryShopInfoResponseCall) {
            mQueryShopInfoResponseCall.cancel();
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

    /**
     * 接收数据
     */
    private void receiveData() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // initUI and every request read orderBean, so the caller is expected to pass both
            // extras.
            mapBean = b.getParcelable("storeBean");
            orderBean = (OrderBean) b.getSerializable("OrderBean");

            // The incoming list is taken by reference, not copied. list_gb and
            // TempletApplication.mTempOrderGoodsList are therefore the same object until the
            // go-next button separates them.
            list_gb = TempletApplication.mTempOrderGoodsList;

            if (list_gb != null && list_gb.size() > 0) {
                for (GoodsBean goodsBean : list_gb) {
                    // Current prices are saved as old and cost prices before any edit; loadGoods
                    // later passes the cost prices to the dialog as the raw prices too.
                    goodsBean.setOldpackprice(goodsBean.getPackPrice());
                    goodsBean.setOldbulkprice(goodsBean.getBulkPrice());
                    goodsBean.setCostPackPrice(goodsBean.getPackPrice());
                    goodsBean.setCostBulkPrice(goodsBean.getBulkPrice());
                    // Goods that arrive as replenishment rows are re-added to mGoodsValues,
                    // checked and with their quantities, so the advice screen opens with them
                    // already selected.
                    if (goodsBean.isReplenishmentgoods()) {
                        GoodsValue goodsValue = new GoodsValue();
                        goodsValue.setGoodsId(goodsBean.getGoodsId());
                        goodsValue.setPackqty(goodsBean.getPackQty());
                        goodsValue.setBulkqty(goodsBean.getBulkQty());
                        goodsValue.setChecked(true);
                        mGoodsValues.add(goodsValue);
                    }
                }
                // Preloaded goods are shown at once. The list is ordered by line number, its
                // highest number is kept for new rows, and the same rows become the chosen list.
                isLoadSearch = true;
                sortList();
                save_listgb.addAll(list_gb);
            } else {
                list_gb = new ArrayList<>();
            }
        }
    }

    /**
     * Highest line number handed out so far; each goods newly appended to save_listgb takes
     * lineNum + 1.
     */
    private int lineNum = 0;

    private void sortList() {
        // -(o2 - o1) equals o1 - o2, an ascending sort by line number. For 3, 1, 2 the order
        // becomes 1, 2, 3, lineNum is read from the last row as 3, and the next new row gets 4.
        Collections.sort(list_gb, new Comparator<GoodsBean>() {
            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int x = -(o2.getLineNum() - o1.getLineNum());
                return x;
            }

        });

        if (list_gb != null && list_gb.size() > 0) {
            int max = list_gb.size();
            lineNum = list_gb.get(max - 1).getLineNum();
        }
    }

    private void initUI() {
        // The search bar's left part is hidden; its right image starts a scan through scanBarcode.
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);

        search_bar_txt_name.setHint("商品名称/条码/店内码/助记码");

        notDataView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        tv_norecord = (TextView) notDataView.findViewById(R.id.tv_norecord);
        tv_norecord.setText("抱歉，没有找到符合条件的商品");
        // The save button is hidden for orders whose source is 3; sumTotal also skips the cache
        // write for them.
        text_save.setVisibility(orderBean.getSource() == 3 ? View.GONE : View.VISIBLE);
        // Constant.IS_SPARE chooses between a text-only row layout and one with a picture. The two
        // layouts use different view ids, so each branch below looks up its own set.
        goodsBeanBaseSingleAdapter = new BaseSingleAdapter<GoodsBean>((Constant.IS_SPARE ? R.layout.item_choose_goods
                : R.layout.item_choose_image_goods), list_gb) {
            @Override
            public void convertCallback(BaseViewHolder helper, final GoodsBean item) {
                ImageView image_goods = null;
                TextView text_goodsname = null;
                TextView text_barcode = null;
                TextView text_spec = null;
                ImageView image_detils = null;
                TextView text_minOrderQty = null;
                LinearLayout linlayout_price = null;
                TextView text_packprice = null;
                TextView text_bulkprice = null;
                LinearLayout linlayout_orderinfo = null;
                ImageView image_sales = null;
                TextView text_sales = null;
                LinearLayout linlayout_giftinfo = null;
                ImageView image_gift = null;
                TextView text_gift = null;
                ImageView image_nostock = null;
                ImageView view1 = null;
                TextView text_stock = null;
                ImageView image_notes = null;
                TextView mPackUnitQty = null;
                // text_stock and image_goods exist only in the picture layout, so they stay null
                // under IS_SPARE and are only touched behind !IS_SPARE checks.
                if (Constant.IS_SPARE) {
                    text_goodsname = (TextView) helper.getView(R.id.item_choose_goods_text_goodsname);
                    text_barcode = (TextView) helper.getView(R.id.item_choose_goods_text_barcode);
                    text_spec = (TextView) helper.getView(R.id.item_choose_goods_text_spec);
                    image_detils = (ImageView) helper.getView(R.id.item_choose_goods_image_detils);
                    text_minOrderQty = (TextView) helper.getView(R.id.item_choose_goods_text_minOrderQty);
                    linlayout_price = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_price);
                    text_packprice = (TextView) helper.getView(R.id.item_choose_goods_text_packprice);
                    text_bulkprice = (TextView) helper.getView(R.id.item_choose_goods_text_bulkprice);
                    linlayout_orderinfo = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_orderinfo);
                    image_sales = (ImageView) helper.getView(R.id.item_choose_goods_image_sales);
                    text_sales = (TextView) helper.getView(R.id.item_choose_goods_text_sales);
                    linlayout_giftinfo = (LinearLayout) helper.getView(R.id.item_choose_goods_linlayout_giftinfo);
                    image_gift = (ImageView) helper.getView(R.id.item_choose_goods_image_gift);
                    text_gift = (TextView) helper.getView(R.id.item_choose_goods_text_gift);
                    image_nostock = (ImageView) helper.getView(R.id.item_choose_goods_image_nostock);
                    view1 = (ImageView) helper.getView(R.id.item_choose_goods_image_offshelves);
                    image_notes = helper.getView(R.id.item_choose_goods_iv_notes);
                    mPackUnitQty = helper.getView(R.id.tv_goods_packunit_qty);

                } else {
                    image_goods = (ImageView) helper.getView(R.id.item_choose_image_goods_image_goods);
                    text_goodsname = (TextView) helper.getView(R.id.item_choose_image_goods_text_goodsname);
                    text_barcode = (TextView) helper.getView(R.id.item_choose_image_goods_text_barcode);
                    text_spec = (TextView) helper.getView(R.id.item_choose_image_goods_text_spec);
                    image_detils = (ImageView) helper.getView(R.id.item_choose_image_goods_image_detils);
                    text_minOrderQty = (TextView) helper.getView(R.id.item_choose_image_goods_text_minOrderQty);
                    linlayout_price = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_price);
                    text_packprice = (TextView) helper.getView(R.id.item_choose_image_goods_text_packprice);
                    text_bulkprice = (TextView) helper.getView(R.id.item_choose_image_goods_text_bulkprice);
                    linlayout_orderinfo = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_orderinfo);
                    image_sales = (ImageView) helper.getView(R.id.item_choose_image_goods_image_sales);
                    text_sales = (TextView) helper.getView(R.id.item_choose_image_goods_text_sales);
                    linlayout_giftinfo = (LinearLayout) helper.getView(R.id.item_choose_image_goods_linlayout_giftinfo);
                    image_gift = (ImageView) helper.getView(R.id.item_choose_image_goods_image_gift);
                    text_gift = (TextView) helper.getView(R.id.item_choose_image_goods_text_gift);
                    image_nostock = (ImageView) helper.getView(R.id.item_choose_image_goods_image_nostock);
                    view1 = (ImageView) helper.getView(R.id.item_choose_image_goods_image_shelves);
                    text_stock = (TextView) helper.getView(R.id.item_choose_image_goods_text_stock);
                    image_notes = helper.getView(R.id.item_choose_image_goods_iv_notes);
                    mPackUnitQty = helper.getView(R.id.tv_goods_packunit_qty);
                }

                if (item != null) {
                    if (!Constant.IS_SPARE) {
                        // Only the picture layout loads an image. Both the image and the details
                        // icon open the goods details screen.
                        String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                        DisplayImageUtils.display(picUrl, image_goods, -1);
                        image_goods.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                gotoGoodsDetails(item);
                            }
                        });
                    }
                    text_goodsname.setText(item.getGoodsName());
                    text_barcode.setText("条码: " + item.getBarCode());
                    text_spec.setText("规格: " + item.getSpec());
                    mPackUnitQty.setVisibility(View.VISIBLE);
                    // Pack size is shown rounded half up to two decimals.
                    mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(item.getPackUnitQty(), 2));
                    image_notes.setVisibility(TextUtils.isEmpty(item.getNotes()) ? View.GONE : View.VISIBLE);

                    // Minimum order is shown in bulk units with up to three decimals, and hidden
                    // when it is zero or less.
                    if (item.getMinOrderQty() > 0) {
                        text_minOrderQty.setVisibility(View.VISIBLE);
                        text_minOrderQty.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) + item.getBulkUnit() + "起批");
                    } else {
                        text_minOrderQty.setVisibility(View.GONE);
                    }
                    // salePack picks which prices appear: 0 and 3 show pack and bulk prices, 1
                    // only the bulk price, 2 only the pack price. Any other value leaves both
                    // views as the recycled row had them.
                    switch (item.getSalePack()) {
                        case 0:
                        case 3:

                            text_packprice.setVisibility(View.VISIBLE);
                            text_bulkprice.setVisibility(View.VISIBLE);
                            text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                            text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                            break;
                        case 1:
                            text_packprice.setVisibility(View.GONE);
                            text_bulkprice.setVisibility(View.VISIBLE);
                            text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                            break;
                        case 2:
                            text_packprice.setVisibility(View.VISIBLE);
                            text_bulkprice.setVisibility(View.GONE);
                            text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                            break;

                    }
                    // The price line is hidden once any bulk, pack or gift quantity is set; the
                    // order and gift lines below take its place.
                    if ((item.getBulkQty() + item.getPackQty() + item.getGiftQty()) > 0) {
                        linlayout_price.setVisibility(View.GONE);
                    } else {
                        linlayout_price.setVisibility(View.VISIBLE);
                    }
                    // The order-line label differs for replenishment rows.
                    if (item.isReplenishmentgoods()) {
                        image_sales.setBackgroundResource(R.drawable.label_replenishment_data);
                    } else {

                        image_sales.setBackgroundResource(R.drawable.label_order_data);
                    }
                    if (item.getPackQty() > 0 || item.getBulkQty() > 0) {
                        linlayout_orderinfo.setVisibility(View.VISIBLE);
                        String sales_text = "";
                        // Example: pack 2 at 10 and bulk 3 at 1.5 gives salesValue 24.5. The text
                        // is pack price, *2, pack unit, +, then bulk price, *3, bulk unit, =¥ and
                        // formatSum(24.5). With no bulk quantity the total is appended to the pack
                        // part instead.
                        double salesValue = (item.getPackQty() * item.getPackPrice() + item.getBulkQty()
                                * item.getBulkPrice());
                        if (item.getPackQty() > 0) {
                            if (item.getBulkQty() > 0) {
                                sales_text = FormatUtil.formatNum(item.getPackPrice()) + "*"
                                        + String.valueOf(item.getPackQty()) + item.getPackUnit() + "+";
                            } else {
                                sales_text = FormatUtil.formatNum(item.getPackPrice()) + "*"
                                        + String.valueOf(item.getPackQty()) + item.getPackUnit() + "=¥"
                                        + FormatUtil.formatSum(salesValue);
                            }
                        }
                        if (item.getBulkQty() > 0) {
                            sales_text = sales_text + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "*"
                                    + FormatUtil.formatNum(item.getBulkQty(), "####.####") + item.getBulkUnit() + "=" + "¥" + FormatUtil.formatSum(salesValue);
                        }
                        text_sales.setText(sales_text);
                    } else {
                        linlayout_orderinfo.setVisibility(View.GONE);
                    }

                    image_gift.setBackgroundResource(R.drawable.label_gift_data);
                    if (item.getGiftQty() > 0) {
                        linlayout_giftinfo.setVisibility(View.VISIBLE);
                        // Gift quantity is held in bulk units and split by pack size: 25 with 12
                        // per pack gives 2 packs and 1 bulk unit.
                        double giftQty = item.getGiftQty();
                        int packQty = (int) (giftQty / item.getPackUnitQty());
                        double bulkQty = giftQty % item.getPackUnitQty();
                        String gift_text = packQty + item.getPackUnit() + FormatUtil.formatSum(bulkQty) + item.getBulkUnit();
                        text_gift.setText(gift_text);
                    } else {
                        linlayout_giftinfo.setVisibility(View.GONE);
                    }
                    if (item.getStockQty() > 0) {
                        image_nostock.setVisibility(View.GONE);
                        if (!Constant.IS_SPARE) {
                            int packStockQty = 0;
                            double bulkStockQty = 0;
                            // Stock is split only when it exceeds one pack. For example, 30 with
                            // 12 per pack shows 2 packs and 6 bulk units, while exactly 12 stays
                            // as 12 bulk units.
                            if (item.getStockQty() > item.getPackUnitQty()) {
                                packStockQty = (int) (item.getStockQty() / item.getPackUnitQty());
                                bulkStockQty = (item.getStockQty() % item.getPackUnitQty());
                            } else {
                                bulkStockQty = item.getStockQty();
                            }
                            String textStock = "";
                            if (packStockQty != 0 && bulkStockQty != 0) {
                                textStock = "库存：(" + String.valueOf(packStockQty) + item.getPackUnit() + FormatUtil.formatNum(bulkStockQty, "####.####") + item.getBulkUnit() + ")";
                            } else if (packStockQty == 0 && bulkStockQty != 0) {
                                textStock = "库存：(" + FormatUtil.formatNum(bulkStockQty, "####.####") + item.getBulkUnit() + ")";
                            } else if (packStockQty != 0 && bulkStockQty == 0) {
                                textStock = "库存：(" + String.valueOf(packStockQty) + item.getPackUnit() + ")";
                            }

                            text_stock.setText(textStock);
                            text_stock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no stock the out-of-stock badge shows instead of the stock text.
                        if (!Constant.IS_SPARE) {
                            text_stock.setVisibility(View.GONE);
                        }
                        image_nostock.setVisibility(View.VISIBLE);
                    }
                    image_detils.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoGoodsDetails(item);
                        }
                    });
                }
            }
        };

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, and shows
        // notDataView while its data is empty.
        goodsBeanBaseSingleAdapter.setEmptyView(notDataView);
        goodsBeanBaseSingleAdapter.setOnLoadMoreListener(this, listview_goods);
        listview_goods.setLayoutManager(new LinearLayoutManager(this));
        listview_goods.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        listview_goods.setAdapter(goodsBeanBaseSingleAdapter);

        mCurrentCounter = goodsBeanBaseSingleAdapter.getData().size();
    }

    private void initData() {

        // Registered in the shared stack so the save button can finish this screen along with
        // every other activity in it.
        TempletApplication.APPLICATION.stack.add(this);//添加Activity到容器中
        orderCacheHelper = new OrderCacheHelper(this);
        registerReceiver();
        // The fixed tabs are built before the server categories are requested, so the server ones
        // land after index 5. sumTotal then shows the totals of any preloaded chosen goods; no
        // detail entry is pending yet, so nothing reaches the cache.
        initCategory();
        searchGoodsCategory();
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

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs a search. Returning false lets the EditText
                // still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    _filter = search_bar_txt_name.getText().toString().trim();
                    // A search always runs on tab 0 from page 1 with a cleared list. isSearch lets
                    // showGoodsList open the input dialog directly when exactly one goods is
                    // found.
                    if (categoryAdapter != null && list_cb != null && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);
                        list_gb.clear();
                        isSearch = true;
                        doSearch();
                    }
                }
                return false;
            }

        });

        mReplenishmentAdviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advice screen gets the current replenishment values and the order. Its OK
                // result returns to onActivityResult under REPLENISHMENT_ADVICE_CODE.
                Intent intent = new Intent(OrderGoodsChooseActivity.this, ReplenishmentAdviceActivity.class);
                intent.putExtra("goods_list", (Serializable) mGoodsValues);
                intent.putExtra("order_bean", orderBean);
                startActivityForResult(intent, REPLENISHMENT_ADVICE_CODE);
            }
        });

        /**
         * 商品分类item点监击监听事件
         *
         */
        listview_goodscategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryBean categoryBean = list_cb.get(position);
                if (categoryBean != null && categoryAdapter != null) {

                    // The chosen-goods tab shows save_listgb's rows without a request and ends
                    // loading at once. Every other tab restarts at page 1 and queries the server.
                    if (categoryBean.getCatId() == GOODS_HAS) {
                        currentCate = categoryBean;
                        currentCate.setPageNo(1);
                        categoryAdapter.setIndex(position);
                        list_gb.clear();
                        list_gb.addAll(save_listgb);
                        goodsBeanBaseSingleAdapter.setNewData(list_gb);
                        goodsBeanBaseSingleAdapter.loadMoreComplete();
                    } else {
                        currentCate = categoryBean;
                        currentCate.setPageNo(1);
                        categoryAdapter.setIndex(position);
                        list_gb.clear();
                        doSearch();
                    }
                }
            }
        });

        /**
         * 商品列表item点监击监听事件
         */
        goodsBeanBaseSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map straight into list_gb because the adapter's data is that list.
                GoodsBean goods = list_gb.get(position);

                loadGoods(goods);
            }
        });

        /**
         * 去下单
         */
        text_gonext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves on only when at least one chosen row has a quantity.
                if (verification()) {
                    Intent intent = new Intent(OrderGoodsChooseActivity.this, OrderGoodsConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_orderbean", orderBean);
                    // The shared list is about to be cleared and refilled. If list_gb is still
                    // that same object, it is first replaced by a copy; otherwise the rows on
                    // screen would turn into the chosen goods.
                    if (list_gb == TempletApplication.mTempOrderGoodsList) {
                        list_gb = new ArrayList<>(list_gb);
                        goodsBeanBaseSingleAdapter.setNewData(list_gb);
                    }
                    // The chosen goods are handed over through
                    // TempletApplication.mTempOrderGoodsList; only orderBean travels in the
                    // bundle.
                    TempletApplication.mTempOrderGoodsList.clear();
                    TempletApplication.mTempOrderGoodsList.addAll(save_listgb);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(OrderGoodsChooseActivity.this, "您没有选择任何商品!", 2000);
                }
            }
        });

        /**
         * 保存（待处理单据）
         */
        text_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The click writes nothing itself; chosen rows reach the cache as they change,
                // through sumTotal. It then finishes every activity in the shared stack, this one
                // included, and empties the stack.
                ToastShow.showToast(OrderGoodsChooseActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                List<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity a : list) {
                    a.finish();
                }
                list.clear();
            }
        });

    }

    /**
     * Result of checkShopInfo: true once Session holds shop info for this order's store.
     */
    public interface ShopInfoCallback {
        void getMapBeanStatus(boolean status);
    }

    /**
     * The MapBean in Session is reused when its store id matches the order's; otherwise it is
     * fetched. In that case the callback runs later, after the network reply.
     */
    private void checkShopInfo(ShopInfoCallback callback) {
        MapBean mapBean = Session.instance().getMapBean();
        if (null != mapBean && mapBean.getStoreId() == orderBean.getStoreId()) {
            callback.getMapBeanStatus(true);
        } else {
            reqShopInfo(callback);
        }
    }

    /**
     * Fetches the shop info of the order's store under a progress dialog, stores it in Session and
     * reports true. An empty result, a server error or a network failure reports false, and the
     * last two also show a toast.
     */
    private void reqShopInfo(final ShopInfoCallback callback) {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderBean.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        mQueryShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class)
                .loadShopInfo(paramsMap);
        mQueryShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call,
                                   Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && null != response.body()) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (null != loadShopInfoResponse) {
                            MapBean mapBean = MapBean.copyFrom(loadShopInfoResponse);
                            Session.instance().setMapBean(mapBean);
                            callback.getMapBeanStatus(true);
                        } else {
                            callback.getMapBeanStatus(false);
                        }
                    } else {
                        ToastShow.showToast(OrderGoodsChooseActivity.this, baseNewResponse.getRetMsg(), 1000);
                        callback.getMapBeanStatus(false);
                    }
                } else {
                    callback.getMapBeanStatus(false);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                callback.getMapBeanStatus(false);
            }
        });
    }

    private void loadGoods(final GoodsBean goods) {
        if (goods != null) {
            // The dialog works on a GoodsDataValue built from the row plus the order's stock and
            // safepercent. The row's cost prices are given both as cost and as raw prices.
            final GoodsDataValue goodsData = new GoodsDataValue();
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
            goodsData.setGiftNum(goods.getGiftQty());
            goodsData.setPackQty(goods.getPackQty());
            goodsData.setBulkQty(goods.getBulkQty());
            goodsData.setStockQty(goods.getStockQty());
            goodsData.setNotes(goods.getNotes());
            goodsData.setCost(goods.getCost());
            goodsData.setLineNum(goods.getLineNum());

            goodsData.setStockId(orderBean.getStockId());
            goodsData.setStockName(orderBean.getStockName());
            goodsData.setCostPackPrice(goods.getCostPackPrice());
            goodsData.setCostBulkPrice(goods.getCostBulkPrice());
            goodsData.setRawPackPrice(goods.getCostPackPrice());
            goodsData.setRawBulkPrice(goods.getCostBulkPrice());
            goodsData.setBprodate(goods.getBprodate());
            goodsData.setEprodate(goods.getEprodate());
            goodsData.setSafeday(goods.getSafeday());
            goodsData.setSafepercent(orderBean.getSafepercent());
            goodsData.setMiniprice(goods.getMiniprice());
            goodsData.setHispackprice(goods.getHispackprice());
            goodsData.setHisbulkprice(goods.getHisbulkprice());
            // The dialog opens only after the shop check succeeds. A confirmed value is merged
            // back by operateGoods(GoodsDataValue).
            checkShopInfo(new ShopInfoCallback() {
                @Override
                public void getMapBeanStatus(boolean status) {
                    if (status) {
                        GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(OrderGoodsChooseActivity.this, "录入", goodsData, 1);
                        inputDialog.show();

                        inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                            @Override
                            public void onClickConfirm(GoodsDataValue value) {
                                if (value != null) {
                                    operateGoods(value);
                                }
                            }
                        });
                    } else {
                        Toast.makeText(OrderGoodsChooseActivity.this, "获取用户权限失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 扫条码
     */
    @OnClick(R.id.search_bar_right_img)
    void scanBarcode(View view) {
        // When PermissionUtil.isMNC() is true, the camera permission is checked first and, if
        // missing, requested with code 2 instead of scanning.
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

    private void onScan() {
        // setPackage keeps the SCAN intent inside this app's own package. The result arrives in
        // onActivityResult under request code 1000.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Current replenishment advice. It is initialized with the instance, before onCreate, so
     * receiveData can already add to it.
     */
    private List<GoodsValue> mGoodsValues = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Results that are not OK are ignored here, but super is still called.
        if (responseCode == RESULT_OK) {
            if (requestCode == REPLENISHMENT_ADVICE_CODE) {
                // 补货建议goods set
                List<GoodsValue> replenishmentAdviceGoodsList = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                // The advice screen returns the full new advice list. syncReplenishmentGoodsList
                // reconciles the chosen goods with it and leaves tab 2 showing the chosen list.
                // Each shown row whose id is advised then takes the advised quantities and is
                // saved through operateGoods with type 1.
                if (null != replenishmentAdviceGoodsList) {
                    mGoodsValues.clear();
                    mGoodsValues.addAll(replenishmentAdviceGoodsList);
                    syncReplenishmentGoodsList(mGoodsValues);
                    if (mGoodsValues.size() > 0) {// 补货建议不为空
                        for (GoodsBean goodsBean : list_gb) {
                            for (GoodsValue goodsValue : mGoodsValues) {
                                if (goodsBean.getGoodsId() == goodsValue.getGoodsId()) {
                                    goodsBean.setPackQty(goodsValue.getPackqty());
                                    goodsBean.setBulkQty(goodsValue.getBulkqty());
                                    goodsBean.setReplenishmentgoods(goodsValue.isReplenishmentgoods());
                                    operateGoods(goodsBean, 1);
                                }
                            }
                        }
                    } else {
                        // An empty advice list only needs a redraw, since the sync already cleared
                        // the replenishment rows.
                        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The scanned code goes into the search box even when it is too short. A code
                    // under 3 characters starts no search. Unlike the Enter key, isSearch is not
                    // set, so a single hit does not open the dialog.
                    String barcodeId = bundle.getString("result");
                    _filter = barcodeId;
                    search_bar_txt_name.setText(_filter);

                    if (barcodeId == null || barcodeId.length() < 3) {
                        return;
                    }

                    if (categoryAdapter != null && list_cb != null
                            && list_cb.size() > 0) {
                        categoryAdapter.setIndex(0);
                        list_cb.get(0).setPageNo(1);
                        currentCate = list_cb.get(0);
                        list_gb.clear();
                        doSearch();
                    }

                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 获取商品分类
     */
    private void searchGoodsCategory() {
        LoadCategoryListRequest request = new LoadCategoryListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        Base.getInstance().showProgressDialog(this);
        // Categories are requested once, from initData, under a progress dialog.
        categoryListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class)
                .loadCategoryList();
        categoryListResponseCall.enqueue(new Callback<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call,
                                   Response<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {

                    BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>> lclResponse = response.body();

                    if (null != lclResponse && lclResponse.isSuccess()) {

                        List<LoadCategoryListResponse.CategoryDto> catelist = lclResponse.getResult();

                        // An empty or missing category list adds no tabs; the fixed six remain.
                        if (catelist != null && catelist.size() > 0) {
                            setCategory(catelist);
                        }
                    } else if (null != lclResponse) {
                        ToastShow.showToast(OrderGoodsChooseActivity.this, lclResponse.getRetMsg(), 2000);
                    }

                    // Without preloaded goods, the first goods query waits for this reply, so
                    // goods appear only after categories are answered. A network failure or a
                    // failed HTTP status skips it and leaves the list empty.
                    if (!isLoadSearch) {
                        doSearch();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * <p>
     * 初始化商品分类
     * </p>
     */
    private void initCategory() {

        // Builds the six fixed tabs in an order other code relies on: 0 search, 1 often ordered, 2
        // already chosen, 3 new, 4 hot, 5 recommended. Tabs 0 and 2 are addressed by index in the
        // search, scan and replenishment paths.
        if (list_cb != null) {
            CategoryBean cb_search = new CategoryBean();
            cb_search.setCatId(SEARCHGOODSCATID);
            cb_search.setCatName(SEARCHGOODSTEXT);
            cb_search.setPageSize(pageSize);
            cb_search.setPageNo(pageNo);
            // With preloaded goods, the search tab also carries list_gb as its own goods, so
            // operateGoods(GoodsBean, int) updates those rows as well.
            if (isLoadSearch) {
                cb_search.setList_goods(list_gb);
            }

            list_cb.add(cb_search);

            CategoryBean cb_offengoods = new CategoryBean();
            cb_offengoods.setCatId(OFFENGOODSCATID);
            cb_offengoods.setCatName(OFFENGOODSTEXT);
            cb_offengoods.setPageSize(pageSize);
            cb_offengoods.setPageNo(pageNo);

            list_cb.add(cb_offengoods);

            CategoryBean cb_haschoosegoods = new CategoryBean();
            cb_haschoosegoods.setCatId(GOODS_HAS);
            cb_haschoosegoods.setCatName(GOODS_HASCHOOSE);
            cb_haschoosegoods.setPageSize(pageSize);
            cb_haschoosegoods.setPageNo(pageNo);
            list_cb.add(cb_haschoosegoods);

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

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }

            // Opening tab: tab 2 when chosen goods exist, else tab 0 when goods were preloaded,
            // else the often-ordered tab 1. queryOftenlist later moves an empty first
            // often-ordered result to the search tab.
            if (!save_listgb.isEmpty() && save_listgb.size() > 0) {
                categoryAdapter.setIndex(2);
                currentCate = cb_haschoosegoods;
            } else if (isLoadSearch) {
                categoryAdapter.setIndex(0);
                currentCate = cb_search;
            } else {
                categoryAdapter.setIndex(1);
                currentCate = cb_offengoods;
            }
        }
    }

    /**
     * <p>
     * 设置商品分类list
     * </p>
     */
    private void setCategory(List<LoadCategoryListResponse.CategoryDto> list_cd) {
        // Each server category becomes a tab after the fixed ones, starting at page 1; setData
        // hands the adapter the grown list.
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
                categoryAdapter = new CategoryAdapter(this, list_cb);
                listview_goodscategory.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setData(list_cb);
            }
        }
    }

    /**
     * <p>
     * 设置常订商品请求
     * </p>
     */
    private void setOftenBuyRequest() {
        // The often-ordered request is keyed by the order's store and stock and takes the current
        // tab's page; saletype is always 0 here.
        if (oftenBuyRequest == null) {
            oftenBuyRequest = new QueryOftenBuyListRequest();
        }
        oftenBuyRequest.setPageSize(currentCate.getPageSize());
        oftenBuyRequest.setPageNo(currentCate.getPageNo());
        oftenBuyRequest.setStoreId(orderBean.getStoreId());
        oftenBuyRequest.setStockId(orderBean.getStockId());
        oftenBuyRequest.setSaletype(0);
    }

    /**
     * <p>
     * 常订商品列表
     * </p>
     */
    private void queryOftenlist() {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(oftenBuyRequest);
        queryOftenBuyListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class)
                .queryOftenBuyList(objectMap);
        queryOftenBuyListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                   Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                if (response.isSuccessful() && null != response.body()) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglresponse = response.body();

                    if (qoglresponse.isSuccess()) {
                        setGoods(qoglresponse.getResult());
                        // On the first often-ordered reply, an empty result switches the selection
                        // to the search tab. That tab is then queried with the current filter,
                        // which stays empty until the user types or scans. isFirstIn is cleared
                        // after the first successful reply either way.
                        if (isFirstIn && (qoglresponse.getResult() == null || qoglresponse.getResult().size() <= 0)) {//初次进入且常订商品为空时改查搜索分类
                            categoryAdapter.setIndex(0);
                            currentCate = list_cb.get(0);
                            setOrderGoodsRequest();
                            queryOrderGoodsList();
                        }
                        isFirstIn = false;

                    } else {

                        // Server errors and failures return focus to the search box and set it to
                        // select all its text on focus.
                        ToastShow.showToast(OrderGoodsChooseActivity.this, qoglresponse.getRetMsg(), 2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * <p>
     * 非常订商品
     * </p>
     */
    private void setOrderGoodsRequest() {
        if (orderGoodsRequest == null) {
            orderGoodsRequest = new QueryOrderGoodsListRequest();
        }
        orderGoodsRequest.setStoreId(orderBean.getStoreId());
        orderGoodsRequest.setCatId(currentCate.getCatId());
        orderGoodsRequest.setStockId(orderBean.getStockId());
        orderGoodsRequest.setSorttype((short) 0);
        orderGoodsRequest.setSaletype(0);
        // The filter is sent only for the real search tab. Both id and name are checked because
        // the new, hot and recommend tabs share its id of -1.
        if (currentCate.getCatId() == SEARCHGOODSCATID
                && currentCate.getCatName().equals(SEARCHGOODSTEXT)) {
            orderGoodsRequest.setFilter(_filter);
        } else {
            orderGoodsRequest.setFilter("");
        }

        // searchtype is 1, 2 or 3 for the new, hot and recommend tabs, matched by name, and 0 for
        // the search tab and server categories.
        if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
            orderGoodsRequest.setSearchtype((short) 1);
        } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
            orderGoodsRequest.setSearchtype((short) 2);
        } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
            orderGoodsRequest.setSearchtype((short) 3);
        } else {
            orderGoodsRequest.setSearchtype((short) 0);
        }
        orderGoodsRequest.setPageSize(currentCate.getPageSize());
        orderGoodsRequest.setPageNo(currentCate.getPageNo());
    }

    /**
     * <p>
     * 搜索非常订商品
     * </p>
     */
    private void queryOrderGoodsList() {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(orderGoodsRequest);
        queryOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class)
                .queryOrderGoodsList(paramsMap);
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                   Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // loadMoreComplete runs before the reply is checked, so the loading footer stops
                // even when the reply carries no goods.
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                // A failed HTTP status or an empty body does nothing further.
                if (response.isSuccessful() && null != response.body()) {
                    BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();

                    if (qoglResponse.isSuccess()) {
                        setGoods(qoglResponse.getResult());
                    } else {
                        ToastShow.showToast(OrderGoodsChooseActivity.this, qoglResponse.getRetMsg(), 2000);
                        search_bar_txt_name.requestFocus();
                        search_bar_txt_name.setSelectAllOnFocus(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                goodsBeanBaseSingleAdapter.loadMoreComplete();
                ToastShow.showToast(OrderGoodsChooseActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                search_bar_txt_name.requestFocus();
                search_bar_txt_name.setSelectAllOnFocus(true);
            }
        });
    }

    /**
     * <p>
     * 设置商品list
     * </p>
     */
    private void setGoods(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        // Each DTO becomes a GoodsBean whose cost prices start equal to its list prices.
        // syncGoodsData then overlays what was already chosen for that goods, so a chosen row
        // looks the same on every tab. Rows are appended, so later pages extend list_gb.
        if (list_gd != null && list_gd.size() > 0) {
            for (int i = 0; i < list_gd.size(); i++) {
                QueryOrderGoodsListResponse.GoodsDto goodsDto = list_gd.get(i);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setVenderId(goodsDto.getVenderId());
                goodsBean.setGoodsId(goodsDto.getGoodsId());
                goodsBean.setGoodsName(goodsDto.getGoodsName());
                goodsBean.setBarCode(goodsDto.getBarCode());
                goodsBean.setMinOrderQty(goodsDto.getMinOrderQty());
                goodsBean.setSpec(goodsDto.getSpec());
                goodsBean.setPackPrice(goodsDto.getPackPrice());
                goodsBean.setCostPackPrice(goodsDto.getPackPrice());
                goodsBean.setBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setPackUnit(goodsDto.getPackUnit());
                goodsBean.setBulkUnit(goodsDto.getBulkUnit());
                goodsBean.setPackUnitQty(goodsDto.getPackUnitQty());
                goodsBean.setPicUrl(goodsDto.getPicUrl());
                goodsBean.setPicVersion(goodsDto.getPicVersion());
                goodsBean.setSalePack(goodsDto.getSalePack());
                goodsBean.setStockQty(goodsDto.getStockQty());
                goodsBean.setIsOnSale(goodsDto.getUpSale());
                goodsBean.setPicUrl(goodsDto.getPicUrl());
                goodsBean.setCost(goodsDto.getCost());
                goodsBean.setCostPackPrice(goodsDto.getPackPrice());
                goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
                goodsBean.setBprodate(goodsDto.getBprodate());
                goodsBean.setEprodate(goodsDto.getEprodate());
                goodsBean.setSafeday(goodsDto.getSafeday());
                goodsBean.setMiniprice(goodsDto.getMiniprice());
                goodsBean.setHispackprice(goodsDto.getHispackprice());
                goodsBean.setHisbulkprice(goodsDto.getHisbulkprice());

                syncGoodsData(goodsBean);
                list_gb.add(goodsBean);
            }
        }
        // showGoodsList runs even for an empty or null page, so paging state and the empty view
        // are updated in every case.
        showGoodsList(list_gd);

    }

    /**
     * True until the first successful often-ordered reply; see queryOftenlist.
     */
    private boolean isFirstIn = true;//判断是否初次进来使用

    /**
     * <p>
     * 根据不同类别搜索商品
     * </p>
     */
    private void doSearch() {
        // The often-ordered tab has its own endpoint. Every other tab, including search and the
        // server categories, uses the order-goods query.
        if (currentCate.getCatId() == OFFENGOODSCATID) {
            setOftenBuyRequest();
            queryOftenlist();
        } else {
            setOrderGoodsRequest();
            queryOrderGoodsList();
        }
    }

    /**
     * Removes only the first advice entry with this goods id.
     */
    private void removeReplenishmentGoods(int goodsid) {
        for (int i = 0; i < mGoodsValues.size(); i++) {
            GoodsValue goodsValue = mGoodsValues.get(i);
            if (goodsValue.getGoodsId() == goodsid) {
                mGoodsValues.remove(i);
                break;
            }
        }
    }

    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {// 重写接收广播方法

            // A goods edited elsewhere stops being a replenishment row. It leaves the advice list
            // and is merged with type 0, which updates the lists but builds no detail entry for
            // it.
            if ("datasnyc_goods".equals(intent.getAction())) {
                GoodsBean goodsBean = (GoodsBean) intent.getSerializableExtra("key_goodsdatasync");
                goodsBean.setReplenishmentgoods(false);
                removeReplenishmentGoods(goodsBean.getGoodsId());
                operateGoods(goodsBean, 0);
            }
        }

    };

    private void operateGoods(GoodsDataValue goodsData) {
        // A manual entry always drops the goods from the replenishment advice and clears its flag.
        removeReplenishmentGoods(goodsData.getGoodsId());
        GoodsBean goods = null;
        // First the visible row takes the dialog values. Pack quantity is stored as an int, so 2.5
        // packs becomes 2 on the row.
        for (int i = 0; i < list_gb.size(); i++) {
            if (goodsData.getGoodsId() == list_gb.get(i).getGoodsId()) {
                list_gb.get(i).setBulkPrice(goodsData.getBulkPrice());
                list_gb.get(i).setBulkQty(goodsData.getBulkQty());
                list_gb.get(i).setPackPrice(goodsData.getPackPrice());
                list_gb.get(i).setPackQty((int) goodsData.getPackQty());
                list_gb.get(i).setGiftQty(goodsData.getGiftNum());
                list_gb.get(i).setNotes(goodsData.getNotes());
                list_gb.get(i).setBprodate(goodsData.getBprodate());
                list_gb.get(i).setEprodate(goodsData.getEprodate());
                list_gb.get(i).setReplenishmentgoods(false);
                goods = list_gb.get(i);
                break;
            }
        }

        boolean operate = false;
        // Then the chosen list: a goods already in it is removed when bulk, pack and gift
        // quantities sum to 0, otherwise it is updated in place.
        for (int i = 0; i < save_listgb.size(); i++) {
            if (goodsData.getGoodsId() == save_listgb.get(i).getGoodsId()) {

                if ((goodsData.getBulkQty() + goodsData.getPackQty() + goodsData.getGiftNum()) == 0) {
                    save_listgb.remove(i);
                } else {
                    save_listgb.get(i).setBulkPrice(goodsData.getBulkPrice());
                    save_listgb.get(i).setBulkQty(goodsData.getBulkQty());
                    save_listgb.get(i).setPackPrice(goodsData.getPackPrice());
                    save_listgb.get(i).setPackQty((int) goodsData.getPackQty());
                    save_listgb.get(i).setGiftQty(goodsData.getGiftNum());
                    save_listgb.get(i).setNotes(goodsData.getNotes());
                    save_listgb.get(i).setBprodate(goodsData.getBprodate());
                    save_listgb.get(i).setEprodate(goodsData.getEprodate());
                    save_listgb.get(i).setReplenishmentgoods(false);
                }
                operate = true;
                break;
            }
        }

        // A goods not yet chosen is appended as the visible row itself, with the next line number
        // (4 after lineNum 3). A goods missing from the visible list is not added.
        if (!operate && goods != null) {
            lineNum = lineNum + 1;
            goods.setLineNum(lineNum);
            goodsData.setLineNum(lineNum);
            save_listgb.add(goods);

            LogUtils.dBug(TAG, "lineNum:"
                    + String.valueOf(lineNum));
        }
        goodsBeanBaseSingleAdapter.notifyDataSetChanged();
        // The detail entry keeps the dialog's unrounded values, reasons and dates. sumTotal then
        // writes it together with the new totals.
        orderDetailCacheBean = new OrderDetailCacheBean();
        orderDetailCacheBean.setSheetId(orderBean.getSheetId());
        orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
        orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
        orderDetailCacheBean.setPackQty(goodsData.getPackQty());
        orderDetailCacheBean.setGiftQty(goodsData.getGiftNum());
        orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
        orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
        orderDetailCacheBean.setParaId(goodsData.getReasonId());
        orderDetailCacheBean.setParaValue(goodsData.getReasonText());
        orderDetailCacheBean.setNotes(goodsData.getNotes());
        orderDetailCacheBean.setLinenum(goodsData.getLineNum());
        orderDetailCacheBean.setBprodate(goodsData.getBprodate());
        orderDetailCacheBean.setEprodate(goodsData.getEprodate());
        sumTotal();
    }

    /**
     * Merges a GoodsBean into every tab's stored goods, the visible list and the chosen list by
     * goods id. Type 1 also builds a detail entry flagged as replenishment for the cache; type 0
     * builds none.
     */
    private void operateGoods(GoodsBean goodsBean, int type) {
        if (goodsBean != null && list_cb != null && list_cb.size() > 0) {

            // Only tabs that carry their own goods list are touched; here only the search tab is
            // given one, and only when goods were preloaded.
            for (int x = 0; x < list_cb.size(); x++) {
                CategoryBean categoryBean = list_cb.get(x);
                if (categoryBean.getList_goods() != null) {
                    for (int y = 0; y < categoryBean.getList_goods().size(); y++) {
                        if (goodsBean.getGoodsId() == categoryBean.getList_goods().get(y).getGoodsId()) {
                            categoryBean.getList_goods().get(y).setBulkPrice(goodsBean.getBulkPrice());
                            categoryBean.getList_goods().get(y).setBulkQty(goodsBean.getBulkQty());
                            categoryBean.getList_goods().get(y).setPackPrice(goodsBean.getPackPrice());
                            categoryBean.getList_goods().get(y).setPackQty((int) goodsBean.getPackQty());
                            categoryBean.getList_goods().get(y).setGiftQty(goodsBean.getGiftQty());
                            categoryBean.getList_goods().get(y).setNotes(goodsBean.getNotes());
                            categoryBean.getList_goods().get(y).setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                            break;
                        }
                    }
                }

            }

            GoodsBean goods = null;
            for (int i = 0; i < list_gb.size(); i++) {
                GoodsBean listGoodsBean = list_gb.get(i);
                if (goodsBean.getGoodsId() == listGoodsBean.getGoodsId()) {
                    listGoodsBean.setBulkPrice(goodsBean.getBulkPrice());
                    listGoodsBean.setBulkQty(goodsBean.getBulkQty());
                    listGoodsBean.setPackPrice(goodsBean.getPackPrice());
                    listGoodsBean.setPackQty((int) goodsBean.getPackQty());
                    listGoodsBean.setGiftQty(goodsBean.getGiftQty());
                    listGoodsBean.setNotes(goodsBean.getNotes());
                    listGoodsBean.setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                    goods = listGoodsBean;
                    break;
                }

            }

            boolean operate = false;
            for (int i = 0; i < save_listgb.size(); i++) {
                GoodsBean saveGoodsBean = save_listgb.get(i);
                if (goodsBean.getGoodsId() == saveGoodsBean.getGoodsId()) {
                    if ((goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty()) == 0) {
                        save_listgb.remove(i);
                    } else {
                        saveGoodsBean.setBulkPrice(goodsBean.getBulkPrice());
                        saveGoodsBean.setBulkQty(goodsBean.getBulkQty());
                        saveGoodsBean.setPackPrice(goodsBean.getPackPrice());
                        saveGoodsBean.setPackQty((int) goodsBean.getPackQty());
                        saveGoodsBean.setGiftQty(goodsBean.getGiftQty());
                        saveGoodsBean.setNotes(goodsBean.getNotes());
                        saveGoodsBean.setReplenishmentgoods(goodsBean.isReplenishmentgoods());
                    }
                    operate = true;
                    break;
                }
            }

            // Same append rule as operateGoods(GoodsDataValue): a goods not yet chosen but present
            // on screen is added with the next line number.
            if (!operate && goods != null) {
                lineNum = lineNum + 1;
                goods.setLineNum(lineNum);
                goodsBean.setLineNum(lineNum);
                save_listgb.add(goods);


            }
            goodsBeanBaseSingleAdapter.notifyDataSetChanged();
            if (type == 1) {
                orderDetailCacheBean = new OrderDetailCacheBean();
                orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                orderDetailCacheBean.setGoodsId(goodsBean.getGoodsId());
                orderDetailCacheBean.setBulkQty(goodsBean.getBulkQty());
                orderDetailCacheBean.setPackQty(goodsBean.getPackQty());
                orderDetailCacheBean.setGiftQty(goodsBean.getGiftNum());
                orderDetailCacheBean.setPackPrice(goodsBean.getPackPrice());
                orderDetailCacheBean.setBulkPrice(goodsBean.getBulkPrice());
                orderDetailCacheBean.setParaId(goodsBean.getReasonId());
                orderDetailCacheBean.setParaValue(goodsBean.getReasonText());
                orderDetailCacheBean.setNotes(goodsBean.getNotes());
                orderDetailCacheBean.setLinenum(goodsBean.getLineNum());
                orderDetailCacheBean.setReplenishmentgoods(1);
            }

            sumTotal();

        }
    }

    private void syncReplenishmentGoodsList(List<GoodsValue> replenishmentAdviceGoodsList) {
        if (replenishmentAdviceGoodsList.size() > 0) {
            // Visible replenishment rows that are no longer advised lose their flag and their pack
            // and bulk quantity, and leave the saved list and the cache. Gift quantity and
            // ordinary rows are kept.
            for (int i = 0; i < list_gb.size(); i++) {
                boolean existGoods = false;
                GoodsBean listGoodsBean = list_gb.get(i);
                for (int j = 0; j < replenishmentAdviceGoodsList.size(); j++) {
                    GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(j);
                    if (listGoodsBean.getGoodsId() == replenishmentgoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }

                if (!existGoods && listGoodsBean.isReplenishmentgoods()) {
                    if (save_listgb.remove(listGoodsBean)) {
                        deleteGoodsCache(listGoodsBean.getGoodsId());
                    }
                    listGoodsBean.setReplenishmentgoods(false);
                    listGoodsBean.setPackQty(0);
                    listGoodsBean.setBulkQty(0);
                }
            }

            // Chosen replenishment rows that are no longer advised are deleted from the cache and
            // from the list. The i-- keeps the loop on the row that moved into the freed index.
            for (int i = 0; i < save_listgb.size(); i++) {
                boolean existGoods = false;
                GoodsBean saveGoodsBean = save_listgb.get(i);
                for (int j = 0; j < replenishmentAdviceGoodsList.size(); j++) {
                    GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(j);
                    if (saveGoodsBean.getGoodsId() == replenishmentgoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }

                if (!existGoods && saveGoodsBean.isReplenishmentgoods()) {
                    deleteGoodsCache(saveGoodsBean.getGoodsId());
                    save_listgb.remove(i);
                    i--;
                }
            }

            // Advised goods not yet chosen are added as new beans built by GoodsBean.copyFrom, so
            // they are not the objects shown in list_gb.
            for (int i = 0; i < replenishmentAdviceGoodsList.size(); i++) {
                boolean existGoods = false;
                GoodsValue replenishmentgoodsBean = replenishmentAdviceGoodsList.get(i);
                for (int j = 0; j < save_listgb.size(); j++) {
                    GoodsBean saveGoodsBean = save_listgb.get(j);
                    if (replenishmentgoodsBean.getGoodsId() == saveGoodsBean.getGoodsId()) {
                        existGoods = true;
                        break;
                    }
                }

                if (!existGoods) {
                    // now adding
                    GoodsBean goodsBean = GoodsBean.copyFrom(replenishmentgoodsBean);
                    save_listgb.add(goodsBean);
                }
            }
        } else {
            // An empty advice list removes every replenishment row from the chosen list and the
            // cache. It also zeroes the pack and bulk quantities of shown replenishment rows.
            for (int i = 0; i < save_listgb.size(); i++) {
                GoodsBean saveGoodsBean = save_listgb.get(i);
                if (saveGoodsBean.isReplenishmentgoods()) {
                    deleteGoodsCache(saveGoodsBean.getGoodsId());
                    save_listgb.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < list_gb.size(); i++) {
                GoodsBean listGoodsBean = list_gb.get(i);
                if (listGoodsBean.isReplenishmentgoods()) {
                    listGoodsBean.setReplenishmentgoods(false);
                    listGoodsBean.setPackQty(0);
                    listGoodsBean.setBulkQty(0);
                }
            }
        }

        // Whatever the advice, the screen ends on tab 2 showing the chosen list from page 1, and
        // the totals are recomputed.
        currentCate = list_cb.get(2);
        currentCate.setPageNo(1);
        categoryAdapter.setIndex(2);
        list_gb.clear();
        list_gb.addAll(save_listgb);
        goodsBeanBaseSingleAdapter.setNewData(list_gb);
        goodsBeanBaseSingleAdapter.loadMoreComplete();
        sumTotal();
    }

    private void deleteGoodsCache(int goodsid) {
        // The delete key is the order's sheet id plus the goods id.
        orderDetailCacheBean = new OrderDetailCacheBean();
        orderDetailCacheBean.setSheetId(orderBean.getSheetId());
        orderDetailCacheBean.setGoodsId(goodsid);
        orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
    }


    private void syncGoodsData(GoodsBean goodsBean) {
        // When the order's safepercent equals -1.0, each fetched goods first takes the order's
        // start and end dates. Dates of an already chosen row override them below.
        if (orderBean.getSafepercent() == -1.0d) {
            goodsBean.setBprodate(orderBean.getBprodate());
            goodsBean.setEprodate(orderBean.getEprodate());
        }
        // A chosen row with the same id supplies its prices, quantities, notes, dates and
        // replenishment flag.
        if (goodsBean != null && save_listgb != null && save_listgb.size() > 0) {

            for (int i = 0; i < save_listgb.size(); i++) {
                if (save_listgb.get(i).getGoodsId() == goodsBean.getGoodsId()) {
                    goodsBean.setBulkPrice(save_listgb.get(i).getBulkPrice());
                    goodsBean.setBulkQty(save_listgb.get(i).getBulkQty());
                    goodsBean.setPackPrice(save_listgb.get(i).getPackPrice());
                    goodsBean.setPackQty(save_listgb.get(i).getPackQty());
                    goodsBean.setGiftQty(save_listgb.get(i).getGiftQty());
                    goodsBean.setNotes(save_listgb.get(i).getNotes());
                    goodsBean.setBprodate(save_listgb.get(i).getBprodate());
                    goodsBean.setEprodate(save_listgb.get(i).getEprodate());
                    goodsBean.setReplenishmentgoods(save_listgb.get(i).isReplenishmentgoods());
                    break;
                }
            }
        }
    }

    /**
     * <p>
     * 验证 是否选择商品
     * </p>
     *
     * @return boolean true:有选择，false:没选择
     */
    private boolean verification() {
        boolean result = false;
        if (save_listgb != null && save_listgb.size() > 0) {
            for (int j = 0; j < save_listgb.size(); j++) {
                // A chosen row counts when bulk + pack + gift > 0; rows left at zero do not.
                double d = (save_listgb.get(j).getBulkQty() + save_listgb.get(j).getPackQty());
                if (d + save_listgb.get(j).getGiftQty() > 0) {
                    result = true;
                    break;
                }

            }
        }

        return result;
    }

    /**
     * 获取商品数据list
     */
    private List<GoodsBean> getGoodsData() {
        // Collects, from every tab's stored goods, each goods with a positive quantity once per
        // goods id; the first occurrence in tab order is kept.
        List<GoodsBean> list_goods = new ArrayList<GoodsBean>();
        if (list_cb != null && list_cb.size() > 0) {
            for (int i = 0; i < list_cb.size(); i++) {
                CategoryBean categoryBean = list_cb.get(i);
                if (categoryBean != null) {

                    List<GoodsBean> list = categoryBean.getList_goods();
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            GoodsBean goodsBean = list.get(j);
                            if (((goodsBean.getBulkQty() + goodsBean.getPackQty() + goodsBean.getGiftQty()) > 0)) {
                                if (!isExist(list_goods, goodsBean)) {
                                    list_goods.add(goodsBean);
                                }

                            }
                        }
                    }
                }
            }
        }

        return list_goods;
    }

    /**
     * Linear scan by goods id; false for a null goods or an empty list.
     */
    private boolean isExist(List<GoodsBean> list_goods, GoodsBean goodsBean) {
        boolean result = false;
        if (goodsBean != null && list_goods != null && list_goods.size() > 0) {
            for (int i = 0; i < list_goods.size(); i++) {
                if (goodsBean.getGoodsId() == list_goods.get(i).getGoodsId()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 合计
     */
    private void sumTotal() {
        if (save_listgb != null && save_listgb.size() > 0) {
            double total = 0;

            for (int i = 0; i < save_listgb.size(); i++) {
                // Each line is rounded half up to 2 decimals before summing: bulk 3 at 1.5 plus
                // pack 2 at 10 adds 24.5. Gift quantities add nothing to the amount.
                total += FormatUtil.formatHalfUp(
                        (save_listgb.get(i).getBulkPrice() * save_listgb.get(i).getBulkQty() + save_listgb.get(i).getPackQty()
                                * save_listgb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            // The kind count is the size of the chosen list, including rows whose quantities are
            // zero.
            text_goodsqty.setText("种类数：" + String.valueOf(save_listgb.size()));

            orderTotal = total;
            goodsQty = save_listgb.size();

            // Orders with source 3 are never written to the cache. For the others, the header is
            // refreshed along with any pending detail entry.
            if (orderBean.getSource() != 3) {
                saveOrderDetailCache();
            }
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：0");
            orderTotal = 0;
            goodsQty = 0;
            if (orderBean.getSource() != 3) {
                saveOrderDetailCache();
            }
        }

    }

    /**
     * 保存订单单据
     */
    private void saveOrderDetailCache() {
        // Nothing is written without a pending detail entry, so totals alone don't reach the
        // cache. A failed write keeps the entry, and the next sumTotal sends it again.
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);
            boolean result = orderCacheHelper.addOrderDetailCache(
                    orderCacheBean, orderDetailCacheBean);
            if (result) {
                orderDetailCacheBean = null;
            }
        }

    }

    // 显示商品list
    private void showGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list_gd) {
        Base.getInstance().closeProgressDialog();
        goodsBeanBaseSingleAdapter.setEnableLoadMore(true);
        // A page shorter than pageSize ends paging: 7 rows stop it, while 10 rows let the adapter
        // ask for the next page. A null page ends it too.
        if (list_gd == null || list_gd.size() < pageSize) {
            goodsBeanBaseSingleAdapter.loadMoreEnd();
        } else {
            goodsBeanBaseSingleAdapter.loadMoreComplete();
        }

        if (list_gd != null) {
            // Only a first page resets the adapter's data and, when it is empty, picks the
            // empty-view text by tab name. Later pages were appended to list_gb by setGoods.
            if (currentCate.getPageNo() == 1) {
                if (list_gb.size() == 0) {
                    if (currentCate.getCatName().equals(GOODS_NEWTITLE)) {
                        tv_norecord.setText("未发布新品");
                    } else if (currentCate.getCatName().equals(GOODS_HOTTITLE)) {
                        tv_norecord.setText("未发布热销商品");
                    } else if (currentCate.getCatName().equals(GOODS_COMMENDITLE)) {
                        tv_norecord.setText("未发布推荐商品");
                    } else {
                        tv_norecord.setText("抱歉，没有找到符合条件的商品");
                    }
                }
                goodsBeanBaseSingleAdapter.setNewData(list_gb);
            }

            // A search that returns exactly one goods opens its input dialog straight away. The
            // flag is cleared after any non-null reply.
            if (list_gd.size() == 1 && isSearch) {
                isSearch = false;
                if (list_gb != null && list_gb.size() > 0) {
                    loadGoods(list_gb.get(0));
                }
            }
            isSearch = false;
        }
        search_bar_txt_name.requestFocus();
        search_bar_txt_name.setSelectAllOnFocus(true);

    }

    @Override
    public void onLoadMoreRequested() {
        // Another page is requested only when at least one full page is shown, and never on the
        // already-ordered tab. The page counter lives on the current tab, so each tab keeps its
        // own position.
        if (goodsBeanBaseSingleAdapter.getData().size() < pageSize || currentCate.getCatId() == GOODS_HAS) {
            goodsBeanBaseSingleAdapter.loadMoreEnd(mLoadMoreEndGone);
        } else {
            // The current tab's page goes up by one, and the request is rebuilt from it as in
            // doSearch.
            currentCate.setPageNo(currentCate.getPageNo() + 1);
            if (currentCate.getCatId() == OFFENGOODSCATID) {
                setOftenBuyRequest();
                queryOftenlist();
            } else {
                setOrderGoodsRequest();
                queryOrderGoodsList();
            }
        }
    }

    /**
     * 去商品详情页
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {

        // Details open for this goods with fromId 2, promotions shown, and the order's store id as
        // the store.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(orderBean.getStoreId());
        intent.putExtra("key_gooddetailsvalue", gdp);
        startActivity(intent);
    }
}
