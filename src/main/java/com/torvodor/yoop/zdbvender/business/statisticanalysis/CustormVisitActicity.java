/*
 * Shows a paged list of per-customer visit and order counts for a chosen date range, with a
 * name/code search box and a yesterday, today or custom date selector. Every change of filter ends
 * in reqData, which sends the search text, queryDateB, queryDateE, pageNo and pageSize, and passes
 * the result rows to showList. The date selector, the list popup and the two-date popup share the
 * date fields and mSelectDatePid. Paging state lives in pageNo, which onLoadMoreRequested raises
 * and a failed request lowers again.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CustormVisitBean;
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
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustormVisitActicity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRightLyt;
    @BindView(R.id.lv_custorm_sale)
    RecyclerView rv_CustormVisit;
    @BindView(R.id.qcv_custorm_visit)
    QueryConditionView mQueryConditionView;

    /**
     * Read from the search box when page 1 is requested, so later pages keep the same text as the
     * first page.
     */
    private String filter = "";
    /**
     * Page to request next; it is reset to 1 whenever the search text or date range changes, so
     * the next response replaces the list.
     */
    private int pageNo = 1;
    /**
     * Rows per page; a response shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    private List<CustormVisitBean> custormVisitList;
    private BaseSingleAdapter<CustormVisitBean> mAdapter;
    /**
     * The single call in flight, kept so a newer request or onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<CustormVisitBean>>> custormVisitCall;
    private ListPopupWindow mPopupWindow;
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * Day offset last applied by setDay (-1 yesterday, 0 today), used to restore the highlighted
     * tab when the custom-range popup closes without a choice.
     */
    private int mSelectDateType = 0;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private String mDateMiddleText;
    /**
     * Id of the option picked in the range popup, or -1 while a fixed day from setDay is in
     * effect.
     */
    private int mSelectDatePid = -1;
    /**
     * Begin and end dates sent with every request, formatted yyyy-MM-dd; for a single day both
     * hold the same value.
     */
    private String queryDateB;
    private String queryDateE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custorm_visit);
        // Views must be bound before initUI, which uses them; initData runs before initListener
        // and already issues the first request through setDay(0).
        ButterKnife.bind(this);
        initUI();
        initData();
        initListener();
    }

    private void initUI() {
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarRightLyt.setVisibility(View.GONE);
        searchBarTxt.setHint("客户编码/名称/助记码");
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean queryConditionBean = new QueryConditionBean();
        queryConditionBean.setItemname("昨日");
        queryConditionBean.setShowname("昨日");
        queryConditionBean.setCanopen(false);
        queryConditionBean.setDefault(false);
        searchItems.add(queryConditionBean);
        QueryConditionBean queryConditionBean1 = new QueryConditionBean();
        queryConditionBean1.setItemname("今日");
        queryConditionBean1.setShowname("今日");
        queryConditionBean1.setCanopen(false);
        // Today is the default tab, matching the setDay(0) call made by initData.
        queryConditionBean1.setDefault(true);
        searchItems.add(queryConditionBean1);
        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("自定义");
        queryConditionBean2.setShowname("自定义");
        queryConditionBean2.setCanopen(true);
        queryConditionBean2.setDefault(false);
        searchItems.add(queryConditionBean2);
        mQueryConditionView.setContent(searchItems);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        ((TextView) emptyView.findViewById(R.id.tv_norecord)).setText("没有找到客户拜访记录");
        rv_CustormVisit.setLayoutManager(new LinearLayoutManager(this));
        rv_CustormVisit.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // custormVisitList is still null here; the adapter gets its rows later through setNewData
        // in showList.
        this.mAdapter = new BaseSingleAdapter<CustormVisitBean>(R.layout.item_custom_sale, custormVisitList) {
            @Override
            public void convertCallback(BaseViewHolder helper, CustormVisitBean item) {
                TextView custormName = helper.getView(R.id.tv_custom_sale_customname);
                TextView custormVisitCount = helper.getView(R.id.tv_custom_sale_customnum);
                TextView custormOrderCount = helper.getView(R.id.tv_custom_sale_price);
                View hide_view = helper.getView(R.id.custom_sale_line);
                if (item != null) {
                    // The row's divider line is hidden because the RecyclerView adds its own
                    // 2-pixel divider.
                    hide_view.setVisibility(View.GONE);
                    custormName.setText(item.getCustname());
                    // The counts are numbers, so they are turned into strings by appending an
                    // empty string rather than being passed as a resource id.
                    custormVisitCount.setText(item.getVisitnum() + "");
                    custormOrderCount.setText(item.getOrdernum() + "");
                }
            }
        };
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnLoadMoreListener(this, rv_CustormVisit);
        rv_CustormVisit.setAdapter(mAdapter);
    }

    private void initData() {
        setDay(0);
    }

    private void reqData() {
        // Only a first-page request reads the search box; later pages reuse the saved filter even
        // if the text has changed since.
        if (pageNo == 1) {
            filter = searchBarTxt.getText().toString().trim();
        }
        // Cancelling the earlier call keeps a slow older response from overwriting results for the
        // new filter.
        if (custormVisitCall != null) {
            custormVisitCall.cancel();
        }
        Base.getInstance().showProgressDialog(this);
        this.custormVisitCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).
                querryCustormVisit(filter, queryDateB, queryDateE, pageNo, pageSize);
        custormVisitCall.enqueue(new Callback<BaseNewResponse<List<CustormVisitBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustormVisitBean>>> call, Response<BaseNewResponse<List<CustormVisitBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // The body is assumed present on success; getResult may be null, which
                    // showList ignores.
                    List<CustormVisitBean> mlist = response.body().getResult();
                    showList(mlist);
                } else {
                    // 错误响应通常没有响应体
                    String msg = response.body() != null ? response.body().getRetMsg() : response.message();
                    ToastShow.showToast(CustormVisitActicity.this, msg, 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustormVisitBean>>> call, Throwable t) {
                // A cancelled call came from a newer reqData or from onDestroy, so it returns
                // without touching the dialog or pageNo.
                if (call.isCanceled()) {
                    return;
                }
                Base.getInstance().closeProgressDialog();
                // Undoes the increment made in onLoadMoreRequested so a retry asks for the same
                // page again; a first-page failure only shows the toast.
                if (pageNo > 1) {
                    pageNo--;
                    mAdapter.loadMoreFail();
                }
                ToastShow.showToast(CustormVisitActicity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);

            }
        });
    }

    private void showList(List<CustormVisitBean> mlist) {
        // A null result leaves the list and the load-more state unchanged.
        if (mlist == null) {
            return;
        }
        if (pageNo == 1) {
            custormVisitList = mlist;
            mAdapter.setNewData(mlist);
        } else {
            // Later pages are appended to the list stored from page 1, then notifyDataSetChanged
            // redraws.
            custormVisitList.addAll(mlist);
        }
        // With pageSize 10, a page of 7 rows calls loadMoreEnd so no further page is requested;
        // exactly 10 rows keep load-more enabled.
        if (mlist.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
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
        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches on the key-down half of Enter only, so one press sends one request;
                // returning false lets the event reach the edit text as well.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    pageNo = 1;
                    reqData();
                }
                return false;
            }
        });
        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                setRequset(content);
            }
        });
        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
                // The popup closed with no range chosen, so the tab for the last fixed day is
                // highlighted again: a day offset of -1 selects tab 0 (yesterday) and 0 selects
                // tab 1 (today).
                if (mSelectDatePid == -1) {
                    switch (mSelectDateType) {
                        case -1:
                            mQueryConditionView.refreshTextStatus(0);
                            break;
                        case 0:
                            mQueryConditionView.refreshTextStatus(1);
                            break;
                    }
                }
            }
        });
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                getDate(lpb);
            }
        });
    }

    private void setRequset(String type) {
        // Each tab choice starts again from the first page.
        pageNo = 1;
        switch (type) {
            case "昨日":
                setDay(-1);
                break;
            case "今日":
                setDay(0);
                break;
            case "自定义":
                // Tapping the custom tab again while its popup is open closes it instead of
                // reopening.
                if (this.mPopupWindow.isShowing()) {
                    this.mPopupWindow.dismiss();
                } else {
                    this.mPopDataList.clear();
                    this.mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0,
                            new String[]{"本周", "本月", "本年", "自定义"}));
                    this.mPopupWindow.changeData(mPopDataList);
                    // Passes the current selection so the popup can mark the option picked
                    // earlier.
                    this.mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                    this.mPopupWindow.showAsDropDown(mQueryConditionView);
                }
                break;
        }
    }


    /**
     * 0：今日 -1：昨日
     *
     * @param amount 相对今天的天数偏移
     */
    private void setDay(int amount) {
        // For an amount of -1 the calendar moves back one day, and that date becomes both begin
        // and end.
        mSelectDateType = amount;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = sdf.format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;
        // Clearing the selection id and text means the next opening of the range popup shows
        // nothing picked.
        mSelectDatePid = -1;
        mDateMiddleText = "";
        reqData();
    }

    private void getDate(ListPopupBean lpb) {
        // Tab 2 is the custom tab, which then shows the name of the chosen option.
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        // analysisDate either reports a ready begin/end pair through onDate or, for the free
        // custom option, calls onCustom so the user picks the two dates.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDateB = bdate;
                queryDateE = edate;
                reqData();
            }

            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }

    public void getCustomDate() {
        this.mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        // The listener is set again on each opening and replaces the previous one.
        this.mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date == null || "".equals(date)) {
                    return;
                }
                try {
                    // The returned text holds the two dates separated by "-" with "/" inside each
                    // date; splitting on "-" gives begin and end, and the slashes are then turned
                    // into dashes. Without a "-", temp[1] throws and is only logged, and the
                    // request still goes out with the dates then held.
                    String[] temp = date.split("-");
                    queryDateB = temp[0].replace("/", "-");
                    queryDateE = temp[1].replace("/", "-");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reqData();
            }
        });
    }

    private void getLastTimeInterval() {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        //获取本周一的日期
        int mondayPlus1 = 1 - calendar1.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY;
        //获取本周日的日期
        int sundayPlus1 = 7 - calendar1.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY;
        //上周一
        calendar1.add(Calendar.DATE, mondayPlus1 - 7);
        //上周日
        calendar2.add(Calendar.DATE, sundayPlus1 - 7);

        //格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lastBeginDate = sdf.format(calendar1.getTime());
        String lastEndDate = sdf.format(calendar2.getTime());

        queryDateB = lastBeginDate;
        queryDateE = lastEndDate;
    }


    @Override
    public void onLoadMoreRequested() {
        // A first page shorter than pageSize already held every row, so loading more ends without
        // a request.
        if (mAdapter.getData().size() < pageSize) {
            mAdapter.loadMoreEnd(false);
        } else {
            pageNo++;
            reqData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending call so its callbacks do not touch the list or views after the
        // screen is gone.
        if (custormVisitCall != null) {
            custormVisitCall.cancel();
        }
        super.onDestroy();
    }
}
