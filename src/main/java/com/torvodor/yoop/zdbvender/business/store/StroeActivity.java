/*
 * Shows one store visit on a map and routes the visitor to the store's other task screens. The
 * caller passes a MapBean parcelable under "MapBean". If it is present, onCreate builds the
 * header, listeners, map marker and bottom toolbar, then asks the server for the store's agent
 * details. That MapBean is the shared state: it is passed to every child screen, updated by the
 * sign-in and shop-info responses and by the correction result, and handed back to the caller when
 * the user leaves. Requests go out through interface objects created in initListeners, so any
 * count query needs initListeners to have run first.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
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
import com.torvodor.yoop.zdbvender.GeneralMapFragment;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryuntreatedgoodsnumImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceStroeErrorCorrectionImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceVisitstoreSignImpl;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderGoodsActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.RebateGoodsActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ReportStorkActivity;
import com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity;
import com.torvodor.yoop.zdbvender.business.terminal.UntreatedGoodsActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.BottomBar;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.PhoneUtil;
import com.torvodor.yoop.zdbvender.common.util.StringUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsNumRequest;
import com.torvodor.ypb.proto.carsale.response.QueryUntreatedGoodsNumResponse;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.request.VisitStoreSignRequest;
import com.torvodor.ypb.proto.visit.response.LoadShopInfoResponse;
import com.torvodor.ypb.proto.visit.response.VisitStoreSignResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

/**
 * 拜访店铺
 */
public class StroeActivity extends BaseActivity {

    /**
     * Store coordinate built from the MapBean. It centres the map and places the marker, and
     * onActivityResult uses it as the fallback when the correction result has no coordinates.
     */
    private LatLng            curlatLng;
    private GeneralMapFragment fragment_map;
    /**
     * The single overlay added in initBaiDuMap; onActivityResult moves it to the corrected
     * position.
     */
    private Marker marker;
    @ViewInject(R.id.fx_act_store_lyt_bottombar)
    private LinearLayout      fx_act_store_lyt_bottombar;
    private BottomBar         bottomBar;
    /**
     * initHeader recomputes this from getIsPlan(): a value of 1 gives 1, any other value gives 2.
     * The sign-in request sends it as its type.
     */
    private int                signType=1;//1：计划内签到 2：计划外签到

    private final int Request_code = 1;
    /**
     * Store record shared with every screen launched from here and mutated in place by sign() and
     * loadShopInfo(); setResultOk returns its status and sign time to the caller.
     */
    private MapBean          mapBean;


    @ViewInject(R.id.fx_act_task_attendance)
    private TextView fx_act_task_attendance;//签到

    @ViewInject(R.id.fx_act_task_signtime)
    private TextView fx_act_task_signtime;//签到时间

    @ViewInject(R.id.fx_act_task_stroe_correction)
    private TextView fx_act_task_stroe_correction;//店铺纠错

    @ViewInject(R.id.fx_act_stroe_near_name)
    private TextView fx_act_stroe_near_name;//店铺地址

    @ViewInject(R.id.fx_act_stroe_near_newadd)
    private TextView fx_act_task_near_newadd;//新增客户

    @ViewInject(R.id.fx_act_stroe_sign_top)
    private LinearLayout fx_act_stroe_sign_top;//签到
    @ViewInject(R.id.fx_act_stroe_near_top)
    private RelativeLayout fx_act_stroe_near_top;//顺路拜访

    @ViewInject(R.id.fx_act_task_stock)
    private TextView          fx_act_task_stock;//  报库存

    /**
     * Stays -1 until a count response succeeds. The untreated-goods buttons open the list only
     * when this is above 0, so both -1 and 0 show the "nothing untreated" toast.
     */
    private int               untreatedgoodsqty = -1;

    /**
     * Both are created in initListeners. getUntreatedGoodsQty uses the second one, so it must not
     * run before initListeners.
     */
    InterfaceVisitstoreSignImpl interfaceVisitstoreSignImpl;
    InterfaceQueryuntreatedgoodsnumImpl interfaceQueryuntreatedgoodsnumImpl;

    public StroeActivity() {

    }

