/*
 * Login screen that asks for runtime permissions, checks for an app update, and then either
 * installs the update or hands off to one of two login fragments. onCreate binds views, runs the
 * permission check and posts message 1 to MyHandler, which runs init on a later main-thread turn.
 * Once the permissions are settled, the location client starts and writes each fix into shared
 * Constant fields and mBaiduaddress. init builds the two fragments, wires the listeners and starts
 * checkVersion. Its callbacks either offer or force a download, or call login, which delegates to
 * whichever fragment was chosen at startup.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.commonutils.CheckVersionUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.ZdbVenderActivityManager;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.fragment.AccountLoginFragment;
import com.torvodor.yoop.zdbvender.business.login.fragment.PhoneLoginFragment;
import com.torvodor.yoop.zdbvender.business.login.model.LoginService;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity;
import com.torvodor.yoop.zdbvender.business.request.CheckVersionRequest;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.tinkerpatch.sdk.TinkerPatch;
import com.zdb.msg_client.message.bean.MessageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_icon)
    ImageView mLoginIcon;
    @BindView(R.id.login_tv_forget_password)
    TextView mForgetPassword;
    @BindView(R.id.login_iv_about_company)
    ImageView mAboutComany;
    @BindView(R.id.tv_tip_phone)
    TextView mTipPhone;
    @BindView(R.id.tv_tip_account)
    TextView mTipAccount;
    @BindView(R.id.tv_experience)
    TextView tv_experience;

    /**
     * Both fragments are created once in initFragment and both stay added; the tab clicks only
     * show one and hide the other, so each keeps whatever the user typed.
     */
    private AccountLoginFragment accountLoginFragment;
    private PhoneLoginFragment phoneLoginFragment;
    /**
     * Assigned only in initFragment from the stored flag; login() decides which fragment method to
     * call by its runtime type.
     */
    private Fragment currentFragment;
    /**
     * Loaded from local storage in initUI; its flag picks the starting tab and it is also passed
     * to LoginUtil.shouldAutoLogin.
     */
    private PreferenceAccountInfo accountInfo;

    @BindView(R.id.ll_account_login)
    LinearLayout llAccountLogin;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.img_account_rangle)
    ImageView imgAccountRangle;
    @BindView(R.id.img_phone_rangle)
    ImageView imgPhoneRangle;
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;

    /**
     * Last non-null address from a location fix; it stays "" until one arrives, and that value is
     * what skipToExperience passes on.
     */
    private String mBaiduaddress = "";

    /**
     * Created lazily by initBaiduMap, so it stays null if no permission path reaches that method;
     * onStop and onDestroy check for null for that reason.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener mLocationListener = null;

    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_temp);
        ButterKnife.bind(this);
        // Runs before init, so location can start at once when the permissions are already
        // granted, or on pre-M devices where no request is made.
        checkAppPermission();
        // init is queued on the main looper instead of being called directly, so it runs only
        // after onCreate has returned.
        mHandler.sendEmptyMessage(1);
        // The tip text set here is later overwritten when init selects a tab through
        // swithLoginTypeItemView; only the two icons keep what this sets.
        setViewByAppType();
    }


    private void setViewByAppType() {
        mTipAccount.setText("若您不了解如何绑定手机，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
        mLoginIcon.setImageResource(TempletApplication.mLoginIcon);
        mAboutComany.setImageResource(TempletApplication.mAboutIcon);
    }

    private void init() {

        // initUI creates the fragments before initListener attaches the click handlers, so onClick
        // never sees null fragment fields.
        initUI();
        try {
            // The exception means this app's own package name was not found; it is only printed,
            // and the listeners and device data are still set up.
            checkVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initListener();
        getIMEI();

        //TinkerPatch Fetch patch
        TinkerPatch.with().fetchPatchUpdate(true);
    }

    private void getIMEI() {
        // The device id and OS release are stored in static Constant fields for other screens and
        // requests to read.
        Constant.IMEI = DeviceUtil.getDeviceIMEI(this);
        Constant.CUR_OSVENSION = android.os.Build.VERSION.RELEASE;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkWriteSettingsPermission() {
        if (PermissionUtil.isMNC() && !Settings.System.canWrite(this)) {
            String content = "本应用需要相应的系统操作权限,请进行设置...";
            final PermissionTipDialog tipDialog = new PermissionTipDialog(this, content);
            tipDialog.show();
            tipDialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                @Override
                public void onClickChoose(int choice) {
                    if (choice == 0) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 1001);
                    }
                    tipDialog.dismiss();
                }
            });


        }
    }

    /**
     * On pre-M devices location starts directly. On M and later, six permissions are requested
     * with request code 1, which onRequestPermissionsResult matches. App type 11 first checks the
     * list and, on a false result, shows an explanatory dialog whose OK button makes the request.
     * Every other app type requests straight away.
     */
    private void checkAppPermission() {
        if (PermissionUtil.isMNC()) {
            final List<String> list = new ArrayList<>();
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_PHONE_STATE);
            list.add(Manifest.permission.READ_SMS);

            // 此应用类型需要先显示权限说明弹框
            if (TempletApplication.appType == 11) {
                // On a true result location starts at once; on false the user first sees the
                // dialog with the rows from getPermissionData.
                if (PermissionUtil.checkPermissionResult(this, list, 1)) {
                    initBaiduMap();
                } else {
                    final CreditCheckDialog cd = new CreditCheckDialog(this, "为确保商源外勤正常运行，我们需要您提供以下权限", "去授权", "取消");
                    cd.showData(getPermissionData()).showOkButton(true).showCancelButton(true).show();
                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {

                        @Override
                        public void onClickOK() {
                            // If this returns false, location can only be started later from
                            // onRequestPermissionsResult for request code 1.
                            if (PermissionUtil.dealCheckPermissionResult(LoginActivity.this, list, 1)) {
                                initBaiduMap();
                            }
                        }

                        @Override
                        public void onClickCancel() {
                            cd.dismiss();
                        }
                    });
                }
            } else {
                if (PermissionUtil.dealCheckPermissionResult(this, list, 1)) {
                    initBaiduMap();
                }
            }
        } else {
            initBaiduMap();
        }
    }

    /**
     * Builds the five name-and-explanation rows shown in the permission dialog, in display order;
     * a new bean is created for each row so the list holds distinct objects.
     */
    private List<CreditCheckBean> getPermissionData() {
        List<CreditCheckBean> permissionData = new ArrayList<>();
        CreditCheckBean checkBean = new CreditCheckBean();
        checkBean.setHandlename("定位权限");
        checkBean.setHandleretmsg("们会记录用户的具体位置，业务员根据自己的位置可以迅速找到附近的商家，以及实时上报业务员位置");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("拨打电话权限");
        checkBean.setHandleretmsg("方便用户遇到问题时随时联系客服人员");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("存储权限");
        checkBean.setHandleretmsg("我们会记录用户的信息数据到本地，用来记录用户的登录状态");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("相机权限");
        checkBean.setHandleretmsg("软件使用过程中，此权限主要用于扫描商品条码，扫码支付，拍照上传服务器");
        permissionData.add(checkBean);

        checkBean = new CreditCheckBean();
        checkBean.setHandlename("获取设备识别码");
        checkBean.setHandleretmsg("我们根据设备识别码作为唯一标识，与服务器达成协议，完成消息推送的功能");
        permissionData.add(checkBean);
        return permissionData;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // setFlags replaces the paint's whole flag set, so anti-aliasing is OR-ed in alongside
        // underline to keep smooth text.
        tv_experience.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线

        // initFragment calls getFlag() on this object with no null check, so this lookup is relied
        // on to return an object with a flag.
        accountInfo = LoginUtil.getLocalAccountInfo(this);
        initFragment(accountInfo);

        // Non-standard app types hide the forgot-password link.
        if (!TempletApplication.isStandardAppType()) {
            mForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Both fragments share one Bundle: the stored account info and, if the launching intent
     * carried a MessageInfo under "key_message", that message as well. The flag "account" starts
     * on the account tab, and any other value starts on the phone tab.
     */
    private void initFragment(PreferenceAccountInfo accountInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_local_account", accountInfo);
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            Log.d("BaseActivity", " check info");
            MessageInfo info = (MessageInfo) b.getSerializable("key_message");
            if (info != null) {
                bundle.putSerializable("key_message", info);
                Log.d("BaseActivity", "Message");
            }
        }
        accountLoginFragment = new AccountLoginFragment();
        accountLoginFragment.setArguments(bundle);
        phoneLoginFragment = new PhoneLoginFragment();
        phoneLoginFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example, flag "account" shows the account fragment, hides the phone one and sets
        // currentFragment to the account fragment; "phone" or any other string does the reverse.
        if (accountInfo.getFlag().equals("account")) {
            transaction.add(R.id.frag_account, accountLoginFragment).show(accountLoginFragment);
            transaction.add(R.id.frag_phone, phoneLoginFragment).hide(phoneLoginFragment);
            currentFragment = accountLoginFragment;
            swithLoginTypeItemView(R.id.ll_account_login);
        } else {
            transaction.add(R.id.frag_account, accountLoginFragment).hide(accountLoginFragment);
            transaction.add(R.id.frag_phone, phoneLoginFragment).show(phoneLoginFragment);
            currentFragment = phoneLoginFragment;
            swithLoginTypeItemView(R.id.ll_phone_login);
        }
        // The allowing-state-loss commit matters because init runs from a posted message, which
        // may execute after the activity has saved its state, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every handler routes to onClick, which dispatches on the view id.
     */
    private void initListener() {
        mForgetPassword.setOnClickListener(this);
        mAboutComany.setOnClickListener(this);
        llAccountLogin.setOnClickListener(this);
        llPhoneLogin.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
    }

    /**
     * Creating the client and listener only when they are null, and starting only when the client
     * is not already started, lets the several permission paths call this more than once without
     * building or starting a second client.
     */
    private void initBaiduMap() {
        // 定位初始化
        // 声明LocationClient类
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);

            // 设置定位的相关配置
            LocationClientOption option = new LocationClientOption();

            if (!option.isOpenGps()) {
                option.setOpenGps(true); // 打开gps
            }

            option.setCoorType("bd09ll"); // 设置坐标类型
            // A 10000 ms span requests a fix every 10 seconds, but the listener stops the client
            // on its first non-null fix, so each start yields about one fix.
            option.setScanSpan(10000); // 多久定位请求一次
            option.setAddrType("all");
            mLocationClient.setLocOption(option);
        }

        // 注册定位的相关监听器
        if (mLocationListener == null) {
            mLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        // 位置更新了之后，调用置为公共属性
                        mLocationClient.stop();
                        if (location.getAddrStr() != null) {
                            mBaiduaddress = location.getAddrStr();
                        }
                        // The Constant address is overwritten even when the fix has no address,
                        // while mBaiduaddress keeps its previous non-null value; for example, a
                        // fix with a null address sets CUR_BAIDUADDRESS to null and leaves
                        // mBaiduaddress unchanged.
                        Constant.CUR_BAIDUADDRESS = location.getAddrStr();
                        Constant.CUR_LATITUDE = location.getLatitude();
                        Constant.CUR_LONGITUDE = location.getLongitude();
                    }
                }

                @Override
                public void onConnectHotSpotMessage(String arg0, int arg1) {

                }
            };
        }
        // The listener is registered and the client started only when it is not running, so repeat
        // calls do not start a second request cycle.
        if (!mLocationClient.isStarted()) {
            mLocationClient.registerLocationListener(mLocationListener);
            mLocationClient.start();
        }
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun for every click, but only the two tab branches commit it; the
        // other branches leave it unused.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_experience:
                skipToExperience();
                break;
            case R.id.login_iv_about_company:

                Intent intent = new Intent(LoginActivity.this, YDXLIntroductionActivity.class);
                // The intro screen gets the company name and URL from the application-level
                // configuration.
                intent.putExtra("company_name", TempletApplication.mCompanyName);
                intent.putExtra("url", TempletApplication.mCompanyUrl);
                startActivity(intent);
                break;
            case R.id.ll_account_login:
                // Switching tabs only toggles visibility, so each fragment keeps its field
                // contents.
                transaction.show(accountLoginFragment).hide(phoneLoginFragment).commit();
                swithLoginTypeItemView(R.id.ll_account_login);
                break;
            case R.id.ll_phone_login:
                transaction.show(phoneLoginFragment).hide(accountLoginFragment).commit();
                swithLoginTypeItemView(R.id.ll_phone_login);
                break;
            default:
                break;
        }
    }

    /**
     * 切换登录方式
     */
    private void swithLoginTypeItemView(int resId) {
        // The selected tab shows its indicator at full opacity and the other tab drops to 0.8
        // alpha; the tip line and the phone hint change with the tab. Any other id leaves the
        // views unchanged.
        switch (resId) {
            case R.id.ll_account_login:
                imgPhoneRangle.setVisibility(View.INVISIBLE);
                imgAccountRangle.setVisibility(View.VISIBLE);
                tvAccountLogin.setAlpha(1f);
                tvPhoneLogin.setAlpha(0.8f);
                mTipPhone.setVisibility(View.GONE);
                mForgetPassword.setVisibility(View.INVISIBLE);
                mTipAccount.setText("若您不了解您的账号密码，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
                break;
            case R.id.ll_phone_login:
                imgPhoneRangle.setVisibility(View.VISIBLE);
                imgAccountRangle.setVisibility(View.INVISIBLE);
                tvAccountLogin.setAlpha(0.8f);
                tvPhoneLogin.setAlpha(1f);
                mTipPhone.setVisibility(View.VISIBLE);
                mForgetPassword.setVisibility(View.INVISIBLE);
                mTipAccount.setText("若您不了解如何绑定手机，请拨打 " + TempletApplication.mPhoneNumber + " 咨询客服。");
                break;
        }
    }

    /**
     * 体验操作说明
     */
    private void skipToExperience() {
        // Passes the last known address, which is "" if no fix has arrived yet.
        Intent intent = new Intent(LoginActivity.this, ExperienceActivity.class);
        intent.putExtra("key_bd_address", mBaiduaddress);
        startActivity(intent);
    }


    /**
     * 在登录页请求权限后 自动登陆
     */
    private void login() {
        // Reached only from the version-check callbacks when no update is taken. It returns
        // without logging in when isMNC() is true or when LoginUtil declines auto-login; otherwise
        // it calls the current fragment's own login method.
        if (PermissionUtil.isMNC()) {
            return;
        }
        if (!LoginUtil.shouldAutoLogin(accountInfo)) {
            return;
        }

        // Any fragment that is not the account fragment is cast to PhoneLoginFragment and calls
        // newLogin.
        if (currentFragment instanceof AccountLoginFragment) {
            ((AccountLoginFragment) currentFragment).login();
        } else {
            ((PhoneLoginFragment) currentFragment).newLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stopped here, but onStart does not restart it; only another call to initBaiduMap starts
        // it again.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering needs both objects, which exist only if initBaiduMap has run.
        if (mLocationClient != null && mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }


    /**
     * State for the double-press back exit: mExit marks a pending first press, and startExit and
     * endExit hold its timestamps in milliseconds.
     */
    boolean mExit = false;
    long startExit = 0, endExit = 0;

    /**
     * For example, a first press at t=10000 records startExit, shows the toast and sets mExit. A
     * second press at 12500 is 2500 ms later, which is within 3000, so the app exits. A second
     * press at 14000 is 4000 ms later, so the state resets without a toast, and the next press
     * starts a new cycle. It always returns true.
     */
    public boolean HomeExit() {
        if (mExit) {
            endExit = System.currentTimeMillis();
            if (endExit - startExit <= 3000) {
                //如果二次点击时间小于3秒则退出 ，否则刷新startExit=0 ，销毁所有Activity;
                super.finish();
                // This activity is finished first, then every activity the manager tracks.
                ZdbVenderActivityManager.getInstance().finishAllActivity();
            } else {
                startExit = 0;
                endExit = 0;
                mExit = false;
            }
            LogUtils.dBug("key_back", "mExit");
        } else {
            startExit = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            mExit = true;
            LogUtils.dBug("key_back", "再按一次退出！");
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeExit();
            return true;
        }

        // Back is consumed and never reaches the default handling; other keys do. Exiting
        // happens only through HomeExit.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 请求服务器检查更新接口
     */
    private void checkVersion() throws PackageManager.NameNotFoundException {
        // The local versionName is what gets sent and compared. A NameNotFoundException propagates
        // to init, which catches it.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
        final String version = info.versionName;

        CheckVersionRequest request = new CheckVersionRequest();
        // The request carries device 1, the local version and appType as the server type. It is
        // serialized to JSON and posted to the request's own URL on the VENDER base address.
        request.setDevice(1);
        request.setVersion(version);
        request.setServerType(TempletApplication.appType);
        String requestPara = NetworkUtil.requestToJson(request);

        Call<CheckVersionResponse> checkVersionResponseCall = NetworkUtil.getRetrofitInstance(ServerUrlManagerUtils.VENDER).create(LoginService.class).checkUpdate(request.getUrl(), requestPara);
        // The progress dialog shown here is closed first thing in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        checkVersionResponseCall.enqueue(new retrofit2.Callback<CheckVersionResponse>() {
            @Override
            public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {
                Base.getInstance().closeProgressDialog();

                // Retrofit leaves the body null for an unsuccessful HTTP status or an empty body,
                // and that case ends with a toast and no login.
                CheckVersionResponse versionResponse = response.body();
                if (versionResponse != null) {
                    if (versionResponse.isSuccess()) {
                        String serverVersion = versionResponse.getVersion();
                        // A null or empty server version only shows a toast; login is not
                        // attempted.
                        if (serverVersion == null || serverVersion.equals("")) {
                            Toast.makeText(LoginActivity.this, "获取版本号为空", Toast.LENGTH_SHORT).show();
                        } else {
                            String downUrl = versionResponse.getFileurl();
                            int prop = versionResponse.getProp();    //更新级别，1强制更新，0提示更新

                            // Equal versions, ignoring case, go straight to login. Different
                            // versions go to update handling only when
                            // CheckVersionUtil.checkVersion returns 1; any other result also
                            // proceeds to login.
                            if (!version.equalsIgnoreCase(serverVersion)) {
                                //混合版本控制
                                if (CheckVersionUtil.checkVersion(version, serverVersion) == 1) {
                                    try {
                                        onAfterGetVersion(serverVersion, downUrl, prop);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    login();
                                }
                            } else {
                                login();
                            }
                        }
                    } else {
                        // A non-success response shows the server's message for 1000 ms, and login
                        // is not attempted.
                        ToastShow.showToast(LoginActivity.this, versionResponse.getMessage(), 1000);
                    }
                } else {
                    ToastShow.showToast(LoginActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<CheckVersionResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A transport failure shows a message derived from the throwable for 2000 ms, and
                // login is not attempted.
                ToastShow.showToast(LoginActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    //版本信息处理
    private void onAfterGetVersion(String serverVersion, final String downUrl, int prop) throws Exception {
        // prop 0 shows an optional-update dialog: OK downloads and Cancel goes on to login. Any
        // other prop value downloads at once, with no dialog and no login.
        if (prop == 0) {
            String versionTxt = "新版" + TempletApplication.mAppName + " v" + serverVersion;

            ChooseDialog cd = new ChooseDialog(this, versionTxt, "马上更新", "以后再说");
            cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                @Override
                public void onClickOK() {
                    try {
                        // Download errors are only logged; no login follows.
                        downLoadApk(downUrl);
                    } catch (Exception e) {
                        LogUtils.dBug("BaseActivity", e + "下载异常");
                    }
                }

                @Override
                public void onClickCancel() {
                    login();
                }
            });
            cd.show();

        } else {
            downLoadApk(downUrl);
        }
    }

    private void downLoadApk(String url) {
        // The file name passed to DownloadService is the configured APK name with "vender"
        // appended, along with the app name and the download URL.
        DownloadService.startDownLoadAppService(this, TempletApplication.mApkName
                + "vender", TempletApplication.mAppName, url);
    }


    /**
     * As a static nested class it holds no implicit reference to the activity; it handles only
     * what == 1, which runs init.
     */
    static class MyHandler extends
            Handler {
        //使用弱引用避免handler泄露
        WeakReference weakReference;

        public MyHandler(
                LoginActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://init
                    // If the activity has already been collected, the message is ignored and init
                    // never runs.
                    if (weakReference.get() != null) {
                        LoginActivity activity = (LoginActivity) weakReference.get();
                        activity.init();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBaiduMap();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(LoginActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
