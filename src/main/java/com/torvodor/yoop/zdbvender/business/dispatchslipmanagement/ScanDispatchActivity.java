package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.ScanDispatchSheetBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service.DispatchSlipService;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipCreateActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码派车：列出要派车的送货单号（派车页带来的，和用扫码页扫到的），服务器给出它们的合计；
 * 下一步带着单号和合计回到派车页继续填写
 */
public class ScanDispatchActivity extends BaseActivity {

    @BindView(R.id.capture_imageview_back)
    ImageButton mBtnBack;
    @BindView(R.id.scan_dispatchsheet_list)
    RecyclerView mRvDispatchList;
    @BindView(R.id.scanorder_text_gonext)
    TextView mTvNext;

    private static final int REQUEST_SCAN = 1;
    private final List<String> mSheetIds = new ArrayList<>();
    private ScanDispatchSheetBean mTotals = new ScanDispatchSheetBean();
    private boolean mQuerying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_dispatch);
        ButterKnife.bind(this);
        String sheetids = getIntent().getStringExtra("sheetids");
        if (sheetids != null && sheetids.length() > 0) {
            mSheetIds.addAll(Arrays.asList(sheetids.split(",")));
        }
        mRvDispatchList.setLayoutManager(new LinearLayoutManager(this));
        mRvDispatchList.setAdapter(new MultiItemTypeAdapter<>(this, mSheetIds).addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_scan_dispatch;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, String sheetId, int position) {
                ((TextView) holder.getView(R.id.tv_scan_dispatch_sheetid)).setText("送货单号 : " + sheetId);
            }
        }));
        mTvNext.setText("下一步（" + mSheetIds.size() + "单）");
        if (!mSheetIds.isEmpty()) {
            query(new ArrayList<>(mSheetIds));
        }
        findViewById(R.id.scan_dispatch_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuerying) {
                    ToastShow.showToast(ScanDispatchActivity.this, "正在查询，请稍候", 2000);
                    return;
                }
                Intent scan = new Intent("com.google.zxing.client.android.SCAN");
                scan.setPackage(getPackageName());
                startActivityForResult(scan, REQUEST_SCAN);
            }
        });
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSheetIds.isEmpty()) {
                    ToastShow.showToast(ScanDispatchActivity.this, "请扫描需要派车的单据", 2000);
                    return;
                }
                Intent intent = new Intent(ScanDispatchActivity.this, DispatchSlipCreateActivity.class);
                intent.putExtra("sheetids", TextUtils.join(",", mSheetIds));
                intent.putExtra("totalSheetNum", mSheetIds.size());
                intent.putExtra("totalPackNum", mTotals.getTotalpack());
                intent.putExtra("totalWeight", mTotals.getTotalweight());
                intent.putExtra("totalVolume", mTotals.getTotalvolume());
                intent.putExtra("cust_num", mTotals.getTotalcust());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("result");
            if (mSheetIds.contains(code)) {
                ToastShow.showToast(this, "此单据已扫描", 2000);
                return;
            }
            List<String> ids = new ArrayList<>(mSheetIds);
            ids.add(code);
            query(ids);
        }
    }

    /** Asks for the totals of these sheets; on success they are the list, on failure the server says why. */
    private void query(final List<String> ids) {
        mQuerying = true;
        NetworkUtil.getDefaultRetrofitInstance().create(DispatchSlipService.class).scanDispatchSheets(TextUtils.join(",", ids))
                .enqueue(new Callback<BaseNewResponse<ScanDispatchSheetBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<ScanDispatchSheetBean>> call, Response<BaseNewResponse<ScanDispatchSheetBean>> response) {
                        mQuerying = false;
                        BaseNewResponse<ScanDispatchSheetBean> body = response.body();
                        if (body == null || !body.isSuccess() || body.getResult() == null) {
                            ToastShow.showToast(ScanDispatchActivity.this, body == null ? "查询失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        mTotals = body.getResult();
                        mSheetIds.clear();
                        mSheetIds.addAll(ids);
                        mRvDispatchList.getAdapter().notifyDataSetChanged();
                        mTvNext.setText("下一步（" + mSheetIds.size() + "单）");
                        ((TextView) findViewById(R.id.scan_dispatch_totals)).setText("客户数 : " + mTotals.getTotalcust()
                                + "  件数 : " + mTotals.getTotalpack() + "  重量 : " + mTotals.getTotalweight()
                                + "  体积 : " + mTotals.getTotalvolume());
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<ScanDispatchSheetBean>> call, Throwable t) {
                        mQuerying = false;
                        ToastShow.showToast(ScanDispatchActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }
}
