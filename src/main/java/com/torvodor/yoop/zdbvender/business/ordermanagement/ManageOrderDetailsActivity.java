package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCheckVisitOrderServiceImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryPayTradeDetailServiceImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderGoodsActivity;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.CancelVsaleOrderRequest;
import com.torvodor.ypb.proto.order.request.CheckVisitOrderRequest;
import com.torvodor.ypb.proto.order.request.QueryPayTradeDetailCommandRequest;
import com.torvodor.ypb.proto.order.response.QueryPayTradeDetailCommandResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：订单管理列表点开的一单（extra "data" 为 OrderDetailsBean）。待审核的单可改价、改数量、删行后审核通过，或取消订单，
 * 或添加商品（订货商品带着这一单的商品）；已付款或部分付款的单列出支付明细。
 */
public class ManageOrderDetailsActivity extends BaseActivity {

    private OrderDetailsBean order;
    private OrderDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manage_order_details);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.manageorder_header);
        header.initView();
        header.setTitle("订单详情");
        header.img_right.setVisibility(View.GONE);
        order = (OrderDetailsBean) getIntent().getExtras().getSerializable("data");
        boolean pending = order.getStatus() == 0;
        ((TextView) findViewById(R.id.manageorder_text_sheetid)).setText(order.getSheetId() + "  " + OrderStateUtil.statusSwitch(order.getStatus())
                + "(" + PayInfoUtil.payInfoSwitch(order.getPayFlag()) + ")");
        ((TextView) findViewById(R.id.manageorder_text_store)).setText(order.getStoreName() + "  " + order.getManager() + " " + order.getManagerMoblie()
                + "\n" + order.getAddress());
        ((TextView) findViewById(R.id.manageorder_text_date)).setText(order.getCreateDate() + "  " + order.getOperator() + " " + order.getOperatorTele());
        ((TextView) findViewById(R.id.manageorder_text_note)).setText("备注：" + order.getNote());
        TextView payValue = (TextView) findViewById(R.id.manageorder_text_payValue);
        TextView discValue = (TextView) findViewById(R.id.manageorder_text_discValue);
        TextView goodsNum = (TextView) findViewById(R.id.manageorder_text_goodsNum);
        payValue.setText("¥" + FormatUtil.formatNum(order.getPayValue()));
        discValue.setText("¥" + FormatUtil.formatNum(order.getDiscValue()));
        goodsNum.setText(String.valueOf(order.getItems().size()));
        adapter = new OrderDetailsAdapter(this, order.getItems(), pending, payValue, discValue, goodsNum);
        ((ListView) findViewById(R.id.manageorder_listview)).setAdapter(adapter);
        findViewById(R.id.manageorder_bottom).setVisibility(pending ? View.VISIBLE : View.GONE);
        findViewById(R.id.manageorder_bottom_button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        findViewById(R.id.manageorder_bottom_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrder();
            }
        });
        findViewById(R.id.manageorder_bottom_addgoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoods();
            }
        });
        findViewById(R.id.manageorder_text_payrecords).setVisibility(View.GONE);
        if (order.getPayFlag() > 0) {
            queryPayRecords();
        }
    }

    /** 添加商品：在订货商品中接着这一单（带着它的商品）选货下单 */
    private void addGoods() {
        MapBean store = new MapBean();
        store.setStoreId(order.getStoreId());
        store.setStoreName(order.getStoreName());
        store.setContact(order.getManager());
        store.setTelephone(order.getManagerMoblie());
        store.setStoreAddress(order.getAddress());
        store.setAgentId(order.getAgentId());
        startActivity(new Intent(this, OrderGoodsActivity.class).putExtra("from", "ManageOrderDetailsActivity")
                .putExtra("sheetId", order.getSheetId()).putExtra("storeBean", (Parcelable) store).putExtra("OrderDetailsBean", order));
    }

    /** 取消待审核的订单；成功后本页显示为已取消 */
    private void cancelOrder() {
        CancelVsaleOrderRequest request = new CancelVsaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(order.getSheetId());
        RPCEngine.getInstance().sendRPCRequest(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "订单取消成功!", 1000);
                    finish();
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.getMessage(), 2000);
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    /** 以当前的价格与数量审核通过订单 */
    private void checkOrder() {
        CheckVisitOrderRequest request = new CheckVisitOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(order.getStoreId());
        request.setSheetId(order.getSheetId());
        request.setAgentId(order.getAgentId());
        List<CheckVisitOrderRequest.CheckVisitOrderGoodsDto> items = new ArrayList<CheckVisitOrderRequest.CheckVisitOrderGoodsDto>();
        for (OrderDetailsGoodsBean goods : adapter.getList()) {
            CheckVisitOrderRequest.CheckVisitOrderGoodsDto dto = new CheckVisitOrderRequest.CheckVisitOrderGoodsDto();
            dto.setGoodsId(goods.getGoodsId());
            dto.setPackQty(goods.getPackQty());
            dto.setPackPrice(goods.getPackPrice());
            dto.setBulkQty(goods.getBulkQty());
            dto.setBulkPrice(goods.getBulkPrice());
            dto.setPromSheetId(goods.getPromSheetId());
            dto.setGiftNum(goods.getGiftNum());
            dto.setSalePack(goods.getSalePack());
            items.add(dto);
        }
        request.setItems(items);
        new InterfaceCheckVisitOrderServiceImpl().checkVisitOrder(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2000);
                    finish();
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.getMessage(), 2000);
                }
            }
        });
    }

    /** 支付明细 */
    private void queryPayRecords() {
        QueryPayTradeDetailCommandRequest request = new QueryPayTradeDetailCommandRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setVenderId(order.getVenderId());
        request.setSheetId(order.getSheetId());
        request.setOrderType("order");
        new InterfaceQueryPayTradeDetailServiceImpl().queryPayTradeDetail(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> rows = ((QueryPayTradeDetailCommandResponse) response).getRows();
                if (response.isSuccess() && rows != null && rows.size() > 0) {
                    findViewById(R.id.manageorder_text_payrecords).setVisibility(View.VISIBLE);
                    ((ListView) findViewById(R.id.manageorder_listview_pay)).setAdapter(new PayDetailAdapter(ManageOrderDetailsActivity.this, rows));
                }
            }
        });
    }
}
