/*
 * Lists a salesperson's daily commission totals between a begin and end date, loading 10 rows per
 * page, and opens the detail screen for the day the user taps. The rows are drawn by a
 * MultiItemTypeAdapter with one TcReportItemView delegate. That adapter is wrapped in a
 * RecyclerViewAdapter, which supplies the load-more footer. reqData fetches page mPageNum;
 * onCreate requests the first page and the load-more listener requests later ones, and each page
 * is appended to mDatas. The activity is the delegate's click listener, and onItemClick turns a
 * position back into a row of mDatas.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcReportBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview.TcReportItemView;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提成日报
 */
public class TcReportrtActivity extends BaseActivity implements TcReportItemView.OnItemClickListener {
    @BindView(R.id.header_salesman_tcreport)
    NewHeader mHeader;
    @BindView(R.id.rv_tc_report)
    RecyclerView mRvTcList;
    @BindView(R.id.tv_tc_report_total)
    TextView mTvTotal;
    @BindView(R.id.tv_tcreport_username)
    TextView mTvUserName;

    private MultiItemTypeAdapter mContentAdapter;
    /**
     * This wrapper is the adapter the RecyclerView actually holds. The footer state (load
     * complete, load more disabled) is driven through it.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private List<TcReportBean> mDatas = new ArrayList<>();

    private String mUserName;
    private long mUserId;
    /**
     * Passed to the server exactly as received from the "bdate" and "edate" extras.
     */
    private String bData, eData; //开始和结束时间

    /**
     * The 1-based page to request next. It advances only after a full page of 10 rows comes back.
     */
    private int mPageNum = 1;

    private Call<BaseNewResponse<List<TcReportBean>>> queryTcReportCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tc_report);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        reqData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        mUserName = getIntent().getStringExtra("username");
        // Defaults to 0 when missing, and is forwarded unchanged to the detail screen in
        // onItemClick.
        mUserId = getIntent().getLongExtra("userid", 0);
        bData = getIntent().getStringExtra("bdate");
        eData = getIntent().getStringExtra("edate");
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTvUserName.setText("业务员：" + mUserName);
        mHeader.setTitle("提成日报");
        mHeader.getImgRight().setVisibility(View.GONE);
        mRvTcList.setLayoutManager(new LinearLayoutManager(this));
        mRvTcList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter<TcReportBean>(this, mDatas);
        // The activity passes itself in, so clicks on rows reach onItemClick.
        mContentAdapter.addItemViewDelegate(new TcReportItemView(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRvTcList.setAdapter(mHeaderAndFooterWrapper);
        // Runs after setAdapter, so the footer is attached to a list that already uses the
        // wrapper.
        mHeaderAndFooterWrapper.setLoadMoreView(mRvTcList, R.layout.load_more_view);


    }

    /**
     * 初始化监听事件
     */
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

        // Each load-more event calls reqData with the current mPageNum. The reload callback does
        // nothing.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                reqData();
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });
    }

    /**
     * 发送网络请求
     */
    private void reqData() {
        Base.getInstance().showProgressDialog(this);
        // The page size 10 here must match the 10 in the size check below, or paging stops too
        // early or runs on.
        queryTcReportCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryTcReport(mPageNum, 10, bData, eData, mUserId);
        queryTcReportCall.enqueue(new Callback<BaseNewResponse<List<TcReportBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<TcReportBean>>> call, Response<BaseNewResponse<List<TcReportBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<TcReportBean>> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        List<TcReportBean> tcReportBeens = baseNewResponse.getResult();
                        // The total comes from the response envelope and is rewritten on every
                        // page.
                        mTvTotal.setText("提成合计：" + FormatUtil.formatHalfUp(baseNewResponse.getTotalcvalue(), 2) + "元");
                        if (tcReportBeens != null) {
                            mDatas.addAll(tcReportBeens);
                            // A short page ends paging. With 25 rows in all, page 1 and page 2
                            // each return 10 and advance mPageNum to 3. Page 3 returns 5 and
                            // disables load-more, so mPageNum stays at 3. An empty page also
                            // disables it.
                            if (tcReportBeens.size() < 10) {
                                mHeaderAndFooterWrapper.disableLoadMore();
                            } else {
                                mHeaderAndFooterWrapper.showLoadComplete();
                                mPageNum++;
                            }
                        } else {
                            // A null row list leaves both the footer and mPageNum unchanged.
                            ToastShow.showToast(TcReportrtActivity.this, "获取数据失败！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastShow.showToast(TcReportrtActivity.this, "访问接口失败！", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastShow.showToast(TcReportrtActivity.this, "访问接口失败！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<TcReportBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(TcReportrtActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != queryTcReportCall) {
            queryTcReportCall.cancel();
            queryTcReportCall = null;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into mDatas.
        TcReportBean tcReportBean = mDatas.get(position);
        Intent intent = new Intent(this, TcDetailsActivity.class);
        intent.putExtra("userid", mUserId);
        // The row's cdate becomes the "totaldate" extra. These extra keys must match those read in
        // TcDetailsActivity.initData.
        intent.putExtra("totaldate", tcReportBean.getCdate());
        intent.putExtra("username", mUserName);
        startActivity(intent);
    }
}
