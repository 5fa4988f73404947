/*
 * Shows one salesperson's commission breakdown for a single statistics date. onCreate reads the
 * date, user id and name from the launching Intent, writes them into the header labels, builds a
 * row adapter over mDatas, and then sends one asynchronous Retrofit request. The callback shows
 * the total, appends the returned rows to mDatas and notifies the adapter. The pending call is
 * kept in a field so onDestroy can cancel it. The steps in onCreate must run in order because
 * views are bound first and the Intent values are read before anything uses them.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcDetailBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcDetailResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提成明细
 */
public class TcDetailsActivity extends BaseActivity {
    @BindView(R.id.header_salesman_tcdetail)
    NewHeader mHeader;
    @BindView(R.id.rv_salesman_tcdetail)
    RecyclerView mDetailList;
    @BindView(R.id.tv_tc_detail_total)
    TextView mTvTotal;
    @BindView(R.id.tv_tcdetail_username)
    TextView mTvUserName;
    @BindView(R.id.tv_tcdetail_date)
    TextView mTvDate;

    /**
     * Statistics date taken from the "totaldate" extra. It is shown in the header and sent
     * unchanged as the query parameter, and it becomes null if the extra is absent.
     */
    private String mTotalDate = "";
    /**
     * Takes the value -1 when the "userid" extra is missing, and that value is still sent to the
     * server.
     */
    private long mUserId;
    private String mUserName;

    private BaseSingleAdapter<TcDetailBean> mAdapter;
    /**
     * Backing rows for mAdapter. It is handed to the adapter's constructor, and the response
     * callback adds to this same list before calling notifyDataSetChanged.
     */
    private List<TcDetailBean> mDatas = new ArrayList<>();
    /**
     * Held so that onDestroy can cancel the request if it is still in flight.
     */
    private Call<BaseNewResponse<TcDetailResponse>> queryTcDetailCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tc_detail);
        // Must run before initView, because the @BindView fields stay null until binding.
        ButterKnife.bind(this);
        // Runs before initView and reqData, because both read mUserName, mTotalDate and mUserId.
        initData();
        initView();
        initListener();
        reqData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTotalDate = getIntent().getStringExtra("totaldate");
        mUserId = getIntent().getLongExtra("userid", -1);
        mUserName = getIntent().getStringExtra("username");
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTvUserName.setText("业务员：" + mUserName);
        mTvDate.setText("统计日期：" + mTotalDate);
        mHeader.setTitle("提成明细");
        mHeader.getImgRight().setVisibility(View.GONE);
        // Fills one row. The columns are customer name, then sale money rounded half up to two
        // decimals followed by "元/" and quantity plus unit (qty 3 with unit "箱" ends in "元/3箱"),
        // then the commission value rounded the same way.
        mAdapter = new BaseSingleAdapter<TcDetailBean>(R.layout.layout_tc_list_item, mDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, TcDetailBean item) {
                TextView salerName = (TextView) helper.getView(R.id.tv_tc_list_item_salername);
                TextView salerOrder = (TextView) helper.getView(R.id.tv_tc_list_item_salerorder);
                TextView salerAmount = (TextView) helper.getView(R.id.tv_tc_list_item_saleramount);

                salerName.setText(item.getCustname());
                salerOrder.setText(FormatUtil.formatHalfUp(item.getSalemoney(), 2) + "元/" + item.getQty() + item.getUnit());
                salerAmount.setText(String.valueOf(FormatUtil.formatHalfUp(item.getCvalue(), 2)));
            }
        };
        mDetailList.setLayoutManager(new LinearLayoutManager(this));
        // setDrawLastLine(false) leaves no divider under the final row.
        mDetailList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line).setDrawLastLine(false));
        mDetailList.setAdapter(mAdapter);
    }

    /**
     * 初始化事件监听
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
    }

    /**
     * 发送网络请求
     */
    private void reqData() {
        // The dialog is closed in both onResponse and onFailure, so every completion path
        // dismisses it.
        Base.getInstance().showProgressDialog(this);
        queryTcDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryTcDetail(mTotalDate, mUserId);
        queryTcDetailCall.enqueue(new Callback<BaseNewResponse<TcDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<TcDetailResponse>> call, Response<BaseNewResponse<TcDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // Checks run in order: HTTP status first, then the envelope's isSuccess flag, then
                // a non-null result. Each failed check shows a toast and leaves the list
                // unchanged.
                if (response.isSuccessful()) {
                    BaseNewResponse<TcDetailResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        TcDetailResponse response1 = baseNewResponse.getResult();
                        if (null != response1) {
                            List<TcDetailBean> tcDetailBeen = response1.getList();
                            // The total is shown even when the row list is null.
                            mTvTotal.setText("提成合计：" + FormatUtil.formatHalfUp(response1.getTotalcvalue(), 2) + "元");
                            if (null != tcDetailBeen) {
                                // This request runs once per activity creation, so the rows are
                                // appended to an empty list.
                                mDatas.addAll(tcDetailBeen);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastShow.showToast(TcDetailsActivity.this, "获取数据失败！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastShow.showToast(TcDetailsActivity.this, "访问接口失败！", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastShow.showToast(TcDetailsActivity.this, "访问接口失败！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<TcDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(TcDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the case where no request was ever created. Clearing the field
        // afterwards stops the call from being cancelled twice.
        if (null != queryTcDetailCall) {
            queryTcDetailCall.cancel();
            queryTcDetailCall = null;
        }
    }
}
