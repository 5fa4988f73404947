/*
 * Shows the current user's visit stores as a paged pull-to-refresh list and as Baidu map markers,
 * and opens a store screen for the one picked. doSeach builds a request from the session user, the
 * search filter and the last known location; its listener either merges the rows into the adapter
 * or builds a new adapter, then redraws the markers and hands a status code to the refresh view.
 * Each marker's z-index holds its index in the adapter's list, so map taps and info-window buttons
 * read their store from that list. An OK result from the store screen patches that store's status
 * and sign time in place.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.GeneralBaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQuerycuruserstoresImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StroeActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.MapUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentUserVisitStoreListRequest;
import com.torvodor.ypb.proto.visit.response.QueryCurrentUserVisitStoreListResponse;

import java.util.ArrayList;
import java.util.List;

public class MyClientActivity extends GeneralBaseActivity {

	private final String TAG = "MyClientActivity";
	private InterfaceQuerycuruserstoresImpl querycuruserstoresImpl;
	private MyClientAdapter myClientAdapter;
	private List<QueryCurrentUserVisitStoreListResponse.StoreDto> list;
	private String filter = "";
	/**
	 * When true, the next successful response builds a new adapter instead of merging into the
	 * current one; that branch then sets it back to false.
	 */
	private boolean isFrist = false;
	/**
	 * Markers added by the last redraw, kept so they can be removed before the next one.
	 */
	ArrayList<Marker> markers = new ArrayList<Marker>();
	/**
	 * Set when the store screen is launched; until then onActivityResult ignores any result.
	 */
	private boolean mReturningWithResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mReturningWithResult = false;
		fx_act_task_search_bar.setVisibility(View.VISIBLE);
		fx_act_task_lyt_top.setVisibility(View.GONE);
		initHeader("我的客户", true, null);
		querycuruserstoresImpl = new InterfaceQuerycuruserstoresImpl();
	}

	@Override
	public void search(String name) {
		// Kept in a field because doSeach reads the filter from there, and page 1 starts the list
		// over.
		filter = name;
		doSeach(fragment_list.getPulllistview(), 1);
		// Set after the request is sent and read when the reply arrives, so that reply replaces
		// the list instead of being appended.
		isFrist = true;
	}

	@Override
	public void modeList() {
		fx_act_task_fragment_map.setVisibility(View.GONE);
		fx_act_task_fragment_list.setVisibility(View.VISIBLE);
		if (myClientAdapter != null) {
			myClientAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void modeMap() {
		fx_act_task_fragment_map.setVisibility(View.VISIBLE);
		fx_act_task_fragment_list.setVisibility(View.GONE);
		if (myClientAdapter != null) {
			// The adapter holds every page merged so far, so the map gets markers for all loaded
			// stores, not just the last page.
			List<QueryCurrentUserVisitStoreListResponse.StoreDto> list = myClientAdapter
					.getList();
			modeMapUpdateData(list);
		}
	}

	private void modeMapUpdateData(
			List<QueryCurrentUserVisitStoreListResponse.StoreDto> list) {
		// A null or empty list leaves the map and its old markers as they are.
		if (this.fragment_map != null && list != null && list.size() > 0) {
			this.fragment_map.getmBaiduMap().clear();
			for (int i = 0; i < markers.size(); i++) {
				markers.get(i).remove();
			}
			markers.clear();
			for (int i = 0; i < list.size(); i++) {
				QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = list
						.get(i);
				LatLng latlng = new LatLng(storeDto.getLatitude(),
						storeDto.getLongitude());
				LogUtil.dBug("lat", "longitude:" + latlng.longitude
						+ " latitude:" + latlng.latitude);

				int img = R.drawable.icon_map_overlay_blue_normal;
				// Status 0 gets the blue icon; any other status gets the grey one.
				if (storeDto.getStatus() == 0) {
					img = R.drawable.icon_map_overlay_blue_normal;
				} else {
					img = R.drawable.icon_map_overlay_gay_normal;
				}
				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromResource(img);
				// The 9 set here does not last, since the marker's z-index is replaced with its
				// list index right after it is added.
				OverlayOptions ooA = new MarkerOptions().position(latlng)
						.icon(bd).zIndex(9);
				Marker maker1 = (Marker) (fragment_map.getmBaiduMap().addOverlay(ooA));
				// the z-index stores the marker's position in the store list
				maker1.setZIndex(i);
				markers.add(maker1);
			}
			// On a tap the listener builds the info window, looks up the store's status by the
			// marker's z-index (-1 if there is no adapter), recentres the map on the marker and
			// shows the window.
			BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {

				public boolean onMarkerClick(final Marker marker) {
					View view = LayoutInflater.from(MyClientActivity.this)
							.inflate(R.layout.map_infowindow, null);
					initInfoWindow(view, marker);
					int status = -1;
					if (myClientAdapter != null) {
						status = myClientAdapter.getList()
								.get(marker.getZIndex()).getStatus();
					}
					InfoWindowUtil.infoWindowPressOverlay(marker, status);
					LatLng ll = marker.getPosition();
					fragment_map.moveToMapCenter(ll);
					// The -90 is the window's y offset from the marker's point.
					InfoWindow mInfoWindow = new InfoWindow(view, ll, -90);
					fragment_map.getmBaiduMap().showInfoWindow(mInfoWindow);
					return true;
				}
			};
			fragment_map.display(listener);
		}
	}

	/**
	 * Fills in the inflated info-window layout for the marker's store; with no adapter it returns
	 * null and leaves the view unfilled.
	 */
	private View initInfoWindow(View view, final Marker marker) {
		if (myClientAdapter == null) {
			return null;
		}
		// This index lookup assumes the adapter's list is still in the order the markers were
		// drawn from.
		final QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = myClientAdapter
				.getList().get(marker.getZIndex());

		// header
		RelativeLayout rlyt = (RelativeLayout) view
				.findViewById(R.id.map_infowin_rlyt);
		TextView txt_mid = (TextView) view
				.findViewById(R.id.map_infowin_txt_mid);
		ImageView img_right = (ImageView) view
				.findViewById(R.id.map_infowin_img_right);
		txt_mid.setText(storeDto.getStoreName());
		img_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int status = myClientAdapter.getList()
						.get(marker.getZIndex()).getStatus();
				InfoWindowUtil.infoWindowCloseOverlay(marker, status);
				fragment_map.getmBaiduMap().hideInfoWindow();

			}
		});

		// center
		RelativeLayout rlyt2 = (RelativeLayout) view
				.findViewById(R.id.map_infowin_rlyt2);
		RelativeLayout rlyt3 = (RelativeLayout) view
				.findViewById(R.id.map_infowin_rlyt3);
		ImageView img_left3 = (ImageView) view
				.findViewById(R.id.map_infowin_img_left3);
		TextView txt_mid3 = (TextView) view
				.findViewById(R.id.map_infowin_txt_mid3);
		txt_mid3.setText(storeDto.getStoreAddress());
		// Only the address row (rlyt3) stays visible in the centre section.
		rlyt2.setVisibility(View.GONE);

		// bottom
		Button btn_bottom = (Button) view
				.findViewById(R.id.map_infowin_btn_bottom);
		btn_bottom.setVisibility(View.VISIBLE);
		btn_bottom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Opens the store screen first, then puts the marker's icon back for its status
				// and closes the window.
				toStroe(storeDto);
				int status = storeDto.getStatus();
				InfoWindowUtil.infoWindowCloseOverlay(marker, status);
				fragment_map.getmBaiduMap().hideInfoWindow();

			}
		});
		return view;
	}

	@Override
	public void doSeach(final PullToRefreshListView pulllistview, final int pageNo) {
		// Each call asks for one page of pageSize rows, filtered by name only when the filter is
		// not blank.
		QueryCurrentUserVisitStoreListRequest request = new QueryCurrentUserVisitStoreListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		if (!StringUtil.isBlank(filter)) {
			request.setStoreName(filter);
		}
		// Location fields are sent only once a position is known, which getLatLng stores.
		if (MapUtil.CUR_LATLNG != null) {
			request.setLatitude(MapUtil.CUR_LATLNG.latitude);
			request.setLongitude(MapUtil.CUR_LATLNG.longitude);
		}
		request.setPageNo(pageNo);
		request.setPageSize(_pageSize);
		YoopResponseListener listener = new YoopResponseListener() {
			@Override
			public void onResponse(YoopRequest request, YoopResponse rc) {
				if (rc.isSuccess()) {
					QueryCurrentUserVisitStoreListResponse response = (QueryCurrentUserVisitStoreListResponse) rc;
					if (response != null) {
						// The list field now holds just this page's rows until the merge below.
						list = response.getRows();
						if (getPullListRefresh() != null) {
							// The status passed to doRefresh is 0 when a new adapter is built, 1
							// when the existing adapter is updated, 2 for no rows with no adapter
							// or a fresh search (4 instead when type is 1), and 3 for no rows
							// while an existing list is kept.
							int status = 0;
							if (list != null && list.size() > 0) {
								if (myClientAdapter != null && !isFrist) {
									// Later pages are appended to the list shown.
									if (pageNo > 1) {
										// For example, 20 rows already shown plus a page-2 reply
										// of 20 gives a list of 40 set on the adapter; a page-1
										// reply with an existing adapter simply replaces the list.
										List<QueryCurrentUserVisitStoreListResponse.StoreDto> merged =
												new ArrayList<QueryCurrentUserVisitStoreListResponse.StoreDto>(myClientAdapter.getList());
										merged.addAll(list);
										list = merged;
									}
									myClientAdapter.setList(list);
									myClientAdapter.notifyDataSetChanged();
									status = 1;
								} else {
									// Reached when there is no adapter yet or a fresh search is
									// running; the new adapter is attached to the list view.
									myClientAdapter = new MyClientAdapter(
											MyClientActivity.this, list);
									pulllistview.setAdapter(myClientAdapter);
									status = 0;
									isFrist = false;
								}
								// 地图
								modeMapUpdateData(list);
							} else {
								if (myClientAdapter == null || isFrist) {
									status = 2;
									if (type == 1) {
										status = 4;
									}
								} else {
									status = 3;
								}
							}

							// Opens the store at the clicked position in the adapter's current
							// list.
							AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									if (myClientAdapter != null) {
										QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = myClientAdapter
												.getList().get(position);
										toStroe(storeDto);
									}
								}
							};

							getPullListRefresh().doRefresh(status,
									onItemClickListener);
						}

					}
				}
			}
		};
		querycuruserstoresImpl.query(this, request, listener);
	}

	public void toStroe(QueryCurrentUserVisitStoreListResponse.StoreDto storeDto) {

		// The store is converted to a MapBean with source 1 and sent under the key "MapBean", with
		// request code 1.
		MapBean mapBean = MapBean.toSelf(storeDto);
		Intent intent = new Intent(this, StroeActivity.class);
		Bundle bundle = new Bundle();
		mapBean.setSource(1);
		bundle.putParcelable("MapBean", mapBean);
		intent.putExtras(bundle);

		mReturningWithResult = true;
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void getLatLng(LatLng latLng) {
		// Stored in the shared MapUtil field so this and later requests send the position, and the
		// list is reloaded from page 1.
		MapUtil.CUR_LATLNG = latLng;
		doSeach(fragment_list.getPulllistview(), 1);
		isFrist = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (mReturningWithResult) {
			Bundle b = null;
			switch (resultCode) {
				// -1 is Activity.RESULT_OK; only request code 1 with extras is handled.
				case -1:
					if (requestCode == 1 && data != null) {

						b = data.getExtras();
					}
					if (b != null) {
						int storeId = b.getInt("storeId");
						int status = b.getInt("status");
						String  signTime = b.getString("signTime");
						List<QueryCurrentUserVisitStoreListResponse.StoreDto> lists =  myClientAdapter.getList();
						// Every store in the adapter's list whose id matches gets the returned
						// status and sign time, so the list and the map icons can reflect the
						// visit without a new query.
						for (int i =0 ;i< lists.size();i++){
							if(lists.get(i).getStoreId() == storeId){
								lists.get(i).setStatus(status);
								lists.get(i).setSignTime(signTime);
							}
						}
						myClientAdapter.notifyDataSetChanged();
					}
			}
		}
	}
}
