/*
 * Shows one customer's store on a Baidu map. onCreate reads a MapBean from the intent into mapBean
 * and curlatLng, starts a location client that keeps feeding the user's position to the map's
 * location layer, then draws a marker and info window for the store and wires the header's back
 * button. When either store coordinate truncates to 0 or -1, no marker is drawn: a notice is shown
 * and a second location client centres the map once on the user. Info windows read mapBean for
 * name, contact, phone and address and show a distance to Constant.CUR_LATITUDE/CUR_LONGITUDE, and
 * onDestroy stops both clients and releases the map view.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.store.overlay.BikingRouteOverlay;
import com.torvodor.yoop.zdbvender.business.store.overlay.DrivingRouteOverlay;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户地图
 */

public class CustomerMapActivity extends BaseActivity {

    /**
     * These three views are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.customer_map_header)
    NewHeader mCustomerMapHeader;
    @BindView(R.id.customer_map_map)
    MapView mCustomerMapMap;
    /**
     * Made visible only when the store has no usable coordinate, and hidden otherwise.
     */
    @BindView(R.id.customer_map_have)
    TextView mCustomerMapHave;
    /**
     * Map controller taken from mCustomerMapMap; assigned in startBaiduLocation and again in
     * setClerkLocation.
     */
    private BaiduMap mBaiduMap;

    private DrivingRouteOverlay mDrivingOverlay;
    private BikingRouteOverlay mBikingOverlay;
    /**
     * Store position built from mapBean; it stays null when the extras carry no MapBean, yet
     * initBaiDuMap and initInfoWindow read it directly, so callers must pass one under the key
     * "MapBean".
     */
    private LatLng curlatLng;

    private RoutePlanSearch mSearch;
    private LocationClient mLocClient;
    private boolean isfrist = false;
    /**
     * Second client, created only in the no-coordinate branch and stopped after its first fix.
     */
    private LocationClient resetLocClient;
    /**
     * Stays true until resetLocClient's first fix has moved the map to the user.
     */
    private Boolean myFirst = true;
    private MapBean mapBean;
    private boolean isFirstLoc = true;

