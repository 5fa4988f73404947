/*
 * Shared base screen for store-visit tasks that hosts a list fragment and a map fragment under one
 * header and search bar. onCreate inflates the layout, and initUi binds the views and registers
 * this activity as the callback for both fragments. A subclass then calls initHeader, which builds
 * the search bar and wires the header's right button to flip type between list (0) and map (1)
 * through the modeList and modeMap hooks, then starts in list mode. modeMapUpdateData redraws
 * markers on the map fragment, and initInfoWindow fills a marker pop-up whose bottom button hands
 * the marker to a BottomBtnClick.
 */
package com.torvodor.yoop.zdbvender.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.GeneralListFragment;
import com.torvodor.yoop.zdbvender.GeneralMapFragment;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceGetLocation;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfacePulLlistSearch;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfacePullListRefresh;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 拜访任务
 */
public class GeneralBaseActivity extends BaseActivity implements InterfacePulLlistSearch, InterfaceGetLocation {

    protected GeneralListFragment fragment_list;
    protected GeneralMapFragment fragment_map;
    protected LinearLayout fx_act_task_fragment_list;//计划界面
    protected LinearLayout fx_act_task_fragment_map;//地图界面
    /**
     * Current display mode, 0 for list and 1 for map; the header's right-button listener reads it
     * to decide which way to switch and then updates it.
     */
    protected int type = 0;
    protected RelativeLayout fx_act_task_search_bar;//搜索条
    protected LinearLayout fx_act_task_lyt_top;//拜访信息
    protected LinearLayout fx_act_task_plan;//计划拜访

    protected LinearLayout head_plan_lyt_1;
    protected LinearLayout head_plan_lyt_2;
    protected LinearLayout head_plan_lyt_3;
    protected LinearLayout head_plan_lyt_4;
    protected LinearLayout head_plan_lyt_5;
    protected LinearLayout head_plan_lyt_6;
    protected LinearLayout head_plan_lyt_7;

    protected LinearLayout fx_act_task_lyt_visit;//完成拜访
    protected TextView fx_act_task_visit_num;
    protected TextView fx_act_task_visited_num;
    protected TextView fx_act_task_outplan_num;
    protected TextView fx_act_task_visitrate;


    //搜索相关
    protected LinearLayout search_bar_left_lyt;  //自定义搜索条-左面
    protected RelativeLayout search_bar_mid_rlyt;//自定义搜索条-中间
    protected TextView search_bar_txt_name;      //自定义搜索条-中间-输入个框
    protected LinearLayout search_bar_right_lyt; //自定义搜索条-右面

    /**
     * Paging state for searches: pages start at 1 with 10 rows each. Nothing in this class reads
     * or changes these four fields.
     */
    protected int _pageNo = 1; // 请求页，默认为1
    protected int _pageSize = 10;// 请求的条目数 默认为10
    protected boolean fristseach = false;//第一次搜索
    protected boolean _endPage = false;// 是否是最后一页

    /**
     * This class only stores this callback and returns it; it never calls it itself.
     */
    protected InterfacePullListRefresh pullListRefresh;
    public InterfacePullListRefresh getPullListRefresh() {
        return pullListRefresh;
    }

    public void setPullListRefresh(InterfacePullListRefresh pullListRefresh) {
        this.pullListRefresh = pullListRefresh;
    }


    /**
     * Puts the list fragment's pull view into MANUAL_REFRESH_ONLY mode. It needs fragment_list, so
     * call it only after onCreate has run initUi.
     */
    public void setPullListRefreshOnly(){
        fragment_list.getPulllistview().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because every findViewById and fragment lookup
        // there searches this content view.
        setContentView(R.layout.fx_act_task);
        initUi();
        if (!TempletApplication.isKeyOk()) {//验证百度KEY
        }
    }

