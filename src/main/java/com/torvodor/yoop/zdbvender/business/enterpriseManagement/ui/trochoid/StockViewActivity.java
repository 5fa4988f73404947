/*
 * Shows one employee's movement for a single day on a map and lets the user step through days,
 * open details, call the employee and toggle visit markers. The caller passes an
 * EmployeeLocationBean under "locationBean" through start(). onCreate runs initData, initUI and
 * initListener in that order, because initUI needs the request bean built by initData and the
 * listeners need the map and calendar dialog created by initUI. Every date change goes through
 * setDate, which wipes the map and asks TrackPresenter for that day's data. The presenter answers
 * through onSuccess, onFailure or onShow. onSuccess keeps the result in mLocationMgrBean, which
 * later drawing, zooming and the detail button read.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.CustVisitBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusStatusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.StaackLineRequestBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VisitBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.presenter.TrackPresenter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.SalesManTrackView;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CalendarSelectDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for one staff member's track. As the SalesManTrackView it receives the presenter's
 * results for the date held in mCurrentDate.
 */
public class StockViewActivity extends BaseActivity implements SalesManTrackView {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_track_date)
    TextView mTvDate;
    @BindView(R.id.iv_before_date)
    ImageView mBeforeDate;
    @BindView(R.id.iv_next_date)
    ImageView mNextDate;

    @BindView(R.id.iv_map_showall)
    ImageView mShowAll;

    @BindView(R.id.cb_stack_showuploadpoint)
    CheckBox mShowUploadPoint;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private BDLocation mLocation;

    /**
     * Employee passed in by start(). It supplies the staff id for requests, the header title and
     * the phone number.
     */
    private EmployeeLocationBean mLocationBean;

    /**
     * Request sent to the presenter. The staff id is set once in initData, and the search date is
     * rewritten on every setDate.
     */
    private StaackLineRequestBean mRequestBean;

    private LatLng mCurrentLat;

    /**
     * Created and attached in initUI, then detached and nulled in onDestroy.
     */
    private TrackPresenter mPresenter;
    /**
     * Data for the day on screen. setDate sets it to null and onSuccess fills it, so it stays null
     * while a request is pending or after one fails.
     */
    private LocationMgrBean mLocationMgrBean;


    /**
     * Calendar popup used to pick a date. setDate keeps its selected day in step with
     * mCurrentDate.
     */
    private CalendarSelectDialog calendarSelectDialog;

    /**
     * Route line drawn by showRoute, or null when no route is on the map. setDate uses it to
     * decide whether mStackPoints must be cleared.
     */
    private Overlay mPolyline;

    /**
     * Coordinates behind mPolyline. showRoute only appends to it while it creates the line, so it
     * is non-empty only while mPolyline is set.
     */
    private List<LatLng> mStackPoints = new ArrayList<>();
    /**
     * Status records for the current day, filled by showNodes and read again by zoomToSpan to fit
     * the camera.
     */
    private List<LocusStatusBean> mPoints = new ArrayList<LocusStatusBean>();
    /**
     * Start, stop and end markers added by showNodes. They are removed with everything else when
     * setDate clears the map.
     */
    private List<Overlay> mPointOverlays = new ArrayList<>();

    /**
     * Visit check-in and check-out markers. They exist only while the checkbox is ticked and are
     * removed one by one when it is unticked or the date changes.
     */
    private List<Overlay> mUploadPointOverlays = new ArrayList<>();
    /**
     * Date being viewed, as year-month-day without zero padding. setDate sets it and the arrow
     * buttons step from it.
     */
    private String mCurrentDate = "";

    /**
     * One shared popup view reused for every marker type. The click handler refills its time,
     * description and address fields before each showInfoWindow.
     */
    private View mMapWindowView;

    private TextView mMapWindowTime;
    private TextView mMapWindowDsp;
    private TextView mMapWindowAddress;
    private ImageView mCloseWindow;

    /**
     * Layout drawn into a bitmap by changeView2Drawble to serve as the icon of every visit marker.
     */
    private View mMapVisitView;

    /**
     * Entry point for other screens. The bean is stored under the "locationBean" key that initData
     * reads back.
     */
    public static void start(Activity context, EmployeeLocationBean locationBean) {
        Intent intent = new Intent(context, StockViewActivity.class);
        intent.putExtra("locationBean", locationBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_location_detail);
        ButterKnife.bind(this);
        initData();
        initUI();
        initListener();
    }

    /**
     * Needs mRequestBean from initData and must run before initListener, which uses mBaiduMap and
     * calendarSelectDialog from here.
     */
    private void initUI() {
        if (mLocationBean != null) {
            mHeaderView.setTitle(mLocationBean.getRealname() + "的轨迹");
        }
        mHeaderView.getMiddleImage().setImageResource(R.drawable.map_details_phone);
        mHeaderView.getRightTitle().setVisibility(View.VISIBLE);
        mHeaderView.getRightTitle().setText("明细");
        mBaiduMap = mMapView.getMap();

        // Builds today's date. The +1 turns the calendar's zero-based month into a normal month
        // number, and no zero padding is added, so a single-digit month or day stays one digit.
        mCurrentDate = CalendarDay.today().getYear() + "-" + (CalendarDay.today().getMonth() + 1) + "-" + CalendarDay.today().getDay();

        updateNextDateArrow(mCurrentDate);
        mRequestBean.setSearchdate(mCurrentDate);
        mPresenter = new TrackPresenter(this);
        mPresenter.attach(this);
        // The dialog must exist before setDate runs, because setDate moves its selected day to
        // match the shown date.
        calendarSelectDialog = new CalendarSelectDialog(this, mCurrentDate);
        initWindowView();
        // Loads today's track. This is the first request, sent while the screen is still being
        // built.
        setDate(mCurrentDate);
    }

    //初始化InfoWindow的view
    private void initWindowView() {
        // Inflated without a parent because the view is handed to an InfoWindow rather than added
        // to the layout.
        mMapWindowView = LayoutInflater.from(this).inflate(R.layout.layout_baidumap_window, null);
        mMapWindowTime = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_time);
        mMapWindowDsp = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_dsp);
        mMapWindowAddress = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_address);
        mCloseWindow = (ImageView) mMapWindowView.findViewById(R.id.iv_baidumap_window_close);
        // The close icon only hides the popup. The markers and the shared view stay, so another
        // marker tap can show it again.
        mCloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });

        mMapVisitView = LayoutInflater.from(this).inflate(R.layout.pop_map_visit, null);
    }


    /**
     * 显示轨迹
     *
     * @param bean
     */
    private void showRoute(LocationMgrBean bean) {
        if (bean != null) {
            List<LocusBean> locusBeans = bean.getLocuslist();
            // With two or more points each becomes a vertex in list order, so three loci give a
            // line of two segments.
            if (locusBeans != null && locusBeans.size() > 1) {
                BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line1);
                for (int i = 0; i < locusBeans.size(); i++) {
                    LocusBean locusBean = locusBeans.get(i);
                    LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                    mStackPoints.add(latLng);
                }
                OverlayOptions mOverlayOptions = new PolylineOptions()
                        .width(22)
                        .dottedLine(true)
                        .points(mStackPoints)
                        .customTexture(mRedTexture);
                mPolyline = mBaiduMap.addOverlay(mOverlayOptions);
            } else if (locusBeans != null && locusBeans.size() == 1) {
                BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line1);
                for (int i = 0; i < 2; i++) {
                    LocusBean locusBean = locusBeans.get(0);
                    LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                    mStackPoints.add(latLng);
                }
                OverlayOptions mOverlayOptions = new PolylineOptions()
                        .width(22)
                        .dottedLine(true)
                        .points(mStackPoints)
                        .customTexture(mRedTexture);
                mPolyline = mBaiduMap.addOverlay(mOverlayOptions);
            }
        }
    }

    /**
     * 显示关键点坐标点
     */
    private void showNodes(LocationMgrBean bean) {
        // Adds markers for status records with status 1, 3 or 5 and skips all other statuses. Each
        // marker carries type 1 and its record, so the click listener can rebuild the popup from
        // them.
        if (bean != null) {
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
            List<LocusStatusBean> statusBeans = bean.getLocusstatuslist();
            if (statusBeans != null) {
                //add points
                mPoints.addAll(statusBeans);
                for (int i = 0; i < mPoints.size(); i++) {
                    LocusStatusBean statusBean = mPoints.get(i);
                    if (statusBean.getStatus() == 1 ||
                            statusBean.getStatus() == 3 ||
                            statusBean.getStatus() == 5) {
                        LatLng latLng = new LatLng(statusBean.getLatitude(), statusBean.getLongitude());
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putSerializable("info", statusBean);
                        OverlayOptions option = new MarkerOptions()
                                .position(latLng)
                                .extraInfo(bundle)
                                .animateType(MarkerOptions.MarkerAnimateType.grow)
                                .icon(BitmapDescriptorFactory.fromResource(getIcon(statusBean.getStatus())));
                        options.add(option);
                    }

                }

                // All markers are added in one batch call, and the returned overlays are kept.
                mPointOverlays = mBaiduMap.addOverlays(options);

            }
        }
    }

    /**
     * 显示拜访点
     *
     * @param bean
     */
    private void showUploadPoint(LocationMgrBean bean) {
        // Adds two markers per visit, one at the check-in coordinates tagged type 2 and one at the
        // check-out coordinates tagged type 3. Both carry the same VisitBean. Each marker's icon
        // comes from a fresh call to changeView2Drawble.
        if (bean != null) {
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
            List<VisitBean> visitBeans = bean.getVisitlist();
            if (visitBeans != null) {
                //add points
                for (int i = 0; i < visitBeans.size(); i++) {
                    VisitBean visitBean = visitBeans.get(i);

                    LatLng blatLng = new LatLng(visitBean.getSignlatitude(), visitBean.getSignlongitude());
                    Bundle bbundle = new Bundle();
                    bbundle.putString("visit", "visit");
                    bbundle.putInt("type", 2);
                    bbundle.putSerializable("info", visitBean);
                    OverlayOptions boption = new MarkerOptions()
                            .position(blatLng)
                            .extraInfo(bbundle)
                            .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble()));
                    options.add(boption);

                    LatLng elatLng = new LatLng(visitBean.getSignoutlatitude(), visitBean.getSignoutlongitude());
                    Bundle ebundle = new Bundle();
                    ebundle.putString("visit", "visit");
                    ebundle.putInt("type", 3);
                    ebundle.putSerializable("info", visitBean);
                    OverlayOptions eoption = new MarkerOptions()
                            .position(elatLng)
                            .extraInfo(ebundle)
                            .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble()));
                    options.add(eoption);
                }
                //批量添加覆盖物
                mUploadPointOverlays = mBaiduMap.addOverlays(options);
            }
        }
    }

    /**
     * Renders mMapVisitView into a bitmap for use as a marker icon. The view was never attached to
     * a window, so it must be measured and laid out by hand before its drawing cache holds
     * anything.
     */
    private Bitmap changeView2Drawble() {
        //测量view
        mMapVisitView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //布局位置
        mMapVisitView.layout(0, 0, mMapVisitView.getMeasuredWidth(), mMapVisitView.getMeasuredHeight());
        //创建bitmap
        mMapVisitView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mMapVisitView.getDrawingCache());
        return bitmap;
    }

    /**
     * Chooses the marker image from the status. Status 1 gets the start icon, 5 gets the end icon,
     * and anything else, including 3, keeps the stop icon.
     */
    private int getIcon(int status) {
        int i = R.drawable.icon_stop_map;
        switch (status) {
            case 1:
                i = R.drawable.icon_start_map;
                break;
            case 5:
                i = R.drawable.icon_end_map;
                break;

        }
        return i;
    }


    /**
     * 地图显示轨迹点
     */
    private void zoomToSpan() {

        // Collects the same 1, 3 and 5 status points that showNodes marks, so the camera fits the
        // visible markers and not the route line.
        List<LatLng> points = new ArrayList<LatLng>();
        if (mPoints != null && mPoints.size() > 0) {
            for (int i = 0; i < mPoints.size(); i++) {
                LocusStatusBean statusBean = mPoints.get(i);
                if (statusBean.getStatus() == 1 ||
                        statusBean.getStatus() == 3 ||
                        statusBean.getStatus() == 5) {
                    LatLng latLng = new LatLng(statusBean.getLatitude(), statusBean.getLongitude());
                    points.add(latLng);
                }
            }

            // With no qualifying points the camera is left as it is, since there are no bounds to
            // build.
            if (points.isEmpty()) {
                return;
            }
            // The builder grows to the smallest box holding every point. For two points it spans
            // from the lower latitude and longitude to the higher ones.
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            for (LatLng p : points){
                builder1 = builder1.include(p);
            }
            //然后通过这个builder创建一个LatLngBounds类：
            LatLngBounds latlngBounds = builder1.build();
            MapStatusUpdate us = MapStatusUpdateFactory.newLatLngBounds(builder1.build());
            MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());
            // The update built from the bounds is the one applied, and it is animated rather than
            // jumped to.
            mBaiduMap.animateMapStatus(us);
        }
    }


    /**
     * Reads the employee from the intent and builds the request with its staff id. This assumes
     * the "locationBean" extra is present, because the bean is used without a null check.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mLocationBean = (EmployeeLocationBean) intent.getSerializableExtra("locationBean");
            mRequestBean = new StaackLineRequestBean();
            mRequestBean.setStaffid(mLocationBean.getStaffid());
        }
    }

    private void initListener() {
        // Back closes an open calendar popup first and only finishes the screen when no popup is
        // showing.
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                if (calendarSelectDialog != null) {
                    if (calendarSelectDialog.isShowing()) {
                        calendarSelectDialog.dismiss();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {
                // From Android 6 onward the call button first checks the CALL_PHONE permission.
                // When it is missing, the code only requests it with request code 6 and returns
                // without dialing.
                if (PermissionUtil.isMNC()) {
                    if (!PermissionUtil.checkPermissionStatus(StockViewActivity.this, Manifest.permission.CALL_PHONE)) {
                        PermissionUtil.requestPermission(StockViewActivity.this, Manifest.permission.CALL_PHONE, 6);
                        return;
                    } else {
                        makeCallToVender();
                    }
                } else {
                    makeCallToVender();
                }
            }
        });

        // Details open only once a day's data has arrived. Tapping while loading or after a failed
        // request shows a toast instead, because mLocationMgrBean is null then.
        mHeaderView.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationMgrBean == null) {
                    onShow("获取数据失败");
                } else {
                    Intent intent = new Intent(StockViewActivity.this, SalesManTrackDetailsActivity.class);
                    intent.putExtra("locationBean", mLocationBean);
                    intent.putExtra("stack_data", mLocationMgrBean);
                    startActivity(intent);
                }
            }
        });


        calendarSelectDialog.setOnItemClickListener(new CalendarSelectDialog.onItemClickListener() {
            @Override
            public void onClick(@NonNull CalendarDay date) {
                // Formats the picked day the same way as initUI, unpadded with the month shifted
                // from zero-based, so all date strings share one shape.
                String dateStr = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
                setDate(dateStr);
                updateNextDateArrow(dateStr);
            }

            @Override
            public void onShow() {
                // The arrow beside the date points up while the calendar is open and down after it
                // closes.
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_track_top, 0);
            }

            @Override
            public void onDismiss() {
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_track_bottom, 0);
            }
        });


        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarSelectDialog.isShowing()) {
                    calendarSelectDialog.dismiss();
                } else {
                    calendarSelectDialog.showAsDropDown(mTvDate);
                }
            }
        });

        mBeforeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one day from the current date. DateUtil.getNextDay takes the day
                // offset as a string.
                String beforeDay = DateUtil.getNextDay(mCurrentDate, "-1");
                setDate(beforeDay);
                updateNextDateArrow(beforeDay);
            }
        });

        mNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one day. The forward arrow is hidden when the date is today, so
                // this path is only reached from an earlier day.
                String nextDay = DateUtil.getNextDay(mCurrentDate, "1");
                setDate(nextDay);
                updateNextDateArrow(nextDay);
            }
        });

        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    // A missing type reads as 0 and matches no case. The handler still returns
                    // true, so the tap counts as handled either way.
                    int type = bundle.getInt("type", 0);
                    switch (type) {
                        case 1:
                            LocusStatusBean statusBean = (LocusStatusBean) bundle.getSerializable("info");
                            if (statusBean != null) {
                                mMapWindowTime.setText(DateUtils.cutTimehm(statusBean.getStarttime()) + " - " + DateUtils.cutTimehm(statusBean.getEndtime()));

                                List<CustVisitBean> custVisitBeans = statusBean.getCustvisitlist();

                                // Writes an arrival line and a leave line for each customer visit,
                                // with a newline after every line except the last. For example,
                                // two visits give four lines with newlines after the first three.
                                if (custVisitBeans != null && custVisitBeans.size() > 0) {
                                    mMapWindowDsp.setVisibility(View.VISIBLE);
                                    String visitStr = "";
                                    for (int i = 0; i < custVisitBeans.size(); i++) {
                                        CustVisitBean bean = custVisitBeans.get(i);
                                        if (i == custVisitBeans.size() - 1) {
                                            visitStr = visitStr + "[" + DateUtils.cutTimehm(bean.getVisittime()) + "]拜访执行抵达登记\n";
                                            visitStr = visitStr + "[" + DateUtils.cutTimehm(bean.getSignouttime()) + "]拜访执行离开登记";
                                        } else {
                                            visitStr = visitStr + "[" + DateUtils.cutTimehm(bean.getVisittime()) + "]拜访执行抵达登记\n";
                                            visitStr = visitStr + "[" + DateUtils.cutTimehm(bean.getSignouttime()) + "]拜访执行离开登记\n";
                                        }
                                    }
                                    mMapWindowDsp.setText(visitStr);
                                } else {
                                    // With no visits the popup shows the record's own time
                                    // description, and hides that field when the description is
                                    // null.
                                    if (statusBean.getTimedsp() != null) {
                                        mMapWindowDsp.setVisibility(View.VISIBLE);
                                        mMapWindowDsp.setText(statusBean.getTimedsp());
                                    } else {
                                        mMapWindowDsp.setVisibility(View.GONE);
                                    }
                                }
                                mMapWindowAddress.setText(statusBean.getLocataddr());
                                //构造InfoWindow
                                //point 描述的位置点
                                //-90 InfoWindow相对于point在y轴的偏移量
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(statusBean.getLatitude(), statusBean.getLongitude()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);

                            }
                            break;
                        case 2:
                            VisitBean visitBean = (VisitBean) bundle.getSerializable("info");
                            if (visitBean != null) {
                                // Check-in marker. It shows the visit time and customer name, and
                                // adds the deviation in meters only when it is above zero.
                                mMapWindowTime.setText(DateUtils.cutTimehm(visitBean.getVisittime()));
                                String visitStr = "拜访执行-抵达登记," + visitBean.getCustname();
                                if (visitBean.getVisitdistance() > 0) {
                                    visitStr = visitStr + ",偏差距离" + visitBean.getVisitdistance() + "米";
                                }
                                mMapWindowDsp.setVisibility(View.VISIBLE);
                                mMapWindowDsp.setText(visitStr);
                                mMapWindowAddress.setText(visitBean.getSignaddr());
                                //构造InfoWindow
                                //point 描述的位置点
                                //-90 InfoWindow相对于point在y轴的偏移量
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(visitBean.getSignlatitude(), visitBean.getSignlongitude()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            break;
                        case 3:
                            VisitBean visitBean1 = (VisitBean) bundle.getSerializable("info");
                            if (visitBean1 != null) {
                                // Check-out marker. It mirrors the check-in case but uses the
                                // sign-out time, distance, address and coordinates.
                                mMapWindowTime.setText(DateUtils.cutTimehm(visitBean1.getSignouttime()));
                                String visitStr = "拜访执行-离开登记," + visitBean1.getCustname();
                                if (visitBean1.getSignoutdistance() > 0) {
                                    visitStr = visitStr + ",偏差距离" + visitBean1.getSignoutdistance() + "米";
                                }
                                mMapWindowDsp.setVisibility(View.VISIBLE);
                                mMapWindowDsp.setText(visitStr);
                                mMapWindowAddress.setText(visitBean1.getSignoutaddr());
                                //构造InfoWindow
                                //point 描述的位置点
                                //-90 InfoWindow相对于point在y轴的偏移量
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(visitBean1.getSignoutlatitude(), visitBean1.getSignoutlongitude()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            break;
                    }


                }
                return true;
            }
        };
        mBaiduMap.setOnMarkerClickListener(listener);

        // Ticking draws visit markers from the data already loaded, so nothing appears if the data
        // has not arrived. Unticking removes those markers and closes any popup, which may belong
        // to one of them.
        mShowUploadPoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showUploadPoint(mLocationMgrBean);
                } else {
                    if (mUploadPointOverlays != null) {
                        for (Overlay overlay : mUploadPointOverlays) {
                            overlay.remove();
                        }
                        mUploadPointOverlays.clear();
                        mBaiduMap.hideInfoWindow();
                    }
                }
            }
        });

        // A tap on empty map closes the popup. Returning false for POI taps leaves them to the
        // map's default handling.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomToSpan();
            }
        });

    }


    /**
     * Resets the screen for a new day, then requests its data. The old route, status points, all
     * overlays and visit markers are removed, and mLocationMgrBean is nulled. The response arrives
     * later through onSuccess, onFailure or onShow.
     */
    private void setDate(String date) {
        // mStackPoints is cleared only alongside an existing line, since points are only added
        // when a line is drawn.
        if (mPolyline != null) {
            if (mStackPoints != null) {
                mStackPoints.clear();
            }
            mPolyline.remove();
            mPolyline = null;
        }

        if (mPoints != null) {
            mPoints.clear();
        }

        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }

        if (mUploadPointOverlays != null) {
            for (Overlay overlay : mUploadPointOverlays) {
                overlay.remove();
            }
            mUploadPointOverlays.clear();
        }
        // Unticking the box before new data arrives means visit markers are only drawn when the
        // user ticks it again.
        mShowUploadPoint.setChecked(false);
        mCurrentDate = date;
        if (calendarSelectDialog != null) {
            calendarSelectDialog.getCalendarView().setSelectedDate(CalendarDay.from(DateUtil.getCalendar(mCurrentDate, "yyyy-MM-dd")));
        }
        mTvDate.setText(mCurrentDate + " " + DateUtil.getDateOfWeek(DateUtil.getCalendar(mCurrentDate, "yyyy-MM-dd")));
        mLocationMgrBean = null;
        mRequestBean.setSearchdate(mCurrentDate);
        // The progress dialog shown here is closed in onSuccess, or in onShow, which onFailure
        // also reaches.
        Base.getInstance().showProgressDialog(this);
        mPresenter.getLocationManagerData(NetworkUtil.objectToMap(mRequestBean));
    }

    /**
     * 拨打电话
     */
    private void makeCallToVender() {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call. An
        // empty or null number shows a toast instead.
        if (mLocationBean.getMobileno() != null && mLocationBean.getMobileno().length() != 0) {
            Uri uri = Uri.parse("tel:" + mLocationBean.getMobileno());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else {
            ToastShow.showToast(this, "未查询到电话号码!", 2000);
        }
    }

    /**
     * Hides the next-day arrow only when the date is today. Both sides are turned into midnight
     * timestamps first, so string differences such as zero padding do not affect the match.
     */
    private void updateNextDateArrow(String dateStr) {

        boolean today = false;
        int todayInt = DateUtils.StringToTimestamp(DateUtil.getCurTime("yyyy-MM-dd") + " 00:00:00");
        int cdayInt = DateUtils.StringToTimestamp(dateStr + " 00:00:00");
        if (todayInt == cdayInt) {
            today = true;
        }
        if (today) {
            mNextDate.setVisibility(View.GONE);
        } else {
            mNextDate.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // stopLocClient copes with a client that was never created.
        stopLocClient();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (mPresenter != null) {
            // Detaching and nulling the presenter ends its link to this view as the activity goes
            // away.
            mPresenter.dettach();
            mPresenter = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused and resumed together with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Turns on the my-location layer, sets zoom 18 and starts a location client that uses GPS and
     * asks for addresses in bd09ll coordinates. The scan span is 10000 ms, but the listener stops
     * the client after the first non-null fix, so only one fix is kept in mLocation.
     */
    private void initBaiduMap() {

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化 启动定位
        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                //非空判断
                if (location != null) {
                    mLocation = location;
                    //停止定位服务
                    mLocClient.stop();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });

        //设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);

        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);     //设置是否使用gps
        }
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    /**
     * 将地图中心移动到指定的长经度位置
     *
     * @param latLng
     */
    public void moveToMapCenter(final LatLng latLng) {
        // Puts the camera 0.0018 degrees of latitude north of the point, at zoom 18, so the point
        // sits below the screen center. For example, a latitude of 30.0 gives a target of 30.0018,
        // roughly 200 meters north.
        LatLng c_b = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(c_b)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 停止定位
     */
    public void stopLocClient() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void onSuccess(LocationMgrBean bean) {
        Base.getInstance().closeProgressDialog();
        mLocationMgrBean = bean;
        showRoute(bean);
        showNodes(bean);
        zoomToSpan();
    }

    @Override
    public void onFailure(String msg) {
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        // Every error or message path closes the progress dialog before showing a two-second
        // toast.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

}
