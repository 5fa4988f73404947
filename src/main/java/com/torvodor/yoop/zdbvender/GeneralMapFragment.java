/*
 * Hosts a map view, turns on its my-location layer, and starts a location client that asks for
 * fixes about once a second. Each fix goes to the shared MyLocation holder and to the map's
 * location marker. Only the first fix moves the camera and is passed to an InterfaceGetLocation
 * callback. Pause, resume and destroy are forwarded to the map view, and onDestroy also stops the
 * client. display and moveToMapCenter let callers set zoom 18, a marker click handler and a
 * centered point.
 */
package com.torvodor.yoop.zdbvender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceGetLocation;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

/**
 * @Description 地图 Fragment
 */
public class GeneralMapFragment extends BaseFragment {
	private MapView mapView = null;
	/**
	 * Taken from mapView in initUi; initLocat and the listener depend on it being set.
	 */
	private BaiduMap mBaiduMap = null;
	private LocationClient mLocClient;
	/**
	 * Created with the fragment and registered with each new location client that initLocat
	 * builds.
	 */
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * 第一次定位
	 */
	private boolean isFirstLoc = true;

	public MapView getMapView() {
		return mapView;
	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	public BaiduMap getmBaiduMap() {
		return mBaiduMap;
	}

	public void setmBaiduMap(BaiduMap mBaiduMap) {
		this.mBaiduMap = mBaiduMap;
	}

	/**
	 * Receives only the first location fix, so it must be set before that fix arrives.
	 */
	private InterfaceGetLocation interfaceGetLocation;

	public InterfaceGetLocation getInterfaceGetLocation() {
		return interfaceGetLocation;
	}

	public void setInterfaceGetLocation(InterfaceGetLocation interfaceGetLocation) {
		this.interfaceGetLocation = interfaceGetLocation;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frm_taskmap, null);
		initUi(view);
		// Must follow initUi, because initLocat uses mBaiduMap.
		initLocat();
		return view;
	}

	private void initUi(View view) {
		mapView = (MapView) view.findViewById(R.id.frm_task_map);
		mBaiduMap = mapView.getMap();
	}

	private void initLocat() {
		// Stops any client left by an earlier view before a new one replaces mLocClient.
		stopLocClient();
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms span asks for a fix about every second, so the listener is called repeatedly,
		// not once.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; // 普通模式
		// Draws the location in normal mode with direction shown; the null marker argument leaves
		// the default icon.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
	}

	@Override
	public void onPause() {
		// The map view must receive the fragment's lifecycle calls.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	public void stopLocClient() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	@Override
	public void onDestroy() {
		// The location layer is turned off before the map view is destroyed; after this, mapView
		// is null.
		mBaiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		stopLocClient();
		super.onDestroy();
	}

	public void display(BaiduMap.OnMarkerClickListener onMarkerClickListener) {
		// Resets the zoom to 18 and replaces any earlier marker click handler.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
	}
	private View initInfoWindow(View view) {
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
		view.findViewById(R.id.map_infowin_rlyt2).setVisibility(View.GONE);
		TextView btmTv = (TextView) view.findViewById(R.id.map_infowin_btn_bottom);
		btmTv.setVisibility(View.VISIBLE);
		return view;
	}

	public void moveToMapCenter(LatLng latLng) {
		// The target is 0.0018 degrees of latitude north of the given point, so at zoom 18 that
		// point appears below the screen center.
		double pixel = 0.0018;
		MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(latLng.latitude + pixel, latLng.longitude)).zoom(18).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	private double getMapDistance(LatLng srcLatLng, LatLng desLatLng) {
		double distance = DistanceUtil.getDistance(srcLatLng, desLatLng);
		return distance;
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The fix is stored before the null check, so a null fix also replaces the shared
			// value.
			MyLocation.instance().setBdLocation(location);
			if (location == null || mBaiduMap == null)
				return;
			// The direction is fixed at 100, not taken from the fix; accuracy uses the fix radius.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Runs only for the first fix that arrives while the map exists; later fixes only move
			// the location marker.
			if (isFirstLoc) {
				isFirstLoc = false;
				// 只在第一次定位时移动地图
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				if (getInterfaceGetLocation() != null) {
					getInterfaceGetLocation().getLatLng(latLng);
				}
				LogUtil.dBug("BaseFragment", "latitude:" + latLng.latitude + " longitude:" + latLng.longitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
				// Animates the camera to the first fix, not to the point passed to the callback.
				if (mBaiduMap != null && u != null) {
					mBaiduMap.animateMapStatus(u);
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