    private void initUi() {
        fx_act_task_fragment_list = (LinearLayout) findViewById(R.id.fx_act_task_lyt_list);
        fx_act_task_fragment_map = (LinearLayout) findViewById(R.id.fx_act_task_lyt_map);
        fx_act_task_search_bar = (RelativeLayout) findViewById(R.id.fx_act_task_search_bar);

        //计划拜访
        fx_act_task_lyt_top = (LinearLayout) findViewById(R.id.fx_act_task_lyt_top);
        fx_act_task_plan = (LinearLayout) findViewById(R.id.fx_act_task_plan);
        head_plan_lyt_1 = (LinearLayout) findViewById(R.id.head_plan_lyt_1);
        head_plan_lyt_2 = (LinearLayout) findViewById(R.id.head_plan_lyt_2);
        head_plan_lyt_3 = (LinearLayout) findViewById(R.id.head_plan_lyt_3);
        head_plan_lyt_4 = (LinearLayout) findViewById(R.id.head_plan_lyt_4);
        head_plan_lyt_5 = (LinearLayout) findViewById(R.id.head_plan_lyt_5);
        head_plan_lyt_6 = (LinearLayout) findViewById(R.id.head_plan_lyt_6);
        head_plan_lyt_7 = (LinearLayout) findViewById(R.id.head_plan_lyt_7);

        //完成拜访
        fx_act_task_lyt_visit = (LinearLayout) findViewById(R.id.fx_act_task_lyt_visit);

        fx_act_task_visit_num = (TextView) findViewById(R.id.fx_act_task_visit_num);
        fx_act_task_visited_num = (TextView) findViewById(R.id.fx_act_task_visited_num);
        fx_act_task_outplan_num = (TextView) findViewById(R.id.fx_act_task_outplan_num);
        fx_act_task_visitrate = (TextView) findViewById(R.id.fx_act_task_visitrate);

        // Both fragments are declared in the layout and fetched by id. This activity is then
        // registered as the map fragment's InterfaceGetLocation and the list fragment's
        // InterfacePulLlistSearch, whose methods getLatLng and doSeach are empty here.
        fragment_list = (GeneralListFragment) getSupportFragmentManager().findFragmentById(R.id.fx_act_task_fragment_list);
        fragment_map = (GeneralMapFragment) getSupportFragmentManager().findFragmentById(R.id.fx_act_task_fragment_map);
        fragment_map.setInterfaceGetLocation(this);
        fragment_list.setPulLlistSearch(this);

    }


    /**
     * Builds the search bar and header for a subclass screen. With isRight false the header gets
     * only a title; with isRight true it also gets a right button that starts with the map icon
     * and toggles modes. A non-null newClickListener adds the header's new button, and the screen
     * ends in list mode.
     */
    public void initHeader(String title, boolean isRight, View.OnClickListener newClickListener) {

        initSearch();
        // 初始化Header
        final Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.header);

