package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.ReportOrderBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 业务报单管理: the salesman's report orders in pages of 10, newest first, with their store, sheet
 * number, date, goods count, amount and state; the search box filters by store name or sheet number.
 * A row opens the report order.
 */
public class ReportOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private int pageNo = 1;
    private String filter = "";
    private boolean loading;
    private EditText search;
    private BaseSingleAdapter<ReportOrderBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_list);
        NewHeader header = (NewHeader) findViewById(R.id.report_order_header);
        header.setTitle("业务报单管理");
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
        search = (EditText) findViewById(R.id.search_bar_txt_name);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                filter = search.getText().toString().trim();
                pageNo = 1;
                query();
                return true;
            }
        });
        adapter = new BaseSingleAdapter<ReportOrderBean>(R.layout.item_report_order, new ArrayList<ReportOrderBean>()) {
            @Override
            public void convertCallback(BaseViewHolder helper, ReportOrderBean item) {
                ((TextView) helper.getView(R.id.item_report_order_store)).setText(item.getStorename());
                ((TextView) helper.getView(R.id.item_report_order_status)).setText(ReturnOrderStateUtil.statusSwitch(item.getStatus()));
                ((TextView) helper.getView(R.id.item_report_order_sheet)).setText("单号：" + item.getSheetid() + "  " + item.getCreatedate());
                ((TextView) helper.getView(R.id.item_report_order_total)).setText(String.format(Locale.CHINA,
                        "商品数：%d  金额：%.2f", item.getGoodsqty(), item.getOrdervalue()));
            }
        };
        View empty = getLayoutInflater().inflate(R.layout.plug_norecord1, null);
        ((TextView) empty.findViewById(R.id.tv_norecord)).setText("暂无报单");
        adapter.setEmptyView(empty);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                startActivity(new Intent(ReportOrderListActivity.this, ReportOrderConfirmActivity.class)
                        .putExtra("sheetId", adapter.getItem(position).getSheetid()));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.report_order_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        query();
    }

    @Override
    public void onLoadMoreRequested() {
        if (loading) {
            return;
        }
        pageNo++;
        query();
    }

    private void query() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        map.put("filter", filter);
        final int page = pageNo;
        final String requestFilter = filter;
        loading = true;
        NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).queryReportOrderList(map)
                .enqueue(new Callback<BaseNewResponse<List<ReportOrderBean>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<ReportOrderBean>>> call, Response<BaseNewResponse<List<ReportOrderBean>>> response) {
                        if (page != pageNo || !requestFilter.equals(filter)) {
                            return;
                        }
                        loading = false;
                        BaseNewResponse<List<ReportOrderBean>> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            Toast.makeText(ReportOrderListActivity.this, body == null ? "查询报单失败" : body.getRetMsg(), Toast.LENGTH_SHORT).show();
                            if (page > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        List<ReportOrderBean> rows = body.getResult() == null ? new ArrayList<ReportOrderBean>() : body.getResult();
                        if (page == 1) {
                            adapter.setNewData(rows);
                        } else {
                            adapter.getData().addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                        if (rows.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<ReportOrderBean>>> call, Throwable t) {
                        if (page != pageNo || !requestFilter.equals(filter)) {
                            return;
                        }
                        loading = false;
                        Toast.makeText(ReportOrderListActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                        if (page > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
