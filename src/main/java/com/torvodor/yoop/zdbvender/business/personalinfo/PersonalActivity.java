/*
 * Shows the signed-in user's personal page. The name and phone shown come from the session, each
 * row opens another screen, and the bottom bar switches to the other main sections. The scan row
 * starts this app's own barcode scanner for a result. onActivityResult accepts only text shaped
 * like number_type, and a type of 1 makes getShopInfo load that store from the server and open the
 * customer screen with it. Logout sets the session eid to -1 and records an empty password before
 * it returns to login.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.entity.ApprovalDetail;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceStroeErrorCorrection;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceStroeErrorCorrectionImpl;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.StatisticAnalysisActivity;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.util.NoDoubleClickListener;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.response.LoadShopInfoResponse;

import framework.utils.ViewUtils;
import framework.utils.bitmapcache.CustomView;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalActivity extends BaseActivity {
    /**
     * Passed as the tag to the error handler when the server rejects a shop lookup.
     */
    private final String TAG = "PersonalActivity";

    @ViewInject(R.id.personalinfo_changepassword)
    private RelativeLayout rel_changepassword;
    @ViewInject(R.id.personalinfo_changeinfo)
    private RelativeLayout rel_changeinfo;
    @ViewInject(R.id.personalinfo_changephone)
    private RelativeLayout rel_changephone;
    @ViewInject(R.id.personalinfo_about)
    private RelativeLayout rel_about;
    @ViewInject(R.id.personalinfo_exit)
    private RelativeLayout rel_exit;
    @ViewInject(R.id.personalinfo_store_pic)
    private RelativeLayout rel_storePic;
    /**
     * Divider under the store picture row; onCreate makes it visible together with that row.
     */
    @ViewInject(R.id.sotre_pic_divideline)
    private View sotre_pic_divideline;
    @ViewInject(R.id.img_go_qrmsg)
    private ImageView img_go_qrmsg;
    @ViewInject(R.id.frm_ps_txt_name)
    private TextView frm_ps_txt_name;
    @ViewInject(R.id.frm_ps_txt_phone)
    private TextView frm_ps_txt_phone;
    @ViewInject(R.id.gnrl_img_left)
    private ImageView gnrl_img_left;
    @ViewInject(R.id.frm_ps_img)
    private CustomView frm_ps_img;
    @ViewInject(R.id.home_bottom_bar)
    RadioGroup home_bottom_bar;

    @ViewInject(R.id.personalinfo_store_scan)
    private RelativeLayout personalinfo_store_scan;

    /**
     * Action used by onScan; setPackage there restricts it to a scanner inside this app.
     */
    public static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";

    /**
     * Rebuilt by getShopInfo on every accepted scan, so it only ever holds the latest lookup.
     */
    private LoadShopInfoRequest request;

    /**
     * Tags the scanner launch; onActivityResult ignores results that carry any other code.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Service used for the shop lookup; getShopInfo replaces it on each call.
     */
    private InterfaceStroeErrorCorrection isec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_personalinfo_personal);
        // Runs after setContentView so the annotated fields can be found in the inflated layout;
        // every later step reads those fields.
        ViewUtils.inject(this);
        Session.instance().getUser().getUserType();
        // The store picture row and its divider are shown unconditionally.
        rel_storePic.setVisibility(View.VISIBLE);
        sotre_pic_divideline.setVisibility(View.VISIBLE);

        // Fills the texts first, then wires the clicks; onStart calls initData again later.
        initData();
        initListener();
    }

    private void initData() {
        frm_ps_txt_name.setText(Session.instance().getUser().getRealName());
        frm_ps_txt_phone.setText(Session.instance().getUser()
                .getMobilePhone());
    }

    private void initListener() {
        rel_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,
                        ChangePasswordActivity.class);
                startActivity(intent);

            }
        });
        rel_changeinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,
                        ModifyPersonalInfoActivity.class);
                startActivity(intent);
            }
        });
        rel_changephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,
                        ModifyPhoneActivity.class);
                startActivity(intent);
            }
        });
        rel_storePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,
                        StorePicActivity.class);
                startActivity(intent);
            }
        });
        rel_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,
                        AboutActivity.class);
                startActivity(intent);
            }
        });
        // The exit row uses NoDoubleClickListener, so rapid repeated taps do not stack several
        // confirmation dialogs.
        rel_exit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                // Whatever the user picks in the dialog, the exit row is enabled again 3000 ms
                // after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);


                ChooseDialog cd = new ChooseDialog(PersonalActivity.this, "您确定要退出当前账户吗？");
                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        // Preferences are opened under the name "user", where the saved password
                        // lives.
                        SharedPreUtil _spu = new SharedPreUtil(PersonalActivity.this, "user");
                        Session.instance().getUser().setEid(-1);//eid置为-1
                        // Records an empty password, so the next login starts without a stored
                        // one.
                        _spu.recordPassword("");
                        Intent intent = new Intent(PersonalActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish removes this page, so Back from the login screen does not return
                        // to the logged-out profile.
                        finish();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                cd.show();
            }
        });

        img_go_qrmsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalActivity.this, QRCodeMessageActivity.class));
            }
        });

        personalinfo_store_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Launches the scanner; the scanned text comes back through onActivityResult.
                onScan();
            }
        });

        /**
         * 导航栏跳转
         */
        home_bottom_bar.check(R.id.home_rb_mine);
        // The mine tab is checked before this listener is attached, so that initial check triggers
        // no navigation.
        home_bottom_bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.home_rb_couriermanager:
                        // 发货管理
                        Intent intent1 = new Intent(
                                PersonalActivity.this,
                                HomePageActivty.class);
                        startActivity(intent1);
                        // Finishing here keeps only the section just opened, instead of stacking
                        // this page under it.
                        finish();
                        break;
                    case R.id.home_rb_statisticanalysis:
                        // 统计分析
                        Intent intent4 = new Intent(
                                PersonalActivity.this,
                                StatisticAnalysisActivity.class);
                        startActivity(intent4);
                        // Same pattern as the delivery tab: open the statistics section and drop
                        // this page.
                        finish();
                        break;
                    case R.id.home_rb_message:
                        // 消息
                        message();
                        break;
                    default:
                        break;
                }
            }

        });

    }

    private void message() {

    }

    private void personal() {
        Intent intent = new Intent(PersonalActivity.this,
                PersonalActivity.class);
        startActivity(intent);
    }

    private void onScan() {
        // Implicit intent built from the scan action; the default category is added so it can
        // match an activity declared for that action.
        Intent intentScan = new Intent(SCAN_INTENT);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        // Turns on QR decoding in the capture screen through its flag constant.
        intentScan.putExtra(CaptureActivity.ENABLE_QRCODE, true);
        intentScan.setPackage(getApplicationContext().getPackageName());
        // The result returns to onActivityResult tagged with REQUEST_CODE.
        startActivityForResult(intentScan, REQUEST_CODE);
    }

    /**
     * 扫描后返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or empty return gives no intent, and nothing happens.
        if (intent != null) {
            if (requestCode == REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
                    // Texts under three characters, or a missing MULTI_BARCODEID extra, are
                    // dropped silently with no toast.
                    if (null != barcodeId && barcodeId.length() >= 3) {
                        //防止扫描其它二维码引起崩溃
                        if (barcodeId.contains("_") && barcodeId.indexOf("_") > 0) {
                            // The part before the first underscore is the store code and the part
                            // after the last one is the type; "12_x_1" gives code "12" and type
                            // "1".
                            String ecode = barcodeId.substring(0, barcodeId.indexOf("_"));
                            String type = barcodeId.substring(barcodeId.lastIndexOf("_") + 1);
                            //进行正则验证不允许字符串id
                            Pattern pattern = Pattern.compile("-?[0-9]+");
                            Matcher isNum = pattern.matcher(ecode);
                            if (isNum.matches()) {
                                //门店详情
                                if ("1".equals(type)) {
                                    //控制服务器查询客户信息
                                    try {
                                        // The regex does not limit length, so "99999999999_1"
                                        // passes it but overflows Integer.valueOf inside
                                        // getShopInfo; the NumberFormatException is thrown before
                                        // any request is sent and is shown as the
                                        // unrecognised-card toast.
                                        getShopInfo(ecode);
                                    } catch (NumberFormatException e) {
                                        Toast toast = Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }

                                } else {
                                    // Valid codes with any type other than "1" get a toast about
                                    // setting up the partnership in the purchase-and-sales
                                    // edition.
                                    Toast toast = Toast.makeText(this, "请使用购销版与您的供应商建立合作关系", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            } else {
                                // Non-numeric store code.
                                Toast toast = Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            // Text without an underscore, or one that starts with it.
                            Toast toast = Toast.makeText(this, "未能识别出二维码名片", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }


                    }
                }
            }
        }


    }

    /**
     * 从服务器获取该客户的信息
     */
    private void getShopInfo(String barcodeId) {
        // The request combines the session user id and eid with the scanned store id.
        request = new LoadShopInfoRequest();
        request.setUserId(Session.instance().getUser().getUserId());
        request.setEid(Session.instance().getUser().getEid());
        // Can throw NumberFormatException for digit strings outside the int range;
        // onActivityResult catches it.
        request.setStoreId(Integer.valueOf(barcodeId));
        // Query type is always 1 for lookups started from a scan.
        request.setQueryType(1);
        isec = new InterfaceStroeErrorCorrectionImpl();
        // The lookup is asynchronous; the store screen opens only from the callback.
        isec.loadShopInfo(this,
                request, new YoopResponseListener() {

                    @Override
                    public void onResponse(
                            YoopRequest yoopRequest,
                            YoopResponse response) {
                        // A null response is dropped with no message to the user.
                        if (response != null) {

                            if (response.isSuccess()) {
                                // The cast assumes a successful loadShopInfo reply is a
                                // LoadShopInfoResponse.
                                LoadShopInfoResponse liResponse = ((LoadShopInfoResponse) response);


                                // Copies the store fields of the reply into the ApprovalDetail
                                // that the customer screen receives.
                                ApprovalDetail ad = new ApprovalDetail();
                                ad.setStoreId(liResponse.getStoreId());
                                ad.setStoreName(liResponse.getStoreName());
                                ad.setManager(liResponse.getManager());
                                ad.setManagerMobile(liResponse.getManagerMobile());
                                ad.setManagerTele(liResponse.getContactTele());
                                ad.setContact(liResponse.getContact());
                                ad.setContactMobile(liResponse.getContactMobile());
                                ad.setAreaName(liResponse.getArearName());
                                ad.setAreaId(liResponse.getArearId());
                                ad.setLongitude(liResponse.getLongitude());
                                ad.setLatitude(liResponse.getLatitude());
                                ad.setBaiduAddr(liResponse.getBaiduAddr());
                                ad.setAddress(liResponse.getAddress());
                                ad.setSmallLogoFile(liResponse.getPicUrl());
                                ad.setCustType(liResponse.getCustType());
                                ad.setCustTypeName(liResponse.getCustTypeName());
                                ad.setGroupName(liResponse.getGroupName());
                                Intent intent = new Intent(PersonalActivity.this, CustomerInfoActivity.class);
                                Bundle bundle = new Bundle();
                                // from=scan tells the receiver where the data came from; the
                                // detail travels serialized under "data".
                                bundle.putString("from", "scan");
                                bundle.putSerializable("data", ad);
                                intent.putExtras(bundle);
                                // This page is not finished, so Back from the customer screen
                                // returns here.
                                PersonalActivity.this.startActivity(intent);

                            } else {
                                // On failure the server message is wrapped in a VolleyError and
                                // passed to the shared error handler with this TAG.
                                getInstance().onErrorResponse(
                                        TAG,
                                        new VolleyError(response
                                                .getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initData is run again each time the page becomes visible, so name or phone changes
        // stored in the session while another screen was on top show on return.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
