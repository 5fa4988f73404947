/*
 * Shows a visit plan for seven upcoming days as a tappable day strip, and lists the planned shops
 * for the chosen day as a pull-to-refresh list or as map markers. A day tap or a location update
 * sets queryDate, then quest() sends a visit-plan query for the session user and that date. The
 * response fills the route header and the shared list/adapter, and then redraws the markers. Each
 * marker's z-index holds its shop's position in the adapter list, which is how a tapped marker
 * finds the shop shown in its info window.
 */
package com.torvodor.yoop.zdbvender.business.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryvisitplanImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.MapUtil;
import com.torvodor.yoop.zdbvender.common.util.PhoneUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryVisitPlanRequest;
import com.torvodor.ypb.proto.visit.response.QueryVisitPlanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :拜访计划
 */
public class PlanActivity extends GeneralBaseActivity implements View.OnClickListener{

    private final String TAG = PlanActivity.class.getSimpleName();

    /**
     * 拜访计划查询
     */
    private InterfaceQueryvisitplanImpl query;
    /**
     * 拜访计划列表
     */
    private List<QueryVisitPlanResponse.VisitShopDto> list = new ArrayList<QueryVisitPlanResponse.VisitShopDto>();

    /**
     * 计划适配器
     */
    private PlanAdapter planAdapter;

    /**
     * Visit date sent with each query. It is set to the first entry of the YMD date array at
     * startup, and to the tapped day's entry on every tap; doSeach reads it.
     */
    private String queryDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fx_act_task_search_bar.setVisibility(View.GONE);//搜索框
        fx_act_task_plan.setVisibility(View.VISIBLE);//拜访计划

