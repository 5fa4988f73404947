package com.torvodor.yoop.zdbvender.business.myclient;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

/**
 * 客户地图：列表页带来的门店（list_storebean）标在地图上，已拜访的灰色，地图以当前位置为中心
 */
public class MyClientMapActivity extends BaseActivity {
    protected NewHeader mHeader;
    protected MapView mMapView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_map);
        mHeader = (NewHeader) findViewById(R.id.store_map_header);
        mMapView = (MapView) findViewById(R.id.store_map_map);
        mHeader.setRightVisibility(android.view.View.GONE);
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
        Bundle b = getIntent().getExtras();
        BaiduMap map = mMapView.getMap();
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        if (b == null) {
            return;
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(b.getDouble("latitude"), b.getDouble("longitude"))));
        List<StoreBean> stores = (List<StoreBean>) b.getSerializable("list_storebean");
        if (stores != null) {
            for (StoreBean s : stores) {
                map.addOverlay(new MarkerOptions().position(new LatLng(s.getLatitude(), s.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(s.getStatus() == 1 ? R.drawable.icon_map_overlay_gay_normal : R.drawable.icon_map_overlay_blue_normal)));
            }
        }
        mHeader.setTitle(title(b, stores == null ? 0 : stores.size()));
    }

    /** 标题：客户总数 */
    protected String title(Bundle b, int shown) {
        return "我的客户(" + b.getLong("cusnum") + "家)";
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
