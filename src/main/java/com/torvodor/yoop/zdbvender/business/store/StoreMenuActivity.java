package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 拜访门店：门店的联系人与地址，常规 / 访销 / 车销三组功能；返回时把门店的拜访状态交回列表
 */
public class StoreMenuActivity extends BaseActivity {
    NewHeader header;
    TextView tv_General;
    TextView tv_tips;
    GridViewForScollview gv_General;
    TextView tv_Fx;
    GridViewForScollview gv_Fx;
    TextView tv_Cx;
    GridViewForScollview gv_Cx;
    private MapBean mMapBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_storemenu);
        ButterKnife.bind(this);
        mMapBean = getIntent().getParcelableExtra("MapBean");
        header.setRightVisibility(android.view.View.GONE);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                back();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        if (mMapBean != null) {
            header.setTitle(mMapBean.getStoreName());
            tv_tips.setText(mMapBean.getContact() + "  " + mMapBean.getTelephone() + "\n" + mMapBean.getStoreAddress()
                    + (mMapBean.getStatus() == 1 ? "\n已签到 " + mMapBean.getSignTime() : ""));
        }
        gv_General.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"签到", "地图"}));
        gv_General.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    startActivity(new Intent(StoreMenuActivity.this, CustomerMapActivity.class).putExtra("MapBean", (android.os.Parcelable) mMapBean));
                    return;
                }
                Intent intent = new Intent(StoreMenuActivity.this, SignInActivity.class);
                intent.putExtra("map_bean", (android.os.Parcelable) mMapBean);
                startActivityForResult(intent, 2);
            }
        });
    }

    /** 打卡回来：签到过的门店记为已拜访 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 100 && data != null && data.getBooleanExtra("sign_ed", false)) {
            mMapBean.setStatus(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 把门店的拜访状态交回列表（storeId 为 long） */
    private void back() {
        if (mMapBean != null) {
            Intent data = new Intent();
            data.putExtra("storeId", (long) mMapBean.getStoreId());
            data.putExtra("status", mMapBean.getStatus());
            data.putExtra("signTime", mMapBean.getSignTime());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
