package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipCreateActivity;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 扫码派车：列出要派车的送货单号（由派车页带来），下一步回到派车页继续填写
 */
public class ScanDispatchActivity extends BaseActivity {

    @BindView(R.id.capture_imageview_back)
    ImageButton mBtnBack;
    @BindView(R.id.scan_dispatchsheet_list)
    RecyclerView mRvDispatchList;
    @BindView(R.id.scanorder_text_gonext)
    TextView mTvNext;

    private final List<String> mSheetIds = new ArrayList<>();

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
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanDispatchActivity.this, DispatchSlipCreateActivity.class);
                intent.putExtra("sheetids", getIntent().getStringExtra("sheetids"));
                intent.putExtra("totalSheetNum", mSheetIds.size());
                startActivity(intent);
                finish();
            }
        });
    }
}
