/*
 * Shows one sales order's details, loaded from the sheet id in the launching intent, and offers
 * actions on it: collect payment, open the customer record, call or message the customer, navigate
 * to the shop, browse attachments and print. onCreate binds the views, wires the header and button
 * listeners, then reads the id and asks the presenter for the order. The loaded order reaches
 * showOrderDerails, which stores it and renders it through setView; setView also starts two more
 * asynchronous loads, one for the order's attachments and one for the shop's info. The pay and map
 * actions read the stored order and shop info, so they do nothing until the shop info has arrived.
 * Coming back from the payment screen reloads and re-renders the whole order.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter.CarSaleDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter.SaleDetailsPresenter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 【车销】我的销售明细
 */

public class SaleDetailsActivity extends BaseActivity implements ISaleDetails {

    /**
     * Request code passed to startActivityForResult when opening the payment screen;
     * onActivityResult reloads the order without checking it.
     */
    public static int PAY_RESULT_CODE = 1001;

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.ll_saledetails_body)
    LinearLayout mBodyView;
    /**
     * The last order detail rendered, set only in showOrderDerails; the pay button and the
     * customer-card navigation read their amounts and customer fields from it.
     */
    private QueryCarsaleOrderDetailResponse mQcodResponse;
    @BindView(R.id.btn_saledetails_pay)
    Button mBtnPay;

    private SaleDetailsPresenter presenter;

    @BindView(R.id.order_create_time)
    TextView order_create_time;

    @BindView(R.id.order_id)
    TextView order_id;

    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.shop_phone_number)
    TextView shop_phone_number;
    @BindView(R.id.shop_contractor)
    TextView shop_contractor;

    @BindView(R.id.shop_address)
    TextView shop_address;

    @BindView(R.id.iv_sale_detail_customer_call)
    ImageView iv_customer_call;
    @BindView(R.id.iv_sale_detail_customer_qq)
    ImageView iv_customer_qq;

    @BindView(R.id.iv_sale_detail_customer_map)
    ImageView iv_customer_map;

    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.ll_saled)
    LinearLayout ll_saled;
    @BindView(R.id.ll_equation)
    LinearLayout ll_equation;

    @BindView(R.id.relative_five)
    RelativeLayout relative_five;
    @BindView(R.id.divider_fore)
    View divider_fore;
    @BindView(R.id.order_notes_content)
    TextView order_notes_content;

    @BindView(R.id.goodsList)
    ListView goodsList;
    /**
     * Replaced by a new adapter over the order's items on every render, so a reload never shows
     * stale rows.
     */
    private CarSaleDetailsAdapter adapter;
    /**
     * Stays null until the attachment search returns a non-null result; the attachment entry then
     * builds its photo list from it.
     */
    private AttachmentsBean attachmentsBean;
    @BindView(R.id.orderdetails_rellayout_appendix)
    RelativeLayout rellayout_appendix;
    @BindView(R.id.orderdetails_choosedistributor_appendix_text)
    TextView tv_appendix;

    @BindView(R.id.tv_saled_amount) TextView tv_saled_amount;
    @BindView(R.id.tv_saled_qty)    TextView tv_saled_qty;

    @BindView(R.id.tv_amount_title) TextView tv_amount_title;
    @BindView(R.id.tv_amount_value) TextView tv_amount_value;
    @BindView(R.id.tv_payed_title)  TextView tv_payed_title;
    @BindView(R.id.tv_payed_value)  TextView tv_payed_value;
    @BindView(R.id.tv_owned_value)  TextView tv_owned_value;

    @BindView(R.id.tv_return_amount) TextView tv_return_amount;
    @BindView(R.id.tv_return_qty)    TextView tv_return_qty;

    @BindView(R.id.orderdetails_line_1)
    View line1;

    /**
     * Shop info from queryProviderDetils, null until that call succeeds; it supplies the store id
     * and name for payment and the coordinates for navigation.
     */
    private LoadShopInfoResponse infoResponse;

    /**
     * Sheet id of the order shown, -1 when the intent carried none; reused for the attachment
     * search, the payment screen and the reload after payment.
     */
    private long msheetId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_saledetails);
        // Binding has to come before initView, because initHeader attaches listeners to the bound
        // views and they would still be null otherwise; it also wires the @OnClick print handler.
        ButterKnife.bind(this);
        presenter = new SaleDetailsPresenter(this);
        initView();
        // Runs last, so every listener is in place before any order data can arrive.
        receiceData();
    }

    private void initView() {
        initHeader();
    }

    private void initHeader() {
        findViewById(R.id.cx_sales_details_header).setVisibility(View.GONE); // the older screen's header in the shared layout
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
                // CLEAR_TOP returns to an existing home page and closes the activities stacked
                // above it, this one included.
                Intent intent = new Intent();
                intent.setClass(SaleDetailsActivity.this, HomePageActivty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        shop_name.setOnClickListener(new View.OnClickListener() { //进入客户档案
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });

        //查看销售订单附件
        rellayout_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo list is rebuilt on each tap. If the attachment search has not
                // returned, or returned null, the list is empty and the browser still opens. Each
                // stored URL gets the text "http" put in front of it exactly as written.
                List<VisitPhotoBean> photoBeanList = new ArrayList<>();
                if( attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0 ){
                    for (String url : attachmentsBean.getAttacphotourls()){
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http" + url);
                        photoBeanList.add(bean);
                    }
                }
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser()
                        .getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(3);
                // The attachment browser opens read-only: the user can neither add nor delete
                // photos.
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(SaleDetailsActivity.this,
                        attachmentParam, false);
            }
        });

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去收款
                // Taps are ignored until the shop info has loaded.
                if (infoResponse == null) {
                    // infoResponse is assigned only by queryProviderDetils, and setView calls that
                    // only after mQcodResponse has been stored, so once this check passes the
                    // order used below is also non-null.
                    return;
                }
                Intent intent = new Intent(SaleDetailsActivity.this, CustomerarrearsSalesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("act_type", 3);
                bundle.putLong("custid", infoResponse.getStoreId());
                bundle.putLong("sheetid", msheetId);
                // The amount still owed is the sale total minus returns minus what was already
                // received; for example 100 sold, 20 returned and 30 received gives 50.
                bundle.putDouble("waitvalue", mQcodResponse.getSaleAmount() - mQcodResponse.getRetAmount() - mQcodResponse.getRecValue());
                bundle.putString("store_name", infoResponse.getStoreName());
                bundle.putInt("sheet_type", 4000);
                intent.putExtras(bundle);
                // Whatever the payment screen returns, onActivityResult reloads the order, so the
                // paid amounts and the pay button reflect the new state.
                startActivityForResult(intent, PAY_RESULT_CODE);
            }
        });
    }

    /**
     * Opens the customer record with contact, phone, address, store id and name copied from the
     * loaded order into a MapBean, marked with source 1 and passed under the "mapBean" key.
     */
    private void toCustomerCard() {
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setContact(mQcodResponse.getContact());
        mapBean.setTelephone(mQcodResponse.getTelephone());
        mapBean.setStoreAddress(mQcodResponse.getStoreAddress());
        mapBean.setStoreId(mQcodResponse.getStoreId());
        mapBean.setStoreName(mQcodResponse.getStoreName());
        mapBean.setSource(1);
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * With no intent, or no "sheetId" extra (which defaults to -1), nothing is requested and the
     * screen keeps its empty layout.
     */
    private void receiceData() {
        Intent intent = getIntent();
        if (intent != null) {
            long sheetId = intent.getLongExtra("sheetId", -1);
            if (sheetId != -1) {
                msheetId = sheetId;
                reqSaleDetails(sheetId);
            }
        }
    }


    @Override
    public void showOrderDerails(QueryCarsaleOrderDetailResponse response) {
        // The order is stored before rendering, so the click handlers set up in setView and
        // initHeader read the same data that is on screen.
        mQcodResponse = response;
        setView(mQcodResponse);
    }

    /**
     * The request carries the enterprise id and user id from the current session plus the sheet
     * id; the result is rendered through the ISaleDetails callback that this activity implements.
     */
    private void reqSaleDetails(long sheetId) {
        QueryCarsaleOrderDetailRequest request = new QueryCarsaleOrderDetailRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetId);
        presenter.querySaleOrderDetails(this, this, request);
    }

    /**
     * Called on the first load and again after every return from the payment screen. Each call
     * restarts the attachment search and the shop-info load, reattaches the icon listeners and
     * replaces the list adapter.
     */
    private void setView(QueryCarsaleOrderDetailResponse data) {
        //搜索附件
        SearchAttachmentsUtils.searchAttachments(msheetId, "carsale", new HttpDataInterface<AttachmentsBean>() {
            @Override
            public void success(AttachmentsBean response) {
                // A null result hides the attachment entry and its divider; otherwise the entry
                // shows the number of photos, for example "共3张照片" for three URLs.
                if (response != null){
                    attachmentsBean = response;
                    //显示附件入口
                    rellayout_appendix.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    tv_appendix.setText("共" + response.getAttacphotourls().size() + "张照片");
                }else {
                    //隐藏附件入口
                    rellayout_appendix.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String message) {
                // On failure the message is shown as a toast and the attachment entry is hidden,
                // so the user cannot open an empty browser from it.
                Toast.makeText(SaleDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                rellayout_appendix.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        });

        // Started before the texts are filled in, but its result arrives later, so the map icon
        // and the pay action become usable only once it has returned.
        queryProviderDetils(data);
        order_create_time.setText("提交日期：" + data.getBuildDate());
        order_id.setText("单号：" + data.getSheetId());
        shop_name.setText(data.getStoreName());
        if (StringUtil.isBlank(data.getContact())) {
            shop_contractor.setVisibility(View.GONE);
        } else {
            shop_contractor.setVisibility(View.VISIBLE);
            shop_contractor.setText(data.getContact());
        }
        // A pay flag of 2 hides the pay button; any other value shows it.
        if (data.getPayflag() == 2) {
            //全款直接付清时底部按钮隐藏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //距底部距离0
            params.setMargins(0, 0, 0, 0);
            // The body gets brand-new fill-parent parameters with zero margins, so it expands into
            // the space the hidden button leaves and any rules or margins it had before are
            // dropped.
            mBodyView.setLayoutParams(params);
            mBtnPay.setVisibility(View.GONE);
        }else {
            mBtnPay.setVisibility(View.VISIBLE);
        }

        // The call and QQ icons are shown only when the order has a non-blank phone number or QQ
        // value.
        if (StringUtil.isBlank(data.getTelephone())) {
            iv_customer_call.setVisibility(View.GONE);
        } else {
            iv_customer_call.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isBlank(data.getQQ())) {
            iv_customer_qq.setVisibility(View.GONE);
        } else {
            iv_customer_qq.setVisibility(View.VISIBLE);
        }
        //联系客户
        iv_customer_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission has to be requested, the request code 6 is matched in
                // onRequestPermissionsResult, which places the call once the permission is
                // granted.
                if (PermissionUtil.isMNC()) {//6.0系统
                    if (PermissionUtil.checkPermissionStatus(SaleDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToVender();
                    } else {
                        PermissionUtil.requestPermission(SaleDetailsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                } else {//6.0以前
                    makeCallToVender();
                }

            }
        });
        //和客户QQ
        iv_customer_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.QQTOCustomer(SaleDetailsActivity.this);
            }
        });
        //点击进入地图
        iv_customer_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the shop info has loaded; the icon is visible only when that info
                // holds usable coordinates.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });

        shop_address.setText(data.getStoreAddress());
        // divider_fore is also handled by showOrderStatistics, which runs after this block and can
        // hide it again even when notes are shown.
        if (StringUtil.isBlank(data.getNotes())) {
            divider_fore.setVisibility(View.GONE);
            relative_five.setVisibility(View.GONE);
        } else {
            divider_fore.setVisibility(View.VISIBLE);
            relative_five.setVisibility(View.VISIBLE);
            order_notes_content.setText(data.getNotes());
        }
        showOrderStatistics(data);
        List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> goods
                = data.getItems();
        // Tapping a row passes only its position to the presenter.
        adapter = new CarSaleDetailsAdapter(this, goods);
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.gotoGoodsDetails(position, SaleDetailsActivity.this);
            }
        });

    }

    /**
     * Fetches the shop behind the order by its store id. It stores the result in infoResponse and
     * shows the map icon only when the shop has coordinates.
     */
    private void queryProviderDetils(QueryCarsaleOrderDetailResponse response) {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(response.getStoreId());
        // The progress dialog is closed in both onResponse and onFailure, so it cannot stay open
        // after a failed request.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(StoreService.class)
                .loadShopInfo(paramsMap);
        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // If the HTTP status is not successful or the body is null, nothing is shown and
                // infoResponse keeps its earlier value, null on the first load.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (loadShopInfoResponse != null) {
                            infoResponse = loadShopInfoResponse;
                            double lat = loadShopInfoResponse.getLatitude();
                            double lon = loadShopInfoResponse.getLongitude();
                            // A latitude or longitude equal to 0 or -1 counts as no location, so
                            // the icon is hidden; for example (0, 116.4) hides it.
                            if (lat == 0 || lon == 0 || lat == -1 || lon == -1) {
                                iv_customer_map.setVisibility(View.GONE);
                            } else {
                                iv_customer_map.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A reply that arrives but reports failure shows the server's message for
                        // 1000 ms; a transport failure below shows the exception message for 2000
                        // ms.
                        ToastShow.showToast(SaleDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SaleDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void toMap(LoadShopInfoResponse loadShopInfoResponse) {
        // Shows a disclaimer toast, then a dialog with one button per map app; each button first
        // checks that its app is installed and otherwise shows a toast naming the missing app.
        final double lat = loadShopInfoResponse.getLatitude();
        final double lon = loadShopInfoResponse.getLongitude();
        final String adress = loadShopInfoResponse.getAddress();
        ToastShow.showMyToast(this, "将根据店铺【客户位置】进行导航，智店宝不对导航结果负责",2000);
        // 百度坐标转为高德/腾讯使用的国测局坐标
        final double[] Gc = GpsUtil.bd09_To_Gcj02(lat, lon);
        // The converted point goes to the Gaode (mode 1) and Tencent (mode 3) buttons, while the
        // Baidu button (mode 2) keeps the original lat and lon.
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];
        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                if (MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(gc_lat).setLongitude(gc_lon)
                            .setDestination(adress).skipMap(1);
                } else {
                    ToastShow.showMyToast(SaleDetailsActivity.this, "未安装高德地图",2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.baidu.BaiduMap")) {
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(lat).setLongitude(lon)
                            .setDestination(adress).skipMap(2);
                } else {
                    ToastShow.showMyToast(SaleDetailsActivity.this, "未安装百度地图",2000);
                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(gc_lat).setLongitude(gc_lon)
                            .setDestination(adress).skipMap(3);
                } else {
                    ToastShow.showMyToast(SaleDetailsActivity.this, "未安装腾讯地图",2000);
                }
            }
        });
        mapNavigatorDlalog.show();
    }

    /**
     * 展示销售汇总情况
     *
     * @param data
     */
    private void showOrderStatistics(QueryCarsaleOrderDetailResponse data) {
        // The settlement line uses the real sale amount from the server, while the sales line
        // shows the sale amount; the two values are read separately.
        double pTotal = data.getSaleRealAmount();
        double stotal = data.getSaleAmount();
        double rtotal = data.getRetAmount();
        double reValue = data.getRecValue();

        // Pack counts are whole numbers shown with "件", and bulk counts may be fractional and are
        // shown with "个".
        int totalSalePackQty = data.getSalePackCount();
        double totalSaleBulckQty = data.getSaleBulkCount();
        int totalReturnPackQty = data.getRetpackCcount();
        double totalReturnBulkQty = data.getRetBulkCount();

        // When the order has no items, or its item list is null, both totals and the divider are
        // hidden and the settlement section is left as it is.
        if (data.getItems() != null && data.getItems().size() > 0) {
            /** 销售合计 */
            if (totalSalePackQty == 0 && totalSaleBulckQty == 0) {
                // A section is hidden when both its counts are zero, whatever its amount is.
                ll_saled.setVisibility(View.GONE);
            } else {
                ll_saled.setVisibility(View.VISIBLE);
                tv_saled_amount.setText("销售：¥"
                        + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2)));
                // The quantity text lists only the non-zero units. For example 3 packs and 2.5
                // bulk give "总数量：3件  2.5个", and 0 packs with 1.25 bulk gives "总数量：1.25个"; the
                // "###.####" pattern keeps at most four decimals.
                if (totalSalePackQty == 0 && totalSaleBulckQty != 0) {
                    tv_saled_qty.setText("总数量：" + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                } else if (totalSalePackQty != 0 && totalSaleBulckQty == 0) {
                    tv_saled_qty.setText("总数量："
                            + totalSalePackQty + "件");
                } else {
                    tv_saled_qty.setText("总数量："
                            + totalSalePackQty + "件"
                            + "  " + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                }
            }

            /** 退货合计 */
            if (totalReturnPackQty == 0 && totalReturnBulkQty == 0) {
                ll_return.setVisibility(View.GONE);
            } else {
                ll_return.setVisibility(View.VISIBLE);
                // The return amount is formatted the same way as the sales amount, with a literal
                // minus sign put in front.
                tv_return_amount.setText("退货：¥" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2)));
                if (totalReturnPackQty == 0 && totalReturnBulkQty != 0) {
                    tv_return_qty.setText("总数量：" + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                } else if (totalReturnPackQty != 0 && totalReturnBulkQty == 0) {
                    tv_return_qty.setText("总数量："
                            + totalReturnPackQty + "件");
                } else {
                    tv_return_qty.setText("总数量："
                            + totalReturnPackQty + "件"
                            + "  " + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                }
            }

            /** 结算合计 */
            dealEquation(pTotal, reValue);

            // The divider is hidden only when the sales, return and settlement sections are all
            // hidden, and it stays as it is otherwise.
            if (ll_saled.getVisibility() == View.GONE
                    && ll_return.getVisibility() == View.GONE
                    && ll_equation.getVisibility() == View.GONE) {
                findViewById(R.id.divider_fore).setVisibility(View.GONE);
            }
        } else {
            ll_saled.setVisibility(View.GONE);
            ll_return.setVisibility(View.GONE);
            findViewById(R.id.divider_fore).setVisibility(View.GONE);
        }

    }

    /**
     * The amount owed is the total minus what was paid; for example 120 and 50 give ¥70 after
     * half-up rounding to two decimals.
     */
    private void dealEquation(double ptotal, double payedValue) {
        double ownedValue = ptotal - payedValue;
        // When the total is exactly zero, none of the three values is written, so the layout's
        // default text stays.
        if (ptotal > 0) {
            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
            tv_payed_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(payedValue, 2)));
            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
        } else if (ptotal < 0) {
            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
            tv_payed_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(payedValue, 2)));
            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
        }
    }

    /**
     * 联系供应商
     */
    private void makeCallToVender() {
        presenter.makeCallToVender(this);
    }

    /**
     * ButterKnife links this handler to the print icon when bind runs in onCreate.
     */
    @OnClick(R.id.pic_print)
    void print(View view) {//打印
        presenter.printOrder(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6 is the request code used by the call icon's permission request in setView.
        if (requestCode == 6) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender();
            } else {
                // If the permission is denied, or the grant results are empty, a tip dialog
                // appears: choice 0 opens the app's system settings, and every choice dismisses
                // the dialog.
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(SaleDetailsActivity.this);
                        }
                        dialog.dismiss();

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity and result code, cancellation included, and reloads
        // the order by the stored sheet id so the amounts and pay button are refreshed.
        reqSaleDetails(msheetId);
    }
}
