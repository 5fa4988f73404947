/*
 * Collects the details for one dispatch (vehicle assignment) over a batch of sheets that the
 * caller passes in, then submits it. onCreate reads the totals and sheet ids from the Intent,
 * shows them, makes the logged-in user the default sender and wires the listeners. Each picker
 * field loads its option list through CommonPresenter on the first tap. The result callback fills
 * the cached list and reopens the same dialog. Picker choices and, at submit, setRequest write
 * into the shared mRequest. DispatchSlipPresenter sends it, and onSuccess or onFail closes the
 * progress dialog and reports the outcome.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ScanDispatchActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter.DispatchSlipPresenter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipCreateView;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryUserView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three callback interfaces: the dispatch result, the user query and the dictionary
 * query. Each is attached to its presenter in initView.
 */
public class DispatchSlipCreateActivity extends BaseActivity implements DispatchSlipCreateView,QueryUserView,DictionaryView {

    @BindView(R.id.header_dispatchslip_create)
    NewHeader mHeader;
    @BindView(R.id.et_dispatchslip_create_sheetid)
    EditText mEtSheetId;
    @BindView(R.id.tv_dispatchslip_create_sendman)
    TextView mTvSendMan;
    @BindView(R.id.ed_dispatchslip_create_driver)
    EditText mEtDriver;
    @BindView(R.id.tv_dispatchslip_create_carcode)
    EditText mEtCarCode;
    @BindView(R.id.tv_dispatchslip_create_senddate)
    TextView mTvSendDate;
    @BindView(R.id.iv_dispatchslip_create_carcode_right)
    ImageView mIvCarCodeRightImage;
    @BindView(R.id.ed_dispatchslip_create_logisticssheetid)
    EditText mEtLogisticsSheetid;
    @BindView(R.id.tv_dispatchslip_create_logisticstype)
    TextView mTvLogisticsType;
    @BindView(R.id.tv_dispatchslip_create_logisticscompany)
    TextView mTvLogisticsCompany;
    @BindView(R.id.btn_dispatchslip_create_submit)
    Button mSubmit;
    @BindView(R.id.tv_dispatch_create_totalsheetnum)
    TextView mTvTotalSheetNum;
    @BindView(R.id.tv_dispatch_create_totalpacknum)
    TextView mTvTotalPackNum;
    @BindView(R.id.tv_dispatch_create_totalweight)
    TextView mTvTotalWeight;
    @BindView(R.id.tv_dispatch_create_totalvolume)
    TextView mTvTotalVolume;
    @BindView(R.id.tv_dispatch_create_totalcustnum)
    TextView mTvTotalCustNum;


    /**
     * The one request object, created in initView and changed by every picker selection and by
     * setRequest. It is kept after a failed submit, so a resubmit reuses the earlier choices.
     */
    private DispatchSlipCreateRequest mRequest;

    /**
     * Sheet ids taken from the Intent and forwarded unchanged both to the request and to
     * ScanDispatchActivity. It becomes null if the extra is missing.
     */
    private String mSheetids = "";

    /**
     * Both presenters are created in initView and detached and nulled in onDestroy.
     */
    private DispatchSlipPresenter mPresenter;
    private CommonPresenter mCommonPresenter;

    private int mUserId = 0;
    private String mSender = "";

    /**
     * Option caches for the four pickers. An empty list means "not loaded yet": a tap then starts
     * a query instead of opening a dialog. In each item the name is shown and the value is used as
     * an id; send-man items are built from user query results.
     */
    private List<QueryParaListResponse.ParaDto> mSendManList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mBusnumList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsCompanyList = new ArrayList<>();

    /**
     * 自定义时间选择器
     */
    private TimePickerView mPvTime;

    // 总单数
    private int totalSheetNum = 0;
    // 总件数
    private double totalPackNum = 0.0d;
    // 总重量
    private double totalWeight = 0.0d;
    // 总体积
    private double totalVolume = 0.0d;
    // 客户数
    private int totalCustNum = 0;

