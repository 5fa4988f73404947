/*
 * Shows a paged list of per-salesperson commission records for a chosen date range, optionally
 * filtered by the name typed in the search bar. Each date option (yesterday, today, last month,
 * this month, custom) sets queryDateB and queryDateE, resets paging, clears mDatas and then calls
 * reqData, which fetches ten records per page and appends them. The list's load-more footer calls
 * reqData again for the next page until a short page arrives. mDatas is one list shared by the
 * adapter, the paging logic and onItemClick, which opens a detail screen with the current range
 * and the tapped user.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcListBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.TcListItemView;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row taps from TcListItemView come back through onItemClick.
 */
public class CustomSalesTcAnalysisListActivity extends BaseActivity implements TcListItemView.OnItemClickListener {
    @BindView(R.id.header_salesman_tclist)
    NewHeader mHeader;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_scan)
    TextView searchBarRightScan;
    @BindView(R.id.qcv_tcsales_analysis)
    QueryConditionView mQueryView;
    @BindView(R.id.rv_tc_list)
    RecyclerView mRVTcList;

    /**
     * Date-range picker for the custom option; it is built once in initView and reused on every
     * open.
     */
    private DateTwoPopupWindow mDateTwoPopupWindow;

    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter to add the load-more footer; list changes are notified on this
     * wrapper, not on the inner adapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Holds only the most recently enqueued request, which is the one onDestroy cancels.
     */
    private Call<BaseNewResponse<List<TcListBean>>> queryTcListCall;


    private String filter = "";//人名筛选条件
    /**
     * Range start and end as yyyy-MM-dd strings; they are sent with every page request and
     * forwarded unchanged to the detail screen.
     */
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * 1-based page index sent with each request; it is reset to 1 whenever the condition changes
     * and advanced only after a full page.
     */
    private long mPageNum = 1;
    /**
     * The same list instance is handed to mContentAdapter, so clear and addAll here change what
     * the list shows.
     */
    private List<TcListBean> mDatas = new ArrayList<>();
    /**
     * Order matters: views must be bound before initData touches mQueryView, and initView must
     * create mHeaderAndFooterWrapper before initListener registers on it; the first load, for
     * today, runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sales_tc_list);

        ButterKnife.bind(this);

        initData();

        initView();

        initListener();

        setDay(0);//默认当天
    }

    private void initData() {
        // The item names double as keys: onTextClick switches on these exact strings, so renaming
        // one without changing the switch leaves that option doing nothing. Only the custom option
        // is marked openable.
        List<QueryConditionBean> Search = new ArrayList<>();
        QueryConditionBean bean1 = new QueryConditionBean();
        bean1.setItemname("昨日");
        bean1.setShowname("昨日");
        bean1.setCanopen(false);
        bean1.setDefault(false);
        Search.add(bean1);

        QueryConditionBean bean2 = new QueryConditionBean();
        bean2.setItemname("今日");
        bean2.setShowname("今日");
        bean2.setCanopen(false);
        bean2.setDefault(true);
        Search.add(bean2);

        QueryConditionBean bean3 = new QueryConditionBean();
        bean3.setItemname("上月");
        bean3.setShowname("上月");
        bean3.setCanopen(false);
        bean3.setDefault(false);
        Search.add(bean3);

        QueryConditionBean bean4 = new QueryConditionBean();
        bean4.setItemname("本月");
        bean4.setShowname("本月");
        bean4.setCanopen(false);
        bean4.setDefault(false);
        Search.add(bean4);

        QueryConditionBean bean5 = new QueryConditionBean();
        bean5.setItemname("自定义");
        bean5.setShowname("自定义");
        bean5.setCanopen(true);
        bean5.setDefault(false);
        Search.add(bean5);

        mQueryView.setContent(Search);
        mQueryView.setmDefountStr("今日");
    }

    private void initView() {
        mHeader.setTitle("业务员提成");
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarRightScan.setVisibility(View.GONE);
        mHeader.getImgRight().setVisibility(View.GONE);

        searchBarTxtName.setHint("业务员名称");

        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);

        mRVTcList.setLayoutManager(new LinearLayoutManager(this));
        mRVTcList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable
                .listview_divider_line).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter(this, mDatas);
        mContentAdapter.addItemViewDelegate(new TcListItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRVTcList.setAdapter(mHeaderAndFooterWrapper);
        // Attaches the footer that triggers onLoadMoreRequested when the list is scrolled to its
        // end.
        mHeaderAndFooterWrapper.setLoadMoreView(mRVTcList, R.layout
                .load_more_view);
    }

    private void initListener() {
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

            }
        });
        mQueryView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // Receives the text of the tapped option; text that matches no case is ignored.
                switch (content){
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "上月":
                        setPreMonth();
                        break;
                    case "本月":
                        setMonth();
                        break;
                    case "自定义":
                        getCustomDate();
                        break;
                }
            }
        });
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new
                                                              RecyclerViewAdapter.OnLoadMoreListener() {
                                                                  @Override
                                                                  public boolean
                                                                  onLoadMoreRequested() {
                                                                      // Requests the page held in mPageNum, which
                                                                      // onResponse advanced after the previous full page.
                                                                      reqData();
                                                                      return
                                                                              false;
                                                                  }

                                                                  @Override
                                                                  public boolean
                                                                  onReloadRequested() {
                                                                      return
                                                                              false;
                                                                  }
                                                              });
    }

    /**
     * 日期当天
     *
     * @param num -1 昨天  0 今天
     */
    private void setDay(int num) {
        // Clearing the rows and resetting the page before the request keeps rows from an old range
        // from mixing with the new one. The null check allows a call before initView has built the
        // wrapper.
        mDatas.clear();
        mPageNum = 1;
        if (mHeaderAndFooterWrapper != null)
            mHeaderAndFooterWrapper.notifyDataSetChanged();

        // The filter is re-read from the search box only when a date option runs, so a typed name
        // takes effect when an option is tapped.
        filter = searchBarTxtName.getText().toString();

        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year borders, so -1 on the first day of a month
        // gives the last day of the previous month.
        cal.add(Calendar.DATE, num);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String yestoday = df.format(cal.getTime());

        // Begin and end are the same day, so a single day is queried.
        queryDateB = yestoday;//固定格式yyyy-MM-dd
        queryDateE = yestoday;//固定格式yyyy-MM-dd

        reqData();
    }

    //获取本月
    private void setMonth() {
        mDatas.clear();
        mPageNum = 1;
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        filter = searchBarTxtName.getText().toString();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The range runs from the first day of the current month, taken from DateUtil, to today.
        String beginTime = df.format(DateUtil.getFirstdayofMonth());
        queryDateB = beginTime;//固定格式yyyy-MM-dd

        Calendar cal = Calendar.getInstance();
        // Adding zero leaves the calendar at the current time, so the end date is today.
        cal.add(Calendar.DATE, 0);
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = df2.format(cal.getTime());
        queryDateE = endTime;//固定格式yyyy-MM-dd
        reqData();

    }

    //获取上月
    private void setPreMonth()
    {
        mDatas.clear();
        mPageNum = 1;
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        filter = searchBarTxtName.getText().toString();

        // Both bounds come from DateUtils as finished strings and are stored without reformatting.
        queryDateB = DateUtils.getPreMonthFirstDay();
        queryDateE = DateUtils.getPreMonthLastDay();
        reqData();
    }

    public void getCustomDate() {
        // The popup is shown first and its OK listener is replaced on each open, so only the
        // latest listener acts.
        mDateTwoPopupWindow.showAsDropDown(mQueryView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // Expects one '-' between the two dates, with '/' inside each:
                        // "A/B/C-D/E/F" gives begin "A-B-C" and end "D-E-F". A string with no '-'
                        // sets queryDateB to the whole string and then throws on temp[1], leaving
                        // queryDateE unchanged; the reload below still runs.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mDatas.clear();
                    mPageNum = 1;
                    mHeaderAndFooterWrapper.notifyDataSetChanged();

                    filter = searchBarTxtName.getText().toString();

                    reqData();
                }
            }
        });
    }

    private void reqData(){
        // The dialog is closed in both onResponse and onFailure, so every outcome of the call
        // dismisses it.
        Base.getInstance().showProgressDialog(this);
        queryTcListCall = NetworkUtil.getDefaultRetrofitInstance().create(
                StatisticanalysisService.class).queryTcList(
                mPageNum, 10L, queryDateB, queryDateE, filter);
        queryTcListCall.enqueue(new Callback<BaseNewResponse<List<TcListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<TcListBean>>> call, Response<BaseNewResponse<List<TcListBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (call != queryTcListCall) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseNewResponse<List<TcListBean>> baseNewResponse = response
                            .body();
                    if (baseNewResponse.isSuccess()) {
                        List<TcListBean> res = baseNewResponse.getResult();

                        if (res != null) {
                            mDatas.addAll(res);

                            // A page shorter than 10 is taken as the last one. For example, 23
                            // records arrive as 10, 10 and 3: mPageNum goes 1, 2, 3, and the third
                            // page disables load-more with 23 rows in mDatas. With exactly 20
                            // records, one more request returns 0 rows and disables it.
                            if (res.size() < 10) {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            } else {
                                mHeaderAndFooterWrapper.showLoadComplete();
                                mPageNum++;
                            }


                        } else {
                            // A null result leaves mDatas and mPageNum unchanged.
                            ToastShow.showToast(CustomSalesTcAnalysisListActivity.this,
                                    "获取数据失败！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastShow.showToast(CustomSalesTcAnalysisListActivity.this,
                                "访问接口失败！", Toast.LENGTH_SHORT);
                    }

                } else {
                    ToastShow.showToast(CustomSalesTcAnalysisListActivity.this,
                            "访问接口失败！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<TcListBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // NetworkUtil turns the error into a message. Paging state is not touched, so the
                // next load-more asks for the same page again.
                ToastShow.showToast(CustomSalesTcAnalysisListActivity.this,
                        NetworkUtil.getHttpExceptionMessage(t),
                        Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last enqueued request when the screen closes; earlier requests were
        // overwritten in queryTcListCall and are not reached here.
        if(queryTcListCall != null){
            queryTcListCall.cancel();
            queryTcListCall = null;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into mDatas, so it must count from the first
        // data row.
        TcListBean bean = mDatas.get(position);
        Intent intent = new Intent(this, TcReportrtActivity.class);
        // Passes the range this list was loaded with, plus the tapped user's id and name, to
        // TcReportrtActivity.
        intent.putExtra("bdate",queryDateB);
        intent.putExtra("edate",queryDateE);
        intent.putExtra("userid",bean.getUserid());
        intent.putExtra("username",bean.getUsername());
        startActivity(intent);
    }
}
