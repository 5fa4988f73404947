/*
 * Shows one of three daily reports for the signed-in user and a chosen day: customer visits, sales
 * statistics or order statistics. The user can move the day, pick a date and sort the result
 * lists. A tab click sets _analysisType, showCategory swaps the visible section, and seachData
 * resets the sort flags and sends the matching request with _seachdate and the session user's eid
 * and userId. Each response handler fills the summary views, copies the rows into bean lists,
 * sorts them and binds new adapters. Header clicks then flip one of four shared sort flags, set
 * _sortType, re-sort the stored list through sortList and push it to the existing adapter.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceStatisticAnalysisImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOrderReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySaleReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySignReportRequest;
import com.torvodor.ypb.proto.visit.response.QueryOrderReportResponse;
import com.torvodor.ypb.proto.visit.response.QuerySaleReportResponse;
import com.torvodor.ypb.proto.visit.response.QuerySignReportResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @Description:统计分析页面
 */
public class StatisticAnalysisActivity extends BaseActivity {

    private final String TAG = StatisticAnalysisActivity.class.getName();

    /**
     * 底部菜单栏
     **/
    @ViewInject(R.id.home_bottom_bar)
    RadioGroup home_bottom_bar;

    /**
     * Scrolled to y = 20 after every tab switch and after visit rows load, so the page returns
     * near its top whenever the content is replaced.
     */
    @ViewInject(R.id.statisticanalysis_scrollview)
    private ScrollView statisticanalysis_scrollview;
    /**
     * 分析类型 0 客户拜访；1 销售统计 2: 订货统计
     **/
    private int _analysisType = 0;
    /**
     * 页面布局
     **/
    @ViewInject(R.id.statisticanalysis_rellayout_category)
    private LinearLayout rellayout_category;
    /**
     * The three segment labels: left is the visit report, middle the sales report, right the order
     * report. showCategory draws the selected one white and the other two blue, over a background
     * drawable named for the same position.
     */
    @ViewInject(R.id.category_left)
    private TextView category_left;
    @ViewInject(R.id.category_middle)
    private TextView category_middle;
    @ViewInject(R.id.category_right)
    private TextView category_right;

    /**
     * Ring chart that showViewFXQuerySignReport feeds with the unvisited share (0 to 100) and the
     * visit-rate text.
     */
    @ViewInject(R.id.customervisit_roundreport)
    private RoundReport roundReport;

    /**
     * Both the arrow image and the area around it page back one day through getDate(type_back), so
     * a tap on either works.
     */
    @ViewInject(R.id.statisticanalysis_rellayout_arrows_left)
    private RelativeLayout rellayout_arrows_left;
    /**
     * 左箭头
     **/
    @ViewInject(R.id.statisticanalysis_arrows_left)
    private ImageView arrows_left;

    /**
     * Both the arrow image and its surrounding area page forward through getDate(type_go), which
     * refuses any day later than today.
     */
    @ViewInject(R.id.statisticanalysis_rellayout_arrows_right)
    private RelativeLayout rellayout_arrows_right;
    /**
     * 右箭头
     **/
    @ViewInject(R.id.statisticanalysis_arrows_right)
    private ImageView arrows_right;

    /**
     * date
     **/
    @ViewInject(R.id.statisticanalysis_date_middle)
    private TextView date_middle;

    /**
     * The three report sections; showCategory keeps exactly one of them visible for the current
     * _analysisType.
     */
    @ViewInject(R.id.include_customervisit)
    private LinearLayout linlayout_customervisit;
    @ViewInject(R.id.include_orderstatistics)
    private LinearLayout linlayout_orderstatistics;
    @ViewInject(R.id.include_salesstatistics)
    private LinearLayout linlayout_salesstatistics;

    /**
     * Direction codes passed to getDate: type_back moves to the previous day with no limit,
     * type_go to the next day but never past today.
     */
    private final int type_back = -1;
    private final int type_go = 1;
    /**
     * 客户拜访
     **/
    private final int type_customervisit = 0;
    /**
     * 订货统计
     **/
    private final int type_orderstatistics = 2;
    /**
     * 销售统计
     **/
    private final int type_salesstatistics = 1;

    /**
     * Day being queried, as yyyy-MM-dd text. Every request sends it and date_middle shows it.
     * initData sets it to today, and it is changed by the arrows and the date dialog.
     */
    private String _seachdate = "";

    /**
     * Values of the four *_sort flags: type_sort (0) sorts ascending and shows the up icon,
     * type_reverse (1) sorts descending and shows the down icon. Each header click flips its flag
     * between the two.
     */
    private final int type_sort = 0;
    private final int type_reverse = 1;
    /**
     * Headers of the store lists in the visit and order sections; their icons show the current
     * direction, and a click on one sorts its column.
     */
    @ViewInject(R.id.detail_titel_visitstime)
    private TextView detail_titel_visitstime;
    @ViewInject(R.id.detail_titel_payvalue)
    private TextView detail_titel_payvalue;
    @ViewInject(R.id.detail_titel_retpayvalue)
    private TextView detail_titel_retpayvalue;

    /**
     * Sales-section twins of the store headers. In sales mode showCategory hides the pay header
     * and relabels the other, so the sales store list sorts only through
     * detail_titel_retpayvalue1.
     */
    @ViewInject(R.id.detail_titel_payvalue1)
    private TextView detail_titel_payvalue1;
    @ViewInject(R.id.detail_titel_retpayvalue1)
    private TextView detail_titel_retpayvalue1;

    /**
     * Goods-list headers in the order section; they sort by goods pay value (_sortType 3) and
     * goods return value (_sortType 4).
     */
    @ViewInject(R.id.goodsdetail_titel_payvalue)
    private TextView goodsdetail_titel_payvalue;
    @ViewInject(R.id.goodsdetail_titel_retpayvalue)
    private TextView goodsdetail_titel_retpayvalue;

    /**
     * Goods-list headers in the sales section; sales mode hides the pay one and relabels the
     * other, and sortList sets these icons when the sales report is active.
     */
    @ViewInject(R.id.goodsdetail_titel_payvalue1)
    private TextView goodsdetail_titel_payvalue1;
    @ViewInject(R.id.goodsdetail_titel_retpayvalue1)
    private TextView goodsdetail_titel_retpayvalue1;

    /**
     * Sort direction per column, each type_sort or type_reverse; _orderRetValue_sort is shared by
     * the return-amount headers and the visit-time header. _sortType names the column being
     * sorted: 1 store pay value, 2 store return value in order mode (pay value in sales mode), 3
     * goods pay value, 4 goods column picked by user type. seachData resets the four flags to 0
     * but leaves _sortType as last set.
     */
    private int _orderRetValue_sort = 0;
    private int _orderValue_sort = 0;
    private int _goodsValue_sort = 0;
    private int _goodsRetValue_sort = 0;
    private int _sortType = 0;

    /**
     * Visit counters filled from the sign report, each prefixed with its label.
     */
    @ViewInject(R.id.customervisit_text_visitNum)
    private TextView customervisit_text_visitNum;
    @ViewInject(R.id.customervisit_text_taskNum)
    private TextView customervisit_text_taskNum;
    @ViewInject(R.id.customervisit_text_unplanNum)
    private TextView customervisit_text_unplanNum;
    @ViewInject(R.id.customervisit_text_unvisitNum)
    private TextView customervisit_text_unvisitNum;

