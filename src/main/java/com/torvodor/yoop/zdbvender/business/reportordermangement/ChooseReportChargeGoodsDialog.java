/*
 * A dialog that lets the user tick one or more charge types from a server-fetched list, optionally
 * under a brand picked in a spinner, and hands the ticked items to a listener. The constructor
 * copies the charges already on the order and calls init. init wires the views and starts the
 * async queries: the brand query runs only when chargeType is 1, and the charge-type query always
 * runs. Each successful response refills the shared lists and rebuilds the checkbox grid through
 * addAllCheckBoxView, which greys out charges already on the order. Checkbox events keep
 * mCheckedChargeTitleList in step, and OK passes that list and mBrandInfo to OnClickChoose.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.adapter.SpinnerAdapter;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.AutoNewLineLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseReportChargeGoodsDialog extends Dialog {

    private Context mContext;
    /**
     * Only the values 1 and 2 are acted on. For any other value the brand row's visibility is left
     * as inflated, no brand query is made, and OK does not require a brand.
     */
    private final int mChargeType;  // 费用Id， 1：按品牌 2：按费用类型

    /**
     * Holds every charge option returned by the server. It is appended to and never cleared, so it
     * relies on the charge query running once, from init.
     */
    private List<QueryParaListResponse.ParaDto> mChargeTitleList = new ArrayList<>();
    /**
     * Holds the ticked options, with at most one entry per paraVal. It is emptied whenever the
     * checkboxes are rebuilt, because the rebuilt boxes all start unticked.
     */
    private List<QueryParaListResponse.ParaDto> mCheckedChargeTitleList = new ArrayList<>();

    /**
     * A private copy of the caller's list, so adding to or removing from the caller's list later
     * does not change which boxes are disabled.
     */
    private List<ChargeBean> mChargeDatas = new ArrayList<>(); // 当前订单，已经添加过的费用Item
    private List<BrandBean> mBrandDatas = new ArrayList<>();
    /**
     * Stays null until the spinner reports a selection, and the OK gate in mode 1 depends on that.
     */
    private BrandBean mBrandInfo; // spinner选择的品牌

    /**
     * Holds the checkbox views in the same order as mChargeTitleList. It is rebuilt together with
     * lyCheckboxWrap's children.
     */
    private List<CheckBox> mCheckBoxList = new ArrayList<>();

    private Button button_cancel;
    private Button button_ok;
    private TextView text;
    private RelativeLayout lyBrandWrap;
    private ImageView ivClose;
    private Spinner spinner;
    private AutoNewLineLayout lyCheckboxWrap;
    private OnClickChoose onClickChooseLister;
    private SpinnerAdapter mSpinnerAdapter;

    /**
     * The network queries start here, at construction, not when the dialog is shown. A null
     * chargeDatas is treated as an empty list.
     */
    public ChooseReportChargeGoodsDialog(Context context, int chargeType, List<ChargeBean> chargeDatas) {
        super(context, R.style.DialogFilter);
        mContext = context;
        mChargeType = chargeType;
        if (chargeDatas != null) {
            mChargeDatas.addAll(chargeDatas);
        }
        init();
    }

    private void init() {

        setContentView(R.layout.dlg_choose_report_charge_goods);
        text = (TextView) findViewById(R.id.dlg_choose_text);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        lyBrandWrap = (RelativeLayout) findViewById(R.id.ly_brand_wrap);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        spinner = (Spinner) findViewById(R.id.spinner);
        lyCheckboxWrap = (AutoNewLineLayout) findViewById(R.id.ly_checkbox_wrap);

        // 根据是否按品牌显示品牌选择
        if (mChargeType == 2) {
            // 按费用类型显示
            lyBrandWrap.setVisibility(View.GONE);
        } else if (mChargeType == 1) {
            // 按品牌显示
            lyBrandWrap.setVisibility(View.VISIBLE);
            // This query and the charge query below are both asynchronous, so their responses can
            // arrive in either order. Each one rebuilds the checkboxes with whatever data is
            // present at that time.
            queryReportBrandData();
        }

        // 查询订单报销原因
        queryReportReasonData();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or in mode 1 with no brand selected, OK does nothing and the
                // dialog stays open.
                if (onClickChooseLister != null
                        && (mChargeType != 1 || (mChargeType == 1 &&
                        mBrandInfo != null))) {
                    boolean isCheck = false;
                    for (CheckBox checkBox : mCheckBoxList) {
                        if (checkBox.isChecked()) {
                            isCheck = true;
                            break;
                        }
                    }

                    // If no box is ticked the dialog stays open without a message. The listener
                    // receives the live list object, which is cleared if the checkboxes are
                    // rebuilt later.
                    if (isCheck) {
                        onClickChooseLister.onClickOK(mCheckedChargeTitleList, mBrandInfo);
                        dismiss();
                    }
                }
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears only the enabled boxes and keeps the dialog open. Each
                // setChecked(false) fires myCheckChangelistener, which removes the item from
                // mCheckedChargeTitleList. Nothing happens here while no listener is set.
                if (onClickChooseLister != null) {
                    for (CheckBox checkBox : mCheckBoxList) {
                        if (checkBox.isEnabled()) {
                            checkBox.setChecked(false);
                        }
                    }
                }
            }
        });

        // The adapter is built on mBrandDatas itself, so the brand callback can change that list
        // and call notifyDataSetChanged without making a new adapter.
        mSpinnerAdapter = new SpinnerAdapter(mContext, mBrandDatas);
        spinner.setAdapter(mSpinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Picking a brand rebuilds every checkbox, so ticks made under the previous brand
                // are lost.
                mBrandInfo = mBrandDatas.get(pos);
                addAllCheckBoxView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public ChooseReportChargeGoodsDialog.OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(ChooseReportChargeGoodsDialog.OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

    public interface OnClickChoose {
        /**
         * 确定
         */
        public void onClickOK(List<QueryParaListResponse.ParaDto> paraList, BrandBean brandBean);
    }

    /**
     * 直接在此拼房radiobutton片段
     */
    private void addAllCheckBoxView() {
        // The checked list, the box list and the views are reset together so that they stay
        // consistent.
        mCheckBoxList.clear();
        mCheckedChargeTitleList.clear();
        lyCheckboxWrap.removeAllViews();

        for (int i = 0; i < mChargeTitleList.size(); i++) {
            QueryParaListResponse.ParaDto param = mChargeTitleList.get(i);
            CheckBox radioButton = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox_report_cost, null);
            radioButton.setText(param.getParaName());
            radioButton.setTag(param);
            // The listener is attached before any setChecked call on this box, so later tick
            // changes keep the checked list up to date.
            radioButton.setOnCheckedChangeListener(myCheckChangelistener);
            lyCheckboxWrap.addView(radioButton);

            // 已添加过的费用不可再选
            for (ChargeBean bean : mChargeDatas) {
                // In mode 2 a box is disabled when any existing charge has the same id. For
                // example, an existing chargeId 5 disables the option whose paraVal is 5.
                if (mChargeType == 2) {
                    if (bean.getChargeId() == param.getParaVal()) {
                        radioButton.setEnabled(false);
                        break;
                    }
                } else if (mChargeType == 1) {
                    // This check runs only inside the loop, so with no existing charges every box
                    // stays enabled even before a brand is chosen.
                    if (mBrandInfo == null) {
                        radioButton.setEnabled(false);
                        break;
                    } else {
                        // In mode 1 both values must match. An existing charge with brand 3 and
                        // charge 5 disables option 5 only while brand 3 is selected; with brand 4
                        // selected it stays enabled.
                        if (bean.getBrandId() == mBrandInfo.getBrandId() && bean.getChargeId() == param.getParaVal()) {
                            radioButton.setEnabled(false);
                            break;
                        }
                    }
                }
            }

            mCheckBoxList.add(radioButton);
        }
    }

    /**
     * 报销原因选择
     */
    CompoundButton.OnCheckedChangeListener myCheckChangelistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This is the ParaDto set as the tag when the box was built in addAllCheckBoxView.
            QueryParaListResponse.ParaDto paraDto = (QueryParaListResponse.ParaDto) buttonView.getTag();
            if (isChecked) {
                boolean isExist = false;
                for (QueryParaListResponse.ParaDto param : mCheckedChargeTitleList) {
                    // Duplicates are detected by paraVal, not by object identity, so an equal
                    // value is never added twice.
                    if (paraDto.getParaVal() == param.getParaVal()) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    mCheckedChargeTitleList.add(paraDto);
                }
            } else {
                for (QueryParaListResponse.ParaDto param : mCheckedChargeTitleList) {
                    if (paraDto.getParaVal() == param.getParaVal()) {
                        // The loop breaks straight after the removal, so the for-each iterator is
                        // never advanced over the changed list, which would throw
                        // ConcurrentModificationException.
                        mCheckedChargeTitleList.remove(param);
                        break;
                    }
                }
            }
        }
    };

    /**
     * 查询费用类型
     */
    private void queryReportReasonData() {
        QueryParaListRequest request = new QueryParaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // The request uses a fixed parameter-group id, together with the session's eid and userId.
        request.setParaId(1008);

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> QueryParaListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(returnorderService.class)
                .queryParaList(objectMap);

        QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                // A non-success status, an empty body or a null result all fall through silently.
                // Only onFailure shows the toast.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryParaListResponse.ParaDto>> paraListResponse = response.body();
                    if (paraListResponse.getResult() != null) {
                        // Rows are appended to any existing options, and the boxes are then
                        // rebuilt. In mode 1, before a brand is set, all boxes are disabled when
                        // existing charges are present.
                        mChargeTitleList.addAll(paraListResponse.getResult());
                        addAllCheckBoxView();
                    } else {
                        Toast.makeText(mContext, "未查询到相关的报单费用类型", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                Toast.makeText(mContext, "未查询到相关的报单费用类型", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查询报单品牌数据
     */
    private void queryReportBrandData() {
        QueryParaListRequest request = new QueryParaListRequest();
        // The brand query sends only the enterprise id.
        request.setEid(Session.instance().getUser().getEid());

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<BrandBean>>> QueryParaListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReportManagementService.class)
                .queryEnterpriseBrand(objectMap);

        QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<BrandBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<BrandBean>>> call, Response<BaseNewResponse<List<BrandBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<BrandBean>> paraListResponse = response.body();

                    // Unlike the charge list, the brand list is replaced rather than appended to.
                    mBrandDatas.clear();

                    if (paraListResponse.getResult() != null) {
                        mBrandDatas.addAll(paraListResponse.getResult());
                        // The adapter is notified first so the spinner can offer the new brands.
                        // The rebuild then uses whatever mBrandInfo holds, because only the
                        // spinner's selection callback sets it.
                        mSpinnerAdapter.notifyDataSetChanged();
                        addAllCheckBoxView();
                    } else {
                        Toast.makeText(mContext, "未查询到相关的报单品牌数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<BrandBean>>> call, Throwable t) {
                // A transport failure shows the same message as an empty result would, and the
                // brand spinner stays empty.
                Toast.makeText(mContext, "未查询到相关的报单品牌数据", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
