/*
 * Shows a summary of goods picked for return at one store and submits them as a return order. The
 * store comes from the launching intent. The goods come from the shared static map
 * RebateGoodsActivity.localData: zero-quantity entries are dropped, duplicates by goods id are
 * removed, and the rest are listed. The user picks a return date and, when the store's agent mode
 * is positive, a distributor loaded from the server, whose id is written back into the store bean.
 * Pressing create builds the request items through getParam, validates them and sends the request.
 * On success it opens OrderCompleteActivity, registers this activity on the application stack and
 * clears the shared map.
 */
package com.torvodor.yoop.zdbvender.business.rebateGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateRetGoodsImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryAgentListServiceImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalKeyBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderCompleteActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.common.util.CodeUtil;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.ypb.proto.order.request.CreateRetVisitOrderRequest;
import com.torvodor.ypb.proto.order.response.CreateRetVisitOrderResponse;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;
import com.torvodor.ypb.proto.visit.response.QueryAgentListResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Depends on RebateGoodsActivity.localData being filled before this activity starts, because both
 * the totals in initViews and the goods list in initData read it directly.
 */
public class RebateOrderDetailsActivity extends BaseActivity {

    @ViewInject(R.id.vender_address)
    private TextView vender_address;// 门店地址
    @ViewInject(R.id.order_detail_tv)
    private TextView order_detail_tv;
    @ViewInject(R.id.fx_details_date_rl)
    private RelativeLayout fx_details_date_rl;// 日期选择
    @ViewInject(R.id.fx_details_retailer_rl)
    private RelativeLayout fx_details_retailer_rl;// 配送商选择
    @ViewInject(R.id.order_deliver_date_tv)
    private TextView order_deliver_date_tv;
    /**
     * Holds the return date as text; it starts as tomorrow, is changed by the date dialog, and
     * createOrders reads it back as the request's return date.
     */
    @ViewInject(R.id.order_diliver_date) // 退货日期
    private TextView order_diliver_date;
    @ViewInject(R.id.order_diliver_retailer)
    private TextView order_diliver_retailer;
    @ViewInject(R.id.order_message)
    private ClearEditText order_message;
    @ViewInject(R.id.good_list)
    private ListView good_list;
    @ViewInject(R.id.order_details_vender_name)
    private TextView order_details_vender_name;

    @ViewInject(R.id.vender_contacter)
    private TextView vender_contacter;
    @ViewInject(R.id.vender_contacter_phone)
    private TextView vender_contacter_phone;
    @ViewInject(R.id.fx_order_amount)
    private TextView fx_order_amount;
    @ViewInject(R.id.fx_order_total_discount)
    private TextView fx_order_total_discount;
    @ViewInject(R.id.fx_order_total_category)
    private TextView fx_order_total_category;
    /**
     * Backed by the same useFullGoods list that getParam turns into request items, so the rows
     * shown are exactly the rows submitted.
     */
    private RebateOrderDetaisAdapter goodsAdapter;

    /**
     * Store read from the intent extra "storeMsg"; it stays null if the extra is missing. The
     * distributor dialog writes its agentId, which createOrders sends.
     */
    private MapBean mapBean;
    private BluetoothPrintCFG bluetoothPrintCFG;
    /**
     * Rebuilt from scratch on every getParam call; if a zero-quantity good stops the loop it holds
     * only the goods processed before it.
     */
    private List<ReturnOrderDetailsGoodsBean> list_rodb;
    private String _address;
    private boolean autoprint = false;

