package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 销售收款（report/rec）：时段内各单据的应收与已收，按收款状态（全部/未收款/部分收款/已收款）筛选、按客户名称搜索
 */
public class SalesmanMoneyAnalysActivity extends BaseActivity {
    private static final String[] STATUS = {"全部", "未收款", "部分收款", "已收款"};
    private static final int PAGE_SIZE = 100;

    private QueryConditionView conditionView;
    private EditText searchText;
    private TextView payTotal, recTotal, waitTotal;
    private View noData;
    private ListView listView;
    private ListPopupWindow popupWindow;
    private ReportRowAdapter<SalesmanSaleMoneyBean.RecItem> adapter;
    private String queryDateB, queryDateE;
    private int statusPid;
    private Call<BaseNewResponse<SalesmanSaleMoneyBean>> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custorm_sales_analysis);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("销售收款");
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
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        findViewById(R.id.search_bar_right_lyt).setVisibility(View.GONE);
        findViewById(R.id.iv_department).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_cust_name)).setText("客户");
        ((TextView) findViewById(R.id.tv_custom_goodsqty)).setText("应收");
        ((TextView) findViewById(R.id.tv_norecord)).setText("没有收款记录");
        payTotal = (TextView) findViewById(R.id.tv_custorm_sale_count);
        recTotal = (TextView) findViewById(R.id.tv_custorm_sale_countnum);
        waitTotal = (TextView) findViewById(R.id.tv_custorm_sale_sumcount);
        noData = findViewById(R.id.ll_nodata);
        listView = (ListView) findViewById(R.id.lv_custorm_sale);
        searchText = (EditText) findViewById(R.id.search_bar_txt_name);
        searchText.setHint("客户名称");
        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    query();
                }
                return false;
            }
        });
        adapter = new ReportRowAdapter<SalesmanSaleMoneyBean.RecItem>(this, null) {
            @Override
            String[] columns(SalesmanSaleMoneyBean.RecItem item) {
                return new String[]{item.getCustname() + "\n" + item.getSheetid(), "¥" + FormatUtil.formatSum(item.getPayvalue()), "已收 ¥" + FormatUtil.formatSum(item.getRecvalue())};
            }
        };
        listView.setAdapter(adapter);
        popupWindow = new ListPopupWindow(this);
        conditionView = (QueryConditionView) findViewById(R.id.qcv_custorm_visit_analysis);
        conditionView.setContent(CustormSalesAnalysis.conditions("昨日", "今日", "本月", "全部"));
        conditionView.setItemShowName(3, "收款状态");
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                conditionView.closeLastPosition();
            }
        });
        popupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                statusPid = lpb.getpId();
                conditionView.setItemShowName(3, lpb.getpName());
                query();
            }
        });
        conditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                if ("全部".equals(content)) {
                    popupWindow.changeData(SearchDataUtils.getSearchData(2, STATUS));
                    popupWindow.setData(statusPid, "");
                    popupWindow.showAsDropDown(conditionView);
                } else {
                    setRange(content);
                }
            }
        });
        setRange("今日");
    }

    private void setRange(String name) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        queryDateE = format.format(cal.getTime());
        if ("昨日".equals(name)) {
            cal.add(Calendar.DATE, -1);
            queryDateE = format.format(cal.getTime());
        } else if ("本月".equals(name)) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        queryDateB = format.format(cal.getTime());
        query();
    }

    private void query() {
        if (call != null) call.cancel();
        // 状态按列表位置：-1 全部，0 未收款，1 部分收款，2 已收款
        call = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .querySalesmanSaleMoneyReportData(queryDateB, queryDateE, statusPid - 1, searchText.getText().toString().trim(), 1, PAGE_SIZE);
        call.enqueue(new Callback<BaseNewResponse<SalesmanSaleMoneyBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SalesmanSaleMoneyBean>> call, Response<BaseNewResponse<SalesmanSaleMoneyBean>> response) {
                BaseNewResponse<SalesmanSaleMoneyBean> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(SalesmanMoneyAnalysActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                SalesmanSaleMoneyBean bean = body.getResult();
                payTotal.setText("应收: ¥" + FormatUtil.formatSum(bean.getPaytotal()));
                recTotal.setText("已收: ¥" + FormatUtil.formatSum(bean.getRectotal()));
                waitTotal.setText("未收 ¥" + FormatUtil.formatSum(bean.getWaittotal()));
                adapter.setData(bean.getItems());
                boolean empty = bean.getItems() == null || bean.getItems().isEmpty();
                noData.setVisibility(empty ? View.VISIBLE : View.GONE);
                listView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SalesmanSaleMoneyBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastShow.showToast(SalesmanMoneyAnalysActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
    }
}
