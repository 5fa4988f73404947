/*
 * Shows a payment QR code for a customer receipt and, on confirmation, passes the pending request
 * to CustomerarrasConfirmHelper. onCreate binds the views and registers the screen in the
 * application stack. It then reads the Intent extras before building the UI, because initUi uses
 * pay_type, value, custname and pay_img, which receiverData sets. The extras carry an add request,
 * a settle request or both, plus the bill data and the sheet list, and act_type decides which
 * request is preferred. The back and cancel buttons just finish the screen. With a trade number
 * ("TRADENO") it asks the payment service for the trade's state every few seconds and confirms as
 * the confirm button does once the customer has paid.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.CustomerarrasConfirmHelper;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ContentBillSheetBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 二维码收款页面
 */
public class TwoCodeReceiptsActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.twocode_iv_twocode)
    ImageView iv_twocode;
    @BindView(R.id.twocode_bt_cancle)
    Button bt_cancle;
    @BindView(R.id.twocode_bt_confirm)
    Button bt_confirm;
    @BindView(R.id.twocode_tv_custname)
    TextView tv_custname;
    @BindView(R.id.twocode_tv_value)
    TextView tv_value;
    @BindView(R.id.twocode_tv_swiptext)
    TextView tv_swiptext;

    /**
     * Comes from ACT_TYPE. Any value other than 1, 2 or 3, including this default, makes the
     * confirm button do nothing.
     */
    private int act_type = -1;//决定确认时调用哪一个接口
    private String pay_img = "";
    private String pay_type = "";
    private String custname = "";
    private double value = 0d;
    private List<ContentBillSheetBean> mSheetIds = null;
    private  CustomerAddRequest addRequest;
    private  FinanceRecsettleRequest recsettleRequest;
    private BillBean billBean;
    private String tradeno;
    private boolean destroyed;
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            queryPayStatus();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_code_receipts);
        ButterKnife.bind(this);
        TempletApplication.APPLICATION.stack.add(this);
        receiverData();
        initUi();
        initData();
        initListener();
    }

    private void receiverData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            act_type = bundle.getInt("ACT_TYPE");
            pay_img = bundle.getString("PAY_IMG");
            custname = bundle.getString("CUSTNAME");
            billBean= (BillBean) bundle.getSerializable("bill_data");
            mSheetIds = (List<ContentBillSheetBean>) bundle.getSerializable("sheet_list");
            tradeno = bundle.getString("TRADENO");
            // Drops the first character of the image path before it becomes a URL; for example
            // "/pay/qr.png" becomes "pay/qr.png".
            if (pay_img!=null){
                pay_img=pay_img.substring(1,pay_img.length());
            }
            addRequest= (CustomerAddRequest) bundle.getSerializable("CUSTOMERADDREQUEST");
            recsettleRequest= (FinanceRecsettleRequest) bundle.getSerializable("FINANCERECSETTLEREQUEST");
            // With act_type 1 the add request, if present, supplies the payment type. Otherwise the add request
            // is used only when no settle request was passed, so a settle request wins when both
            // are present.
            if (act_type==1&&addRequest!=null){
                pay_type=addRequest.getPaytype();
            }else {
                if (addRequest!=null&&recsettleRequest==null){
                    pay_type=addRequest.getPaytype();
                }else {
                    pay_type=recsettleRequest.getPaytype();
                }
            }
            // The amount is chosen by the same rule as pay_type, so the amount and the payment
            // method shown always come from the same request.
            if (act_type==1&&addRequest!=null){
                value=addRequest.getRecvalue();
            }else {
                if (addRequest!=null&&recsettleRequest==null){
                    value=addRequest.getRecvalue();
                }else {
                    value=recsettleRequest.getRecvalue();
                }
            }
        }
    }

    private void initUi() {
        // pay_type is matched exactly. WEIBAI and any other value leave the prompt text unchanged.
        if (pay_type.equals("WXPAY")){
            tv_swiptext.setText("微信扫一扫，向我付款");
        }else if (pay_type.equals("ALIPAY")){
            tv_swiptext.setText("支付宝扫一扫，向我付款");
        }else if (pay_type.equals("WEIBAI")){

        }
        tv_custname.setText(custname);
        // The pattern asks for at least one integer digit and exactly two decimals, e.g. 12.5
        // shows as ¥12.50 and 0 as ¥0.00.
        tv_value.setText("¥"+FormatUtil.formatNum(Double.valueOf(value),"######0.00"));
        String picUrl = FileServiceUtil.getImgUrl(pay_img,"原图",0);
        DisplayImageUtils.display(picUrl,iv_twocode,R.drawable.icon_store);
    }

    private void initData() {
        if (tradeno != null) {
            handler.postDelayed(poll, 3000);
        }
    }

    /** 查询扫码支付状态：已支付（SUCCESS）即确认收款，否则稍后再查 */
    private void queryPayStatus() {
        NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryPayStatus(tradeno).enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                if (isFinishing() || destroyed) {
                    return;
                }
                if (response.body() != null && response.body().isSuccess() && "SUCCESS".equals(response.body().getResult())) {
                    bt_confirm.performClick();
                } else {
                    handler.postDelayed(poll, 3000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                if (!isFinishing() && !destroyed) {
                    handler.postDelayed(poll, 3000);
                }
            }
        });
    }

    private void initListener() {
        // Only the left header button does anything: it closes the screen, the same as cancel.
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picks the helper constructor by act_type. 1 prefers the add request, while 2 and 3
        // prefer the settle request, and each falls back to the other request when the preferred
        // one is null. Only the add-request form also gets the sheet list. The helper instance is
        // not stored here.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二维码确定的时候  判断用哪一个接口
                if (act_type==1){
                    if (addRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,addRequest,billBean,mSheetIds);
                    }else if (recsettleRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,recsettleRequest,billBean);
                    }
                }else if (act_type==2){
                    if (recsettleRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,recsettleRequest,billBean);
                    }else if (addRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,addRequest,billBean,mSheetIds);
                    }
                }else if (act_type==3){
                    if (recsettleRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,recsettleRequest,billBean);
                    }else if (addRequest!=null){
                        new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this,addRequest,billBean,mSheetIds);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacks(poll);
        TempletApplication.APPLICATION.stack.remove(this);
    }
}