    /**
     * Last position picked in the distributor dialog, passed back when the dialog is reopened; it
     * starts at 0 and is overwritten even when the dialog returns no list.
     */
    private int selPos;
    /**
     * Non-zero, deduplicated goods collected once in initData.
     */
    ArrayList<LocalGoodDto> useFullGoods;
    /**
     * Cleared before each getParam call; a non-empty value afterwards means getParam met a good
     * with both quantities at 0.
     */
    private String zeroGoodName = ""; // 商品退货数量为0的商品名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_orderdetails);
        // Must run before anything touches the @ViewInject fields, since every following step
        // reads or writes those views.
        ViewUtils.inject(this);
        bluetoothPrintCFG = new BluetoothPrintCFG();
        // getDefaultPrint returns an array, and element 1 is kept as the address.
        _address = bluetoothPrintCFG.getDefaultPrint(this)[1];
        autoprint = bluetoothPrintCFG.getDefualtAutoPrint(this);
        // Runs before initViews because initViews checks mapBean to decide whether the distributor
        // row is shown.
        getStroeMsg();
        initViews();
        initData();
    }

    /**
     * 获取门店信息
     */
    private void getStroeMsg() {
        Intent intent = getIntent();
        // If there is no intent, nothing happens here and mapBean stays null; createOrders later
        // catches that with the same toast.
        if (intent != null) {
            mapBean = (MapBean) intent.getParcelableExtra("storeMsg");
            if (null == mapBean) {
                ToastShow.showToast(RebateOrderDetailsActivity.this, "获取门店信息失败", 1000);
                // Returns before setStoreMsg, so the store views keep their layout text when the
                // extra is missing.
                return;
            }
            setStoreMsg();
        }
    }

    private void setStoreMsg() {

        order_details_vender_name.setText(mapBean.getStoreName());
        vender_contacter.setText(mapBean.getContact());
        vender_contacter_phone.setText(mapBean.getTelephone());
        vender_address.setText(mapBean.getStoreAddress());
    }

    private void initHeader() {
        // Expects the layout to contain the header fragment under this id; initView must be called
        // before setTitle and img_right are used.
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.fx_order_header);
        header.initView();
        header.setTitle("退货汇总");
        header.img_right.setVisibility(View.GONE);
    }

    private void initViews() {
        initHeader();
        order_deliver_date_tv.setText("退货日期");
        order_detail_tv.setText("退货详情");
        fx_details_date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateChooseDialog dcd = new DateChooseDialog(RebateOrderDetailsActivity.this, 0);
                WheelView year = dcd.getYear();
                // Each of the three wheels gets a 15dp text size converted to pixels and a zero
                // item offset.
                year.setTEXT_SIZE(FormatUtil.dip2px(RebateOrderDetailsActivity.this, 15));
                year.setITEM_OFFSET(0);
                WheelView month = dcd.getMonth();
                month.setTEXT_SIZE(FormatUtil.dip2px(RebateOrderDetailsActivity.this, 15));
                month.setITEM_OFFSET(0);
                WheelView day = dcd.getDay();
                day.setTEXT_SIZE(FormatUtil.dip2px(RebateOrderDetailsActivity.this, 15));
                day.setITEM_OFFSET(0);
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {

                    @Override
                    public void onItemOKDate(String date) {
                        // The picked date string replaces the field text as is, and createOrders
                        // sends that text unchanged.
                        order_diliver_date.setText(date);
                    }
                });
                dcd.show();
            }
        });

        // The distributor row and its click listener are set up only when a store was read and its
        // agent mode is above 0; otherwise the row keeps its layout visibility and does nothing on
        // click.
        if (null != mapBean) {
            if (mapBean.getAgentMode() > 0) {

                fx_details_retailer_rl.setVisibility(View.VISIBLE);
                String name = mapBean.getAgentName();
                if (StringUtil.isBlank(name)) {
                    // A blank agent name shows the placeholder instead, but mapBean's agentId is
                    // left as received.
                    name = "请选择";
                }
                order_diliver_retailer.setText(name);
                fx_details_retailer_rl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        queryData();
                    }
                });

            }
        }
        // 默认日期为下一天
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Runs after the listener setup, so the field always starts at one day after today in
        // yyyy-MM-dd form.
        String date = sDateFormat.format(DateUtil.afterNDayDate(1));
        order_diliver_date.setText(date);
        fx_order_total_discount.setVisibility(View.GONE);

        // Totals come from the whole shared map through ResetLocalData, not from the filtered
        // useFullGoods list.
        ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount1(
                RebateGoodsActivity.localData);
        getFx_order_amount().setText("总价：" + "¥" + FormatUtil.formatNum(totalBean.getTotal()));
        getFx_order_total_category().setText("种类数：" + totalBean.getTotalType() + "");

    }

    /**
     * 配送商数据
     */
    public void queryData() {
        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // Asks only for page 1 with 10 rows, so the dialog offers at most the distributors in that
        // first page.
        request.setPageNo(1);
        request.setPageSize(10);
        InterfaceQueryAgentListServiceImpl impl = new InterfaceQueryAgentListServiceImpl();
        impl.queryAgentListService(this, request, new YoopResponseListener() {

            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                QueryAgentListResponse queryAgentListResponse = (QueryAgentListResponse) response;
                // A null or unsuccessful response shows no dialog and leaves the current
                // distributor unchanged.
                if (null != queryAgentListResponse) {
                    if (queryAgentListResponse.isSuccess()) {
                        List<QueryAgentListResponse.AngentListDto> dtos = queryAgentListResponse.getRows();
                        List<FilterDialogEntity> itemEntitys = new ArrayList<FilterDialogEntity>();
                        // Each distributor becomes a dialog entry carrying its name and agent id.
                        for (QueryAgentListResponse.AngentListDto dto : dtos) {
                            FilterDialogEntity entity = new FilterDialogEntity();
                            entity.setName(dto.getAgentName());
                            entity.setId(dto.getAgentId());
                            itemEntitys.add(entity);
                        }
                        int style = R.style.DialogFilter;
                        FilterBaseDialog.BackResultLister backResultListe = new FilterBaseDialog.BackResultLister() {

                            @Override
                            public void backResult(ArrayList<?> lists, int pos) {
                                selPos = pos;
                                if (lists != null) {
                                    ArrayList<FilterDialogEntity> entitys = (ArrayList<FilterDialogEntity>) lists;
                                    if (entitys != null) {
                                        // Only the first entry of the returned list is used as the
                                        // chosen distributor.
                                        FilterDialogEntity entity = entitys.get(0);
                                        LogUtil.dBug("BaseActivity",
                                                "name:" + entity.getName() + " AgentId:" + entity.getId());
                                        order_diliver_retailer.setText(entity.getName());
                                        mapBean.setAgentId(entity.getId());
                                    }
                                } else {
                                    // A null list clears the shown name and sets agentId to -1,
                                    // which createOrders then leaves out because it sends only ids
                                    // above 0.
                                    order_diliver_retailer.setText("");
                                    mapBean.setAgentId(-1);
                                }
                            }
                        };
                        RetailerFilterDialog dialog = new RetailerFilterDialog(RebateOrderDetailsActivity.this, style,
                                itemEntitys, selPos, backResultListe);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * 商品适配器
     */
    private void initData() {
        /*
         * 汇总已选商品，跳过重复的商品
         */
        HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> data = RebateGoodsActivity.localData;
        useFullGoods = new ArrayList<LocalGoodDto>();
        // Keys are read but not used; only the goods lists under every key are merged.
        Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = data.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            ArrayList<LocalGoodDto> val = entry.getValue();
            for (int i = 0; i < val.size(); i++) {
                LocalGoodDto dto = val.get(i);
                boolean isExit = false;
                // 过滤掉数量为0的商品
                if (dto.getBulkQty() > 0 || dto.getPackQty() > 0) {
                    // Linear scan over goods already kept, so the first occurrence of a goods id
                    // wins. For example, if two entries share goods id 7, the first with bulk 2
                    // and the second with pack 1, only the bulk-2 entry is shown and submitted.
                    for (int j = 0; j < useFullGoods.size(); j++) {
                        if (dto.getGoodDto().getGoodsId() == useFullGoods.get(j).getGoodDto().getGoodsId()) {
                            isExit = true;
                        }
                    }
                    if (!isExit)
                        useFullGoods.add(dto);
                }
            }

        }
        goodsAdapter = new RebateOrderDetaisAdapter(RebateOrderDetailsActivity.this, useFullGoods);
        good_list.setAdapter(goodsAdapter);
        // The height is recalculated after the adapter is set, because it is derived from the
        // adapter's row count.
        setListviewHeight();
    }

    /**
     * 设置listview高度
     */
    public void setListviewHeight() {
        CodeUtil.setListViewHeightBasedOnChildren(good_list, goodsAdapter.getCount());// 计算新的listview的高度
    }

    /**
     * 生成退货单
     * @param view
     */
    @OnClick({ R.id.create_orders })
    private void createOrders(View view) {
        // Builds the request, then validates it in this order: zero quantities, an empty
        // selection, the date, then the store. The request is sent only if every check passes.
        CreateRetVisitOrderRequest cvRequest = new CreateRetVisitOrderRequest();
        /*
         * 如果退货数量为0的时候不能退货
         */
        zeroGoodName = "";
        // getParam fills the items into cvRequest as a side effect; its return value is ignored,
        // so the null it assigns stays inside getParam and zeroGoodName is the only signal of
        // failure.
        getParam(cvRequest);
        if (!zeroGoodName.equals("")) {
            ToastShow.showToast(RebateOrderDetailsActivity.this, "商品：" + zeroGoodName + "的退货数量为0，不能退货！",
                    1000);
            return;
        }
        // 判断是否已选择商品
        if (useFullGoods.size() == 0) {
            ToastShow.showToast(RebateOrderDetailsActivity.this, "请选择一个商品", 1000);
            return;
        }
        String date = order_diliver_date.getText().toString();
        // getText().toString() yields an empty string rather than null, so the fallback branch is
        // taken when the field was cleared.
        if (date != null && !date.equals("")) {
            cvRequest.setRetDate(date);// 退货日期
        } else {
            DateUtil.getNextDay(null, "1");// 默认时间为下一天
            cvRequest.setRetDate(DateUtil.getNextDay(null, "1"));
        }
        // Enterprise and user ids come from the logged-in session, as in queryData.
        cvRequest.setEid(Session.instance().getUser().getEid());
        cvRequest.setUserId(Session.instance().getUser().getUserId());
        cvRequest.setNote(order_message.getText().toString());// 备注信息
        // Checked only after the date, ids and note are set, but still before anything is sent.
        if (null == mapBean) {
            ToastShow.showToast(RebateOrderDetailsActivity.this, "获取门店信息失败", 1000);
            return;
        }
        cvRequest.setStoreId(mapBean.getStoreId());// 设置拜访门店
        // An id of 0 or the -1 set when the dialog choice is cleared is not sent, so the request
        // then carries no distributor.
        if (mapBean.getAgentId() > 0) {
            cvRequest.setAgentId(mapBean.getAgentId());
        }
        InterfaceCreateRetGoodsImpl impl = new InterfaceCreateRetGoodsImpl();
        impl.createRetGoods(this, cvRequest, new YoopResponseListener() {

            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // A failed response does nothing here: the activity stays open and the shared
                // goods map is kept.
                if (response.isSuccess()) {
                    CreateRetVisitOrderResponse cvoResponse = (CreateRetVisitOrderResponse) response;
                    OrderSuccessBean bean = getSuccessBean(cvoResponse);
                    Intent intent = new Intent(RebateOrderDetailsActivity.this, OrderCompleteActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes come_from 2, the success bean under "successDetail" and the store
                    // bean to the completion screen.
                    intent.putExtra("come_from", 2);
                    bundle.putSerializable("successDetail", bean);
                    intent.putExtras(bundle);
                    intent.putExtra("storeMsg", mapBean);
                    startActivity(intent);
                    // Adds this activity to the application stack, which onDestroy removes it from
                    // again. Clearing localData afterwards makes the next return start with no
                    // goods.
                    TempletApplication.APPLICATION.stack.add(RebateOrderDetailsActivity.this);
                    RebateGoodsActivity.localData.clear();
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /**
     * Copies the order header fields from the response and keeps only the picture url and version
     * of each returned item.
     */
    private OrderSuccessBean getSuccessBean(CreateRetVisitOrderResponse cvoResponse) {
        OrderSuccessBean bean = new OrderSuccessBean();
        bean.setAddress(cvoResponse.getAddress());
        bean.setManager(cvoResponse.getManager());
        bean.setManagerMobile(cvoResponse.getManagerMobile());
        bean.setPayValue(cvoResponse.getPayValue());
        bean.setSheetId(cvoResponse.getSheetId());
        bean.setStoreId(cvoResponse.getStoreId());
        bean.setStroeName(cvoResponse.getStroeName());
        List<PicBean> pics = new ArrayList<PicBean>();
        for (CreateRetVisitOrderResponse.RetVisitOrderGoodsResDto dto : cvoResponse.getItems()) {
            PicBean picBean = new PicBean();
            picBean.setPicUrl(dto.getPicUrl());
            picBean.setPicVersion(dto.getPicVersion());
            pics.add(picBean);
        }
        bean.setItems(pics);
        return bean;
    }

    /**
     * 获取商品信息
     * @return
     */
    private CreateRetVisitOrderRequest getParam(CreateRetVisitOrderRequest cvRequest) {
        List<CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto> orderGoodsDtos = new ArrayList<CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto>();
        list_rodb = new ArrayList<ReturnOrderDetailsGoodsBean>();
        for (LocalGoodDto dto : useFullGoods) {
            CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto orderGood = new CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto();
            orderGood.setBulkPrice(dto.getGoodDto().getBulkPrice());
            orderGood.setBulkQty(dto.getBulkQty());
            orderGood.setGoodsId(dto.getGoodDto().getGoodsId());// 商品id
            orderGood.setPackPrice(dto.getGoodDto().getPackPrice());
            orderGood.setPackQty(dto.getPackQty());
            orderGood.setNote(dto.getRebateNote());
            orderGood.setReasonId(dto.getReasonId());
            orderGoodsDtos.add(orderGood);
            if (dto.getBulkQty() == 0 && dto.getPackQty() == 0) {
                zeroGoodName = dto.getGoodDto().getGoodsName();
                cvRequest = null;
                return cvRequest;
            }
            ReturnOrderDetailsGoodsBean rodb = new ReturnOrderDetailsGoodsBean();
            rodb.setGoosName(dto.getGoodDto().getGoodsName());
            rodb.setBarcode(dto.getGoodDto().getBarCode());
            rodb.setSpce(dto.getGoodDto().getSpec());
            rodb.setPackQty(dto.getPackQty());
            rodb.setPackPrice(dto.getGoodDto().getPackPrice());
            rodb.setPackUnit(dto.getGoodDto().getPackUnit());
            rodb.setBulkQty(dto.getBulkQty());
            rodb.setBulkPrice(dto.getGoodDto().getBulkPrice());
            rodb.setBulkUnit(dto.getGoodDto().getBulkUnit());
            rodb.setGoodsId(dto.getGoodDto().getGoodsId());
            // 优惠
            rodb.setDiscValue(dto.getBeforeDiscTotalVal() - dto.getTotalVal());
            rodb.setPayValue(dto.getBeforeDiscTotalVal());
            rodb.setNote(dto.getRebateNote());
            list_rodb.add(rodb);
        }
        // Reached only when no zero-quantity good stopped the loop, so a partial list is never
        // attached to the request.
        cvRequest.setItems(orderGoodsDtos);
        return cvRequest;
    }

    public TextView getFx_order_amount() {
        return fx_order_amount;
    }

    public void setFx_order_amount(TextView fx_order_amount) {
        this.fx_order_amount = fx_order_amount;
    }

    public TextView getFx_order_total_category() {
        return fx_order_total_category;
    }

    public void setFx_order_total_category(TextView fx_order_total_category) {
        this.fx_order_total_category = fx_order_total_category;
    }

    /**
     * Returns the discount view that initViews hides.
     */
    public TextView getFx_order_total_discount() {
        return fx_order_total_discount;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the application stack that createOrders added it to, before
        // the base class teardown runs.
        TempletApplication.APPLICATION.stack.remove(this);
        super.onDestroy();

    }

}