        // From list (type 0) this switches to map and shows the list icon, so the icon names the
        // mode a tap will open; from map (type 1) it does the reverse.
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    type = 1;
                    modeMap();
                    header.setRightBackgroundResource(R.drawable.icon_list);

                } else if (type == 1) {
                    type = 0;
                    modeList();
                    header.setRightBackgroundResource(R.drawable.icon_map);
                }
            }
        };
        if (!isRight) {
            header.initView(null, true, title, null, false);
        } else {
            // 更新
            header.initView(title, rightListener, R.drawable.icon_map);
        }
        if (newClickListener != null) {
            header.displayNew(newClickListener);
        }
        // 默认列表模式
        modeList();
    }

    /**
     * 控制列表模式
     */
    public void modeList() {
    }

    /**
     * 控制地图模式
     */
    public void modeMap() {
    }

    /**
     * 列表界面和地图界面数据同步刷新
     *
     * @param baseact  界面
     * @param markers  覆盖物的坐标
     * @param listener 覆盖物点击事件
     */
    public void modeMapUpdateData(BaseActivity baseact, ArrayList<LatLng> markers, BaiduMap.OnMarkerClickListener listener) {
        // 覆盖物
        if (fragment_map != null && markers != null && markers.size() > 0) {
            // Clearing first means each call replaces every overlay on the map rather than adding
            // to them. When markers is null or empty, this whole block is skipped and the old
            // markers stay.
            fragment_map.getmBaiduMap().clear();
            for (int i = 0; i < markers.size(); i++) {
                LatLng latLng = markers.get(i);
                int icon = R.drawable.icon_map_overlay_blue_normal;

                BitmapDescriptor bd = BitmapDescriptorFactory
                        .fromResource(icon);
                // 定义Maker坐标点
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooA = new MarkerOptions().position(latLng).icon(bd).zIndex(9);
                // 在地图上添加Marker，并显示
                Marker marker = (Marker) fragment_map.getmBaiduMap().addOverlay(ooA);
                // The z-index given in the options (9) is replaced by the loop index, so each
                // marker's z-index equals its position in markers: the third point gets 2, and
                // later points sit above earlier ones.
                marker.setZIndex(i);
            }
            // The click listener is handed to the map fragment only after all markers have been
            // added.
            fragment_map.display(listener);
        }
    }

    /**
     * Fills a marker pop-up view from mapBean: the store name goes in the middle text and the
     * store address in the third row, the three-image row is hidden and the bottom button is
     * shown. The close image and the bottom button both hide the map's info window. The button
     * first passes marker to the bottomBtnClick argument if that argument is non-null; it does not
     * use the field. Returns the same view it was given.
     */
    public View initInfoWindow(View view, final Marker marker, MapBean mapBean, final BottomBtnClick bottomBtnClick) {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(mapBean.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });

        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);//3个图片水平
        layout2.setVisibility(View.GONE);

        RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView view3 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(mapBean.getStoreAddress());

        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.VISIBLE);

        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBtnClick != null) {
                    bottomBtnClick.btnClick(marker);
                }
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });
        return view;
    }

    /**
     * 地图上精灵点击事件管理器
     */
    public interface BottomBtnClick {
        public void btnClick(Marker marker);
    }

    public BottomBtnClick getBottomBtnClick() {
        return bottomBtnClick;
    }

    public void setBottomBtnClick(BottomBtnClick bottomBtnClick) {
        this.bottomBtnClick = bottomBtnClick;
    }

    /**
     * Only the setter and getter touch this field; initInfoWindow takes its own BottomBtnClick
     * argument instead of reading it.
     */
    private BottomBtnClick bottomBtnClick;


    /**
     * Shows only the middle part of the search bar, hides both sides, and turns Enter in the text
     * box into a search.
     */
    public void initSearch() {


        search_bar_left_lyt = (LinearLayout) findViewById(R.id.search_bar_left_lyt); //自定义搜索条-左面
        search_bar_left_lyt.setVisibility(View.GONE);

        search_bar_mid_rlyt = (RelativeLayout) findViewById(R.id.search_bar_mid_rlyt);//自定义搜索条-中间
        search_bar_mid_rlyt.setVisibility(View.VISIBLE);

        search_bar_txt_name = (TextView) findViewById(R.id.search_bar_txt_name);      //自定义搜索条-中间-输入个框
        search_bar_txt_name.setHint("请输入门店名称");
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter triggers, so one key press runs one search instead
                // of one for down and one for up. The keyboard is hidden before search receives
                // the box's current text, which may be empty.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String filter = search_bar_txt_name.getText().toString();
                    search(filter);
                }
                // Returning false leaves the key event unconsumed, so the view's normal key
                // handling still runs.
                return false;
            }
        });

        search_bar_right_lyt = (LinearLayout) findViewById(R.id.search_bar_right_lyt); //自定义搜索条-右面
        search_bar_right_lyt.setVisibility(View.GONE);

    }


    /**
     * 执行具体的查询内容
     *
     * @param filter
     */
    public void search(String filter) {

    }


    @Override
    public void getLatLng(LatLng latLng) {
    }

    @Override
    public void doSeach(PullToRefreshListView pulllistview, int pageNo) {
    }
}
