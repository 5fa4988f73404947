package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQuerynearbyshopsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryNearbyShopsListRequest;
import com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse;

import java.util.ArrayList;

/**
 * 附近商机：当前位置附近尚未合作的门店，近的在前，可按店名搜索，上拉翻页；点一家进店；右上角新增客户
 */
public class NearBusinessListActivity extends BaseActivity {
    private PullToRefreshPageListView mListView;
    private NearBusinessAdapter mAdapter;
    private EditText mSearch;
    private double mLatitude;
    private double mLongitude;
    private String mFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nearbusinesslist);
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("附近商机");
        header.getRightTitle().setText("新增客户");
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
                startActivity(new Intent(NearBusinessListActivity.this, PhoneVerificationActivity.class));
            }
        });
        mSearch = (EditText) findViewById(R.id.search_bar_txt_name);
        mSearch.setHint("搜索店名");
        mListView = (PullToRefreshPageListView) findViewById(R.id.nearbusinesslist_pulllistview);
        mListView.displayGrid();
        mAdapter = new NearBusinessAdapter(this, new ArrayList<QueryNearbyShopsListResponse.ShopInfoDto>());
        mAdapter.setOrigin(new LatLng(mLatitude, mLongitude));
        mListView.setAdapter(mAdapter);
        mListView.initParams(10, "附近没有找到商机门店!", -1, mAdapter, false);
        mListView.resetSearchParam();
        mListView.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                doSearch();
            }

            @Override
            public void doPullMessage() {
            }

            @Override
            public void doPullDown() {
                mListView.resetSearchParam();
                doSearch();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapBean mapBean = MapBean.toSelf(mAdapter.getItem(position));
                mapBean.setSource(2);
                Intent intent = new Intent(NearBusinessListActivity.this, StoreMenuActivity.class);
                intent.putExtra("MapBean", (Parcelable) mapBean);
                startActivity(intent);
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mAdapter.clearData();
                    mFilter = mSearch.getText().toString().trim();
                    mListView.resetSearchParam();
                    doSearch();
                }
                return false;
            }
        });
        doSearch();
    }

    /** 查询当前一页 */
    private void doSearch() {
        QueryNearbyShopsListRequest request = new QueryNearbyShopsListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        if (mFilter.length() > 0) {
            request.setStoreName(mFilter);
        }
        request.setLatitude(mLatitude);
        request.setLongitude(mLongitude);
        request.setPageNo(mListView.getPageNO());
        request.setPageSize(mListView.getPageSize());
        new InterfaceQuerynearbyshopsImpl().query(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    QueryNearbyShopsListResponse page = (QueryNearbyShopsListResponse) response;
                    mListView.display(page.getRows());
                } else {
                    mListView.onRefreshComplete();
                }
            }
        });
    }
}
