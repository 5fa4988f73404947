/*
 * Shows the current time, date and located address for a store visit, loads that store's sign
 * record and lets the user sign in or out there. onCreate reads the store from the intent, builds
 * the presenter, asks it for the sign record and then starts Baidu location. The location callback
 * writes address and coordinates into shared Constant fields, and sign() later reads them into the
 * request. Presenter results come back through showData and signSuccess. A sign-in time seen in
 * showData is returned to the caller with result code 100 when the user leaves by the header's
 * left button or the back key.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.VisitStoreSignRequest;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.SignedPresenter;
import com.torvodor.yoop.zdbvender.business.store.ui.view.SignedView;
import com.torvodor.yoop.zdbvender.common.dialog.ConfirmDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.Calendar;

/**
 * 打卡界面
 */
public class SignInActivity extends BaseActivity implements SignedView {

    @BindView(R.id.header_sign)
    NewHeader mHeader;//头部
    @BindView(R.id.act_current_txt_time)
    TextView mCurrentTime;//当前时间
    @BindView(R.id.act_current_txt_date)
    TextView mCurrentDate;//当前日期
    @BindView(R.id.act_current_txt_addr)
    TextView mCurrentAddress;//当前地址
    @BindView(R.id.act_signed_ed_remarks)
    TextView mNotes;//备注 内容
    @BindView(R.id.act_signed_btn_sign)
    Button mBtnSignIn;//签到
    @BindView(R.id.act_signed_btn_quit)
    Button mBtnSignOut;//签退
    @BindView(R.id.tv_signed_msg)
    TextView mTvSignedMsg;//签到时间、地址
    @BindView(R.id.tv_signedout_msg)
    TextView mTvSignedOutMsg;//签退时间、地址

    /**
     * Created in initView, so initView must run before any querySignData or sendSignData call.
     */
    private SignedPresenter mSignedPresenter; //presenter

    /**
     * The store passed under the "map_bean" extra. It stays null when the intent has no extras;
     * then no query is made and sign() refuses to send.
     */
    private MapBean mMapBean; //mapBean 对象

    private SignedBean mSignedBean; //signedBean 对象

    /**
     * Used only as the header title until showData replaces it with the store name.
     */
    private String mCustName = ""; //门店名称

    /**
     * Becomes true once showData sees a non-empty sign-in time and is never set back to false in
     * this class; it is returned as "sign_ed".
     */
    private boolean isSign = false; //是否签到
    private String mSignTime; //签到时间，随结果交回

    /**
     * Created once in initBaiduMap, stopped after the first non-null fix and stopped again in
     * onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener mLocationListener = null;

    /**
     * The order matters: initData must fill mMapBean and initView must create the presenter before
     * the query on the store id is issued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signin);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        if (mMapBean != null) {
            mSignedPresenter.querySignData(mMapBean.getStoreId());
        }
        initBaiduMap();
    }


    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMapBean = bundle.getParcelable("map_bean");
        }
    }

    private void initView() {
        mHeader.setTitle(mCustName);
        mHeader.getImgRight().setVisibility(View.GONE);
        mSignedPresenter = new SignedPresenter(this, this);
        // Shows whatever address an earlier fix left in Constant. This activity's own fix starts
        // later in onCreate and does not update this view.
        String address = TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS;
        mCurrentAddress.setText(address);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Returns result code 100 with the sign state and the sign-in time, then closes
                // the page.
                Intent intent = new Intent();
                intent.putExtra("sign_ed", isSign);
                intent.putExtra("signTime", mSignTime);
                setResult(100, intent);
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        //签到事件
        mBtnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign(0);
            }
        });
        //签退事件
        mBtnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign(1);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the header's left button, so leaving by the back key reports the
        // same state. super still handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("sign_ed", isSign);
            intent.putExtra("signTime", mSignTime);
            setResult(100, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMsg(String msg) {
        ToastShow.showToast(this, msg, 2000);
    }

    /**
     * 门店签到结果
     *
     * @param signedBean
     */
    @Override
    public void showData(SignedBean signedBean) {
        // Relies on mMapBean being set; both query calls in this class use its store id.
        mHeader.setTitle(mMapBean.getStoreName());  //设置标题 拜访门店名称
        String curTime = DateUtil.getCurTime("HH:mm");
        mCurrentTime.setText(curTime); //当前时间
        String curDate;
        //获取当前 星期
        Calendar ca = Calendar.getInstance();
        String weekStr = DateUtil.getDateOfWeek(ca);
        // The date line is the weekday from DateUtil, two spaces, then year, month and day in
        // Chinese format.
        curDate = weekStr + "  " + DateUtil.getCurTime("yyyy年MM月dd日");
        mCurrentDate.setText(curDate); //当前日期
        if (signedBean == null) {
            mTvSignedMsg.setText("未签到"); //签到

        } else {
            // A null or empty sign-in time counts as not signed in. Otherwise the time and address
            // are shown, and the time is kept for the result.
            if (signedBean.getSigntimes() != null && signedBean.getSigntimes().length() > 0) {
                mTvSignedMsg.setText(signedBean.getSigntimes() + "  " + signedBean.getSignaddr());
                isSign = true;
                mSignTime = signedBean.getSigntimes();
            } else {
                mTvSignedMsg.setText("未签到");
            }


            // The sign-out line is left blank, not given a placeholder, when there is no sign-out
            // time.
            if (signedBean.getSignouttimes() != null && signedBean.getSignouttimes().length() > 0) {
                mTvSignedOutMsg.setText(signedBean.getSignouttimes() + "  " + signedBean.getSignoutaddr());
            } else {
                mTvSignedOutMsg.setText("");
            }
        }
    }