    /**
     * The order matters here. Views must be bound before anything touches them. receiveData must
     * run before initView, which renders the totals. initView must run before initListener,
     * because the listeners use mPvTime and the presenters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dispatchslip_create);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initListener();
    }

    /**
     * Missing extras fall back to 0 for the totals.
     */
    private void receiveData() {
        totalSheetNum = getIntent().getIntExtra("totalSheetNum",0);
        totalPackNum = getIntent().getDoubleExtra("totalPackNum",0.0d);
        totalWeight = getIntent().getDoubleExtra("totalWeight",0.0d);
        totalVolume = getIntent().getDoubleExtra("totalVolume",0.0d);
        mSheetids = getIntent().getStringExtra("sheetids");
        totalCustNum = getIntent().getIntExtra("cust_num", 0);
    }

    /**
     * The null checks also cover a destroy that happens before initView created the presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detach();
            mPresenter = null;
        }
        if(mCommonPresenter != null){
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    private void initView() {
        mHeader.setTitle("派车管理");
        mHeader.getImgRight().setVisibility(View.VISIBLE);
        mHeader.getImgRight().setImageResource(R.drawable.scan_camera);
        mRequest = new DispatchSlipCreateRequest();
        mPresenter = new DispatchSlipPresenter();
        mPresenter.attach(this);

        mCommonPresenter = new CommonPresenter(this);
        // The same presenter is attached twice, once per view interface; the cast chooses the
        // matching attach overload.
        mCommonPresenter.attach((DictionaryView) this);
        mCommonPresenter.attach((QueryUserView) this);

        mTvTotalSheetNum.setText("总  单  数 : " + totalSheetNum);
        // Each total goes through BigDecimal and is rounded half-up to two decimals for display.
        // For example, 12.5 shows as "12.50" and 3.456 as "3.46".
        BigDecimal packNum = new BigDecimal(totalPackNum);
        mTvTotalPackNum.setText("总  件  数 : " + packNum.setScale(2, BigDecimal.ROUND_HALF_UP));
        BigDecimal weight = new BigDecimal(totalWeight);
        mTvTotalWeight.setText("总  重  量 : " + weight.setScale(2, BigDecimal.ROUND_HALF_UP));
        BigDecimal volume = new BigDecimal(totalVolume);
        mTvTotalVolume.setText("总  体  积 : " + volume.setScale(2, BigDecimal.ROUND_HALF_UP));
        mTvTotalCustNum.setText("总客户数 : " + totalCustNum);

        //默认给登录人
        User user = Session.instance().getUser();
        // Because the sender and userid are already filled from the session, submit passes
        // validation without the picker ever being opened.
        mRequest.setSender(user.getRealName());
        mRequest.setUserid(user.getUserId());
        mTvSendMan.setText(user.getRealName());
        initCustomTimePicker();
    }

    /**
     * Fills the send date field with today's date and builds a picker that shows only the year,
     * month and day columns. The picker starts at the current date and is limited to
     * startDate..endDate.
     */
    private void initCustomTimePicker() {
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = DateUtils.getDate(curDate);
        mTvSendDate.setText(curDateStr);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010,2,28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,2,28);

        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date only updates the text view. setRequest reads senddate back from
                // that text at submit time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mTvSendDate.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Finish calls returnData,
                        // which fires onTimeSelect, and then dismisses the picker. Cancel only
                        // dismisses, so the shown date stays as it was.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvTime.returnData();
                                mPvTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    private void initListener() {

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            // Opens the scan screen with the same sheet ids and closes this one, so anything typed
            // here is discarded.
            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent(DispatchSlipCreateActivity.this,ScanDispatchActivity.class);

                intent.putExtra("sheetids",mSheetids);

                startActivity(intent);

                finish();
            }
        });

        mTvSendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendManDialog();
            }
        });

        mTvSendDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvTime.show();
            }
        });

        mIvCarCodeRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusnumDialog();
            }
        });

        mTvLogisticsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });

        mTvLogisticsCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsCompanyDialog();
            }
        });

        // The progress dialog is shown only after setRequest passes. Either onSuccess or onFail
        // closes it.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean success = setRequest();

                if(success) {
                    Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
                    mPresenter.createDispatchSlip(mRequest);
                }
            }
        });
    }

    /**
     * If send men are loaded, shows the chooser. A pick stores the name as sender and paraVal as
     * userid. Clear sets userid to -1, which setRequest rejects. Otherwise it queries users for
     * the session's eid; onUserSuccess fills the list and calls this method again.
     */
    private void showSendManDialog() {
        if(mSendManList != null && mSendManList.size() > 0){
            CommonDataSelectAdapter adapter = new CommonDataSelectAdapter(mSendManList, this);
            new CommonChooseDataDialog(this, adapter, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                     QueryParaListResponse.ParaDto paraDto = mSendManList.get(position);
                     mRequest.setSender(paraDto.getParaName());
                     mRequest.setUserid(paraDto.getParaVal());
                     mTvSendMan.setText(paraDto.getParaName());
                     // Clears every flag and then marks only the chosen item, so the shared list
                     // carries one selection into the next opening.
                     for (QueryParaListResponse.ParaDto dto : mSendManList) {
                         dto.setSelected(false);
                     }
                     paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mRequest.setSender("");
                    mRequest.setUserid(-1);
                    mTvSendMan.setText("");
                    for (QueryParaListResponse.ParaDto dto : mSendManList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("送货员").show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            this.mCommonPresenter.queryUser(Session.instance().getUser().getEid(), -1);
        }
    }

    /**
     * A pick only fills the editable car code text. busnum is copied from that text on submit, so
     * a number typed by hand also works. Dictionary type 2008 feeds this list.
     */
    private void showBusnumDialog() {
        if(mBusnumList != null && mBusnumList.size() > 0){
            CommonDataSelectAdapter adapter = new CommonDataSelectAdapter(mBusnumList, this);
            new CommonChooseDataDialog(this, adapter, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mBusnumList.get(position);
                    mEtCarCode.setText(paraDto.getParaName());
                    for (QueryParaListResponse.ParaDto dto : mBusnumList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mRequest.setBusnum("");
                    mEtCarCode.setText("");
                    for (QueryParaListResponse.ParaDto dto : mBusnumList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("车牌号").show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            this.mCommonPresenter.queryDictionary(2008);
        }
    }

    /**
     * The chosen item's paraVal becomes sendtype, and clear sets it to -1. Dictionary type 2006
     * feeds this list.
     */
    private void showLogisticsTypeDialog() {
        if(mLogisticsTypeList != null && mLogisticsTypeList.size() > 0){
            CommonDataSelectAdapter adapter = new CommonDataSelectAdapter(mLogisticsTypeList, this);
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this, adapter, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(position);
                    mTvLogisticsType.setText(paraDto.getParaName());
                    mRequest.setSendtype(paraDto.getParaVal());
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mTvLogisticsType.setText("");
                    mRequest.setSendtype(-1);
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("物流类型").show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            this.mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * The company's name, not its value, is stored as expressname. Dictionary type 2007 feeds this
     * list.
     */
    private void showLogisticsCompanyDialog() {
        if(mLogisticsCompanyList != null && mLogisticsCompanyList.size() > 0){
            CommonDataSelectAdapter adapter = new CommonDataSelectAdapter(mLogisticsCompanyList, this);
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this, adapter, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mLogisticsCompanyList.get(position);
                    mTvLogisticsCompany.setText(paraDto.getParaName());
                    mRequest.setExpressname(paraDto.getParaName());
                    for (QueryParaListResponse.ParaDto dto : mLogisticsCompanyList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mTvLogisticsCompany.setText("");
                    mRequest.setExpressname("");
                    for (QueryParaListResponse.ParaDto dto : mLogisticsCompanyList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("物流公司").show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            this.mCommonPresenter.queryDictionary(2007);
        }
    }

    /**
     * carsheetid and sheetids are always copied. If userid is -1, a toast is shown and false is
     * returned before driver, busnum, senddate and expressid are copied. sendtype and expressname
     * are never read here; only the picker callbacks set them.
     */
    private boolean setRequest() {
        boolean success = true;
        String carSheetid = mEtSheetId.getText().toString();
        mRequest.setCarsheetid(carSheetid);
        mRequest.setSheetids(mSheetids);

        if (mRequest.getUserid() == -1) {
            ToastShow.showToast(DispatchSlipCreateActivity.this,"请选择送货员!",2000);
            success = false;
        } else {
            String driver = mEtDriver.getText().toString();
            mRequest.setDriver(driver);
            String busnum = mEtCarCode.getText().toString();
            mRequest.setBusnum(busnum);
            String sendDate = mTvSendDate.getText().toString();
            mRequest.setSenddate(sendDate);
            String logisticsSheetid = mEtLogisticsSheetid.getText().toString();
            mRequest.setExpressid(logisticsSheetid);
        }
        return success;
    }

    /**
     * 派车成功
     */
    @Override
    public void onSuccess(List<CreditCheckBean> list) {
        // The refresh event is posted before the result is checked, so listeners refresh even when
        // some sheets come back with problems.
        RefreshReqEvent reqEvent = new RefreshReqEvent(true);
        EventBus.getDefault().post(reqEvent);

        Base.getInstance().closeProgressDialog();
        // A null or empty list means the server reported no per-sheet problems, so the screen
        // finishes.
        if(list == null || list.size() == 0){
            ToastShow.showToast(DispatchSlipCreateActivity.this,"提交成功！",2000);
            finish();
        }else{
            String msg = "";
            int num = 1;
            // Builds a numbered message for two return codes only; any other code is ignored. For
            // example, a missing sheet A and an already-audited sheet B give
            // "1.不存在单号：A\n2.已审核单号：B\n". A list that holds only other codes counts as a success.
            for (CreditCheckBean creditCheckBean : list) {
                if(creditCheckBean.getHandleretcode().equals("OBJ_NOT_EXISTS_TIPS")){
                    msg = msg + num + ".不存在单号：" + creditCheckBean.getHandlename() + "\n";
                    num++;
                }
                if(creditCheckBean.getHandleretcode().equals("PARAM_ERROR")){
                    msg = msg + num + ".已审核单号：" + creditCheckBean.getHandlename() + "\n";
                    num++;
                }
            }
            if(msg == null || msg.length() == 0){
                ToastShow.showToast(DispatchSlipCreateActivity.this,"提交成功！",2000);
                finish();
            }else{
                // Confirming dismisses the dialog and also finishes the screen, as the plain
                // success path does.
                BaseConfirmDialog dialog = new BaseConfirmDialog(DispatchSlipCreateActivity.this);
                dialog.setButton(false,true).setTitle("提示！").setContent(msg)
                        .setButtonText("","知道了").setOnDialogClickListener(new BaseConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onOk(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * 派车失败
     */
    @Override
    public void onFail(String msg) {
        // mRequest is kept as it is, so after this toast the user can correct the fields and
        // submit again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,msg,2000);
    }

    /**
     * 送货员查询成功
     *
     * @param list
     */
    @Override
    public void onUserSuccess(List<QueryUserResponse> list) {
        // Turns each user into a ParaDto (realname as name, userid as value) so the shared chooser
        // adapter can show it. An empty result leaves the cache empty, so the next tap queries
        // again.
        Base.getInstance().closeProgressDialog();

        if(list == null || list.size() <= 0){
            ToastShow.showToast(this,"未查询到送货员信息",2000);
            return;
        }
        // Clearing first keeps repeated results from piling up duplicate entries.
        mSendManList.clear();
        for (QueryUserResponse q : list) {
            QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
            paraDto.setParaName(q.getRealname());
            paraDto.setParaVal(q.getUserid());
            mSendManList.add(paraDto);
        }
        // The list is now non-empty, so this call opens the dialog and does not query again.
        showSendManDialog();
    }

    /**
     * 送货员查询失败
     *
     * @param message
     */
    @Override
    public void onUserFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,message,2000);
    }

    /**
     * 字典表查询成功
     *
     * @param paramstype
     * @param list
     */
    @Override
    public void onDictionarySuccess(int paramstype, List<QueryParaListResponse.ParaDto> list) {
        // Routes the result by type code to the cache whose dialog asked for it, then reopens that
        // dialog. addAll does not clear, but a query is only sent while the matching list is
        // empty. On an empty result a toast is shown and the cache stays empty. Unknown codes only
        // close the progress dialog.
        Base.getInstance().closeProgressDialog();

        switch (paramstype){
            case 2006:
                if(list != null && list.size() > 0){
                    this.mLogisticsTypeList.addAll(list);
                    showLogisticsTypeDialog();
                }else{
                    Toast.makeText(this,"未查询到物流类型，不能选择！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2007:
                if(list != null && list.size() > 0){
                    this.mLogisticsCompanyList.addAll(list);
                    showLogisticsCompanyDialog();
                }else{
                    Toast.makeText(this,"未查询到物流公司，不能选择！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2008:
                if(list != null && list.size() > 0){
                    this.mBusnumList.addAll(list);
                    showBusnumDialog();
                }else{
                    Toast.makeText(this,"未查询到车牌号，请手动录入！",Toast.LENGTH_SHORT).show();
                }
                break;
            default: break;
        }
    }

    /**
     * 字典表查询失败
     *
     * @param message
     */
    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,message,2000);
    }
}
