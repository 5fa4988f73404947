package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

/**
 * 客户地图：列表页带来的门店（list_storebean）标在地图上，已拜访的灰色，地图以当前位置为中心；点标注看门店信息，进店打开门店菜单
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
        final List<StoreBean> stores = (List<StoreBean>) b.getSerializable("list_storebean");
        if (stores != null) {
            for (int i = 0; i < stores.size(); i++) {
                StoreBean s = stores.get(i);
                Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(new LatLng(s.getLatitude(), s.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(s.getStatus() == 1 ? R.drawable.icon_map_overlay_gay_normal : R.drawable.icon_map_overlay_blue_normal)));
                // the z-index holds the store's place in the list
                marker.setZIndex(i);
            }
            map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showInfoWindow(marker, stores.get(marker.getZIndex()));
                    return true;
                }
            });
        }
        mHeader.setTitle(title(b, stores == null ? 0 : stores.size()));
    }

    /** 点中的门店：店名、地址，进店打开门店菜单 */
    private void showInfoWindow(final Marker marker, final StoreBean store) {
        final BaiduMap map = mMapView.getMap();
        View view = LayoutInflater.from(this).inflate(R.layout.map_infowindow, null);
        ((TextView) view.findViewById(R.id.map_infowin_txt_mid)).setText(store.getStoreName());
        ((TextView) view.findViewById(R.id.map_infowin_txt_mid3)).setText(store.getStoreAddress());
        view.findViewById(R.id.map_infowin_rlyt2).setVisibility(View.GONE);
        view.findViewById(R.id.map_infowin_img_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoWindowUtil.infoWindowCloseOverlay(marker, store.getStatus());
                map.hideInfoWindow();
            }
        });
        Button enter = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        enter.setVisibility(View.VISIBLE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyClientMapActivity.this, StoreMenuActivity.class).putExtra("MapBean", (Parcelable) MapBean.toSelf(store)));
                InfoWindowUtil.infoWindowCloseOverlay(marker, store.getStatus());
                map.hideInfoWindow();
            }
        });
        InfoWindowUtil.infoWindowPressOverlay(marker, store.getStatus());
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        map.showInfoWindow(new InfoWindow(view, marker.getPosition(), -90));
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
