/*
 * Lists nearby shops from a paged server query and can show the same rows as markers on a Baidu
 * map. A new search or location update restarts doSeach at page 1, and its response listener
 * either feeds the existing NearBusinessAdapter or builds a new one, then redraws the markers from
 * that same list. Marker z-index doubles as the row index, so initInfoWindow can find the shop for
 * a tapped marker in the adapter's list. Tapping a row or the info-window button opens the store
 * screen through toStroe.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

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
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQuerynearbyshopsImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StroeActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.MapUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryNearbyShopsListRequest;
import com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse;

import java.util.List;

public class NearBusinessActivity extends GeneralBaseActivity {
    private final String TAG = "NearBusinessActivity";
    private NearBusinessAdapter nearBusinessAdapter;
    private InterfaceQuerynearbyshopsImpl query;
    private List<QueryNearbyShopsListResponse.ShopInfoDto> list;
    /**
     * The store-name filter is sent with the request only when it is not blank.
     */
    private String filter = "";
    /**
     * Set after a new search or location. While it is true, the next non-empty response builds a
     * fresh adapter instead of reusing the current one. Only that branch clears it, so an empty
     * result leaves it set for the following response.
     */
    private boolean isFrist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        // The header's extra button opens PhoneVerificationActivity.
        View.OnClickListener newClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NearBusinessActivity.this, PhoneVerificationActivity.class);
                startActivity(intent);
            }
        };
        initHeader("附近商机",true ,newClickListener);
        query = new InterfaceQuerynearbyshopsImpl();

    }

    private void init() {
        fx_act_task_search_bar.setVisibility(View.VISIBLE);
        fx_act_task_lyt_top.setVisibility(View.GONE);
    }

    @Override
    public void search(String filter) {
        // The filter is stored before doSeach builds the request. isFrist is set after the request
        // is issued and is read only in the response listener.
        this.filter = filter;
        doSeach(fragment_list.getPulllistview(), 1);
        isFrist = true;
    }

    @Override
    public void modeList() {
        fx_act_task_fragment_map.setVisibility(View.GONE);
        fx_act_task_fragment_list.setVisibility(View.VISIBLE);
        if (nearBusinessAdapter != null) {
            nearBusinessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void modeMap() {
        fx_act_task_fragment_map.setVisibility(View.VISIBLE);
        fx_act_task_fragment_list.setVisibility(View.GONE);
        if (nearBusinessAdapter != null) {
            // Markers are redrawn from the adapter's own list, so marker z-indexes match adapter
            // positions.
            modeMapUpdateData(nearBusinessAdapter.getList());
        }
    }

    public void toStroe(QueryNearbyShopsListResponse.ShopInfoDto shopInfoDto) {

        // The shop is wrapped in a MapBean marked with source 2 and passed as the "MapBean"
        // parcelable extra to StroeActivity.
        MapBean mapBean = MapBean.toSelf(shopInfoDto);
        Intent intent = new Intent(NearBusinessActivity.this, StroeActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(2);
        bundle.putParcelable("MapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A null or empty list leaves the map untouched, so markers from an earlier result stay
     * visible. Otherwise the map is cleared and one marker is added per shop. The z-index 9 from
     * the options is overwritten with the loop index, so the shop at position 3 gets z-index 3.
     */
    public void modeMapUpdateData(List<QueryNearbyShopsListResponse.ShopInfoDto> list) {
        if (fragment_map != null) {
            if (list != null && list.size() > 0) {
                fragment_map.getmBaiduMap().clear();
                for (int i = 0; i < list.size(); i++) {
                    final QueryNearbyShopsListResponse.ShopInfoDto storeDto = list.get(i);
                    LatLng lat = new LatLng(Double.valueOf(storeDto.getLatitude()),
                            Double.valueOf(storeDto.getLongitude()));
                    //构建Marker图标
                    int id = R.drawable.icon_map_overlay_blue_normal;
                    BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);

                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions ooA = new MarkerOptions().position(lat).icon(bd).zIndex(9);
                    //在地图上添加Marker，并显示
                    Marker marker = (Marker) fragment_map.getmBaiduMap().addOverlay(ooA);
                    marker.setZIndex(i);
                }
                //设置Marker点击事件监听
                BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                    // Builds the info window for the tapped marker, presses its overlay icon,
                    // centres the map on it and shows the window with a y offset of -90. Returning
                    // true marks the click as handled.
                    public boolean onMarkerClick(final Marker marker) {
                        View view = LayoutInflater.from(NearBusinessActivity.this).inflate(R.layout.map_infowindow, null);
                        initInfoWindow(view, marker);
                        InfoWindowUtil.infoWindowPressOverlay(marker, 0);
                        LatLng latLng = marker.getPosition();
                        fragment_map.moveToMapCenter(latLng);
                        InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
                        fragment_map.getmBaiduMap().showInfoWindow(mInfoWindow);
                        return true;
                    }
                };
                fragment_map.display(listener);
            }
        }
    }

    /**
     * Without an adapter, this returns null and leaves the view unchanged. The marker's z-index is
     * used as a position in the adapter's list, which holds only while the markers were drawn from
     * that same list, as modeMap and the doSeach listener do.
     */
    public View initInfoWindow(View view, final Marker marker) {
        if (nearBusinessAdapter == null) {
            return null;
        }
        final QueryNearbyShopsListResponse.ShopInfoDto shopInfoDto = (QueryNearbyShopsListResponse.ShopInfoDto) nearBusinessAdapter.getList().get(marker.getZIndex());
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(shopInfoDto.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoWindowUtil.infoWindowCloseOverlay(marker, 0);
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });
        RelativeLayout layout0 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        // The second row is hidden, leaving the name row, the address row and the bottom button.
        layout0.setVisibility(View.GONE);
        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView view1 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(shopInfoDto.getStoreAddress());
        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.VISIBLE);
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the store also closes the window and restores the marker's overlay, as
                // the close icon does.
                toStroe(shopInfoDto);
                InfoWindowUtil.infoWindowCloseOverlay(marker, 0);
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });
        return view;
    }

    @Override
    public void doSeach(final PullToRefreshListView pulllistview, int pageNo) {
        // The query is built from the session user, the optional filter and the last known
        // location. Without a location, no coordinates are set.
        QueryNearbyShopsListRequest request = new QueryNearbyShopsListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        if (!StringUtil.isBlank(filter)) {
            request.setStoreName(filter);
        }
        if (MapUtil.CUR_LATLNG != null) {
            request.setLatitude(MapUtil.CUR_LATLNG.latitude);
            request.setLongitude(MapUtil.CUR_LATLNG.longitude);
        }
        request.setPageNo(pageNo);
        request.setPageSize(_pageSize);
        YoopResponseListener listener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // Failed responses and a missing pull-refresh helper are skipped, so the list
                // keeps its previous state.
                if (response.isSuccess()) {
                    QueryNearbyShopsListResponse qresponse = (QueryNearbyShopsListResponse)
                            response;
                    if (qresponse != null) {
                        list = qresponse.getRows();
                        if (getPullListRefresh() != null) {
                            // status records which case applied and is passed to doRefresh: 1
                            // means the existing adapter got new rows, and 0 means a new adapter
                            // was made. 3 means no rows while an adapter exists outside a fresh
                            // load, and 2 means no rows otherwise, changed to 4 when type is 1.
                            int status;
                            if (list != null && list.size() > 0) {
                                if (nearBusinessAdapter != null && !isFrist) {
                                    status = 1;
                                    nearBusinessAdapter.setList(list);
                                    nearBusinessAdapter.notifyDataSetChanged();
                                } else {
                                    status = 0;
                                    nearBusinessAdapter = new NearBusinessAdapter(NearBusinessActivity.this, list);
                                    pulllistview.setAdapter(nearBusinessAdapter);
                                    isFrist = false;
                                }
                                // Markers are rebuilt from the list the adapter now holds, which
                                // keeps marker z-index and row position aligned.
                                modeMapUpdateData(list);
                            } else {
                                if (nearBusinessAdapter != null && !isFrist) {
                                    status = 3;
                                } else {
                                    status = 2;
                                    if (type == 1) {
                                        status = 4;
                                    }
                                }
                            }
                            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (nearBusinessAdapter != null) {
                                        // The clicked row position is used directly as an index
                                        // into the adapter's list.
                                        QueryNearbyShopsListResponse.ShopInfoDto shopInfoDto = (QueryNearbyShopsListResponse
                                                .ShopInfoDto) nearBusinessAdapter.getList().get(position);
                                        toStroe(shopInfoDto);
                                    }
                                }
                            };
                            getPullListRefresh().doRefresh(status, listener);
                        }
                    }
                }
            }
        };
        query.query(this, request, listener);
    }

    @Override
    public void getLatLng(LatLng latLng) {
        // The location is kept in the shared MapUtil field, so later queries send it. Page 1 is
        // then reloaded as a fresh result.
        MapUtil.CUR_LATLNG = latLng;
        doSeach(fragment_list.getPulllistview(), 1);
        isFrist = true;
    }

}
