/*
 * Shows the details of one goods-loading record. onCreate sets the layout, injects the annotated
 * views and builds the header. It then reads the sheetId extra from the launching Intent and, if
 * that is valid, sends a storage-details query to the remote site service. The response callback
 * fills the order id, creation time and goods-type count, and hands the item list to an
 * OnGoodsDetailsAdapter for the ListView. The sheetId field is written in receiveData before
 * reqRecordDetails reads it to build the request.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryStorageDetailsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageDetailsRequest;
import com.torvodor.ypb.proto.storage.response.QueryStorageDetailsResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.List;

/**
 * 上货详情Activity（查询库存详情）
 */
public class OnGoodsDetailsActivity extends BaseActivity {
    public static final String tag = "OnGoodsDetailsActivity";
    @ViewInject(R.id.order_id)
    private TextView order_id;
    @ViewInject(R.id.order_create_time)
    private TextView order_create_time;
    @ViewInject(R.id.order_goods_types)
    private TextView order_goods_types;
    @ViewInject(R.id.ongoods_detail_goods_list)
    private ListView ongoods_detail_goods_list;

    /**
     * Record number taken from the Intent; reqRecordDetails reads it, so it must be assigned
     * first.
     */
    private Long sheetId;

    private OnGoodsDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_ongood_details);
        // Fills the @ViewInject fields from the layout set just above, so it must follow
        // setContentView. It must also run before receiveData, because the response callback
        // writes to these fields.
        ViewUtils.inject(this);
        initView();
        receiveData();
    }

    private void initView() {
        initHeader();
    }

    private void initHeader() {
        // The header is a fragment declared in the layout; initView is called before setTitle and
        // img_right are used.
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_details_header);
        header.initView();
        header.setTitle("上货详情");
        header.img_right.setVisibility(View.VISIBLE);
        header.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OnGoodsDetailsActivity.this, HomePageActivty.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so the home page becomes the
                // only activity and Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    private void receiveData() {
        Intent intent = getIntent();
        if (intent == null) {
            Log.e(tag, "intent为空！！");
        } else {
            // An absent extra yields the default -1, which is then treated as an invalid record
            // number: a toast is shown and no request is sent.
            sheetId = intent.getLongExtra("sheetId",-1);
            if (sheetId!=null&&sheetId!=-1) {
                reqRecordDetails(); // 获取上货记录详情
            } else {
                ToastShow.showToast(this, "上货记录单号异常！", 1000);
            }
        }
    }

    // 获取上货记录详情
    private void reqRecordDetails() {
        InterfaceQueryStorageDetailsImpl impl = new InterfaceQueryStorageDetailsImpl();
        QueryStorageDetailsRequest request = new QueryStorageDetailsRequest();
        // The request needs the enterprise id and user id of the logged-in Session user, plus the
        // sheet id read from the Intent.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetId);

        impl.queryStorageDetails(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // A null response is the only case treated as failure and shown as a toast; any
                // other response is cast to QueryStorageDetailsResponse.
                if (response != null) {
                    QueryStorageDetailsResponse qsdResponse = (QueryStorageDetailsResponse) response;
                    order_create_time.setText(qsdResponse.getCreateDate());
                    order_id.setText("订单号：" + qsdResponse.getSheetId());
                    order_goods_types.setText("种类数：" + qsdResponse.getGoodsTypes());
                    List<QueryStorageDetailsResponse.StorageGoodsDto> data = qsdResponse.getItems();
                    // Each response builds a new adapter over the returned item list, replacing
                    // any earlier one on the ListView.
                    adapter = new OnGoodsDetailsAdapter(OnGoodsDetailsActivity.this, data);
                    ongoods_detail_goods_list.setAdapter(adapter);
                } else {
                    ToastShow.showToast(OnGoodsDetailsActivity.this, "获取上货记录详情失败！", 1000);
                }
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
