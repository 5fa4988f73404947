/*
 * Screen that binds a search bar, a date row and two list views from its layout through
 * ButterKnife, then runs two setup hooks. The scan button in the search bar only checks for camera
 * permission and asks for it when it is missing, on devices where PermissionUtil.isMNC() holds.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

public class ReplenishmentApplyActivity extends BaseActivity {
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.rl_askdate_wrap)
    RelativeLayout mAskDateWrap;
    @BindView(R.id.rl_askdate)
    TextView mAskDate;
    @BindView(R.id.rv_replenishment_category)
    RecyclerView mCategoryListView;
    @BindView(R.id.rv_replenishment_content)
    RecyclerView mContentListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_replenishmentapply);
        // Binding must come after setContentView, since the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {

    }

    private void initListener() {

    }

    @OnClick(R.id.search_bar_right_scan)
    void scanBarcode(View v){
        // When isMNC() is false, or the permission is already granted, the click does nothing more
        // here.
        if (PermissionUtil.isMNC()) {
            if (!PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                // Request code 2 is what a permission result callback would compare against to
                // recognise this request.
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        }
    }
}
