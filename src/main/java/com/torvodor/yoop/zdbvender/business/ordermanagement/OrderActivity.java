package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoadOrderListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.OrderSeachDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryVisitOrderListRequest;
import com.torvodor.ypb.proto.order.response.QueryVisitOrderListResponse;

import framework.utils.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单管理：业务员的拜访订单列表（每页 10 条，下拉重查、上拉下一页），按日期、状态、门店、商品名称/单号筛选；点开一单看订单详情
 */
public class OrderActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private TextView text_date, text_status, text_store, text_filter;
    private final List<QueryVisitOrderListResponse.OrderGoodsDto> rows = new ArrayList<QueryVisitOrderListResponse.OrderGoodsDto>();
    private OrderAdapter adapter;
    private final QueryVisitOrderListRequest request = new QueryVisitOrderListRequest();
    private int pageNo = 1;
    private String dateText = "全部", statusText = "全部", storeText = "", filterText = "", sheetText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_ordermanagement_returnorder);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.order_header);
        header.initView();
        header.setTitle("订单管理");
        header.img_right.setVisibility(View.GONE);
        listView = (PullToRefreshListView) findViewById(R.id.order_pulllistview);
        text_date = bindTab(R.id.rellayout_date, R.id.order_seachbar_text_date, 1);
        text_status = bindTab(R.id.rellayout_status, R.id.order_seachbar_text_status, 2);
        text_store = bindTab(R.id.rellayout_storeinfo, R.id.order_seachbar_text_storeinfo, 3);
        text_filter = bindTab(R.id.rellayout_filter, R.id.order_seachbar_text_filter, 4);
        adapter = new OrderAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.displayGrid();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                search(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                search(pageNo + 1);
            }
        });
        request.setStatus(-1);
        request.setPayFlag(-1);
        request.setPageSize(10);
        search(1);
    }

    /** Back from an order's details (approved or cancelled there), the first page is asked again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        search(1);
    }

    /** The tab and its layout open the search drop-down of that type. */
    private TextView bindTab(int layoutId, int textId, final int type) {
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choose = type == 1 ? dateText : type == 2 ? statusText : type == 3 ? storeText : filterText;
                OrderSeachDialog osd = new OrderSeachDialog(OrderActivity.this, type, choose, type == 4 ? sheetText : "", "", 2);
                osd.setOnItemChooseParamLister(new OrderSeachDialog.OnItemChooseParam() {
                    @Override
                    public void onItemChooseParam(int type, String text, String intputtext, String cursettext) {
                        setParam(type, text, intputtext);
                    }
                });
                osd.showAsDropDown(findViewById(R.id.order_linlayout_searchbar));
            }
        };
        findViewById(layoutId).setOnClickListener(open);
        TextView text = (TextView) findViewById(textId);
        text.setOnClickListener(open);
        return text;
    }

    private void setParam(int type, String text, String input) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        if (type == 1) {
            Date from = "今日".equals(text) ? new Date() : "本周".equals(text) ? DateUtil.getFirstDayOfWeek()
                    : "本月".equals(text) ? DateUtil.getFirstdayofMonth() : "本年".equals(text) ? DateUtil.getFirstdayofYear() : null;
            dateText = from == null ? "全部" : text;
            request.setStarDate(from == null ? "" : sdf.format(from));
            request.setEndDate(from == null ? "" : sdf.format(new Date()));
            text_date.setText(dateText);
        } else if (type == 2) {
            statusText = text;
            request.setStatus(ReturnOrderStateUtil.getStatus(text));
            text_status.setText(text);
        } else if (type == 3) {
            storeText = text;
            request.setStoreName(text);
        } else {
            filterText = text;
            sheetText = input;
            request.setFilter(text);
            request.setSheetId(input.isEmpty() ? 0 : Long.parseLong(input));
        }
        search(1);
    }

    /** Asks for one page; page 1 replaces the rows, a later page adds to them. */
    private void search(final int pageNo) {
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPageNo(pageNo);
        OrderActivity.this.pageNo = pageNo;
        new InterfaceLoadOrderListImpl().loadOrderList(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                listView.onRefreshComplete();
                if (!response.isSuccess()) {
                    getInstance().onErrorResponse("OrderActivity", new VolleyError(response.getMessage()));
                    if (pageNo > 1) {
                        OrderActivity.this.pageNo = pageNo - 1;
                    }
                    return;
                }
                List<QueryVisitOrderListResponse.OrderGoodsDto> page = ((QueryVisitOrderListResponse) response).getRows();
                if (pageNo == 1) {
                    adapter.clearData();
                }
                if (page != null && page.size() > 0) {
                    adapter.setData(page);
                } else if (pageNo > 1) {
                    OrderActivity.this.pageNo = pageNo - 1;
                    ToastShow.showToast(OrderActivity.this, "已经是最后一页了!", 2000);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
