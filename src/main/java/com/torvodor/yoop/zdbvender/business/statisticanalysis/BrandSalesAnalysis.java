/*
 * Shows a brand sales report for a date range and document type, optionally filtered by brand
 * name. A query bar with yesterday, today, custom and all items, one shared list popup and a
 * two-date popup set the range fields and the type id; every change ends in reqData, which sends
 * those values plus the search text as one request and fills the totals, list or empty view from
 * the answer. The shared popup serves both date ranges and document types, and mSelectType decides
 * which handler its clicks reach. onCreate binds views before setup, and initData already sends
 * the first request for today.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandSalesAnalysis extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.qcv_brandsales_analysis)
    QueryConditionView mQueryConditionView;
    @BindView(R.id.lv_custorm_sale)
    ListView lvCustormSale;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_custorm_sale_sumcount)
    TextView tv_Sumcount;
    @BindView(R.id.tv_custorm_sale_countnum)
    TextView tv_Salenum;
    @BindView(R.id.tv_custorm_sale_count)
    TextView tv_SaleCount;
    @BindView(R.id.order_devider1)
    View orderDevider1;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeft;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRight;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxt;

    /**
     * Created on the first non-empty result and reused afterwards by swapping its list.
     */
    private BrandSalesAnalysisAdapter mAdapter;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private int mSelectType = 0;// 0为日期，1为单据类型
    private int mSelectDateType = 0;// 0为今日，-1为昨日
    /**
     * Id of the range picked from the custom popup; -1 means a day button is in effect, which
     * setDay restores.
     */
    private int mSelectDatePid = -1;
    private String mDateMiddleText;
    private ListPopupWindow listPopupWindow;
    private String filter = "";
    /**
     * Start and end of the queried range, read by reqData and passed on to the detail screen;
     * setDay fills them as yyyy-MM-dd strings.
     */
    private String queryDateB = "";
    private String queryDateE = "";
    /**
     * Backing list for listPopupWindow, cleared and refilled by whichever mode opens it.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * Document type id sent with the request; -1 matches the first entry built by getPupData.
     */
    private int _type = -1;
    /**
     * Last document-type choice, handed back to the popup when it is reopened.
     */
    private int _selectpid = 0;
    private String _middleText = "";
    /**
     * The newest request, kept so a new query or onDestroy can cancel it and so onFailure can tell
     * stale calls apart.
     */
    private Call<BaseNewResponse<QueryBrandReportResponse>> queryBrandReportResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and views must be bound before initUI touches
        // them.
        setContentView(R.layout.act_brand_sales_analysis);
        ButterKnife.bind(this);
        initUI();
        // initData already sends the first request, so the listeners are attached only after that
        // query is under way.
        initData();
        initListener();
    }


    private void initUI() {
        searchBarTxt.setHint("品牌名称");
        header.getImgRight().setImageResource(R.drawable.nav_icon_explain);
        // Both side areas of the search bar are hidden on this screen.
        searchBarLeft.setVisibility(View.GONE);
        searchBarRight.setVisibility(View.GONE);
        listPopupWindow = new ListPopupWindow(this);
        mDateTwoPopupWindow = new DateTwoPopupWindow(this, true);
    }

    private void initData() {

        // The item order fixes the indexes used elsewhere: 0 yesterday, 1 today, 2 custom, 3 all;
        // setItemShowName and refreshTextStatus depend on it.
        List<QueryConditionBean> searchItems = new ArrayList<>();
        QueryConditionBean yesterday = new QueryConditionBean();
        yesterday.setItemname("昨日");
        yesterday.setShowname("昨日");
        yesterday.setCanopen(false);
        yesterday.setDefault(false);
        searchItems.add(yesterday);

        QueryConditionBean today = new QueryConditionBean();
        today.setItemname("今日");
        today.setShowname("今日");
        today.setCanopen(false);
        // Only today starts selected, matching the setDay(0) call below.
        today.setDefault(true);
        searchItems.add(today);

        QueryConditionBean custom = new QueryConditionBean();
        custom.setItemname("自定义");
        custom.setShowname("自定义");
        custom.setCanopen(true);
        custom.setDefault(false);
        searchItems.add(custom);

        QueryConditionBean all = new QueryConditionBean();
        all.setItemname("全部");
        all.setShowname("全部");
        all.setCanopen(true);
        all.setDefault(false);
        searchItems.add(all);

        mQueryConditionView.setContent(searchItems);
        // Loads today's report right away.
        setDay(0);
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onMiddleButtonClick() {


            }

            @Override
            public void onRightButtonClick() {


            }

            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // The right icon opens an explanation screen with flag 2 in the extras.
        header.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BrandSalesAnalysis.this, CustormSalesAnalysisTextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                in.putExtras(bundle);
                startActivity(in);
            }
        });

        searchBarTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press sends one
                // request, not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 当按下回车键的时候，隐藏掉软键盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        reqData();
                    }
                }
                // Returning false leaves the event unconsumed, so the field still receives it.
                return false;
            }
        });


        mDateTwoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();
            }
        });

        // When the shared popup closes in date mode and no range was picked, the highlight goes
        // back to the day button last used: -1 (yesterday) highlights item 0, 0 (today) highlights
        // item 1.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQueryConditionView.closeLastPosition();

                if (mSelectType != 1) {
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
            }
        });

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // mSelectType was set when the popup was opened, so the click is routed to the
                // list it was showing.
                if (mSelectType == 0) {//日期
                    getDate(lpb);
                } else {//单据类型
                    getSheetType(lpb);
                }
            }
        });

        mQueryConditionView.setOnClickListener(new QueryConditionView.onTextClickListener() {
            @Override
            public void onTextClick(String content) {
                switch (content) {
                    // The day buttons query at once and reset any custom range choice through
                    // setDay.
                    case "昨日":
                        setDay(-1);
                        break;
                    case "今日":
                        setDay(0);
                        break;
                    case "自定义":
                        // A second tap on the custom item closes the open popup instead of
                        // reopening it.
                        if (listPopupWindow.isShowing()) {
                            listPopupWindow.dismiss();
                        } else {
                            mSelectType = 0;
                            mPopDataList.clear();
                            // Refilled every time, since the all item puts the document-type rows
                            // into the same list.
                            mPopDataList.addAll(SearchDataUtils.getSearchDataForOther(0, new String[]{"本周", "本月", "本年", "自定义"}));
                            listPopupWindow.changeData(mPopDataList);
                            listPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                            listPopupWindow.showAsDropDown(mQueryConditionView);
                        }
                        break;

                    // The document-type list is rebuilt on each tap and anchored under the
                    // divider; unlike the custom item, there is no toggle check here.
                    case "全部":
                        getPupData();
                        mSelectType = 1;
                        listPopupWindow.changeData(mPopDataList);
                        listPopupWindow.setData(_selectpid, _middleText);
                        listPopupWindow.showAsDropDown(orderDevider1);

                        break;
                }
            }
        });

    }


    /**
     * Handles a row from the date list: it remembers the row id and puts its name on the custom
     * item (index 2), then either queries with the range SearchDataUtils derives or, for the
     * custom row, opens the two-date picker.
     */
    private void getDate(ListPopupBean lpb) {
        mSelectDatePid = lpb.getpId();
        mQueryConditionView.setItemShowName(2, lpb.getpName());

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

    /**
     * Opens the two-date picker under the query bar and installs the handler for its confirm
     * action; an empty or null result sends nothing.
     */
    public void getCustomDate() {
        mDateTwoPopupWindow.showAsDropDown(mQueryConditionView);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // The picked text is split on '-' into start and end, and each half has
                        // '/' turned into '-'. Text without a '-' makes temp[1] throw: the trace
                        // is printed, queryDateB keeps the new value, queryDateE its old one, and
                        // the request still goes out.
                        String[] temp = date.split("-");
                        queryDateB = temp[0].replace("/", "-");
                        queryDateE = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    reqData();
                }
            }
        });
    }


    /**
     * Handles a row from the document-type list: it stores the row's type id, which can differ
     * from its position (the row with pId 5 sends 3), shows the row name on item 3, remembers id
     * and middle text for pIds 0 to 6 while leaving them unchanged for any other id, and then
     * queries.
     */
    private void getSheetType(ListPopupBean lpb) {
        _type = lpb.getTypeId();
        mQueryConditionView.setItemShowName(3, lpb.getpName());
        switch (lpb.getpId()) {
            case 0:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 1:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 2:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 3:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 4:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 5:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
            case 6:
                _selectpid = lpb.getpId();
                _middleText = lpb.getMiddleText();
                break;
        }
        reqData();
    }

    /**
     * Sets both ends of the range to the same calendar day: amount 0 gives today, -1 moves the
     * calendar back one day for yesterday. It also clears the custom range choice so the dismiss
     * handler can restore the right day highlight.
     */
    private void setDay(int amount) {
        mSelectDateType = amount;
        mSelectDatePid = -1;
        mDateMiddleText = "";
        filter = searchBarTxt.getText().toString();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, amount);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        queryDateB = yesterday;
        queryDateE = yesterday;
        reqData();
    }

    private void reqData() {
        filter = searchBarTxt.getText().toString();
        Base.getInstance().showProgressDialog(this);
        // Cancelling the previous call keeps its answer from landing after the newer query's.
        if (queryBrandReportResponseCall != null) queryBrandReportResponseCall.cancel();
        // The filter text, date range and _type are all read at send time, so each query reflects
        // the current state of every control.
        queryBrandReportResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryBrandReport(queryDateB, queryDateE, _type, filter);
        queryBrandReportResponseCall.enqueue(new Callback<BaseNewResponse<QueryBrandReportResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryBrandReportResponse>> call, Response<BaseNewResponse<QueryBrandReportResponse>> response) {
                // The dialog is closed on every path. A non-successful HTTP status shows the
                // message along with the empty view.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryBrandReportResponse queryBrandReportResponse = response.body().getResult();
                    if (queryBrandReportResponse != null) {
                        llNodata.setVisibility(View.GONE);
                        lvCustormSale.setVisibility(View.VISIBLE);
                        tv_Salenum.setText("数量: " + queryBrandReportResponse.getPackQty() + "件");
                        tv_SaleCount.setText("品牌: " + queryBrandReportResponse.getBrandTotal());
                        tv_Sumcount.setText("¥" + FormatUtil.formatSum(Double.valueOf(queryBrandReportResponse.getSaleMTotal())));

                        final List<QueryBrandReportResponse.itemValues> mlist = queryBrandReportResponse.getItems();
                        if (mlist != null && mlist.size() > 0) {
                            // The adapter is created once; later answers replace its list and
                            // notify the list view.
                            if (mAdapter == null) {
                                mAdapter = new BrandSalesAnalysisAdapter(BrandSalesAnalysis.this, mlist);
                                lvCustormSale.setAdapter(mAdapter);
                            } else {
                                mAdapter.setList(mlist);
                                mAdapter.notifyDataSetChanged();
                            }

                            // The listener is set again on each answer so it reads rows from this
                            // answer's list; the detail screen gets the brand, the current range
                            // and the type id.
                            lvCustormSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(BrandSalesAnalysis.this, BrandSalesAnalysisDetilsAct.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("brandName", mlist.get(position).getBrandName());
                                    bundle.putInt("brandId", mlist.get(position).getBrandId());
                                    bundle.putString("queryBDate", queryDateB);
                                    bundle.putString("queryEDate", queryDateE);
                                    bundle.putInt("fromId", _type);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // A result with no rows shows the empty view instead of the list,
                            // while the totals above are still updated.
                            llNodata.setVisibility(View.VISIBLE);
                            lvCustormSale.setVisibility(View.GONE);
                        }
                    } else {
                        // A null result shows the server message from the body.
                        ToastShow.showToast(BrandSalesAnalysis.this, response.body().getRetMsg(), 2000);
                        llNodata.setVisibility(View.VISIBLE);
                        lvCustormSale.setVisibility(View.GONE);
                    }
                } else {
                    ToastShow.showToast(BrandSalesAnalysis.this, response.message(), 2000);
                    llNodata.setVisibility(View.VISIBLE);
                    lvCustormSale.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryBrandReportResponse>> call, Throwable t) {
                // Only the newest call may close the dialog; a call cancelled by reqData also ends
                // here, and returning keeps the newer query's dialog open.
                if (call != queryBrandReportResponseCall) return;
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(BrandSalesAnalysis.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    // 获取系统当前时间
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String datestr = formatter.format(curDate);
        return datestr;
    }


    /**
     * Builds the document-type rows with pId as their position and typeId as the value sent to the
     * server; after pId 3 the type ids no longer follow the position order.
     */
    private void getPupData() {
        mPopDataList.clear();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(-1);
        mPopDataList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("电脑打单");
        lpb1.setTypeId(0);
        mPopDataList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("访销单");
        lpb2.setTypeId(1);
        mPopDataList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("车销单");
        lpb3.setTypeId(2);
        mPopDataList.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("购销单");
        lpb4.setTypeId(4);
        mPopDataList.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("分销单");
        lpb5.setTypeId(3);
        mPopDataList.add(lpb5);
        ListPopupBean lpb6 = new ListPopupBean();
        lpb6.setpId(6);
        lpb6.setpName("换货单");
        lpb6.setTypeId(7);
        mPopDataList.add(lpb6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request when the screen is destroyed.
        if (queryBrandReportResponseCall != null) queryBrandReportResponseCall.cancel();
    }

}
