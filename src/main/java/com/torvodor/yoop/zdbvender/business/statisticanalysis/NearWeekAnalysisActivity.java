/*
 * Loads customer visit details from the server and shows them in an expandable list, one group per
 * Visitor with its visited stores as children, reloading whenever the date range, search text or
 * chosen employees change. Each filter control writes the shared fields queryDate, queryEndDate or
 * userIds and then calls initReq, which reads the search box and sends all four values in one
 * query, refilling mlist, the same list object the adapter reads. onCreate must run recevieData,
 * initUI, initData and initListener in that order, because initData's first request needs the date
 * format and adapter that initUI creates.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;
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
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 近一周客户拜访明细
 */

public class NearWeekAnalysisActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.elv_nearweek_analysis)
    ExpandableListView mexpandlistview;
    @BindView(R.id.ll_nodata)
    LinearLayout noneData;
    @BindView(R.id.edt_search_operation)
    ClearEditText mSearchEditText;
    @BindView(R.id.iv_department)
    ImageView mChoosePerson;
    @BindView(R.id.qcv_custorm_visit_analysis)
    QueryConditionView mQueryConditionView;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<Visitor> mlist = new ArrayList<>();
    /**
     * Holds the last request sent, so onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<Visitor>>> queryVisitReportResponseCall;
    private NearWeekAnalysisApapter nearWeekAnalysisApapter;
    private ListPopupWindow mPopupWindow;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private SimpleDateFormat sdf;
    /**
     * Request code for the employee picker; onActivityResult only handles results under this code.
     */
    private final int SELECT_SALER_CODE = 1001;
    private  String queryDate = "";//开始日期
    private  String queryEndDate="";//结束日期
    private String queryStr="";//查询参数
    /**
     * Comma-joined ids from the employee picker; empty until a selection comes back.
     */
    private String userIds ="";//员工 id
    /**
     * Popup rows, rebuilt every time the custom popup opens.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * 选择时间类型，-1为昨日，0为今日
     */
    private int mSelectDateType = 0;
    /**
     * 记录下来展示在中间的text文本内容
     */
    private String mDateMiddleText;
    /**
     * 选择时间内的某一项Id
     */
    private int mSelectDatePid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_near_week_analysis);
        ButterKnife.bind(this);
        recevieData();
        initUI();
        initData();
        initListener();
    }

    /**
     * Reads the optional "date" extra. initData later calls setIndex(1), which overwrites
     * queryDate with today's date, so the extra only decides which title initUI shows.
     */
    private void recevieData() {
        Bundle bundle =  getIntent().getExtras();
        if(bundle!=null){
            queryDate = bundle.getString("date");
        }

    }

    /**
     * 初始化UI
     */
    private void initUI() {
        if(TextUtils.isEmpty(queryDate)){
            header.setTitle("近一周客户拜访明细");
        }else{
            header.setTitle("客户拜访明细");
        }
        mPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        // Must exist before initData runs, because setIndex(1) formats today's date with it.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The adapter gets mlist itself, so later edits to mlist show after notifyDataSetChanged.
        nearWeekAnalysisApapter = new NearWeekAnalysisApapter(mlist,this);
        mexpandlistview.setAdapter(nearWeekAnalysisApapter);
    }
    /**
     * Builds three condition tabs: index 0 yesterday, 1 today and 2 custom, and only the custom
     * tab is marked as opening a dropdown. setIndex(1) then selects today and sends the first
     * request.
     */
    private void initData() {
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
        queryConditionBean1.setDefault(true);
        searchItems.add(queryConditionBean1);
        QueryConditionBean queryConditionBean2 = new QueryConditionBean();
        queryConditionBean2.setItemname("自定义");
        queryConditionBean2.setShowname("自定义");
        queryConditionBean2.setCanopen(true);
        queryConditionBean2.setDefault(false);
        searchItems.add(queryConditionBean2);
        mQueryConditionView.setContent(searchItems);
        setIndex(1);
    }
    private void initListener() {
        mexpandlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true consumes the tap so the default expand/collapse never runs;
                // groups stay as initReq expanded them.
                return true;
            }
        });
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
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter searches, so one key press sends one request rather
                // than one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //软键盘中的“搜索”
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    initReq();
                }
                // Returning false still lets the edit text handle the key itself.
                return false;
            }
        });
        mChoosePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen employees come back in onActivityResult under SELECT_SALER_CODE.
                DepartmentSelectorActivity.startForResult(NearWeekAnalysisActivity.this, SELECT_SALER_CODE);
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
                // When no popup option was picked (setIndex leaves mSelectDatePid at -1), the
                // highlight returns to the tab for the current type: type -1 maps to tab 0
                // (yesterday), type 0 to tab 1 (today).
                if(mSelectDatePid == -1){
                    switch (mSelectDateType){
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
        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                // Tabs are matched by their display text, so these strings must equal the item
                // names set in initData.
                switch (content){
                    case "昨日":
                       setIndex(0);
                        break;
                    case "今日":
                        setIndex(1);
                        break;
                    case "自定义":
                        // Tapping the custom tab while its popup is open only closes the popup.
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        } else {
                            mPopDataList.clear();
                            // Offers this week, this month, this year and custom; setData then
                            // marks the previous choice with mSelectDatePid and mDateMiddleText.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周","本月","本年","自定义"}));
                            mPopupWindow.changeData(mPopDataList);
                            mPopupWindow.setData(mSelectDatePid,mDateMiddleText);
                            mPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;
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
    /**
     * 根据选中的时间项解析查询日期
     */
    private void getDate(ListPopupBean lpb){
        // Recording the picked id stops the dismiss handler from moving the highlight back to
        // yesterday or today.
        mSelectDatePid = lpb.getpId();
        // Tab 2, the custom tab, now shows the chosen option's name.
        mQueryConditionView.setItemShowName(2, lpb.getpName());
        // analysisDate either hands a begin/end pair to onDate, which stores it and sends a
        // request at once, or calls onCustom, which opens the range picker instead.
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                queryDate = bdate;
                queryEndDate = edate;
                initReq();
            }
            @Override
            public void onCustom() {
                getCustomDate();
            }
        });
    }
    /**
     * 弹出自定义时间段选择
     */
    public void getCustomDate() {
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        // Each call sets the listener again, replacing the previous one.
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty pick is ignored and sends no request.
                if (date != null&!"".equals(date)) {
                    try {
                        // The picker string carries begin and end joined by "-", each using "/"
                        // inside; replacing "/" with "-" gives the dash form, e.g. "A/B/C-D/E/F"
                        // yields "A-B-C" and "D-E-F".
                        String[] temp = date.split("-");
                        queryDate = temp[0].replace("/", "-");
                        queryEndDate= temp[1].replace("/", "-");
                    } catch (Exception e) {
                        // With fewer than two parts the index error ends up here: queryDate may
                        // already hold the new value while queryEndDate keeps its old one, and
                        // initReq below still runs.
                        e.printStackTrace();
                    }
                    initReq();
                }
            }
        });
    }

    /**
     * 设置不同type的时间的内容
     *
     * @param position 0 昨日 1 今日
     */
    private void setIndex(int position) {
        // Clearing the popup choice and its middle text means the next popup opening shows nothing
        // selected, and its dismiss handler restores this tab's highlight.
        mSelectDatePid = -1;
        mDateMiddleText = "";
        switch (position) {
            case 0:
                mSelectDateType = -1;
                // Begin and end are the same day, so the range covers yesterday only; case 1 does
                // the same for today.
                queryDate = DateUtil.afterNDayYMD(-1);
                queryEndDate =  DateUtil.afterNDayYMD(-1);
                break;
            case 1:
                mSelectDateType = 0;
                queryDate = sdf.format(new Date());
                queryEndDate =  sdf.format(new Date());
                break;
        }
        // Every tab change sends a fresh request at once, including the first one from initData.
        initReq();
    }

    public LinearLayout getNoneData() {
        return noneData;
    }

    public ExpandableListView getMexpandlistview() {
        return mexpandlistview;
    }

    //查询主网络请求
    private void initReq() {
        // The search text is read fresh on every request, so a date or employee change also
        // applies whatever is in the box.
        queryStr = mSearchEditText.getText().toString().trim();
        Base.getInstance().showProgressDialog(this);
        // Sends search text, begin date, end date and user ids in that order.
        queryVisitReportResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryVisitReport(queryStr,queryDate,queryEndDate,userIds);
        queryVisitReportResponseCall.enqueue(new Callback<BaseNewResponse<List<Visitor>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<Visitor>>> call, Response<BaseNewResponse<List<Visitor>>> response) {
                // The dialog is closed on every response path; onFailure closes it too.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<Visitor>> queryVisitReportResponse = response.body();
                    if (queryVisitReportResponse != null) {
                        List<Visitor> tempList = queryVisitReportResponse.getResult();
                        // A null or empty result goes to the else below, which hides the list and
                        // shows the no-data view but leaves mlist holding the previous groups.
                        if (tempList != null && tempList.size() > 0) {
                            mlist.clear();
                            nearWeekAnalysisApapter.notifyDataSetChanged();
                            mlist.addAll(tempList);
                            noneData.setVisibility(View.GONE);
                            mexpandlistview.setVisibility(View.VISIBLE);
                            nearWeekAnalysisApapter.notifyDataSetChanged();

                            // With a non-empty begin date, the no-data view shows only when every
                            // group's item list is empty. Otherwise empty groups are removed and
                            // every remaining group is expanded.
                            if (!TextUtils.isEmpty(queryDate)) {
                                if(allGroupsEmpty(mlist)){
                                    noneData.setVisibility(View.VISIBLE);
                                    mexpandlistview.setVisibility(View.GONE);
                                }else {
                                    if(nearWeekAnalysisApapter!=null) {
                                        // Expands groups 0 through size minus one of the list just
                                        // loaded.
                                        for (int i = 0; i < mlist.size(); i++) {
                                            mexpandlistview.expandGroup(i);
                                        }
                                    }
                                }
                            }
                            else {
                                // 用处理之后的数据
                                List<Visitor> list=  changeData(mlist);
                                if(nearWeekAnalysisApapter!=null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        mexpandlistview.expandGroup(i);
                                    }
                                }
                            }

                        } else {
                            noneData.setVisibility(View.VISIBLE);
                            mexpandlistview.setVisibility(View.GONE);
                        }
                    } else {
                        // A successful status with no body shows the response message as a toast.
                        ToastShow.showToast(NearWeekAnalysisActivity.this, response.message(), 2000);
                        noneData.setVisibility(View.VISIBLE);
                        mexpandlistview.setVisibility(View.GONE);
                    }
                } else {
                    ToastShow.showToast(NearWeekAnalysisActivity.this, response.message(), 2000);
                    noneData.setVisibility(View.VISIBLE);
                    mexpandlistview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<Visitor>>> call, Throwable t) {
                // On failure only the toast appears; the list, mlist and the no-data view keep
                // their previous state.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(NearWeekAnalysisActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Returns true for an empty list as well. Item list sizes [0, 0] give true; [0, 2] return
     * false at the second group.
     */
    private boolean allGroupsEmpty(List<Visitor> list) {
        for (Visitor visitor : list) {
            if (visitor.getItemList().size() > 0) {
                return false;
            }
        }
        return true;
    }

    private List<Visitor> changeData(List<Visitor> mlist) {


        if(mlist!=null){
            // The i-- after a removal re-checks the index the next group slid into; without it,
            // adjacent empty groups would be skipped. Sizes [0, 0, 3] lose both empty groups and
            // leave [3].
            for(int i = 0 ;i<mlist.size();i++){
                // 移除子集合为空的分组
                if(mlist.get(i).getItemList().size()<1){
                    mlist.remove(i);
                    i--;
                }
            }
        }
        return mlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request sent so it does not keep running once the activity is
        // destroyed.
        if (queryVisitReportResponseCall != null) {
            queryVisitReportResponseCall.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the employee picker changes the filter; backing out leaves userIds
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_SALER_CODE) {
                List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                userIds = "";
                if(selEmployeeList!=null) {
                    for (EmployeeBean bean : selEmployeeList) {
                        // Each id gets a trailing comma, which the substring below drops: ids 7
                        // and 9 build "7,9," and end as "7,9".
                        userIds += bean.getUserid() + ",";
                    }
                    if (userIds != null && userIds.length() > 0) {
                        userIds = userIds.substring(0, userIds.length() - 1);
                    }
                    // A null list sends no request and leaves userIds empty; an empty list also
                    // leaves userIds empty but still reloads.
                    initReq();
                }
            }
        }
    }
}
