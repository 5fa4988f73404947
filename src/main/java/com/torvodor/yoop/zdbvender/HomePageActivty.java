package com.torvodor.yoop.zdbvender;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.SaleDetailsModel;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.service.LocationServiceManager;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.MessageSetUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.PayTypeView;
import com.torvodor.yoop.zdbvender.common.view.ProcessDefView;
import com.torvodor.yoop.zdbvender.fragment.ContentFragment;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordBean;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;
import com.zdb.msg_client.message.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 主页面
 */
public class HomePageActivty extends BaseActivity implements ProcessDefView, PayTypeView {

	private String appId="YOUR_APP_ID";
	public static final String TAG = "HomePageActivty";
	private LocationClient mLocClient;
	public BDLocationListener mLocationListener = null;
	private String msUser;
	public static List<SysModuleBean> list_mmb;
	public static final int REQUEST_CODE = 1000;//返回的二维码标识
	private TextView text_applynum;//使用申请数
	private CommonPresenter mCommonPresenter;//基础信息presenter
	/**
	 * 操作记录录入
	 */
	private OprationRecordHelper mRecordHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_content);
		receiveData();
		initSetting();
		// Must run after setContentView, because the fragment is added into fl_main_content from
		// that layout.
		initFragment();
		initBaiduLocation();
		initCXPrintConfig();
		//提交操作记录
		commitOprationRecord();
		LocationServiceManager.initService(this);
		//初始化基础信息
		initCommonConfig();
		new MessageSetUtil(this);
		//消息推送上线（退出时按 <包名>.service.PushService 停止）
		try {
			startService(new Intent(this, Class.forName(com.torvodor.yoop.zdbvender.TempletApplication.pushServiceClassName)));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化基础信息 流程接口
	 */
	private void initCommonConfig() {
		mCommonPresenter = new CommonPresenter(this);
		mCommonPresenter.attach((ProcessDefView)this);
		mCommonPresenter.attach((PayTypeView)this);
		mCommonPresenter.queryProcessDef("minimumprice");
		mCommonPresenter.queryPayType();
	}

	/**
	 * 提交操作记录
	 */
	private void commitOprationRecord() {
		if (mRecordHelper == null){
			mRecordHelper = new OprationRecordHelper(HomePageActivty.this);
		}
		List<OprationRecordBean> mList = mRecordHelper.getAllRecord();
		// Sends nothing when there are no stored records.
		if (mList == null || mList.size() == 0){
			return;
		}
		LoginModel loginModel = new LoginModel();
		CommitStatisticsRequest request = new CommitStatisticsRequest();
		request.setDevbrand(DeviceUtil.getDeviceBrand());
		request.setDevmodel(DeviceUtil.getDeviceModel());
		request.setDevno(DeviceUtil.getDeviceIMEI(this));
		// Device type and IP are sent as empty strings.
		request.setDevtype("");
		request.setIp("");
		request.setOs("android");
		request.setOsver(Constant.CUR_OSVENSION);
		request.setReclist(mList);
		loginModel.commitOprationRecord(request);

	}


	//获取车销打印模板
	private void initCXPrintConfig() {
		final SaleDetailsModel model = new SaleDetailsModel();
		model.getCXPrintConfig(new HttpDataInterface<PrintConfigBean>() {
			@Override
			public void success(PrintConfigBean response) {
				if (response != null) {
					Session.instance().getUser().setPrintConfigBean(response);
 								LogUtil.d("获取车销打印模板成功",new Gson().toJson(response));
					LogUtils.dBug("获取车销打印模板成功",new Gson().toJson(response));
				}
			}
			@Override
			public void fail(String message) {
				LogUtil.d("获取车销打印模板为空",message);
				//默认打印模式
				PrintConfigBean bean = new PrintConfigBean();
 								// On failure a default PrintConfigBean is stored, so the user
 								// holds a print config whichever callback runs.
 								Session.instance().getUser().setPrintConfigBean(bean);
				LogUtils.dBug("获取车销打印模板失败,设置为默认打印模式","--------------------");
			}
		});
	}

	private void initSetting() {
		// 从本地配置读取各项设置
		Constant.IS_CHANGE_PRICE = SharedPreUtil.getPreferBool("is_change_price", true);
		Constant.IS_DOWN_IMAGE = SharedPreUtil.getPreferBool("is_downimg_no_wifi", true);
		Constant.IS_SPARE = SharedPreUtil.getPreferBool("is_spare", true);
		Constant.IS_AUTOSAVE_IMG = SharedPreUtil.getPreferBool("is_save_pic",false);
		Constant.PRINT_LENGTH = SharedPreUtil.getPreferInt("print_length",1);
		Constant.PRINT_INSTRUCT = SharedPreUtil.getPreferInt("print_instruct",1);
		Constant.REPORT_POSITION = SharedPreUtil.getPreferBool("report_position", false);
	}

	/**
	 * 接收各种intent传递的数据
	 */
	private void receiveData() {
		// Builds the user key as eid + "@" + userId, e.g. eid 12 and userId 5 give "12@5". Needs a
		// session user, since getUser() is dereferenced without a null check.
		if (Session.instance().getUser() == null) {
			SharedPreUtil _spu = new SharedPreUtil(this, "user");
			Session.instance().setUser(_spu.readUserInfo());
		}
		msUser = Session.instance().getUser().getEid() + "@" + Session.instance().getUser().getUserId();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// list_mmb is static, so when the intent has no extras it keeps whatever menu an
			// earlier instance stored.
			list_mmb = (ArrayList<SysModuleBean>) b.getSerializable("menu");
  		}
	}

	/**
	 * 初始化fragment
	 */
	private void initFragment() {
 		ContentFragment contentFragment = new ContentFragment();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			MessageInfo info = (MessageInfo) b.getSerializable("key_message");
			if (info != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("key_message", info);
  				contentFragment.setArguments(bundle);
				Log.d(TAG, "Message");
			}
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fl_main_content, contentFragment, TAG);
		transaction.commit();
 	}

	//初始化百度定位
	private void initBaiduLocation(){
		mLocClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()){
			option.setOpenGps(true);
		}
		// Coordinates come back as bd09ll, and the address type "all" asks for address data so
		// getAddrStr() can fill CUR_BAIDUADDRESS.
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocationListener = new BDLocationListener() {
			@Override
			public void onReceiveLocation(final BDLocation location) {
  				// A null fix leaves the last stored address and coordinates unchanged.
  				if (location!=null) {
					Constant.CUR_BAIDUADDRESS = location.getAddrStr();
					Constant.CUR_LATITUDE = location.getLatitude();
					Constant.CUR_LONGITUDE = location.getLongitude();
					System.out.println("-----CUR_BAIDUADDRESS------");
  				}
 			}

			@Override
			public void onConnectHotSpotMessage(String s, int i) {

			}

		};
		mLocClient.registerLocationListener(mLocationListener);
		mLocClient.start();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Restarts location after onStop stopped it; the isStarted check avoids a second start.
		if (mLocClient != null && !mLocClient.isStarted()) {
			mLocClient.start();
		}
	}

	@Override
	protected void onStop() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener so location callbacks stop writing to Constant once the
		// activity is gone.
		if (mLocClient != null && mLocationListener != null) {
			mLocClient.unRegisterLocationListener(mLocationListener);
  		}
		if (mCommonPresenter != null){
			// Detaching stops presenter results from reaching this finished activity.
			mCommonPresenter.dettach();
			mCommonPresenter = null;
		}
		super.onDestroy();
	}

	boolean mExit = false;
	long startExit = 0;
	long endExit = 0;

	// 双击退出程序
	public boolean HomeExit() {
		if (mExit) {
			endExit = System.currentTimeMillis();
			// 小于3秒
			if (endExit - startExit <= 3000) {
				System.out.println("-----home------onDestroy----");
				LocationServiceManager.getLocationServiceManager(HomePageActivty.this).unBindService();
				super.finish();
				try {
					Intent intent = new Intent();
					intent.setAction(getPackageName() + ".service.PushService");
					intent.setPackage(getPackageName());
					// Stops the push service by its action and this package name; any exception is
					// logged and the exit continues.
					stopService(intent);
					LogUtils.dBug(TAG,"停止服务成功!!!!");
				}catch (Exception e){
					e.printStackTrace();
					LogUtils.dBug(TAG,"停止服务失败!!!!");
				}

				ZdbVenderActivityManager.getInstance().finishAllActivity();
			} else {
				startExit = System.currentTimeMillis();
				endExit = 0;
				Toast.makeText(HomePageActivty.this, "再按一次退出！", Toast.LENGTH_SHORT).show();
				mExit = true;
			}
		} else {
			// 第一次点击
			startExit = System.currentTimeMillis();
			Toast.makeText(HomePageActivty.this, "再按一次退出！", Toast.LENGTH_SHORT).show();
			mExit = true;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return HomeExit();
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mLocClient != null && mLocationListener != null) {
			// Asks for a fresh fix on every resume.
			mLocClient.requestLocation();
		}
		if (Session.instance().getUser() == null) {
			// Restores the session user from the "user" preferences when the session has lost it.
			SharedPreUtil _spu = new SharedPreUtil(this, "user");
			User user = _spu.readUserInfo();
			Session.instance().setUser(user);
		}
		if (Session.instance().getMapBean() != null) {
			Session.instance().setMapBean(null);
		}
	}

	/**
	 * 处理二维码扫描结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A null intent, for example from a cancelled scan, is ignored.
		if (intent == null) {
			return;
		}
        //使用第三方zxing
        if (requestCode == REQUEST_CODE) {
            // 处理扫描结果
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The result must be at least 3 characters long.
                    if (bundle.getString("result") != null && bundle.getString("result").length() >= 3) {
                        String strResult = bundle.getString("result");
                        // Needs an underscore that is not the first character. For "12345_1",
                        // ecode is "12345" (before the first "_") and type is "1" (after the last
                        // "_").
                        if (strResult.contains("_") && strResult.indexOf("_") >0) {
                            String ecode = strResult.substring(0, strResult.indexOf("_"));
                            String type = strResult.substring(strResult.lastIndexOf("_") + 1);
                            // ecode must be a whole number.
                            Pattern pattern = Pattern.compile("-?[0-9]+");
                            Matcher isNum = pattern.matcher(ecode);
                            if (isNum.matches()) {
                            	// Only type "1" starts the customer lookup; any other type asks
                            	// the user to scan a purchase/sale version code.
                            	if ("1".equals(type)){
									try {
										getShopInfo(ecode);
									} catch (NumberFormatException e) {
										Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT).show();
									}
								}else {
									Toast toast = Toast.makeText(this, "请扫描客户购销版二维码建立合作",
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
                            } else {
                                Toast toast = Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } else {
                            Toast toast = Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

	/**
	 * 查询员工门店信息
	 */
	private void getShopInfo(String barcodeId){
		AddCustomerService service;
		LoadShopInfoRequest request = new LoadShopInfoRequest();
		// The scanned code is used as both custId and custeid.
		request.setCustId(Long.valueOf(barcodeId));
		request.setCusteid(Long.valueOf(barcodeId));
		request.setQueryType(1);
		Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
		service = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class);
		Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = service.loadShopInfoByEid(paramsMap);
		// The progress dialog is closed in both onResponse and onFailure.
		Base.getInstance().showProgressDialog(this);
		loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful()) {
					if (response.body()!= null){
						// Only a result with eid > 0 opens AddCustomerActivity; otherwise the
						// server's retMsg is shown.
						if (response.body().getResult()!=null && response.body().getResult().getEid()>0){
							Intent intent = new Intent(HomePageActivty.this,AddCustomerActivity.class);
							Bundle bundle = new Bundle();
							AddCustomerBean addCustomerBean = new AddCustomerBean();
							addCustomerBean.setCusteid(response.body().getResult().getEid());
							// A new customer is passed with custid 0 and flag 1, together with the
							// shop's eid and contact mobile.
							addCustomerBean.setCustid(0L);
							addCustomerBean.setFlag(1);
							addCustomerBean.setMobile(response.body().getResult().getContactMobile());
							bundle.putSerializable("addcustomer",addCustomerBean);
							intent.putExtras(bundle);
							startActivity(intent);
						}else {
							Toast.makeText(HomePageActivty.this,response.body().getRetMsg(),Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(HomePageActivty.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
			}
		});
	}

	/**
	 * 摄像头权限返回
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 2 is the camera permission request.
		if (requestCode == 2) {
			// An empty grantResults array counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				onScan();
			} else {
				final PermissionTipDialog dialog = new PermissionTipDialog(HomePageActivty.this);
				dialog.show();
				dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
					@Override
					public void onClickChoose(int choice) {
						if (choice == 0) {
							// Choice 0 opens the app settings page; the dialog closes for every
							// choice.
							PermissionUtil.startAppSettings(HomePageActivty.this);
						}
						dialog.dismiss();
					}
				});
			}
		}
	}



	/**
	 * 打开二维码扫描
	 */
	private void onScan() {
		Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Restricts the scan intent to this app's own package.
		intentScan.setPackage(getApplicationContext().getPackageName());
		// The result comes back to onActivityResult under REQUEST_CODE.
		startActivityForResult(intentScan,REQUEST_CODE);
	}

	/**
	 * 基础信息 接口
	 * 	流程设置
	 * @param defBean
	 */
	@Override
	public void onProcessDefSuccess(ProcessDefBean defBean) {
		if (defBean != null){
			if (Session.instance().getUser() != null){
				Session.instance().getUser().setProcessDefBean(defBean);
			}
		}else {
			// A null bean clears the flags instead of keeping the earlier ones.
			clearProcessDefData();
		}
	}

	@Override
	public void onProcessDefFild(String message) {
		clearProcessDefData();
		ToastShow.showToast(HomePageActivty.this,message,2000);
	}

	/**
	 * 清空流程设置 原数据
	 */
	private void clearProcessDefData(){
		if (Session.instance().getUser() != null){
			ProcessDefBean bean = new ProcessDefBean();
			// Cleared means promapply, presale and sale are all 0.
			bean.setPromapply(0);
			bean.setPresale(0);
			bean.setSale(0);
			Session.instance().getUser().setProcessDefBean(bean);
		}
	}

	/**
	 * 支付方式 接口
	 * @param list
	 */
	@Override
	public void onPayTypeSuccess(List<PayTypeBean> list) {
		Session.instance().getUser().setPayTypeList(list);
	}

	@Override
	public void onPayTypeFild(String message) {
		// On failure the pay type list becomes null, so readers must handle null.
		Session.instance().getUser().setPayTypeList(null);
		ToastShow.showToast(HomePageActivty.this,message,2000);
	}
}
