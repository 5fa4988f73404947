/*
 * Shows the logged-in user's stores to visit on today's route, both as a paged pull-to-refresh
 * list and as map markers. doSeach fetches a page, updates the header counters and fills the
 * shared TaskAdapter. modeMap draws one marker per store in the adapter's list and records each
 * marker against its store in markerStores, which the marker click handler and the info window
 * then read. A list item or the info window button opens the store screen through toStroe with
 * request code 1. onActivityResult writes the returned status and sign time back into the matching
 * StoreDto and refreshes the counters when the status is 1.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.app.Activity;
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
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryCurrentRouteVisitStoreListImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StroeActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.MapUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentRouteVisitStoreListRequest;
import com.torvodor.ypb.proto.visit.response.QueryCurrentRouteVisitStoreListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskActivity extends GeneralBaseActivity {
    private final String TAG = "TaskActivity";

    /**
     * Rows from the most recent response; for later pages it becomes the merged list that is
     * handed to the adapter.
     */
    private List<QueryCurrentRouteVisitStoreListResponse.StoreDto> list;

    /**
     * Stays null until the first non-empty page arrives, and many methods test for null to mean
     * that no data has been loaded yet.
     */
    private TaskAdapter taskAdapter;
    /**
     * Keyed by the Marker objects that the map returns, so a click can be resolved to its StoreDto
     * without comparing coordinates.
     */
    private final Map<Marker, QueryCurrentRouteVisitStoreListResponse.StoreDto> markerStores =
            new HashMap<Marker, QueryCurrentRouteVisitStoreListResponse.StoreDto>();
    private InterfaceQueryCurrentRouteVisitStoreListImpl querycurvisitstoreImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header views and fragments used in this class are not declared here, so they come
        // from GeneralBaseActivity; this screen hides the search bar and shows the top summary
        // block with the unplanned-visit count.
        fx_act_task_search_bar.setVisibility(View.GONE);
        fx_act_task_lyt_top.setVisibility(View.VISIBLE);
        initHeader("今日任务", true, null);
        querycurvisitstoreImpl = new InterfaceQueryCurrentRouteVisitStoreListImpl();
        fx_act_task_outplan_num.setVisibility(View.VISIBLE);
    }

    @Override
    public void modeList() {
        // Only switches which fragment is visible; the list keeps whatever the adapter already
        // holds.
        fx_act_task_fragment_map.setVisibility(View.GONE);
        fx_act_task_fragment_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void modeMap() {
        fx_act_task_fragment_map.setVisibility(View.VISIBLE);
        fx_act_task_fragment_list.setVisibility(View.GONE);

        // Markers are built from the adapter's list, so the map stays empty until at least one
        // page has loaded.
        if (null != fragment_map && null != taskAdapter && taskAdapter.getCount() > 0) {

            for (int i = 0; i < taskAdapter.getCount(); i++) {
                QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto = taskAdapter.getList().get(i);
                LatLng point = new LatLng(storeDto.getLatitude(), storeDto.getLongitude());
                // A status of 0 gets the blue icon and every other status gets the gray one.
                int icon = storeDto.getStatus() == 0 ? R.drawable.icon_map_overlay_blue_normal :
                        R.drawable.icon_map_overlay_gay_normal;
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(icon);

                OverlayOptions ooA = new MarkerOptions().position(point).icon(bitmapDescriptor).zIndex(9);
                Marker marker = (Marker) (fragment_map.getmBaiduMap().addOverlay(ooA));
                // the marker's zIndex holds the store's position in the adapter list
                marker.setZIndex(i);
                markerStores.put(marker, storeDto);

            }
            // A single listener is built after all markers exist and is passed to the map fragment
            // with display().
            BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {

                    // A fresh view is inflated on each click, so every info window gets listeners
                    // bound to the marker that was just tapped.
                    View markview = LayoutInflater.from(TaskActivity.this).inflate(R.layout.map_infowindow, null);
                    initInfoWindow(markview, marker);
                    // The store is the one recorded for this marker when the markers were drawn.
                    InfoWindowUtil.infoWindowPressOverlay(marker, markerStores.get(marker).getStatus());
                    LatLng ll = marker.getPosition();
                    fragment_map.moveToMapCenter(ll);
                    // The vertical offset of -90 draws the window above the marker point instead
                    // of on top of the icon.
                    InfoWindow mInfoWindow = new InfoWindow(markview, ll, -90);
                    fragment_map.getmBaiduMap().showInfoWindow(mInfoWindow);
                    // Returning true marks the click as handled by this listener.
                    return true;
                }
            };

            fragment_map.display(markerClickListener);
        }
    }

    /**
     * Fills the inflated info window with the store's name and address and wires its close and
     * go-to-store buttons; it returns the same view, or null when no adapter exists yet.
     */
    private View initInfoWindow(View view, final Marker marker) {

        if (null == taskAdapter) {
            return null;
        } else {

            // Stores are looked up by marker, so this works only for markers that modeMap put into
            // markerStores.
            final QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto =
                    markerStores.get(marker);

            RelativeLayout top_rlyt = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
            ImageView top_left_img = (ImageView) view.findViewById(R.id.map_infowin_img_left);
            TextView top_mid_txt = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
            ImageView top_right_img = (ImageView) view.findViewById(R.id.map_infowin_img_right);
            top_mid_txt.setText(storeDto.getStoreName());
            top_right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoWindowUtil.infoWindowCloseOverlay(marker, storeDto.getStatus());
                    fragment_map.getmBaiduMap().hideInfoWindow();
                }
            });

            RelativeLayout mid_rlyt = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
            // The middle row of the shared layout is hidden; this screen shows only the name row
            // and the address row.
            mid_rlyt.setVisibility(View.GONE);

            RelativeLayout bottom_rlyt = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
            ImageView bottom_left_img = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
            TextView bottom_mid_txt = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
            bottom_mid_txt.setText(storeDto.getStoreAddress());

            Button bottom_right_btn = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
            bottom_right_btn.setVisibility(View.VISIBLE);
            bottom_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store screen is opened before the window is closed and the marker's
                    // overlay is reset to match the store status.
                    toStroe(storeDto);
                    InfoWindowUtil.infoWindowCloseOverlay(marker, storeDto.getStatus());
                    fragment_map.getmBaiduMap().hideInfoWindow();
                }
            });
        }
        return view;
    }

    /**
     * Builds a MapBean from the StoreDto and starts StroeActivity for a result, with request code
     * 1. onActivityResult checks for that code, so the two values have to be kept equal.
     */
    public void toStroe(QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto) {
        MapBean mapBean = MapBean.toSelf(storeDto);
        Intent storeIntent = new Intent(TaskActivity.this, StroeActivity.class);
        //bundle实现类间对象传递；
        Bundle bundle = new Bundle();
        // Source 0 is set on every bean sent from this screen, whichever view (list or map) opened
        // the store.
        mapBean.setSource(0);
        bundle.putParcelable("MapBean", mapBean);
        storeIntent.putExtras(bundle);
        startActivityForResult(storeIntent, 1);
    }

    /**
     * Asks again for page 1 with the same parameters as doSeach, but uses only the summary counts
     * from the response. The rows are ignored, so the list and the markers stay as they are.
     */
    public void doHeadSeach() {

        QueryCurrentRouteVisitStoreListRequest cvsrequest = new QueryCurrentRouteVisitStoreListRequest();
        cvsrequest.setEid(Session.instance().getUser().getEid());
        cvsrequest.setUserId(Session.instance().getUser().getUserId());
        // The location is sent only after getLatLng has stored one; before that the request goes
        // out without coordinates.
        if (null != MapUtil.CUR_LATLNG) {
            cvsrequest.setLatitude(MapUtil.CUR_LATLNG.latitude);
            cvsrequest.setLongitude(MapUtil.CUR_LATLNG.longitude);
        }
        cvsrequest.setPageNo(1);
        cvsrequest.setPageSize(_pageSize);

        YoopResponseListener cvslistener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest request, YoopResponse response) {

                if (response.isSuccess()) {
                    QueryCurrentRouteVisitStoreListResponse cvsresponse = (QueryCurrentRouteVisitStoreListResponse) response;

                    String vistit = "应拜访:";
                    String vistited = "已拜访:";
                    String outPlan = "计划外:";
                    String visitrate = "当天达成拜访率:";
                    int totalcount = cvsresponse.getTotalCount();
                    int visitCount = cvsresponse.getVisitCount();
                    int outPlanCount = cvsresponse.getUnplanCount();
                    Double visitRate = cvsresponse.getVisitRate();
                    // Each label is followed directly by its number, for example a total of 12
                    // gives "应拜访:12".
                    fx_act_task_visit_num.setText(vistit + totalcount);
                    fx_act_task_visited_num.setText(vistited + visitCount);
                    fx_act_task_outplan_num.setText(outPlan + outPlanCount);
                    // The rate is a Double joined as text, so 85.0 shows as "当天达成拜访率:85.0%".
                    fx_act_task_visitrate.setText(visitrate + visitRate + "%");
                }
            }
        };
        querycurvisitstoreImpl.query(this, cvsrequest, cvslistener);

    }

    @Override
    public void doSeach(final PullToRefreshListView pulllistview, final int pageNo) {

        QueryCurrentRouteVisitStoreListRequest cvsrequest = new QueryCurrentRouteVisitStoreListRequest();
        cvsrequest.setEid(Session.instance().getUser().getEid());
        cvsrequest.setUserId(Session.instance().getUser().getUserId());
        if (null != MapUtil.CUR_LATLNG) {
            cvsrequest.setLatitude(MapUtil.CUR_LATLNG.latitude);
            cvsrequest.setLongitude(MapUtil.CUR_LATLNG.longitude);
        }
        cvsrequest.setPageNo(pageNo);
        cvsrequest.setPageSize(_pageSize);

        YoopResponseListener cvslistener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest request, YoopResponse response) {

                if (response.isSuccess()) {
                    QueryCurrentRouteVisitStoreListResponse cvsresponse = (QueryCurrentRouteVisitStoreListResponse) response;

                    String vistit = "应拜访:";
                    String vistited = "已拜访:";
                    String outPlan = "计划外:";
                    String visitrate = "当天达成拜访率:";
                    int totalcount = cvsresponse.getTotalCount();
                    int visitCount = cvsresponse.getVisitCount();
                    int outPlanCount = cvsresponse.getUnplanCount();
                    Double visitRate = cvsresponse.getVisitRate();
                    fx_act_task_visit_num.setText(vistit + totalcount);
                    fx_act_task_visited_num.setText(vistited + visitCount);
                    fx_act_task_outplan_num.setText(outPlan + outPlanCount);
                    fx_act_task_visitrate.setText(visitrate + visitRate + "%");

                    if (null != cvsresponse) {

                        list = cvsresponse.getRows();

                        // If the pull-to-refresh wrapper is gone, the adapter is left untouched,
                        // even though the header counters above have already been updated.
                        if (null == getPullListRefresh()) {
                            return;
                        }

                        // Picks the refresh state passed to doRefresh. The value is 0 for the
                        // first non-empty load, 1 for a non-empty load into an existing adapter, 2
                        // for an empty result with no adapter and 3 for an empty result after data
                        // was shown.
                        int status = 0;
                        if (null != list && list.size() > 0) {
                            if (null == taskAdapter) {
                                status = 0;
                                taskAdapter = new TaskAdapter(TaskActivity.this, list);
                                pulllistview.setAdapter(taskAdapter);
                            } else {
                                status = 1;
                                // The first page replaces the adapter's list; later pages are
                                // appended to it.
                                if (pageNo > 1) {
                                    // The merge copies the adapter's current rows first. For
                                    // example, 10 rows plus a second page of 10 gives 20, and a
                                    // later pageNo 1 with 10 rows goes back to 10.
                                    List<QueryCurrentRouteVisitStoreListResponse.StoreDto> merged =
                                            new ArrayList<QueryCurrentRouteVisitStoreListResponse.StoreDto>(taskAdapter.getList());
                                    merged.addAll(list);
                                    list = merged;
                                }
                                taskAdapter.setList(list);
                                taskAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page leaves the adapter's existing rows in place; only the
                            // state passed to doRefresh differs.
                            status = taskAdapter == null ? 2 : 3;
                        }

                        // The item listener reads the adapter's list when the item is clicked, so
                        // it follows later merges instead of the rows from this response.
                        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto =
                                        taskAdapter.getList().get(position);
                                toStroe(storeDto);
                            }
                        };

                        // Called for every non-empty and empty result alike, so the
                        // pull-to-refresh view is always told the outcome of a successful
                        // response.
                        getPullListRefresh().doRefresh(status, listener);

                    }
                }
            }
        };
        querycurvisitstoreImpl.query(this, cvsrequest, cvslistener);
    }


    @Override
    public void getLatLng(LatLng latLng) {
        // The location is stored globally before the search because doSeach reads
        // MapUtil.CUR_LATLNG when it builds the request. Page 1 is then reloaded, which replaces
        // the list.
        MapUtil.CUR_LATLNG=latLng;
        this.doSeach(fragment_list.getPulllistview(), 1);
    }

    // 商店的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the store screen that was opened with request code 1 updates local
        // data; other results leave the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1) {
                    Bundle b = data.getExtras();
                    // getInt returns 0 for a missing key, so a result without storeId matches only
                    // a store whose id is 0.
                    int storeId = b.getInt("storeId");
                    int status = b.getInt("status");
                    String signTime = b.getString("signTime");
                    if (null != taskAdapter) {
                        List<QueryCurrentRouteVisitStoreListResponse.StoreDto> lists = taskAdapter.getList();
                        for (int i = 0; i < lists.size(); i++) {
                            QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto = lists.get(i);
                            // The StoreDto in the adapter's list is changed in place, and the loop
                            // stops at the first store with that id.
                            if (storeDto.getStoreId() == storeId) {
                                storeDto.setStatus(status);
                                storeDto.setSignTime(signTime);
                                // Only a returned status of 1 triggers a new request for the
                                // header counts; other statuses update just the row.
                                if (status == 1) {
                                    // 更新头部信息
                                    doHeadSeach();
                                }
                                break;
                            }
                        }
                        // Runs even when no store matched, which redraws the list with the rows
                        // unchanged. Markers already on the map keep their old icons until they
                        // are drawn again.
                        taskAdapter.notifyDataSetChanged();
                    }
                }
        }
    }

}
