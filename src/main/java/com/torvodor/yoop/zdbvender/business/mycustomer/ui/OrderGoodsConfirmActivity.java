package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceCreateVisitOrderImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.ypb.proto.order.request.CreateVisitOrderRequest;
import com.torvodor.ypb.proto.order.response.CreateVisitOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: the store and the goods chosen in the order goods chooser ("key_orderbean", goods in
 * TempletApplication.mTempOrderGoodsList), their total and a note; 提交 creates the visit order
 * (createvisitorder, delivered the next day), removes its draft and closes the flow.
 */
public class OrderGoodsConfirmActivity extends BaseActivity {
    private OrderBean orderBean;
    private final List<GoodsBean> goods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        orderBean = (OrderBean) getIntent().getSerializableExtra("key_orderbean");
        NewHeader header = (NewHeader) findViewById(R.id.confirm_header);
        header.setTitle("确认订单");
        header.setRightVisibility(View.GONE);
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
        findViewById(R.id.confirm_add).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.confirm_store)).setText(orderBean.getStoreName() + "\n单号：" + orderBean.getSheetId());
        goods.addAll(TempletApplication.mTempOrderGoodsList);
        RecyclerView list = (RecyclerView) findViewById(R.id.confirm_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, goods, orderBean));
        double total = 0;
        for (GoodsBean g : goods) {
            total += FormatUtil.formatHalfUp(g.getPackQty() * g.getPackPrice() + g.getBulkQty() * g.getBulkPrice(), 2);
        }
        ((TextView) findViewById(R.id.confirm_total)).setText("合计：" + FormatUtil.formatSum(total) + "  种类数：" + goods.size());
        findViewById(R.id.confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        List<CreateVisitOrderRequest.VisitOrderGoodsReqDto> items = new ArrayList<>();
        for (GoodsBean g : goods) {
            CreateVisitOrderRequest.VisitOrderGoodsReqDto item = new CreateVisitOrderRequest.VisitOrderGoodsReqDto();
            item.setGoodsId(g.getGoodsId());
            item.setPackQty(g.getPackQty());
            item.setPackPrice(g.getPackPrice());
            item.setBulkQty((int) g.getBulkQty());
            item.setBulkPrice(g.getBulkPrice());
            item.setGiftNum((int) g.getGiftQty());
            items.add(item);
        }
        CreateVisitOrderRequest request = new CreateVisitOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(orderBean.getStoreId());
        if (orderBean.getAgentId() > 0) {
            request.setAgentId(orderBean.getAgentId());
        }
        request.setNote(((EditText) findViewById(R.id.confirm_notes)).getText().toString().trim());
        request.setDeliveryDate(DateUtil.getNextDay(null, "1"));
        request.setItems(items);
        new InterfaceCreateVisitOrderImpl().createVisitOrder(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (!response.isSuccess()) {
                    ToastShow.showToast(OrderGoodsConfirmActivity.this, response.getMessage(), 2000);
                    return;
                }
                new OrderCacheHelper(OrderGoodsConfirmActivity.this).deleteOrderCache(orderBean.getSheetId());
                TempletApplication.mTempOrderGoodsList.clear();
                ToastShow.showToast(OrderGoodsConfirmActivity.this, "订单提交成功，单号" + ((CreateVisitOrderResponse) response).getSheetId(), 2000);
                for (Activity a : TempletApplication.APPLICATION.stack) {
                    a.finish();
                }
                TempletApplication.APPLICATION.stack.clear();
                finish();
            }
        });
    }
}