        fx_act_task_lyt_top.setVisibility(View.VISIBLE);
        initHeader("拜访计划", true, null);
        initPlan();//初始化拜访计划
        // The query helper is created last, and doSeach needs it to be non-null before any search
        // runs.
        query = new InterfaceQueryvisitplanImpl();
    }

    /**
     * 初始化拜访计划
     */
    private void initPlan(){
        head_plan_lyt_1.setOnClickListener(this);
        head_plan_lyt_2.setOnClickListener(this);
        head_plan_lyt_3.setOnClickListener(this);
        head_plan_lyt_4.setOnClickListener(this);
        head_plan_lyt_5.setOnClickListener(this);
        head_plan_lyt_6.setOnClickListener(this);
        head_plan_lyt_7.setOnClickListener(this);
        initPlanWeek();
    }
    /**
     * 初始化日期 周几,几号
     */
    private void initPlanWeek(){
        // The DM array supplies the shown day numbers and the YMD array the query dates; both are
        // read with the same position, so day box n uses entry n of each.
        String[] weekdates = DateUtil.getCurDateAfterWeekDateDM();
        queryDate = DateUtil.getCurDateAfterWeekDateYMD()[0];
        // index counts only LinearLayout children, so other views in the strip do not shift the
        // day numbering.
        int index = -1;
        for (int i = 0; i < fx_act_task_plan.getChildCount(); i++) {
            View view = fx_act_task_plan.getChildAt(i);
            if (view instanceof LinearLayout) {
                index++;
                LinearLayout lyt = (LinearLayout)fx_act_task_plan.getChildAt(i);
                //设置周几
                TextView tv1 = (TextView)lyt.getChildAt(0);
                //计算后的n天的星期
                String week = DateUtil.getWeekOfDate(DateUtil.afterNDayDate(index+1));
                tv1.setText(week);

                //设置几号
                TextView tv2 = (TextView)lyt.getChildAt(1);
                tv2.setText(weekdates[index]);
            }
        }
    }

    private void planClick(int lytId){
        // The date array is rebuilt on every tap, so the chosen date follows the current day when
        // the tap happens.
        String[] weekdates = DateUtil.getCurDateAfterWeekDateYMD();
        switch (lytId) {
            case R.id.head_plan_lyt_1:
                queryDate = weekdates[0];
                break;
            case R.id.head_plan_lyt_2:
                queryDate = weekdates[1];
                break;
            case R.id.head_plan_lyt_3:
                queryDate = weekdates[2];
                break;
            case R.id.head_plan_lyt_4:
                queryDate = weekdates[3];
                break;
            case R.id.head_plan_lyt_5:
                queryDate = weekdates[4];
                break;
            case R.id.head_plan_lyt_6:
                queryDate = weekdates[5];
                break;
            case R.id.head_plan_lyt_7:
                queryDate = weekdates[6];
                break;
            default:
                // An id not among the seven day boxes falls back to the first date.
                queryDate = weekdates[0];
                break;
        }
        // Restyles the whole strip: only the box whose id equals lytId shows the pressed
        // background, red text and its date; every other box turns white with dark text and a
        // hidden date.
        for (int i = 0; i < fx_act_task_plan.getChildCount(); i++) {
            View view = fx_act_task_plan.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout lyt = (LinearLayout)fx_act_task_plan.getChildAt(i);
                if (lyt.getId() == lytId) {
                    //选中
                    lyt.setBackgroundResource(R.drawable.bg_head_plan_press);
                    TextView tv1 = (TextView)lyt.getChildAt(0);
                    tv1.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                    TextView tv2 = (TextView)lyt.getChildAt(1);
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
                } else {
                    //未选中
                    lyt.setBackgroundColor(getResources().getColor(R.color.color_white_ffffff));
                    TextView tv1 = (TextView)lyt.getChildAt(0);
                    tv1.setTextColor(getResources().getColor(R.color.color_black_3D3D3D));
                    TextView tv2 = (TextView)lyt.getChildAt(1);
                    tv2.setVisibility(View.GONE);
                    tv2.setTextColor(getResources().getColor(R.color.color_black_3D3D3D));
                }
            }
        }
    }

    @Override
    public void modeList() {
        fx_act_task_fragment_map.setVisibility(View.GONE);//地图
        fx_act_task_fragment_list.setVisibility(View.VISIBLE);//列表
    }

    @Override
    public void modeMap() {
        fx_act_task_fragment_map.setVisibility(View.VISIBLE);//地图
        fx_act_task_fragment_list.setVisibility(View.GONE);//列表
        //调用更新地图
        updateMap();
    }

    /**
     * 更新地图标注
     */
    private void updateMap() {
        //添加门店标注
        if (fragment_map!=null && planAdapter!=null && planAdapter.getCount()>0) {
            // Existing markers are cleared first, so repeated updates do not stack duplicates.
            fragment_map.getmBaiduMap().clear();
            for (int i = 0; i < planAdapter.getCount(); i++) {
                QueryVisitPlanResponse.VisitShopDto vd = planAdapter.getList().get(i);
                // Coordinates arrive as strings. A shop with a null or non-numeric value is skipped.
                LatLng lat;
                try {
                    lat=new LatLng(Double.valueOf(vd.getLatitude()),Double.valueOf(vd.getLongitude()));
                } catch (Exception e) {
                    continue;
                }
                int id = R.drawable.icon_map_overlay_blue_normal;
                OverlayOptions ooA = null;
                // 描述图片
                BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);
                // The zIndex(9) given here is replaced two lines later by the loop position.
                ooA = new MarkerOptions().position(lat).icon(bd).zIndex(9);
                Marker marker = (Marker) fragment_map.getmBaiduMap().addOverlay(ooA);
                // The z-index stores the list position, e.g. the third shop gets 2 and
                // initInfoWindow reads getList().get(2); a skipped shop still uses up its i, so
                // positions stay aligned.
                marker.setZIndex(i);
            }
        } else if (fragment_map!=null) {
            // With no adapter or an empty one, old markers are removed and none are added.
            fragment_map.getmBaiduMap().clear();
        }
        //添加监听
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A new info-window view is inflated on each tap and filled in place by
                // initInfoWindow.
                View view = LayoutInflater.from(PlanActivity.this).inflate(R.layout.map_infowindow, null);

                initInfoWindow(view, marker);
                // Switches the tapped marker to its pressed look; the close button in the window
                // reverses this.
                InfoWindowUtil.infoWindowPressOverlay(marker, 0);
                final LatLng latLng= marker.getPosition();
                // 设置主界面地图中心点
                fragment_map.moveToMapCenter(latLng);
                //创建InfoWindow ， 传入 view， 地理坐标， y 轴偏移量
                InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
                //显示InfoWindow
                fragment_map.getmBaiduMap().showInfoWindow(mInfoWindow);
                // Reports the tap as handled by this listener.
                return true;
            }};
            //在fragment中，Invoke加载地图
            fragment_map.display(listener);

    }

    /**
     * 初始化InfoWindow
     * @param view
     * @param marker
     */
    private View initInfoWindow(View view, final Marker marker) {
        // The marker listener ignores the return value and shows the passed view either way, so
        // with no adapter the window stays unfilled.
        if (null == planAdapter) {
            return null;
        }
        View temp = view;
        // The shop is found by the marker's z-index, which updateMap set to its list position.
        final QueryVisitPlanResponse.VisitShopDto storeDto = planAdapter.getList().get(marker.getZIndex());
        RelativeLayout layout = (RelativeLayout) temp.findViewById(R.id.map_infowin_rlyt);
        ImageView view1 = (ImageView) temp.findViewById(R.id.map_infowin_img_left);
        TextView txt_mid = (TextView) temp.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) temp.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(storeDto.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing restores the marker's normal look and then hides the window.
                InfoWindowUtil.infoWindowCloseOverlay(marker, 0);
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });
        RelativeLayout layout2 = (RelativeLayout) temp.findViewById(R.id.map_infowin_rlyt2);
        layout2.setVisibility(View.VISIBLE);
        ImageView view2 = (ImageView) temp.findViewById(R.id.map_infowin_img_left2);
        TextView txt_mid2 = (TextView) temp.findViewById(R.id.map_infowin_txt_mid2);
        ImageView img_right2 = (ImageView) temp.findViewById(R.id.map_infowin_img_right2);
        // The second row shows the manager's name and mobile on two lines.
        txt_mid2.setText(storeDto.getManager() + "\n" + storeDto.getManagerMobile());
        img_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial button uses the same mobile number shown in the row above.
                PhoneUtil.openSystemDial(PlanActivity.this, storeDto.getManagerMobile());
            }
        });
        RelativeLayout layout1 = (RelativeLayout) temp.findViewById(R.id.map_infowin_rlyt3);
        ImageView view3 = (ImageView) temp.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) temp.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(storeDto.getAddress());
        Button btn = (Button) temp.findViewById(R.id.map_infowin_btn_bottom);
        // The bottom button is hidden in this screen.
        btn.setVisibility(View.GONE);
        return temp;
    }

    /**
     * 搜索
     */
    @Override
    public void doSeach(final PullToRefreshListView pulllistview, int pageNo) {
        QueryVisitPlanRequest request = new QueryVisitPlanRequest();
        // Enterprise and user ids come from the logged-in session user.
        int eid = Session.instance().getUser().getEid();
        int uid = Session.instance().getUser().getUserId();
        request.setEid(eid);
        request.setUserId(uid);
        // Uses whatever date the last day tap or initPlanWeek stored.
        request.setVisitDate(queryDate);
        YoopResponseListener listener = new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                // A failed response changes nothing on screen.
                if(response.isSuccess()){
                    QueryVisitPlanResponse qresponse = (QueryVisitPlanResponse)response;
                    if(qresponse!=null){
                        String routeName = qresponse.getRouteName();
                        String visitNum = "应拜访门店数:"+qresponse.getVisitNum();
                        fx_act_task_visit_num.setText(routeName);//路线名称
                        fx_act_task_visited_num.setVisibility(View.GONE);//已拜访：不显示
                        fx_act_task_visitrate.setText(visitNum);//应拜访店数
                        // The route bar is hidden for a blank route name and shown otherwise.
                        if (fx_act_task_lyt_visit !=null) {
                            // A blank route name hides the route bar, any other name shows it.
                            fx_act_task_lyt_visit.setVisibility(StringUtil.isBlank(routeName) ? View.GONE : View.VISIBLE);//线路顶部栏：未找到线路时不显示
                        }

                        // The response's items replace the shared list; this may be null or empty.
                        list = qresponse.getItems();
                        if(getPullListRefresh()!=null){
                            // Code passed to doRefresh: 0 = first data, new adapter attached; 1 =
                            // data, existing adapter updated; 2 = no data and no adapter; 3 = no
                            // data but an adapter still holding earlier rows.
                            int index = 2;
                            if (list != null && list.size()>0) {
                                if (planAdapter == null) {
                                    index = 0;
                                    planAdapter = new PlanAdapter(PlanActivity.this, list);
                                    pulllistview.setAdapter(planAdapter);
                                } else {
                                    index = 1;
                                    planAdapter.setList(list);
                                    planAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (planAdapter == null) {
                                    index = 2;
                                } else {
                                    index = 3;
                                }
                            }
                            // Tapping a list row does nothing.
                            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            };
                            getPullListRefresh().doRefresh(index, listener);
                            // Markers are redrawn from the adapter chosen above, so the map and
                            // the list show the same shops.
                            updateMap();//更新地图标注
                        }
                    }
                }
            }
        };
        query.query(this,request,listener);
    }
    @Override
    public void getLatLng(LatLng latLng) {
        // The location is kept in a static field of MapUtil before the search starts.
        MapUtil.CUR_LATLNG = latLng;
        quest();
    }

    public void quest()
    {
        // Always searches from page 1 for the current queryDate.
        doSeach(fragment_list.getPulllistview(), 1);
        // The adapter is dropped after the request is sent; a response that arrives after this
        // line takes the new-adapter branch (code 0) or the empty branch (code 2).
        planAdapter = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The date must be set before quest(), because doSeach reads queryDate when it builds the
        // request.
        planClick(id);
        quest();
    }
}