    /*
    初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ViewUtils.inject so the @ViewInject fields resolve against
        // inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_stroe);
        ViewUtils.inject(this);
        //接收参数 获取当前坐标点
        Bundle bundle = getIntent().getExtras();
        // With no extras or no MapBean, nothing below runs: no listeners, no map and no requests.
        if (bundle != null) {
            mapBean = bundle.getParcelable("MapBean");

            if (mapBean != null) {
                // The boxed Double values are unboxed into the LatLng constructor, so a bean
                // without coordinates fails here.
                Double latitude = mapBean.getLatitude();
                Double longitude = mapBean.getLongitude();
                curlatLng = new LatLng(latitude, longitude);
                /*
                自定义标题栏
                 */
                initHeader();
                initListeners();
                initBaiDuMap();/*在地图上标注位置*/
                initBottomUI();
                loadShopInfo();
            }
        }
    }

    private void initListeners() {
        fx_act_task_stock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StroeActivity.this, ReportStorkActivity.class);
                intent.putExtra("storeBean", mapBean);
                startActivity(intent);

            }
        });

        interfaceVisitstoreSignImpl = new InterfaceVisitstoreSignImpl();
        interfaceQueryuntreatedgoodsnumImpl = new InterfaceQueryuntreatedgoodsnumImpl();

        fx_act_task_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh request is built on each click from the session user, the store id and
                // the signType chosen in initHeader.
                VisitStoreSignRequest request = new VisitStoreSignRequest();
                request.setEid(Session.instance().getUser().getEid());
                request.setUserId(Session.instance().getUser()
                        .getUserId());
                request.setStoreId(mapBean.getStoreId());
                request.setType(signType);
                BDLocation _location = MyLocation.instance().getBdLocation();
                // A missing fix, or a latitude or longitude of exactly 0, counts as no position: a
                // 1000 ms toast is shown and no request is sent.
                if (_location == null || _location.getLatitude() == 0D || _location.getLongitude() == 0d) {
                    ToastShow.showToast(StroeActivity.this, "没有获取到当前位置信息，不能签到", 1000);
                    return;
                }
                request.setCurLatitude(_location.getLatitude());
                request.setCurLongitude(_location.getLongitude());
                request.setCurBaiduAddr(_location.getAddrStr());

                YoopResponseListener listener = new YoopResponseListener() {



                    // Only a successful response updates the screen, passing status 1 as signed;
                    // failures change nothing here.
                    @Override
                    public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                        //签到结果更新到界面
                        if (response.isSuccess()) {
                            VisitStoreSignResponse vresponse=(VisitStoreSignResponse)response;
                            if(vresponse!=null){
                                String signTime=vresponse.getSignTime();
                                int status=1;
                                sign(signTime,status);
                            }
                        }

                    }

                };
                interfaceVisitstoreSignImpl.query(StroeActivity.this, request, listener);

            }
        });

        /*
        店铺纠错
         */
        fx_act_task_stroe_correction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Started with request code 1, which onActivityResult handles to move the marker
                // and refresh the sign time.
                Intent intent = new Intent(StroeActivity.this, StroeErrorCorrectionActivity.class);
                intent.putExtra("storeId", mapBean.getStoreId());
                intent.putExtra("planDate", mapBean.getPlanDate());
                intent.putExtra("routeId", mapBean.getRouteId());
                startActivityForResult(intent, 1);
            }
        });

        /*
        顺路拜访时新增
         */
        fx_act_task_near_newadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The customer form is opened in "new" mode with this store's id.
                Intent intent = new Intent(StroeActivity.this, CustomerInfoActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("from", "new");
                bundle.putInt("storeId", mapBean.getStoreId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
    /**
     * A non-blank time shows the label as "签到  " plus the time and writes the time and status into
     * mapBean, so setResultOk later reports them. For example, sign("09:30", 1) shows "签到  09:30".
     * A blank time only makes the label INVISIBLE, which keeps its space, and mapBean keeps its
     * old values.
     */
    private void sign(String signTime,int status){
        if (!StringUtil.isBlank(signTime)) {
            fx_act_task_signtime.setVisibility(View.VISIBLE);
            fx_act_task_signtime.setText("签到  " + signTime);
            mapBean.setSignTime(signTime);
            mapBean.setStatus(status);
        } else {
            fx_act_task_signtime.setVisibility(View.INVISIBLE);
        }
    }

    private void initHeader() {
        Header header = (Header) getSupportFragmentManager().findFragmentById(
                R.id.header);

        View.OnClickListener leftClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResultOk();
                finish();
            }
        };
        header.initView(leftClickListener, true, mapBean.getStoreName(), null, false);
        /*
        签到
         */
        if (mapBean.getSource() == 1
                || mapBean.getSource() == 0) {
            fx_act_stroe_sign_top.setVisibility(View.VISIBLE);
            fx_act_stroe_near_top.setVisibility(View.GONE);

            // A status of 0 means not yet signed; any other status restores the stored sign time
            // into the label.
            int status = mapBean.getStatus();
            if(status!=0){//已签到
                String signTime = mapBean.getSignTime();
                sign(signTime, status);
            }

            // For example, isPlan 1 sends type 1 (planned), and isPlan 0 sends type 2 (unplanned).
            if (mapBean.getIsPlan() == 1) {
                signType = 1;
            } else {
                signType = 2;
            }

        }
        /*
        顺路拜访
         */
        else if (mapBean.getSource() == 2) {

            // A nearby visit hides the sign-in panel and the whole bottom bar. It then calls
            // initView again, this time with null as the left click listener.
            fx_act_stroe_sign_top.setVisibility(View.GONE);
            fx_act_stroe_near_top.setVisibility(View.VISIBLE);
            fx_act_store_lyt_bottombar.setVisibility(View.GONE);
            header.initView(null, true, mapBean.getStoreName(), null, false);
            fx_act_stroe_near_name.setText(mapBean.getStoreAddress());
            if (mapBean.getIsPlan() == 1) {
                signType = 1;
            } else {
                signType = 2;
            }

        }

    }

    /*
   初始化下方工具栏
    */
    private void initBottomUI() {

        // Slots 0–4 of the default toolbar lead to ordering, rebate goods, visit photos, terminal
        // business and untreated goods. Every one of them receives the same mapBean.
        bottomBar = (BottomBar) getSupportFragmentManager().findFragmentById(
                R.id.fx_act_store_fragment_bottombar);
       /*
        点击跳转到下订单
         */
        bottomBar.getFrm_bbtm_lyt0().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StroeActivity.this, OrderGoodsActivity.class);
                intent.putExtra("storeBean", mapBean);
                intent.putExtra("from", "StroeActivity");
                startActivity(intent);
            }
        });

        bottomBar.getFrm_bbtm_lyt1().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StroeActivity.this, RebateGoodsActivity.class);
                intent.putExtra("storeBean", mapBean);
                startActivity(intent);
            }
        });

        bottomBar.getFrm_bbtm_lyt2().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StroeActivity.this, PictureActivity.class);
                intent.putExtra("MapBean", mapBean);
                startActivity(intent);

            }
        });

        bottomBar.getFrm_bbtm_lyt3().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUtil.dBug("store", "终端业务");
                Intent intent = new Intent(StroeActivity.this, TerminalBusinessActivity.class);
                intent.putExtra("from", "StroeActivity");
                intent.putExtra("mapbean", mapBean);
                startActivity(intent);
            }
        });
        bottomBar.getFrm_bbtm_lyt4().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.dBug("store", "未处理商品");
                // The gate depends on the count fetched by getUntreatedGoodsQty; until that
                // succeeds the toast is shown.
                if (untreatedgoodsqty > 0) {
                    Intent intent = new Intent(StroeActivity.this, UntreatedGoodsActivity.class);
                    intent.putExtra("mapbean", mapBean);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(StroeActivity.this, "没有未处理的商品!", 2000);
                }

            }
        });

    }

    /*
  初始化下方工具栏(促销)
   */
    private void initbottomCX() {

        // Alternate toolbar: initCX rebuilds the bar, and its slots 0–3 map to terminal business,
        // my sales, photos and untreated goods. Slot 3 here is the one whose count view
        // getUntreatedGoodsQty fills.
        bottomBar = (BottomBar) getSupportFragmentManager().findFragmentById(
                R.id.fx_act_store_fragment_bottombar);

        /*
        动态初始化 bottomBar
         */
        bottomBar.initCX();

        /*
        终端业务
         */
        bottomBar.getFrm_bbtm_lyt0().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.dBug("store", "终端业务");

                Intent intent = new Intent(StroeActivity.this, TerminalBusinessActivity.class);
                intent.putExtra("from", "StroeActivity");
                intent.putExtra("mapbean", mapBean);
                startActivity(intent);
            }
        });

        /*
        我的销售
         */
        bottomBar.getFrm_bbtm_lyt1().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.dBug("store", "我的销售");
                Intent intent = new Intent(StroeActivity.this, MySaleActivity.class);
                intent.putExtra("mapbean", mapBean);
                startActivity(intent);
            }
        });
        /*
        拜访拍照
         */
        bottomBar.getFrm_bbtm_lyt2().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StroeActivity.this, PictureActivity.class);
                intent.putExtra("MapBean", mapBean);
                startActivity(intent);
                LogUtil.dBug("store", "巡店拍照");

            }
        });
        /*
        未处理商品
         */
        bottomBar.getFrm_bbtm_lyt3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.dBug("store", "未处理商品");
                if (untreatedgoodsqty > 0) {
                    Intent intent = new Intent(StroeActivity.this, UntreatedGoodsActivity.class);
                    intent.putExtra("mapbean", mapBean);
                    startActivity(intent);
                } else {
                    ToastShow.showToast(StroeActivity.this, "没有未处理的商品!", 2000);
                }
            }
        });
        // The count is fetched right after the slots are wired, so the badge and the gate receive
        // a value.
        getUntreatedGoodsQty();
    }

    /**
     * Asks the server how many untreated goods the store has. On success it writes the number into
     * the slot-3 count text and into untreatedgoodsqty; on failure both keep their previous
     * values.
     */
    private void getUntreatedGoodsQty() {
        QueryUntreatedGoodsNumRequest request = new QueryUntreatedGoodsNumRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser()
                .getUserId());
        request.setStoreId(mapBean.getStoreId());
        YoopResponseListener listener = new YoopResponseListener() {


            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {

                QueryUntreatedGoodsNumResponse vresponse = (QueryUntreatedGoodsNumResponse)response;
                if (vresponse.isSuccess()) {
                    // Appending "" turns the int into a string. setText(int) would treat the
                    // number as a resource id.
                    bottomBar.frm_bbtm_tv_txt3_num.setText(vresponse.getCountNum()+"");
                    untreatedgoodsqty=vresponse.getCountNum();
                }
            }
        };

        interfaceQueryuntreatedgoodsnumImpl.query(StroeActivity.this, request, listener);
    }

    /**
     * 在百度上标注位置
     */
    private void initBaiDuMap() {

        // The map is centred on the store, and one blue marker is placed there with a click
        // handler that opens the info window.
        fragment_map = (GeneralMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.fx_act_store_fragment_map);
        fragment_map.moveToMapCenter(curlatLng);

        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_overlay_blue_normal);

        OverlayOptions ooA = new MarkerOptions().position(curlatLng).icon(bd);
        marker = (Marker) fragment_map.getmBaiduMap().addOverlay(ooA);

        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                loadMapInfoWindow(marker);
                InfoWindowUtil.infoWindowPressOverlay(marker, 0);
                // Returning true tells the map the click was handled.
                return true;
            }
        };
        fragment_map.getmBaiduMap().setOnMarkerClickListener(listener);

    }

    /**
     * Inflates a fresh info-window view on each marker click, fills it from mapBean, recentres on
     * the marker and shows the window 90 pixels up on the y axis so it sits above the icon.
     */
    private void loadMapInfoWindow(Marker marker) {
        //创建InfoWindow展示的view
        final View view = LayoutInflater.from(StroeActivity.this).inflate(R.layout.map_infowindow, null);

        //初始化信息窗口
        initInfoWindow(view, marker);
        //定义用于显示该InfoWindow的坐标点
        LatLng latLng = marker.getPosition();
        fragment_map.moveToMapCenter(latLng);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
        //显示InfoWindow
        fragment_map.getmBaiduMap().showInfoWindow(mInfoWindow);
    }

    /*
    加载店铺信息
     */

    private void loadShopInfo() {
        // Fetches agent details for the store. On success the agent id, mode and name are copied
        // into mapBean, so screens opened afterwards carry them; on failure the server message is
        // passed to the BaseActivity error handler as a VolleyError.
        LoadShopInfoRequest	request = new LoadShopInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(mapBean.getStoreId());

        InterfaceStroeErrorCorrectionImpl interfaceStroeErrorCorrectionImpl = new InterfaceStroeErrorCorrectionImpl();
        interfaceStroeErrorCorrectionImpl.loadShopInfo(this, request, new YoopResponseListener()  {


            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {

                LoadShopInfoResponse loadShopInfoResponse=(LoadShopInfoResponse)response;

                if(loadShopInfoResponse.isSuccess()){
                    mapBean.setAgentId(loadShopInfoResponse.getAgentId());
                    mapBean.setAgentMode(loadShopInfoResponse.getAgentMode());
                    mapBean.setAgentName(loadShopInfoResponse.getAgentName());
                }else{
                    BaseActivity.getInstance().onErrorResponse("BaseActivity", new VolleyError(response.getMessage()));
                }

            }
        });

    }
    /**
     * 设置信息窗口的点击监听
     */
    private View initInfoWindow(View view, final Marker marker) {

        // 第1行
        RelativeLayout map_infowin_rlyt = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);

        TextView map_infowin_txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView map_infowin_img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);

        // Row one shows the store name; its right icon resets the marker's overlay through
        // InfoWindowUtil and hides the window.
        map_infowin_txt_mid.setText(mapBean.getStoreName());

        map_infowin_img_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InfoWindowUtil.infoWindowCloseOverlay(marker, 0);
                fragment_map.getmBaiduMap().hideInfoWindow();
            }
        });

        // 第二行
        RelativeLayout map_infowin_rlyt2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        map_infowin_rlyt2.setVisibility(View.VISIBLE);
        ImageView map_infowin_img_left2 = (ImageView) view.findViewById(R.id.map_infowin_img_left2);
        TextView map_infowin_txt_mid2 = (TextView) view.findViewById(R.id.map_infowin_txt_mid2);
        ImageView map_infowin_img_right2 = (ImageView) view.findViewById(R.id.map_infowin_img_right2);

        // Row two shows the contact and phone on separate lines; its right icon opens the system
        // dialer with that phone number.
        map_infowin_txt_mid2.setText(mapBean.getContact() + "\n" + mapBean.getTelephone());
        map_infowin_img_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhoneUtil.openSystemDial(StroeActivity.this, mapBean.getTelephone());
            }
        });
        // 第三行
        RelativeLayout map_infowin_rlyt3 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView map_infowin_img_left3 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView map_infowin_txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        // Row three shows the store address, and the bottom button is hidden because this window
        // has no action.
        map_infowin_txt_mid3.setText(mapBean.getStoreAddress());
        // 底部点击 不显示
        Button map_infowin_btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        map_infowin_btn_bottom.setVisibility(View.GONE);

        return view;
    }
    /*
  * 提交纠错信息,修改地图上的签到的
  *
  * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, from the store-correction screen, is handled; the super call below
        // runs for every code.
        switch (requestCode) {
            case 1://纠错信息
                if (resultCode == RESULT_OK) {
                    String signTime=data.getStringExtra("signTime");
                    // Each coordinate falls back to the current store position when the result
                    // carries no value for it.
                    double latt=data.getDoubleExtra("latitude",curlatLng.latitude);
                    double lgtd=data.getDoubleExtra("longitude",curlatLng.longitude);
                    // This local variable shadows the field, so only the marker moves; the
                    // curlatLng field keeps the coordinate from onCreate.
                    LatLng curlatLng=new LatLng(latt,lgtd);
                    //重新标注点，设置坐标
                    marker.setPosition(curlatLng);
                    // A missing status defaults to 1. A blank or missing signTime makes sign()
                    // hide the label instead.
                    int status=data.getIntExtra("status",1);
                    sign( signTime, status);

                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*
    点击返回按钮产生结果
    否则无签到数据传回
     */
    public void setResultOk() {
        // Packs the store id, status and sign time into the result so the caller can update its
        // list, then finishes the screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", mapBean.getStoreId());
        bundle.putInt("status", mapBean.getStatus());
        bundle.putString("signTime", mapBean.getSignTime());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling runs, so leaving with the hardware
        // back key also returns the sign data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultOk();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For user type 4 the untreated-goods count is refreshed on every resume, including the
        // first one after onCreate.
        if (Session.instance().getUser().getUserType() == 4) {
            getUntreatedGoodsQty();
        }
    }
}