    private List<LatLng> mNodeList = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: receiveData fills mapBean and curlatLng, and startBaiduLocation assigns
        // mBaiduMap, both before initBaiDuMap reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_map);
        ButterKnife.bind(this);
        receiveData();
        startBaiduLocation();
        initBaiDuMap();
        initListener();
    }

    /**
     * Builds a dotted polyline of width 20 through three fixed points, drawn with the
     * icon_map_line texture, and adds it to mBaiduMap, which must already be assigned.
     */
    private void  initELE(){
        BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line);
        BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_arrow.png");
        BitmapDescriptorFactory.fromAssetWithDpi("icon_road_green_arrow.png");

        //构建折线点坐标
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(22.683047, 114.073669));
        points.add(new LatLng(22.694818, 114.034329));
        points.add(new LatLng(25.857080, 114.927886));
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(mRedTexture);
        List<Integer> indexList = new ArrayList<Integer>();
        indexList.add(0);
        OverlayOptions mOverlayOptions = new PolylineOptions()
                .width(20)
                .dottedLine(true)
                .points(points)
                .customTexture(mRedTexture);

        mBaiduMap.addOverlay(mOverlayOptions);

    }

    private void initListener() {
        // Only the left button acts, finishing the activity; the middle and right handlers do
        // nothing.
        mCustomerMapHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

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
     * Reads the Parcelable under "MapBean"; if the extras or the bean are absent, mapBean and
     * curlatLng are left null.
     */
    private void receiveData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mapBean = arguments.getParcelable("MapBean");
            if (mapBean != null) {
                Double latitude = mapBean.getLatitude();
                Double longitude = mapBean.getLongitude();
                // The Double values are unboxed into the LatLng constructor.
                curlatLng = new LatLng(latitude, longitude);
            }
        }
    }

    /**
     * 开启定位定位
     */
    private void startBaiduLocation() {
        mBaiduMap = mCustomerMapMap.getMap();
        mLocClient = new LocationClient(this);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        //设置定位监听，定位模式
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                if (bdLocation == null || null == bdLocation || mCustomerMapMap == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                if (isFirstLoc) {
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });

        // Initial zoom 18; moveToMapCenter later sets the same level together with a target.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        mBaiduMap.setMapStatus(msu);

        LocationClientOption option = new LocationClientOption();

        if (!option.isOpenGps()) {
            // 如果没开启则打开
            option.setOpenGps(true);

        }
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        int span = 10000;
        // With 10000 the listener above receives a fix roughly every 10 seconds until
        // stopLocClient runs.
        option.setScanSpan(span);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        // 设置 LocationClientOption
        mLocClient.setLocOption(option);
        // 开始定位
        mLocClient.start();
        // NORMAL mode does not re-centre the map on each fix; true enables the direction arrow and
        // null keeps the default location icon.
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    /**
     * 初始化百度地图
     */
    private void initBaiDuMap() {
        // Marker icon is blue for status 0 and grey for any other status.
        int id;
        if(mapBean.getStatus()==0){
            id=R.drawable.icon_map_overlay_blue_normal;
        }else {
            id=R.drawable.icon_map_overlay_gay_normal;
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);
        // The int cast truncates toward zero, so any latitude or longitude in (-2, 1) fails the
        // test below, e.g. 0.5 becomes 0 and -1.3 becomes -1, while 22.68 becomes 22 and passes.
        int la = (int) curlatLng.latitude;
        int lo = (int) curlatLng.longitude;

        // In this branch the map is cleared and setClerkLocation centres on the user; no marker or
        // click listener is added.
        if (la == 0 || la == -1 || lo == 0 || lo == -1) {
            mCustomerMapHave.setVisibility(View.VISIBLE);
            mBaiduMap.clear();
            setClerkLocation();
            return;
        } else {
            mCustomerMapHave.setVisibility(View.GONE);
        }
        // The options ask for z-index 9, but setZIndex(0) on the returned marker leaves it at 0.
        OverlayOptions ooA = new MarkerOptions().position(curlatLng).icon(bd)
                .zIndex(9);
        Marker marker = (Marker) (mBaiduMap.addOverlay(ooA));
        marker.setZIndex(0);
        LatLng latLng = marker.getPosition();
        InfoWindowUtil.infoWindowPressOverlay(marker,mapBean.getStatus());
        View view = LayoutInflater.from(CustomerMapActivity.this).inflate(R.layout.map_infowindow, null);
        initInfoWindow(view, marker);
        // A y offset of -90 places the window above the marker point rather than over it.
        InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
        mBaiduMap.showInfoWindow(mInfoWindow);
        moveToMapCenter(latLng);

        // Each click inflates a fresh info window, re-centres on the marker and returns true so
        // the click is consumed here.
        BaiduMap.OnMarkerClickListener listener =  new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng latLng = marker.getPosition();
                InfoWindowUtil.infoWindowPressOverlay(marker,CustomerMapActivity.this.mapBean.getStatus());
                moveToMapCenter(latLng);
                View view = LayoutInflater.from(CustomerMapActivity.this).inflate(R.layout.map_infowindow, null);
                initInfoWindow(view, marker);
                InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        };

        mBaiduMap.setOnMarkerClickListener(listener);
    }

    /**
     * Fallback for a store without coordinates: a second client with the same GPS, bd09ll and
     * 10-second options, whose listener is registered after start().
     */
    private void setClerkLocation() {
        mBaiduMap = mCustomerMapMap.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        mBaiduMap.setMapStatus(msu);
        resetLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        if (!option.isOpenGps()) {
            // 如果没开启则打开
            option.setOpenGps(true);
        }
        int span = 10000;
        option.setScanSpan(span);
        resetLocClient.setLocOption(option);
        resetLocClient.start();
        resetLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Reapplies the NORMAL location configuration on every fix.
                setImg();
                // Only the first fix animates the map to the user; resetLocClient is then stopped
                // so the periodic fixes end.
                if (myFirst) {
                    getMylocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                    myFirst = false;
                    reStopLocClient();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
    }

    private void setImg() {
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    /**
     * Animates the centre to the given point while keeping the current zoom.
     */
    private void getMylocation(double latitude, double longiude) {
        LatLng latLng = new LatLng(latitude, longiude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Targets a point 0.0018 degrees north of the marker at zoom 18, e.g. a marker at 22.6830
     * gives a centre of 22.6848, so the marker sits below the centre and its info window above it
     * fits on screen.
     */
    public void moveToMapCenter(LatLng latLng) {
        LatLng c_b = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(c_b).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Called from onDestroy; safe to call when no client was created because of the null check.
     */
    public void stopLocClient() {
        if (mLocClient != null) {
            // 停止定位
            mLocClient.stop();
        }
    }

    private void reStopLocClient() {
        if (resetLocClient != null) {
            resetLocClient.stop();
        }
    }

    /**
     * Fills the three rows of the map_infowindow layout from mapBean: name with a close icon,
     * contact and phone with a dial icon, and address with a distance; the bottom button is hidden
     * and the same view is returned.
     */
    private View initInfoWindow(View view, final Marker marker) {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(mapBean.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing passes the marker and status to InfoWindowUtil before hiding the window.
                InfoWindowUtil.infoWindowCloseOverlay(marker,CustomerMapActivity.this.mapBean.getStatus());
                mBaiduMap.hideInfoWindow();
            }
        });

        RelativeLayout rlyt2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        rlyt2.setVisibility(View.VISIBLE);
        ImageView view1 = (ImageView) view.findViewById(R.id.map_infowin_img_left2);
        TextView txt_mid2 = (TextView) view.findViewById(R.id.map_infowin_txt_mid2);
        ImageView img_right2 = (ImageView) view.findViewById(R.id.map_infowin_img_right2);
        txt_mid2.setText(mapBean.getContact() + "\n" + mapBean.getTelephone());
        // TextUtils.isEmpty is true for null or "", so the dial icon is hidden whenever there is
        // no number.
        if (TextUtils.isEmpty(mapBean.getTelephone())) {
            img_right2.setVisibility(View.GONE);
        }

        img_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtraFuncUtil.openSystemDial(CustomerMapActivity.this,mapBean.getTelephone());
            }
        });

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView view2 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(mapBean.getStoreAddress());

        /*绘制当前距离*/
        int la = (int) curlatLng.latitude;
        int lo = (int) curlatLng.longitude;
        final LinearLayout linlayout_distance = (LinearLayout) view.findViewById(R.id.map_infowin_linlayout_distance);
        if (la == 0 || lo == 0 || la == -1 || lo == -1) {
            linlayout_distance.setVisibility(View.GONE);
        } else {
            linlayout_distance.setVisibility(View.VISIBLE);
            TextView text_distance = (TextView) view.findViewById(R.id.map_infowin_text_distance);
            TextView text_unit = (TextView) view.findViewById(R.id.map_infowin_text_unit);
            // Distance is measured from the stored Constant coordinates, not from fixes received
            // in this activity.
            LatLng latLng = new LatLng(Constant.CUR_LATITUDE, Constant.CUR_LONGITUDE);
            double distance = DistanceUtil.getDistance(curlatLng, latLng);
            String strUnit = "m";
            // Above 1000 m the value is converted to km, then the int cast truncates: 1500 m shows
            // "1 km", 999.7 m shows "999 m", and exactly 1000 stays "1000 m".
            if (distance > 1000) {//单位米
                distance /= 1000;
                strUnit = "km";
            }
            text_distance.setText(String.valueOf((int) distance));
            text_unit.setText(strUnit);
        }

        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void onDestroy() {
        // Both clients are stopped before the location layer is switched off and the map view is
        // destroyed.
        stopLocClient();
        reStopLocClient();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mCustomerMapMap.onDestroy();
        // Nulling the view makes the first location listener's guard return early for any fix
        // delivered after destroy.
        mCustomerMapMap = null;
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }
}