    /**
     * Visit rows; a new SignReportAdapter is bound after each sign-report response.
     */
    @ViewInject(R.id.customervisit_listview)
    private ListViewForScrollView customervisit_listview;

    /**
     * Visit rows in their current sort order. It is null when the last response had no items, and
     * then the sort methods skip it.
     */
    private List<SignReportBean> _list_srb;

    /**
     * Adapter over _list_srb; the visit-time header calls setData on it after re-sorting, so it
     * must be the instance bound to customervisit_listview.
     */
    private SignReportAdapter _srAdapter;

    /**
     * Agent order and agent return rows, hidden when the response reports 0 for their count.
     */
    @ViewInject(R.id.orderstatistics_linlayout_agentOrder)
    private LinearLayout orderstatistics_linlayout_agentOrder;
    @ViewInject(R.id.orderstatistics_linlayout_agentRetOrder)
    private LinearLayout orderstatistics_linlayout_agentRetOrder;

    /**
     * In order mode the fx block is shown and the cx block hidden; sales mode does the reverse.
     * showCategory sets both.
     */
    @ViewInject(R.id.orderstatistics_linlayout_statisticanalysis_fx)
    private LinearLayout statisticanalysis_fx;
    @ViewInject(R.id.orderstatistics_linlayout_statisticanalysis_cx)
    private LinearLayout statisticanalysis_cx;

    /**
     * Order and return totals: count plus value formatted through FormatUtil.formatNum.
     */
    @ViewInject(R.id.orderstatistics_text_oqty)
    private TextView orderstatistics_text_oqty;
    @ViewInject(R.id.orderstatistics_text_salevalue)
    private TextView orderstatistics_text_salevalue;

    @ViewInject(R.id.orderstatistics_text_rqty)
    private TextView orderstatistics_text_rqty;
    @ViewInject(R.id.orderstatistics_text_rvalue)
    private TextView orderstatistics_text_rvalue;

    /**
     * Agent order totals, filled only when the agent order count is not 0.
     */
    @ViewInject(R.id.orderstatistics_text_agentOrderNum)
    private TextView orderstatistics_text_agentOrderNum;
    @ViewInject(R.id.orderstatistics_text_agentPayValue)
    private TextView orderstatistics_text_agentPayValue;

    @ViewInject(R.id.orderstatistics_text_agentRetOrderNum)
    private TextView orderstatistics_text_agentRetOrderNum;
    @ViewInject(R.id.orderstatistics_text_agentRetPayValue)
    private TextView orderstatistics_text_agentRetPayValue;

    /**
     * Order-mode store list. It shares _list_orb and _orAdapter with the sales store list
     * orderstatistics_listview1, so whichever report loaded last owns them.
     */
    @ViewInject(R.id.orderstatistics_listview)
    private ListViewForScrollView orderstatistics_listview;

    /**
     * Store rows of the last order or sales report; each bean carries a store name, pay value and,
     * for order rows, a return value.
     */
    private List<OrderReportBean> _list_orb;

    private OrderReportAdapter _orAdapter;

    /**
     * Order-mode goods list; it shares _list_ogrb and _ogAdapter with the sales goods list
     * orderstatistics_goodslistview1.
     */
    @ViewInject(R.id.orderstatistics_goodslistview)
    private ListViewForScrollView orderstatistics_goodslistview;

    /**
     * Goods rows of the last order or sales report and their adapter; the goods header clicks
     * re-sort the list and call setData on this adapter.
     */
    private List<OrderGoodsReportBean> _list_ogrb;
    private OrderGoodsReportAdapter _ogAdapter;

    /**
     * Sales-mode store and goods lists, bound by showViewCXQuerySaleReport.
     */
    @ViewInject(R.id.orderstatistics_listview1)
    private ListViewForScrollView orderstatistics_listview1;
    @ViewInject(R.id.orderstatistics_goodslistview1)
    private ListViewForScrollView orderstatistics_goodslistview1;

