/*
 * Builds the statistics tab. It inflates its layout, binds the views, and asks the server for
 * today's sales using the current date. The returned amounts are drawn as a bar chart; a no-data
 * text is shown instead when the call fails, is rejected or returns nothing. Setup runs inside the
 * TabController constructor: initContentView binds the views and then calls initData. The chart is
 * configured only in the response callback, after TodaySaleBeanList is stored. Each row's click
 * handler opens a detail activity, and most of them first record an operation key on the host
 * activity.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.BrandSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CategorySaleActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustomSalesTcAnalysisListActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormVisitActicity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.NearWeekAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SalesmanMoneyAnalysActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SalesmanSalesAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.chart.chartXAxisValueFormatter;
import com.torvodor.yoop.zdbvender.common.ui.chart.chartYAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticanalysisTabController extends TabController {

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.customervisit_chart)
    BarChart mChart;
    @BindView(R.id.customervisit_text_nonedata)
    TextView mNonedata;
    @BindView(R.id.rl_customervisit_detils_go)
    RelativeLayout rl_DetilsGo;
    @BindView(R.id.rl_customervisit_sales_go)
    RelativeLayout rl_SalesGo;
    @BindView(R.id.rl_customervisit_salesman_go)
    RelativeLayout mRlSalesMan;
    @BindView(R.id.rl_customervisit_brand_go)
    RelativeLayout rl_BrandGo;
    @BindView(R.id.rl_customervisit_total)
    RelativeLayout rl_visitTotal;
    @BindView(R.id.rl_customervisit_category_go)
    RelativeLayout rl_CategoryGo;
    @BindView(R.id.rl_may_sales)
    RelativeLayout mMaySale;
    @BindView(R.id.rl_promoters_sales)
    RelativeLayout mPromotersSale;
    @BindView(R.id.rl_customervisit_sales_money)
    RelativeLayout mCustomerSaleMoneyTotal;
    @BindView(R.id.rl_customervisit_sales_tc)
    RelativeLayout mSalerTcTotal;


    private String _seachdate="";
    /**
     * Holds the response's result list. It stays null until a successful response with at least
     * one entry arrives, and initBarChart and setData must run only after it is set.
     */
    private List<TodaySaleBean> TodaySaleBeanList;
    public StatisticanalysisTabController(Context context) {
        super(context);
    }

    @Override
    public View initContentView(Context context) {
        // Inflated with no parent, because TabController adds the returned view into its own
        // content frame. Binding has to come before initData, since the listeners and the response
        // callback use the bound views.
        View view = View.inflate(mContext, R.layout.fx_act_statisticanalysis,null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initUi(){
        // The query date is the device's current day in yyyy-MM-dd form, taken each time initData
        // runs.
        _seachdate = getCurrentDate();
    }
    @Override
    public void initData() {
        initUi();
        // The request is asynchronous, so the listeners are wired right away and the chart or
        // no-data view appears later from the callback.
        searchCustormVisitData();
        initListener();

    }

    /**
     * Called only from the response callback once TodaySaleBeanList is non-empty, because the
     * x-axis formatter is given that list and setData iterates over it.
     */
    private void initBarChart(){
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);// 是否显示右下角表格的描述内容
        // With touch off the chart ignores gestures, so the drag and scale flags that follow have
        // no visible effect.
        mChart.setTouchEnabled(false);// 设置是否可以触摸
        mChart.setDragEnabled(true);// 是否可以拖拽
        mChart.setScaleEnabled(true);// 是否可以缩放




        mChart.setDrawGridBackground(false);
        mChart.setDoubleTapToZoomEnabled(false);
        //隐藏Y轴
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.setPinchZoom(false);


        mChart.getAxisRight().setEnabled(false);

        // 设置动画效果
        mChart.animateY(1000);

        // 设置x轴格式
        IAxisValueFormatter xAx = new chartXAxisValueFormatter(mChart, TodaySaleBeanList);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        // Granularity 1 keeps labels on whole x values, which match the list indexes that setData
        // uses as bar positions; about seven labels are requested.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAx);


        IAxisValueFormatter armFormatter = new chartYAxisValueFormatter();

        // 设置y轴的刻度数
        YAxis leftAxis = mChart.getAxisLeft();
        // Two left-axis labels, with force off so the library may place them at rounded values.
        leftAxis.setLabelCount(2, false);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        leftAxis.setValueFormatter(armFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setStartAtZero(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // The data is set after all axis and formatter settings, so the first draw already uses
        // them.
        setData();

    }
    /**
     * Wires the header, whose three button callbacks do nothing, and each statistics row; every
     * row handler starts an activity from mContext.
     */
    private void initListener() {

        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        rl_DetilsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.castvisistitem");
                Intent intent = new Intent(mContext, NearWeekAnalysisActivity.class);
                Bundle bundle = new Bundle();//存入数据
                bundle.putString("date", "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        rl_SalesGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((HomePageActivty) mContext).recordOperation("vender.customersales");
                Intent intent = new Intent(mContext, CustormSalesAnalysis.class);
                // enter_type picks the mode of the shared screen: this row passes 0, and the
                // rl_may_sales row opens the same activity with 1.
                intent.putExtra("enter_type",0);
                mContext.startActivity(intent);
            }
        });

        rl_BrandGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((HomePageActivty) mContext).recordOperation("vender.brandmarketing");
                Intent intent = new Intent(mContext, BrandSalesAnalysis.class);
                mContext.startActivity(intent);
            }
        });



        rl_visitTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.customervisits");
                Intent intent = new Intent(mContext, CustormVisitActicity.class);

                mContext.startActivity(intent);
            }
        });

        rl_CategoryGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.mycatsalestatistics");
                Intent intent = new Intent(mContext, CategorySaleActivity.class);
                mContext.startActivity(intent);
            }
        });

        mRlSalesMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.usersalestatistics");
                Intent intent = new Intent(mContext, SalesmanSalesAnalysisActivity.class);
                // The salesman row passes enter_type 0; the promoters row below opens the same
                // activity with 1.
                intent.putExtra("enter_type",0);
                mContext.startActivity(intent);
            }
        });
        mCustomerSaleMoneyTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.usersalestatistics");
                Intent intent = new Intent(mContext, SalesmanMoneyAnalysActivity.class);
                mContext.startActivity(intent);
            }
        });
        mSalerTcTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only row that opens its activity without recording an operation.
                mContext.startActivity(new Intent(mContext, CustomSalesTcAnalysisListActivity.class));
            }
        });
        mPromotersSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.usersalestatistics");
                Intent intent = new Intent(mContext, SalesmanSalesAnalysisActivity.class);
                intent.putExtra("enter_type",1);
                mContext.startActivity(intent);
            }
        });

        mMaySale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivty) mContext).recordOperation("vender.customersales");
                Intent intent = new Intent(mContext, CustormSalesAnalysis.class);
                intent.putExtra("enter_type",1);
                mContext.startActivity(intent);
            }
        });
    }



    /**
     * Formats the current time in the device's default time zone and locale as a four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String datestr = formatter.format(curDate);
        return datestr;
    }

    private Call<BaseNewResponse<List<TodaySaleBean>>> querryTodaySaleCall;
    private void searchCustormVisitData() {
        // Creates the today-sales request for _seachdate and keeps it in querryTodaySaleCall; the
        // callback decides between the chart and the no-data view.
        querryTodaySaleCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class).queryTodaySale(_seachdate);

        querryTodaySaleCall.enqueue(new Callback<BaseNewResponse<List<TodaySaleBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<TodaySaleBean>>> call, Response<BaseNewResponse<List<TodaySaleBean>>> response) {
                if (response.isSuccessful()) {
                    // A null or empty result, like a non-2xx status, shows the no-data text
                    // instead of the chart.
                    if (response.body().getResult()!= null && response.body().getResult().size() > 0) {
                        mChart.setVisibility(View.VISIBLE);
                        mNonedata.setVisibility(View.GONE);
                        // The list is stored before initBarChart, because the x-axis formatter and
                        // setData both read it.
                        TodaySaleBeanList = response.body().getResult();
                        initBarChart();
                    } else {
                        showNoneView();
                    }
                } else {
                    showNoneView();
                }

            }

            // Network errors and bodies that cannot be converted arrive here, and they also fall
            // back to the no-data text.
            @Override
            public void onFailure(Call<BaseNewResponse<List<TodaySaleBean>>> call, Throwable t) {

                showNoneView();
            }
        });

    }

    /**
     * Hides the chart and shows the no-data text; the success path does the reverse.
     */
    private void showNoneView(){

        mChart.setVisibility(View.GONE);
        mNonedata.setVisibility(View.VISIBLE);
    }



    /**
     * Turns each bean's sales amount into one bar, using its list position as x: the first bean
     * sits at 0, the second at 1, and so on.
     */
    private void setData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < TodaySaleBeanList.size(); i++) {
            float val = (float) (TodaySaleBeanList.get(i).getSalesamount());
            yVals1.add(new BarEntry(i, val));
        }


        // If the chart already holds a data set, only its values are replaced and both the data
        // and the chart are notified, which keeps the existing color, width and formatter;
        // otherwise a new set is built.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            // The label is empty because the legend is disabled in initBarChart.
            set1 = new BarDataSet(yVals1, "");

            set1.setDrawIcons(false);


            // The array holds one color, so every bar gets the same color.
            set1.setColors(new int[]{ContextCompat.getColor(mContext, R.color.color_028ce6)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 0.3 of one x unit, leaving gaps between neighbouring indexes.
            data.setBarWidth(0.3f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Prefixes the yen sign and shows exactly two decimals with at least one
                    // integer digit, with no grouping separators; for example, 1234.5 becomes
                    // ¥1234.50 and 0.5 becomes ¥0.50.
                    return "\u00A5" + new DecimalFormat("#######0.00").format(value);

                }
            });
            data.setValueTextColor(ContextCompat.getColor(mContext, R.color.color_f7442d));
            mChart.setData(data);
        }
    }
}