    /**
     * 签到成功后重新查询签到信息
     *
     * @param time
     */
    @Override
    public void signSuccess(String time) {
        //刷新
        mSignedPresenter.querySignData(mMapBean.getStoreId());
    }


    /**
     * Builds the request for the current store, where sign type 0 is sign-in and 1 is sign-out, as
     * the two buttons pass. It stops with a toast when there is no session user or no store.
     */
    private void sign(int signType) {
        VisitStoreSignRequest request = new VisitStoreSignRequest();
        if (Session.instance().getUser() == null) {
            ToastShow.showToast(this, "未获取到用户信息,不能进行签到!", 2000);
            return;
        }
        if (mMapBean == null) {
            ToastShow.showToast(this, "未获取到门店信息,不能进行签到!", 2000);
            return;
        }
        request.setStoreId(mMapBean.getStoreId());
        // An isPlan of 0 gives type 2, and any other value gives type 1; for example, isPlan 1
        // gives type 1.
        request.setType(mMapBean.getIsPlan() == 0 ? 2 : 1);//设置是否 计划内 拜访1：拜访计划 2：巡店
        // Coordinates come from the shared Constant fields and are zeroed if they print in
        // exponent form.
        double[] locationInfo = getLocationInfo();

        request.setCurLatitude(locationInfo[0]);
        request.setCurLongitude(locationInfo[1]);
        request.setCurBaiduAddr(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);
        String notes = mNotes.getText().toString();
        notes = notes.length() > 0 ? notes : "";
        request.setNotes(notes);
        request.setSigntype(signType); //签到 0 签退 1
        request.setCurLatitude(locationInfo[0]);
        request.setCurLongitude(locationInfo[1]);
        String locationAddress = (TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);
        request.setCurBaiduAddr(locationAddress);
        // With no located address the user must confirm. The request is sent only when the dialog
        // reports OK with true; otherwise nothing is sent.
        if(TextUtils.isEmpty(request.getCurBaiduAddr())){
            ConfirmDialog dialog = new ConfirmDialog(this, "定位地址为空，是否继续?");
            dialog.setOnClickChooseLister(new ConfirmDialog.OnClickChoose() {
                @Override
                public void onClickOK(boolean b) {
                    if(b) {
                        mSignedPresenter.sendSignData(request);
                    }
                }
            });
            dialog.show();
        } else {
            mSignedPresenter.sendSignData(request);
        }
    }
    /**
     * 取当前经纬度
     * @return
     */
    private double[] getLocationInfo() {
        // Both coordinates default to 0 and are replaced only together.
        double curLatitude = 0;
        double curLongitude = 0;
        //科学计数法形式的经纬度视为无效，返回 0
        try {
            // Java prints a double with an exponent when its magnitude is below 1e-3 or at least
            // 1e7, so 0.0005 becomes "5.0E-4". Lowercasing lets one "e" check cover both cases. If
            // either value prints that way, both are returned as 0, while 0.0 prints as "0.0" and
            // passes.
            String curLatitudeStr = String.valueOf(Constant.CUR_LATITUDE).toLowerCase();
            String curLongitudeStr = String.valueOf(Constant.CUR_LONGITUDE).toLowerCase();
            //E+4 ; e -05
            if (!curLatitudeStr.contains("e") && !curLongitudeStr.contains("e")) {
                curLatitude = Constant.CUR_LATITUDE;
                curLongitude = Constant.CUR_LONGITUDE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new double[]{curLatitude, curLongitude};
    }

    private void initBaiduMap() {

        // The client and listener are built only once, so repeated calls reuse them.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            //通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();
            if (!option.isOpenGps()) {
                option.setOpenGps(true);
            }
            // Requests bd09ll coordinates, a fix every 10000 ms and address details with each
            // result.
            option.setCoorType("bd09ll");
            option.setScanSpan(10000);
            option.setAddrType("all");//设置定位结果包含地址信息
            mLocationClient.setLocOption(option);
        }

        if (mLocationListener == null) {
            mLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The first non-null fix stops further updates and overwrites the shared
                    // address and coordinates that sign() reads. A null result is ignored and the
                    // client keeps running.
                    if (bdLocation != null) {
                        mLocationClient.stop();
                        Constant.CUR_BAIDUADDRESS = bdLocation.getAddrStr();
                        Constant.CUR_LATITUDE = bdLocation.getLatitude();
                        Constant.CUR_LONGITUDE = bdLocation.getLongitude();
                    }
                }

                @Override
                public void onConnectHotSpotMessage(String s, int i) {

                }

            };
        }
        // Registers the listener and starts only when the client is not running, so a running
        // client is not started or given the listener again.
        if (!mLocationClient.isStarted()) {
            mLocationClient.registerLocationListener(mLocationListener);
            //开启定位
            mLocationClient.start();
        }
    }
    /**
     * 指定内容改变颜色
     */
    public static SpannableStringBuilder diplayTextViewMultipleColor(String str,
                                                                     int color, int start, int end) {
        // Colours and bold-italicises str from start inclusive to end exclusive. For example,
        // "1234" with 0 and 2 styles "12". With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at
        // end takes the style but text inserted at start does not. Indices outside str make
        // setSpan throw.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                str);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before stopping so the callback is detached from the client. The guard is
        // needed because both objects are built only in initBaiduMap.
        if(mLocationClient != null && mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
    }
}