    /**
     * Sales totals: sales value and order count from the sale report.
     */
    @ViewInject(R.id.salestatistics_text_purValue)
    private TextView text_purValue;
    @ViewInject(R.id.salestatistics_text_orderNum)
    private TextView text_orderNum;
    /**
     * Three bar segments whose layout weights are the pay, discount and return percentages of
     * purValue, so their widths follow those shares.
     */
    @ViewInject(R.id.salestatistics_view_payValue)
    private View view_payValue;
    @ViewInject(R.id.salestatistics_view_discValue)
    private View view_discValue;
    @ViewInject(R.id.salestatistics_view_retValue)
    private View view_retValue;
    @ViewInject(R.id.salestatistics_text_discValue)
    private TextView text_discValue;
    @ViewInject(R.id.salestatistics_text_retValue)
    private TextView text_retValue;
    @ViewInject(R.id.salestatistics_text_payValue)
    private TextView text_payValue;
    /**
     * Pay share text shown next to the pay value, in brackets with a per cent sign.
     */
    @ViewInject(R.id.salestatistics_percent_payValue)
    private TextView percent_text_payValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_statisticanalysis);
        ViewUtils.inject(this);
        // the layout also holds the statistics tab's header, chart and report rows
        findViewById(R.id.statisticanalysis_tab).setVisibility(View.GONE);
        initUi();
        initData();
        initListener();
    }

    /**
     * _analysisType still holds its initial 0 here, so the visit section is the one shown.
     */
    private void initUi() {
        showCategory(_analysisType);


    }

    /**
     * Today's date becomes the first search date and is shown, then the visit report is requested
     * for it.
     */
    private void initData() {
        _seachdate = getCurrentDate();
        date_middle.setText(_seachdate);
        _analysisType = type_customervisit;
        seachData();
    }

    /**
     * Wires the tab labels, day arrows, date dialog, the sortable column headers and the bottom
     * bar. Each header handler follows the same order: flip its flag, set _sortType, reset the
     * paired column, sort, then refresh the adapter.
     */
    private void initListener() {

        //客户拜访
        category_left.setOnClickListener(new View.OnClickListener() {
            // _analysisType is set before showCategory and seachData because both read it; the
            // report reloads even when the tapped tab is already selected.
            @Override
            public void onClick(View v) {
                _analysisType = type_customervisit;
                showCategory(_analysisType);
                seachData();
                statisticanalysis_scrollview.scrollTo(0, 20);
            }
        });
        //订货统计
        category_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _analysisType = type_orderstatistics;
                showCategory(_analysisType);
                seachData();
                statisticanalysis_scrollview.scrollTo(0, 20);
            }
        });
        //销售统计
        category_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _analysisType = type_salesstatistics;
                showCategory(_analysisType);
                seachData();
                statisticanalysis_scrollview.scrollTo(0, 20);
            }
        });

        //向左
        arrows_left.setOnClickListener(new View.OnClickListener() {
            // Going back has no lower limit; each tap moves one day earlier and reloads.
            @Override
            public void onClick(View v) {
                getDate(type_back);
            }
        });
        rellayout_arrows_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(type_back);
            }
        });
        //向右
        arrows_right.setOnClickListener(new View.OnClickListener() {
            // Going forward goes through the check in getDate, which shows a toast instead of
            // moving past today.
            @Override
            public void onClick(View v) {
                getDate(type_go);
            }
        });

        rellayout_arrows_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(type_go);
            }
        });

        date_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date picked in the dialog replaces _seachdate as the dialog returns it, is
                // shown, and the current report is reloaded; getDate is not involved.
                DateChooseDialog dcd = new DateChooseDialog(StatisticAnalysisActivity.this, 1);
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
                    @Override
                    public void onItemOKDate(String date) {
                        _seachdate = date;
                        date_middle.setText(_seachdate);
                        seachData();
                    }
                });
                dcd.show();
            }
        });

        //排序
        detail_titel_visitstime.setOnClickListener(new View.OnClickListener() {
            // Flips _orderRetValue_sort, the same flag the return-amount headers use, and sortList
            // then orders _list_srb by visit time when the visit section is active. _sortType and
            // resetSortView are not used, since the visit branch of sortList ignores _sortType.
            // setData hands the re-sorted list to the bound adapter.
            @Override
            public void onClick(View v) {

                if (_orderRetValue_sort == type_sort) {
                    _orderRetValue_sort = type_reverse;
                } else if (_orderRetValue_sort == type_reverse) {
                    _orderRetValue_sort = type_sort;
                }
                sortList();
                if (_analysisType == type_customervisit) {
                    if (_srAdapter != null) {
                        _srAdapter.setData(_list_srb);
                    }
                }

            }
        });
        //排序
        detail_titel_payvalue.setOnClickListener(new View.OnClickListener() {
            // Sets _sortType 1 before resetSortView and sortList, both of which switch on it.
            // resetSortView puts the return-amount column back to ascending so only one store
            // column shows a direction; the adapter is refreshed only in order mode.
            @Override
            public void onClick(View v) {

                if (_orderValue_sort == type_sort) {
                    _orderValue_sort = type_reverse;
                } else if (_orderValue_sort == type_reverse) {
                    _orderValue_sort = type_sort;
                }
                _sortType = 1;
                resetSortView();

                sortList();

                if (_analysisType == type_orderstatistics) {
                    if (_orAdapter != null) {
                        _orAdapter.setData(_list_orb);
                    }
                }

            }
        });
        //排序
        detail_titel_retpayvalue.setOnClickListener(new View.OnClickListener() {
            // _sortType 2 makes sortOrderReportBeanList compare return values in order mode;
            // resetSortView puts the pay-value column back to ascending with an up icon.
            @Override
            public void onClick(View v) {

                if (_orderRetValue_sort == type_sort) {
                    _orderRetValue_sort = type_reverse;
                } else if (_orderRetValue_sort == type_reverse) {
                    _orderRetValue_sort = type_sort;
                }
                _sortType = 2;
                resetSortView();

                sortList();

                if (_analysisType == type_orderstatistics) {
                    if (_orAdapter != null) {
                        _orAdapter.setData(_list_orb);
                    }
                }
            }
        });
        //排序
        goodsdetail_titel_payvalue.setOnClickListener(new View.OnClickListener() {
            // _sortType 3 sorts goods rows by pay value; resetSortView puts the goods return
            // column back to ascending. The goods adapter is refreshed in both order and sales
            // modes.
            @Override
            public void onClick(View v) {

                if (_goodsValue_sort == type_sort) {
                    _goodsValue_sort = type_reverse;
                } else if (_goodsValue_sort == type_reverse) {
                    _goodsValue_sort = type_sort;
                }
                _sortType = 3;
                resetSortView();

                sortList();

                if ((_analysisType == type_orderstatistics) || (_analysisType == type_salesstatistics)) {
                    if (_ogAdapter != null) {
                        _ogAdapter.setData(_list_ogrb);
                    }
                }

            }
        });

        //排序
        goodsdetail_titel_retpayvalue.setOnClickListener(new View.OnClickListener() {
            // _sortType 4 sorts goods rows by return value when the session user type equals 2 and
            // by pay value otherwise; resetSortView resets the goods pay column.
            @Override
            public void onClick(View v) {

                if (_goodsRetValue_sort == type_sort) {
                    _goodsRetValue_sort = type_reverse;
                } else if (_goodsRetValue_sort == type_reverse) {
                    _goodsRetValue_sort = type_sort;
                }
                _sortType = 4;
                resetSortView();

                sortList();

                if ((_analysisType == type_orderstatistics) || (_analysisType == type_salesstatistics)) {
                    if (_ogAdapter != null) {
                        _ogAdapter.setData(_list_ogrb);
                    }
                }
            }
        });

        //排序
        detail_titel_payvalue1.setOnClickListener(new View.OnClickListener() {
            // Uses the same flags as its order-section twin, so a direction set in one section
            // carries to the other until seachData resets them.
            @Override
            public void onClick(View v) {

                if (_orderValue_sort == type_sort) {
                    _orderValue_sort = type_reverse;
                } else if (_orderValue_sort == type_reverse) {
                    _orderValue_sort = type_sort;
                }
                // resetSortView changes only the order-section header icons, so the *1 headers'
                // icons are set only by sortList and showSortListView.
                _sortType = 1;
                resetSortView();

                sortList();

                if (_analysisType == type_orderstatistics) {
                    if (_orAdapter != null) {
                        _orAdapter.setData(_list_orb);
                    }
                }

            }
        });
        //排序
        detail_titel_retpayvalue1.setOnClickListener(new View.OnClickListener() {
            // In sales mode _sortType 2 makes the comparators use payValue, since the sales store
            // rows carry only a pay value; sortList then marks this header.
            @Override
            public void onClick(View v) {

                if (_orderRetValue_sort == type_sort) {
                    _orderRetValue_sort = type_reverse;
                } else if (_orderRetValue_sort == type_reverse) {
                    _orderRetValue_sort = type_sort;
                }
                _sortType = 2;
                resetSortView();

                sortList();

                if ((_analysisType == type_orderstatistics) || (_analysisType == type_salesstatistics)) {
                    if (_orAdapter != null) {
                        _orAdapter.setData(_list_orb);
                    }
                }
            }
        });
        //排序
        goodsdetail_titel_payvalue1.setOnClickListener(new View.OnClickListener() {
            // Sales goods pay header, with the same flag, _sortType and refresh as the
            // order-section goods pay header.
            @Override
            public void onClick(View v) {

                if (_goodsValue_sort == type_sort) {
                    _goodsValue_sort = type_reverse;
                } else if (_goodsValue_sort == type_reverse) {
                    _goodsValue_sort = type_sort;
                }
                _sortType = 3;
                resetSortView();

                sortList();

                if ((_analysisType == type_orderstatistics) || (_analysisType == type_salesstatistics)) {
                    if (_ogAdapter != null) {
                        _ogAdapter.setData(_list_ogrb);
                    }
                }

            }
        });

        //排序
        goodsdetail_titel_retpayvalue1.setOnClickListener(new View.OnClickListener() {
            // Sales goods return header: _sortType 4, sorted by return or pay value according to
            // the session user type, and marked by sortList in sales mode.
            @Override
            public void onClick(View v) {

                if (_goodsRetValue_sort == type_sort) {
                    _goodsRetValue_sort = type_reverse;
                } else if (_goodsRetValue_sort == type_reverse) {
                    _goodsRetValue_sort = type_sort;
                }
                _sortType = 4;
                resetSortView();

                sortList();

                if ((_analysisType == type_orderstatistics) || (_analysisType == type_salesstatistics)) {
                    if (_ogAdapter != null) {
                        _ogAdapter.setData(_list_ogrb);
                    }
                }
            }
        });

        // The tab is checked before the listener is attached, so marking this screen's tab does
        // not run the navigation below.
        home_bottom_bar.check(R.id.home_rb_statisticanalysis);

        home_bottom_bar
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The order-management tab opens HomePageActivty and the personal tab
                        // opens PersonalActivity; both then finish this activity. The message tab
                        // calls message() and leaves this screen open.
                        switch (checkedId) {
                            case R.id.home_rb_couriermanager://订单管理
                                Intent intent = new Intent(
                                        StatisticAnalysisActivity.this, HomePageActivty.class);
                                startActivity(intent);
                                finish();
                                break;
                            case R.id.home_rb_message:
                                message();
                                break;
                            case R.id.home_rb_mine:
                                personal();
                                finish();
                                break;
                        }

                    }
                });

    }

    /**
     * @return void
     * @Description: TODO(消息)
     */
    private void message() {
    }

    /**
     * @return void
     * @Description: TODO(我)
     */
    private void personal() {

        // Only starts PersonalActivity; the bottom-bar handler finishes this activity afterwards.
        Intent intent = new Intent(this, PersonalActivity.class);

        startActivity(intent);
    }

    /**
     * @param analysisType
     * @return void
     * @Description: TODO(显示分析类型)
     */
    private void showCategory(int analysisType) {


        // Besides switching the visible section, the segment background and the text colours, this
        // also adjusts the header rows. Sales mode hides the two pay headers of the sales lists
        // and relabels the remaining ones; order mode shows and relabels the order headers. The
        // visit case leaves all headers as they are, and an unknown type changes nothing.
        switch (analysisType) {
            case type_customervisit:

                linlayout_customervisit.setVisibility(View.VISIBLE);
                linlayout_orderstatistics.setVisibility(View.GONE);
                linlayout_salesstatistics.setVisibility(View.GONE);

                rellayout_category
                        .setBackgroundDrawable(getResources()
                                .getDrawable(
                                        R.drawable.statisticanalysis_choose_left_bg));

                category_left.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                category_middle.setTextColor(getResources().getColor(R.color.color_blue_028CE6));
                category_right.setTextColor(getResources().getColor(R.color.color_blue_028CE6));
                break;
            case type_salesstatistics:

                linlayout_customervisit.setVisibility(View.GONE);
                linlayout_salesstatistics.setVisibility(View.VISIBLE);
                linlayout_orderstatistics.setVisibility(View.GONE);

                rellayout_category
                        .setBackgroundDrawable(getResources()
                                .getDrawable(
                                        R.drawable.statisticanalysis_choose_middle_bg));

                category_left.setTextColor(getResources().getColor(R.color.color_blue_028CE6));
                category_right.setTextColor(getResources().getColor(R.color.color_blue_028CE6));
                category_middle.setTextColor(getResources().getColor(R.color.color_white_ffffff));

                // The sales branch shows cx and hides fx, the reverse of the order branch; the
                // relabelled return headers become the only sortable columns of the sales lists.
                statisticanalysis_fx.setVisibility(View.GONE);
                statisticanalysis_cx.setVisibility(View.VISIBLE);

                detail_titel_payvalue1.setVisibility(View.GONE);
                detail_titel_retpayvalue1.setText("实收");

                goodsdetail_titel_payvalue1.setVisibility(View.GONE);
                goodsdetail_titel_retpayvalue1.setText("实收");


                break;
            case type_orderstatistics:

                linlayout_customervisit.setVisibility(View.GONE);
                linlayout_salesstatistics.setVisibility(View.GONE);
                linlayout_orderstatistics.setVisibility(View.VISIBLE);

                rellayout_category
                        .setBackgroundDrawable(getResources()
                                .getDrawable(
                                        R.drawable.statisticanalysis_choose_right_bg));

                category_left.setTextColor(getResources().getColor(R.color.color_blue_028CE6));
                category_right.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                category_middle.setTextColor(getResources().getColor(R.color.color_blue_028CE6));

                // The order branch makes the pay headers visible and restores both header texts,
                // the reverse of the sales branch.
                statisticanalysis_fx.setVisibility(View.VISIBLE);
                statisticanalysis_cx.setVisibility(View.GONE);

                detail_titel_payvalue.setVisibility(View.VISIBLE);
                detail_titel_payvalue.setText("订货金额");
                detail_titel_retpayvalue.setText("退货金额");

                goodsdetail_titel_payvalue.setVisibility(View.VISIBLE);
                goodsdetail_titel_payvalue.setText("订货金额");
                goodsdetail_titel_retpayvalue.setText("退货金额");


                break;
        }

    }

    /**
     * @return java.lang.String
     * @Description: TODO(获取当前日期)
     */
    private String getCurrentDate() {
        // Formats the current time in the device's default time zone with the same yyyy-MM-dd
        // pattern that DateCompare parses, so the two agree on what today is.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String datestr = formatter.format(curDate); //System.currentTimeMillis()返回毫秒数！
        return datestr;
    }

    /**
     * @param date_type
     * @return void
     * @Description: TODO(获取指定日期的日期)
     */
    private void getDate(int date_type) {
        // Moves _seachdate by one day in the given direction through DateUtil.getNextDay, shows it
        // and reloads; any other code does nothing.
        switch (date_type) {
            case type_back:

                _seachdate = DateUtil.getNextDay(_seachdate, "-1");
                date_middle.setText(_seachdate);
                seachData();

                break;
            case type_go:

                // The candidate next day is compared with today before it is accepted. If it is
                // later, a toast is shown and _seachdate keeps its value, so today is the latest
                // day reachable by the arrow. If DateCompare throws, b stays false and the move is
                // accepted.
                String tempdate = DateUtil.getNextDay(_seachdate, "1");
                boolean b = false;
                try {
                    b = DateCompare(tempdate, getCurrentDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (b) {
                    ToastShow.showToast(this, "下一天日期大于当前日期,不能查询!", 2000);
                } else {
                    _seachdate = tempdate;
                    date_middle.setText(_seachdate);
                    seachData();
                }

                break;
        }
    }

    /**
     * @param s1
     * @param s2
     * @return boolean
     * @throws Exception
     * @Description: TODO(判断两日期大小;s1 > s2 true)
     */
    public boolean DateCompare(String s1, String s2) throws Exception {
        // Both strings are parsed with the same pattern to the start of their day, so the result
        // is true only when s1 is a strictly later day; equal days give false. For example, s1
        // tomorrow and s2 today gives true, and getDate refuses the move. Text that does not parse
        // makes sdf.parse throw a ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean result = false;
        Date d1 = sdf.parse(s1);
        Date d2 = sdf.parse(s2);

        if (d1.getTime() > d2.getTime()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * @param
     * @return void
     * @Description: TODO(排序 分析 - 拜访时间;排序 订货统计 - 订货金额 || 退货金额;排序 订货和销售统计 商品明细 - 订货金额||退货金额)
     */
    private void sortList() {

        // Dispatches on _analysisType and then _sortType, sorts the matching stored list in place
        // and sets the up or down icon on that column's header. The visit branch ignores _sortType
        // and uses _orderRetValue_sort. A _sortType outside 1 to 4 leaves every list and icon
        // unchanged.
        if (_analysisType == type_customervisit) {

            if (_orderRetValue_sort == type_sort) {
                sortSignReportBeanList();

                detail_titel_visitstime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

            } else if (_orderRetValue_sort == type_reverse) {
                reverseSignReportBeanList();

                detail_titel_visitstime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);
            }

        } else if (_analysisType == type_orderstatistics) {

            // Order mode marks the order-section headers; the sales branch below sorts the same
            // lists but marks the *1 headers instead.
            switch (_sortType) {
                case 1:
                    if (_orderValue_sort == type_sort) {
                        sortOrderReportBeanList();

                        detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderValue_sort == type_reverse) {
                        reverseOrderReportBeanList();

                        detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 2:
                    if (_orderRetValue_sort == type_sort) {
                        sortOrderReportBeanList();

                        detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderRetValue_sort == type_reverse) {
                        reverseOrderReportBeanList();

                        detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }
                    break;
                case 3:

                    if (_goodsValue_sort == type_sort) {
                        sortOrderGoodsReportBeanList();

                        goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsValue_sort == type_reverse) {
                        reverseOrderGoodsReportBeanList();

                        goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);
                    }

                    break;
                case 4:

                    if (_goodsRetValue_sort == type_sort) {
                        sortOrderGoodsReportBeanList();

                        goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsRetValue_sort == type_reverse) {
                        reverseOrderGoodsReportBeanList();

                        goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
            }
        } else if (_analysisType == type_salesstatistics) {

            switch (_sortType) {
                case 1:
                    if (_orderValue_sort == type_sort) {
                        sortOrderReportBeanList();

                        detail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderValue_sort == type_reverse) {
                        reverseOrderReportBeanList();

                        detail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 2:
                    if (_orderRetValue_sort == type_sort) {
                        sortOrderReportBeanList();

                        detail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderRetValue_sort == type_reverse) {
                        reverseOrderReportBeanList();

                        detail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }
                    break;
                case 3:

                    if (_goodsValue_sort == type_sort) {
                        sortOrderGoodsReportBeanList();

                        goodsdetail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsValue_sort == type_reverse) {
                        reverseOrderGoodsReportBeanList();

                        goodsdetail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 4:

                    if (_goodsRetValue_sort == type_sort) {
                        sortOrderGoodsReportBeanList();

                        goodsdetail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsRetValue_sort == type_reverse) {
                        reverseOrderGoodsReportBeanList();

                        goodsdetail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
            }
        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(显示排序箭头)
     */
    private void showSortListView() {
        // Sets the same icons as sortList but leaves every list untouched. seachData calls it
        // after resetting the flags, so the column that the leftover _sortType names gets the up
        // icon.
        if (_analysisType == type_customervisit) {

            if (_orderRetValue_sort == type_sort) {

                detail_titel_visitstime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

            } else if (_orderRetValue_sort == type_reverse) {

                detail_titel_visitstime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);
            }
        } else if (_analysisType == type_orderstatistics) {
            switch (_sortType) {
                case 1:
                    if (_orderValue_sort == type_sort) {

                        detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderValue_sort == type_reverse) {

                        detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 2:
                    if (_orderRetValue_sort == type_sort) {

                        detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderRetValue_sort == type_reverse) {

                        detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }
                    break;
                case 3:

                    if (_goodsValue_sort == type_sort) {

                        goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsValue_sort == type_reverse) {

                        goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);
                    }

                    break;
                case 4:

                    if (_goodsRetValue_sort == type_sort) {

                        goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsRetValue_sort == type_reverse) {

                        goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
            }
        } else if (_analysisType == type_salesstatistics) {
            switch (_sortType) {
                case 1:
                    if (_orderValue_sort == type_sort) {

                        detail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderValue_sort == type_reverse) {

                        detail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 2:
                    if (_orderRetValue_sort == type_sort) {

                        detail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_orderRetValue_sort == type_reverse) {

                        detail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }
                    break;
                case 3:

                    if (_goodsValue_sort == type_sort) {

                        goodsdetail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsValue_sort == type_reverse) {

                        goodsdetail_titel_payvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
                case 4:

                    if (_goodsRetValue_sort == type_sort) {

                        goodsdetail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

                    } else if (_goodsRetValue_sort == type_reverse) {

                        goodsdetail_titel_retpayvalue1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down, 0);

                    }

                    break;
            }
        }


    }

    /**
     * @param
     * @return void
     * @Description: TODO(正序排序 拜访时间Time)
     */
    private void sortSignReportBeanList() {

        // Sorts _list_srb in place by each row's visit time using that value's own compareTo; a
        // null or empty list is skipped. Collections.sort is stable, so rows with equal times keep
        // their received order.
        if (_list_srb != null && _list_srb.size() > 0) {

            Collections
                    .sort(_list_srb, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            SignReportBean srb1 = (SignReportBean) lhs;
                            SignReportBean srb2 = (SignReportBean) rhs;

                            return srb1.getVisitTime().compareTo(srb2.getVisitTime());
                        }
                    });

        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(逆序排序 拜访时间Time)
     */
    private void reverseSignReportBeanList() {

        // Same comparison with the operands swapped, so it always yields latest first rather than
        // inverting the current order.
        if (_list_srb != null && _list_srb.size() > 0) {

            Collections
                    .sort(_list_srb, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            SignReportBean srb1 = (SignReportBean) lhs;
                            SignReportBean srb2 = (SignReportBean) rhs;

                            return srb2.getVisitTime().compareTo(srb1.getVisitTime());
                        }
                    });

        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(正序排序 点单金额payValue 退货金额retValue)
     */
    private void sortOrderReportBeanList() {

        // Values are cast to int before subtracting, so two rows whose values cast to the same int
        // compare as 0 and, the sort being stable, keep their previous order; if values are
        // fractional, 12.7 and 12.3 both become 12. Only _sortType 1 or 2 sorts; other values
        // leave the list as it is.
        if (_list_orb != null && _list_orb.size() > 0) {

            if (_sortType == 1) {

                Collections
                        .sort(_list_orb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderReportBean orb1 = (OrderReportBean) lhs;
                                OrderReportBean orb2 = (OrderReportBean) rhs;

                                return (int) orb1.getPayValue() - (int) orb2.getPayValue();
                            }
                        });
            } else if (_sortType == 2) {
                // For _sortType 2 the key depends on the mode: return value in order mode, pay
                // value otherwise, since the sales store rows hold only a pay value.
                Collections
                        .sort(_list_orb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderReportBean orb1 = (OrderReportBean) lhs;
                                OrderReportBean orb2 = (OrderReportBean) rhs;

                                return _analysisType == type_orderstatistics ? ((int) orb1.getRetValue() - (int) orb2.getRetValue()) : ((int) orb1.getPayValue() - (int) orb2.getPayValue());
                            }
                        });
            }
        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(逆序排序 点单金额payValue 退货金额retValue)
     */
    private void reverseOrderReportBeanList() {
        // Mirror of sortOrderReportBeanList with the operands swapped, so the same keys and the
        // same int casts give descending order.
        if (_list_orb != null && _list_orb.size() > 0) {

            if (_sortType == 1) {
                Collections
                        .sort(_list_orb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderReportBean orb1 = (OrderReportBean) lhs;
                                OrderReportBean orb2 = (OrderReportBean) rhs;

                                return (int) orb2.getPayValue() - (int) orb1.getPayValue();
                            }
                        });
            } else if (_sortType == 2) {
                Collections
                        .sort(_list_orb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderReportBean orb1 = (OrderReportBean) lhs;
                                OrderReportBean orb2 = (OrderReportBean) rhs;

                                return _analysisType == type_orderstatistics ? ((int) orb2.getRetValue() - (int) orb1.getRetValue()) : ((int) orb2.getPayValue() - (int) orb1.getPayValue());
                            }
                        });
            }

        }
    }

    /**
     * @param
     * @return void
     * @Description: TODO(正序排序 点单金额payValue 退货金额retValue)
     */
    private void sortOrderGoodsReportBeanList() {

        // _sortType 3 orders goods by pay value. _sortType 4 compares return values when the
        // session user type is 2 and pay values otherwise, reading the session on every
        // comparison. Any other _sortType leaves the list unchanged.
        if (_list_ogrb != null && _list_ogrb.size() > 0) {

            if (_sortType == 3) {
                Collections
                        .sort(_list_ogrb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderGoodsReportBean orb1 = (OrderGoodsReportBean) lhs;
                                OrderGoodsReportBean orb2 = (OrderGoodsReportBean) rhs;

                                return (int) orb1.getPayValue() - (int) orb2.getPayValue();
                            }
                        });
            } else if (_sortType == 4) {

                Collections
                        .sort(_list_ogrb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderGoodsReportBean orb1 = (OrderGoodsReportBean) lhs;
                                OrderGoodsReportBean orb2 = (OrderGoodsReportBean) rhs;

                                return Session.instance().getUser().getUserType() == 2 ? (int) orb1.getRetValue() - (int) orb2.getRetValue() : (int) orb1.getPayValue() - (int) orb2.getPayValue();
                            }
                        });

            }
        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(逆序排序 点单金额payValue 退货金额retValue)
     */
    private void reverseOrderGoodsReportBeanList() {

        // Mirror of the ascending goods sort with the operands swapped; the user-type check for
        // _sortType 4 is the same.
        if (_list_ogrb != null && _list_ogrb.size() > 0) {

            if (_sortType == 3) {

                Collections
                        .sort(_list_ogrb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderGoodsReportBean orb1 = (OrderGoodsReportBean) lhs;
                                OrderGoodsReportBean orb2 = (OrderGoodsReportBean) rhs;

                                return (int) orb2.getPayValue() - (int) orb1.getPayValue();
                            }
                        });
            } else if (_sortType == 4) {

                Collections
                        .sort(_list_ogrb, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                OrderGoodsReportBean orb1 = (OrderGoodsReportBean) lhs;
                                OrderGoodsReportBean orb2 = (OrderGoodsReportBean) rhs;

                                return Session.instance().getUser().getUserType() == 2 ? (int) orb2.getRetValue() - (int) orb1.getRetValue() : (int) orb2.getPayValue() - (int) orb1.getPayValue();
                            }
                        });
            }

        }
    }

    /**
     * @param
     * @return void
     * @Description: TODO(查询数据)
     */
    private void seachData() {

        // Every new query restarts all four columns at ascending and puts up icons on the four
        // order-section headers before the request is sent, so a sort direction from the previous
        // day or tab never carries over.
        _orderRetValue_sort = 0;
        _orderValue_sort = 0;
        _goodsValue_sort = 0;
        _goodsRetValue_sort = 0;

        detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
        detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

        goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
        goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);

        // With every flag at 0 this only adds an up icon, on the header that the leftover
        // _sortType names in the current mode, including the visit-time header.
        showSortListView();

        // Exactly one request is sent, chosen by the current type; each response handler then
        // rebuilds that section.
        if (_analysisType == type_customervisit) {
            //客户拜访
            seachFXQuerySignReportData();
        } else if (_analysisType == type_orderstatistics) {
            //订货统计
            seachFXQueryQueryOrderReportData();
        } else if (_analysisType == type_salesstatistics) {
            //销售统计
            seachCXQuerySaleReportData();
        }

    }

    /**
     * @param
     * @return void
     * @Description: TODO(客户拜访)
     */
    private void seachFXQuerySignReportData() {

        // All three requests carry the same three fields: the search day and the session user's
        // eid and userId.
        QuerySignReportRequest request = new QuerySignReportRequest();
        request.setQueryDate(_seachdate);
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        InterfaceStatisticAnalysisImpl interfaceStatisticAnalysisImpl = new InterfaceStatisticAnalysisImpl();
        // The listener casts the generic response to the sign-report type and passes it to
        // showViewFXQuerySignReport, which fills the visit section.
        interfaceStatisticAnalysisImpl.querySignReport(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                QuerySignReportResponse querySignReportResponse = (QuerySignReportResponse) response;
                showViewFXQuerySignReport(querySignReportResponse);
            }
        });

    }

    /**
     * @param response
     * @return void
     * @Description: TODO(客户拜访查询结果)
     */
    private void showViewFXQuerySignReport(QuerySignReportResponse response) {
        // On success fills the four counters, the ring chart and the visit list; on failure only
        // the server message is shown and the previous content stays.
        if (response.isSuccess()) {

            customervisit_text_taskNum.setText("应拜访:" + String.valueOf(response.getTaskNum()));

            customervisit_text_visitNum.setText("已拜访:" + String.valueOf(response.getVisitNum()));

            customervisit_text_unplanNum.setText("计划外:" + String.valueOf(response.getUnplanNum()));

            customervisit_text_unvisitNum.setText("未拜访:" + String.valueOf(response.getUnvisitNum()));

            //已拜访/任务拜访
            int visitNum = response.getVisitNum();
            // A task count of 0 is replaced by 1 only for the division, so the rate below never
            // divides by zero; the label above still shows 0.
            int taskNum = response.getTaskNum() == 0 ? 1 : response.getTaskNum();

            int reach = 0;
            int underage = 0;//未拜访
            String yieldRate = "0.00";

            // Example: 3 visits out of 4 tasks gives temp 0.75, yieldRate "75.00", and reach and
            // underage both 25. No visits skips the division and gives underage 100 with yieldRate
            // "0.00".
            if (visitNum != 0) {

                double temp = (double) visitNum / (double) taskNum;

                // The "#.00" pattern prints no digit before the point for values below 1, so a
                // rate of 0.5 is formatted as ".50".
                yieldRate = new DecimalFormat("#.00").format(temp * 100);

                // When visits reach or exceed the task count, temp is at least 1 and underage
                // stays 0; 5 visits out of 4 tasks gives yieldRate "125.00".
                if (temp < 1) {
                    reach = (int) ((1.0 - temp) * 100);
                    underage = reach;
                }

            } else {
                underage = 100;
            }

            roundReport.setProgress(underage, yieldRate);

            List<QuerySignReportResponse.VisitCusDto> list_vcd = response.getItems();
            if (list_vcd != null && list_vcd.size() > 0) {
                // A fresh list replaces the old one, and sortList orders it by visit time
                // ascending, because seachData reset _orderRetValue_sort to 0 before the request.
                _list_srb = new ArrayList<SignReportBean>();

                for (QuerySignReportResponse.VisitCusDto vcd : list_vcd) {
                    SignReportBean srb = new SignReportBean();

                    srb.setStoreName(vcd.getStoreName());
                    srb.setVisitTime(vcd.getVisitTime());

                    _list_srb.add(srb);
                }

                //排序
                sortList();

                // A new adapter is bound on every response; the visit-time header later calls
                // setData on this instance instead of creating another.
                _srAdapter = new SignReportAdapter(this, _list_srb);
                customervisit_listview.setAdapter(_srAdapter);
                statisticanalysis_scrollview.smoothScrollTo(0, 20);
            } else {
                // A missing or empty item list sets _list_srb to null and binds an adapter over
                // null, so later header clicks skip sorting.
                _list_srb = null;
                _srAdapter = new SignReportAdapter(this, _list_srb);
                customervisit_listview.setAdapter(_srAdapter);
            }
        } else {
            // A failed response shows the server message for 15000 ms and leaves the counters,
            // chart and list unchanged.
            ToastShow.showToast(this, response.getMessage(), 15000);
        }
    }

    /**
     * @param
     * @return void
     * @Description: TODO(订货统计)
     */
    private void seachFXQueryQueryOrderReportData() {

        QueryOrderReportRequest request = new QueryOrderReportRequest();
        request.setQueryDate(_seachdate);
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        InterfaceStatisticAnalysisImpl interfaceStatisticAnalysisImpl = new InterfaceStatisticAnalysisImpl();
        interfaceStatisticAnalysisImpl.queryOrderReport(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                QueryOrderReportResponse queryOrderReportResponse = (QueryOrderReportResponse) response;
                showViewFXQueryOrderReport(queryOrderReportResponse);
            }
        });

    }

    /**
     * @param response
     * @return void
     * @Description: TODO(订货统计查询结果)
     */
    private void showViewFXQueryOrderReport(QueryOrderReportResponse response) {
        // On success fills the order and return totals, the agent rows and both order-mode lists;
        // on failure only a toast is shown.
        if (response.isSuccess()) {
            orderstatistics_text_oqty.setText("单数:" + String.valueOf(response.getOrderNum()));//单数

            orderstatistics_text_salevalue.setText("金额:" + FormatUtil.formatNum(response.getPayValue()));//金额

            orderstatistics_text_rqty.setText("单数:" + String.valueOf(response.getRetOrderNum()));//单数

            orderstatistics_text_rvalue.setText("金额:" + FormatUtil.formatNum(response.getRetPayValue()));//金额

            // 分销单
            if (response.getAgentOrderNum() == 0) {
                // Agent rows are hidden when their count is 0 and otherwise show the count and the
                // value formatted by FormatUtil.formatNum.
                orderstatistics_linlayout_agentOrder.setVisibility(View.GONE);
            } else {
                orderstatistics_linlayout_agentOrder.setVisibility(View.VISIBLE);
                orderstatistics_text_agentOrderNum.setText("分销单单数:" + String.valueOf(response.getAgentOrderNum()));
                orderstatistics_text_agentPayValue.setText("分销单单金额:" + FormatUtil.formatNum(response.getAgentPayValue()));
            }
            // 分销退货单
            if (response.getAgentRetOrderNum() == 0) {
                orderstatistics_linlayout_agentRetOrder.setVisibility(View.GONE);
            } else {
                orderstatistics_linlayout_agentRetOrder.setVisibility(View.VISIBLE);
                orderstatistics_text_agentRetOrderNum.setText("分销单单数:" + String.valueOf(response.getAgentRetOrderNum()));
                orderstatistics_text_agentRetPayValue.setText("分销单单金额:" + FormatUtil.formatNum(response.getAgentRetPayValue()));
            }

            // Store rows copy the name, pay value and return value, so both store columns can be
            // sorted later.
            List<QueryOrderReportResponse.OrderReportDto> list_vcd = response.getItems();
            if (list_vcd != null && list_vcd.size() > 0) {
                _list_orb = new ArrayList<OrderReportBean>();

                for (QueryOrderReportResponse.OrderReportDto ord : list_vcd) {
                    OrderReportBean orb = new OrderReportBean();

                    orb.setStoreName(ord.getStoreName());
                    orb.setPayValue(ord.getPayValue());
                    orb.setRetValue(ord.getRetValue());

                    _list_orb.add(orb);
                }
                //排序
                _sortType = 1;

                // _sortType is set to 1 first because sortOrderReportBeanList sorts only for 1 or
                // 2; the rows end up ordered by pay value, smallest first. Header icons are not
                // changed here.
                sortOrderReportBeanList();

                // The adapter receives _analysisType at creation, so the same adapter class serves
                // both the order and the sales store lists.
                _orAdapter = new OrderReportAdapter(this, _list_orb, _analysisType);
                orderstatistics_listview.setAdapter(_orAdapter);
            } else {
                _list_orb = null;
                _orAdapter = new OrderReportAdapter(this, _list_orb, _analysisType);
                orderstatistics_listview.setAdapter(_orAdapter);
            }

            // Goods rows are rebuilt the same way; a missing or empty goods list clears _list_ogrb
            // to null.
            List<QueryOrderReportResponse.OrderGoodsReportDto> list_ogrd = response.getGoodsItems();
            if (list_ogrd != null && list_ogrd.size() > 0) {
                _list_ogrb = new ArrayList<OrderGoodsReportBean>();

                for (QueryOrderReportResponse.OrderGoodsReportDto ogrd : list_ogrd) {
                    OrderGoodsReportBean ogrb = new OrderGoodsReportBean();

                    ogrb.setGoodsName(ogrd.getGoodsName());
                    // The goods order value is stored in payValue, which the _sortType 3
                    // comparator and the goods pay header sort on.
                    ogrb.setPayValue(ogrd.getOrderValue());
                    ogrb.setRetValue(ogrd.getRetValue());

                    _list_ogrb.add(ogrb);
                }
                //排序
                _sortType = 3;
                // _sortType 3 orders goods by pay value ascending and stays 3 after loading until
                // a header click changes it.
                sortOrderGoodsReportBeanList();

                _ogAdapter = new OrderGoodsReportAdapter(this, _list_ogrb, _analysisType);
                orderstatistics_goodslistview.setAdapter(_ogAdapter);
            } else {
                _list_ogrb = null;
                _ogAdapter = new OrderGoodsReportAdapter(this, _list_ogrb, _analysisType);
                orderstatistics_goodslistview.setAdapter(_ogAdapter);
            }
        } else {
            // A failed response shows the server message for 15000 ms and leaves the order section
            // as it was.
            ToastShow.showToast(this, response.getMessage(), 15000);
        }
    }

    /**
     * @param
     * @return void
     * @Description: TODO(销售统计)
     */
    private void seachCXQuerySaleReportData() {

        // Same request fields as the other two reports, sent through querySaleReport; the response
        // is cast to the sale-report type.
        QuerySaleReportRequest request = new QuerySaleReportRequest();
        request.setQueryDate(_seachdate);
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        InterfaceStatisticAnalysisImpl interfaceStatisticAnalysisImpl = new InterfaceStatisticAnalysisImpl();
        interfaceStatisticAnalysisImpl.querySaleReport(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                QuerySaleReportResponse querySaleReportResponse = (QuerySaleReportResponse) response;
                showViewCXQuerySaleReport(querySaleReportResponse);
            }
        });


    }

    /**
     * @param response
     * @return void
     * @Description: TODO(销售统计查询结果)
     */
    private void showViewCXQuerySaleReport(QuerySaleReportResponse response) {
        // On success fills the sales totals, the three-part share bar with its texts, and both
        // sales lists; on failure only a toast is shown.
        if (response.isSuccess()) {
            text_purValue.setText("销售:" + FormatUtil.formatNum(response.getPurValue()));

            text_orderNum.setText("单数:" + String.valueOf(response.getOrderNum()));

            // Each share is its value divided by purValue times 100, formatted with "#.00": a
            // share of 75 per cent becomes "75.00" and one of half a per cent becomes ".50".
            String percent_payValue = new DecimalFormat("#.00").format((response.getPayValue() / response.getPurValue()) * 100);
            String percent_discValue = new DecimalFormat("#.00").format((response.getDiscValue() / response.getPurValue()) * 100);
            String percent_retValue = new DecimalFormat("#.00").format((response.getRetValue() / response.getPurValue()) * 100);

            // If the quotient is NaN, or purValue is zero so the quotient is not finite, the
            // text is replaced by "0.00". This keeps a number in the label and in the
            // Float.valueOf calls below.
            if (percent_payValue.equals("NaN") || response.getPurValue() == 0) {
                percent_payValue = "0.00";
            }
            if (percent_discValue.equals("NaN") || response.getPurValue() == 0) {
                percent_discValue = "0.00";
            } else {
                // The discount text alone gets a leading "0", so ".50" shows as "0.50"; the pay
                // and return strings are used as formatted.
                if (percent_discValue.startsWith(".")) {
                    percent_discValue = "0" + percent_discValue;
                }
            }
            if (percent_retValue.equals("NaN") || response.getPurValue() == 0) {
                percent_retValue = "0.00";
            }

            // Width 0 with a weight makes each segment's width proportional to its percentage
            // among the weighted siblings, e.g. shares of 75, 15 and 10 split that space 75:15:10.
            // Float.valueOf parses the formatted strings, so they must stay numeric, which the
            // replacement above ensures.
            view_payValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Float.valueOf(percent_payValue)));//实收

            view_discValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Float.valueOf(percent_discValue)));//优惠

            view_retValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Float.valueOf(percent_retValue)));//退货

            // Discount and return texts show the formatted amount followed by the share in
            // brackets; the pay value is shown with a currency sign and its share in a separate
            // view.
            text_discValue.setText("优惠:" + FormatUtil.formatNum(response.getDiscValue()) + "(" + percent_discValue + "%)");

            text_retValue.setText("退货:" + FormatUtil.formatNum(response.getRetValue()) + "(" + percent_retValue + "%)");

            text_payValue.setText("¥" + FormatUtil.formatNum(response.getPayValue()));

            percent_text_payValue.setText("(" + percent_payValue + "%)");


            List<QuerySaleReportResponse.SaleReportDto> list_srd = response.getItems();
            if (list_srd != null && list_srd.size() > 0) {
                // Sales store rows reuse OrderReportBean with only a name and pay value, and they
                // replace any order-mode rows held in _list_orb.
                _list_orb = new ArrayList<OrderReportBean>();

                for (QuerySaleReportResponse.SaleReportDto srd : list_srd) {
                    OrderReportBean orb = new OrderReportBean();

                    orb.setStoreName(srd.getStoreName());
                    orb.setPayValue(srd.getPayValue());

                    _list_orb.add(orb);
                }
                //排序
                _sortType = 2;
                // In sales mode _sortType 2 makes sortOrderReportBeanList compare pay values, so
                // the stores appear smallest first.
                sortOrderReportBeanList();

                _orAdapter = new OrderReportAdapter(this, _list_orb, _analysisType);
                // Sales rows go to the sales list view, but the adapter field is shared, so the
                // store header handlers refresh whichever adapter was created last.
                orderstatistics_listview1.setAdapter(_orAdapter);
            } else {
                _list_orb = null;
                _orAdapter = new OrderReportAdapter(this, _list_orb, _analysisType);
                orderstatistics_listview1.setAdapter(_orAdapter);
            }

            List<QuerySaleReportResponse.SaleGoodsReportDto> list_sgrd = response.getGoodsItems();
            if (list_sgrd != null && list_sgrd.size() > 0) {
                _list_ogrb = new ArrayList<OrderGoodsReportBean>();

                for (QuerySaleReportResponse.SaleGoodsReportDto sgrd : list_sgrd) {
                    OrderGoodsReportBean ogrb = new OrderGoodsReportBean();

                    ogrb.setGoodsName(sgrd.getGoodsName());
                    // Only the goods name and pay value are copied into each bean here.
                    ogrb.setPayValue(sgrd.getPayValue());

                    _list_ogrb.add(ogrb);
                }
                //排序
                _sortType = 4;
                // _sortType 4 compares return values when the session user type is 2 and pay
                // values otherwise, smallest first.
                sortOrderGoodsReportBeanList();

                _ogAdapter = new OrderGoodsReportAdapter(this, _list_ogrb, _analysisType);
                // A missing or empty goods list clears _list_ogrb to null and binds an adapter
                // over null, as in the other handlers.
                orderstatistics_goodslistview1.setAdapter(_ogAdapter);
            } else {
                _list_ogrb = null;
                _ogAdapter = new OrderGoodsReportAdapter(this, _list_ogrb, _analysisType);
                orderstatistics_goodslistview1.setAdapter(_ogAdapter);
            }
        } else {
            ToastShow.showToast(this, response.getMessage(), 15000);
        }
    }

    /**
     * @param
     * @return void
     * @Description: TODO(重置 一个排序 其它向上)
     */
    private void resetSortView() {

        // Pairs the columns: selecting 1 resets 2, 2 resets 1, 3 resets 4 and 4 resets 3, setting
        // the other flag to ascending and its icon to up. Only the order-section header icons
        // change here. The clicked column's own flag, flipped just before, is left as it is.
        switch (_sortType) {
            case 1:

                detail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
                _orderRetValue_sort = 0;
                break;
            case 2:
                detail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
                _orderValue_sort = 0;
                break;
            case 3:
                goodsdetail_titel_retpayvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
                _goodsRetValue_sort = 0;
                break;
            case 4:
                goodsdetail_titel_payvalue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up, 0);
                _goodsValue_sort = 0;
                break;
        }

    }

    /**
     * The lifecycle overrides only pass through to BaseActivity; none of them saves, restores or
     * releases any field of this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
