package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户销售（enter_type 0，report/custsale：全部客户）与我的销售（enter_type 1，report/storesale：本人的客户）：
 * 按日期（昨日/今日/自定义）与单据类型筛选、按客户名称搜索，每客户一行，滑到底加载下一页；
 * 点一行看该客户的销售明细；客户销售可选人员（iv_department），看所选人员的销售
 */
public class CustormSalesAnalysis extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.lv_custorm_sale)
    ListView lvCustormSale;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_Sumcount;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    @BindView(R.id.tv_cust_name)
    TextView mCustName;
    @BindView(R.id.tv_custom_goodsqty)
    TextView mGoodsQtyText;
    @BindView(R.id.tv_norecord)
    TextView mTvNoRecord;
    @BindView(R.id.iv_department)
    ImageView mChoosePerson;
    @BindView(R.id.qcv_custorm_visit_analysis)
    QueryConditionView mQueryConditionView;

    static final int PAGE_SIZE = 20;
    static final String[] SHEET_TYPES = {"全部", "电脑打单", "访销单", "车销单", "购销单", "分销单", "换货单"};
    static final int[] SHEET_TYPE_IDS = {-1, 0, 1, 2, 4, 3, 7};
    private static final int SELECT_SALER_CODE = 1001;

    protected int enterType;
    private String queryDateB = "", queryDateE = "";
    private int fromId = -1;
    private String userIds = "";
    private int pageNum = 1;
    private int loadedPages;
    private final List<QuerySaleReportRes.SaleItem> items = new ArrayList<>();
    private int total;
    private ListPopupWindow popupWindow;
    private DateTwoPopupWindow dateTwoPopupWindow;
    private boolean sheetTypePopup;
    private int datePid = -1, sheetTypePid = 0;
    private Call<BaseNewResponse<QuerySaleReportRes>> call;
    private ReportRowAdapter<QuerySaleReportRes.SaleItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custorm_sales_analysis);
        ButterKnife.bind(this);
        enterType = getIntent().getIntExtra("enter_type", 0);
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        mChoosePerson.setVisibility(View.GONE);
        initTitles();
        mTvNoRecord.setText("没有销售记录");
        adapter = new ReportRowAdapter<QuerySaleReportRes.SaleItem>(this, items) {
            @Override
            String[] columns(QuerySaleReportRes.SaleItem item) {
                return new String[]{item.getName(), FormatUtil.formatNum(item.getPackqty(), "#0.##"), "¥" + FormatUtil.formatSum(item.getSalemoney())};
            }
        };
        lvCustormSale.setAdapter(adapter);
        popupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mQueryConditionView.setContent(conditions("昨日", "今日", "自定义", "全部"));
        initListener();
        setDay(0);
    }

    /** 标题与名称列的表头；客户一行打开其销售明细，客户销售可选人员 */
    protected void initTitles() {
        header.setTitle(enterType == 1 ? "我的销售" : "客户销售");
        mCustName.setText("客户");
        searchBarTxt.setHint("客户名称");
        mChoosePerson.setVisibility(enterType == 1 ? View.GONE : View.VISIBLE);
        lvCustormSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(CustormSalesAnalysis.this, CustormSaleDetailsActivity.class).putExtra("custName", items.get(position).getName())
                        .putExtra("custId", items.get(position).getId()).putExtra("queryBDate", queryDateB).putExtra("queryEDate", queryDateE)
                        .putExtra("fromId", fromId).putExtra("enter_type", enterType).putExtra("userIds", userIds));
            }
        });
    }

    /** 一页汇总的请求 */
    protected Call<BaseNewResponse<QuerySaleReportRes>> queryCall(String bdate, String edate, int fromid, String filter, int pageSize, int pageNum) {
        StatisticanalysisService service = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class);
        return enterType == 1 ? service.queryStoreSaleReportData(bdate, edate, fromid, filter, pageSize, pageNum)
                : service.querySaleReportData(bdate, edate, fromid, filter, pageSize, pageNum, userIds);
    }

    static List<QueryConditionBean> conditions(String... names) {
        List<QueryConditionBean> list = new ArrayList<>();
        for (String name : names) {
            QueryConditionBean bean = new QueryConditionBean();
            bean.setItemname(name);
            bean.setShowname(name);
            bean.setCanopen("自定义".equals(name) || "全部".equals(name));
            bean.setDefault("今日".equals(name));
            list.add(bean);
        }
        return list;
    }

    private void initListener() {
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
        mChoosePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentSelectorActivity.startForResult(CustormSalesAnalysis.this, SELECT_SALER_CODE);
            }
        });
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    query(1);
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });
        dateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });
        popupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                if (sheetTypePopup) {
                    sheetTypePid = lpb.getpId();
                    fromId = SHEET_TYPE_IDS[lpb.getpId()];
                    mQueryConditionView.setItemShowName(3, lpb.getpName());
                    query(1);
                    return;
                }
                datePid = lpb.getpId();
                mQueryConditionView.setItemShowName(2, lpb.getpName());
                SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
                    @Override
                    public void onDate(String bdate, String edate) {
                        queryDateB = bdate;
                        queryDateE = edate;
                        query(1);
                    }

                    @Override
                    public void onCustom() {
                        dateTwoPopupWindow.showAsDropDown(mQueryConditionView);
                    }
                });
            }
        });
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                String[] range = date.split("-");
                queryDateB = range[0].replace("/", "-");
                queryDateE = range[1].replace("/", "-");
                query(1);
            }
        });
        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                if ("昨日".equals(content)) {
                    setDay(-1);
                } else if ("今日".equals(content)) {
                    setDay(0);
                } else if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    sheetTypePopup = "全部".equals(content);
                    popupWindow.changeData(sheetTypePopup ? SearchDataUtils.getSearchData(2, SHEET_TYPES)
                            : SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                    popupWindow.setData(sheetTypePopup ? sheetTypePid : datePid, "");
                    popupWindow.showAsDropDown(mQueryConditionView);
                }
            }
        });
        lvCustormSale.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
                // 滑到最后一行且还有未取的客户时取下一页（同一页只取一次）
                if (count > 0 && first + visible >= count && items.size() < total && loadedPages == pageNum) {
                    query(pageNum + 1);
                }
            }
        });
    }

    private void setDay(int amount) {
        datePid = -1;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        queryDateB = queryDateE = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        query(1);
    }

    private void query(final int page) {
        pageNum = page;
        if (call != null) call.cancel();
        call = queryCall(queryDateB, queryDateE, fromId, searchBarTxt.getText().toString().trim(), PAGE_SIZE, page);
        call.enqueue(new Callback<BaseNewResponse<QuerySaleReportRes>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySaleReportRes>> call, Response<BaseNewResponse<QuerySaleReportRes>> response) {
                BaseNewResponse<QuerySaleReportRes> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(CustormSalesAnalysis.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    if (page > 1) pageNum = loadedPages;
                    return;
                }
                QuerySaleReportRes res = body.getResult();
                if (page == 1) items.clear();
                if (res.getItems() != null) items.addAll(res.getItems());
                loadedPages = page;
                total = res.getTotal();
                tv_SaleCount.setText(mCustName.getText() + ": " + total);
                tv_Salenum.setText("数量: " + FormatUtil.formatNum(res.getPackqty(), "#0.##") + "件");
                tv_Sumcount.setText("¥" + FormatUtil.formatSum(res.getSalemtotal()));
                adapter.setData(items);
                llNodata.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                lvCustormSale.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuerySaleReportRes>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastShow.showToast(CustormSalesAnalysis.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    if (page > 1) pageNum = loadedPages;
                }
            }
        });
    }

    /** 所选人员的 id（"12,34"），重新查询 */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SALER_CODE && resultCode == Activity.RESULT_OK && data.getSerializableExtra("selEmployeeList") != null) {
            List<String> ids = new ArrayList<>();
            for (EmployeeBean bean : (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList")) {
                ids.add(String.valueOf(bean.getUserid()));
            }
            userIds = android.text.TextUtils.join(",", ids);
            query(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
    }
}
