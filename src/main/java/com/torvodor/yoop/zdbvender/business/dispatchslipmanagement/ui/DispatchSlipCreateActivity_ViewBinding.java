package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/** Binds the views of DispatchSlipCreateActivity (hand-written in the generated form). */
public class DispatchSlipCreateActivity_ViewBinding<T extends DispatchSlipCreateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DispatchSlipCreateActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_dispatchslip_create, "field 'mHeader'", NewHeader.class);
        target.mEtSheetId = Utils.findRequiredViewAsType(source, R.id.et_dispatchslip_create_sheetid, "field 'mEtSheetId'", EditText.class);
        target.mTvSendMan = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_sendman, "field 'mTvSendMan'", TextView.class);
        target.mEtDriver = Utils.findRequiredViewAsType(source, R.id.ed_dispatchslip_create_driver, "field 'mEtDriver'", EditText.class);
        target.mEtCarCode = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_carcode, "field 'mEtCarCode'", EditText.class);
        target.mTvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_senddate, "field 'mTvSendDate'", TextView.class);
        target.mIvCarCodeRightImage = Utils.findRequiredViewAsType(source, R.id.iv_dispatchslip_create_carcode_right, "field 'mIvCarCodeRightImage'", ImageView.class);
        target.mEtLogisticsSheetid = Utils.findRequiredViewAsType(source, R.id.ed_dispatchslip_create_logisticssheetid, "field 'mEtLogisticsSheetid'", EditText.class);
        target.mTvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_logisticstype, "field 'mTvLogisticsType'", TextView.class);
        target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_dispatchslip_create_logisticscompany, "field 'mTvLogisticsCompany'", TextView.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_dispatchslip_create_submit, "field 'mSubmit'", Button.class);
        target.mTvTotalSheetNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalsheetnum, "field 'mTvTotalSheetNum'", TextView.class);
        target.mTvTotalPackNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalpacknum, "field 'mTvTotalPackNum'", TextView.class);
        target.mTvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalweight, "field 'mTvTotalWeight'", TextView.class);
        target.mTvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalvolume, "field 'mTvTotalVolume'", TextView.class);
        target.mTvTotalCustNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_create_totalcustnum, "field 'mTvTotalCustNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mEtSheetId = null;
        target.mTvSendMan = null;
        target.mEtDriver = null;
        target.mEtCarCode = null;
        target.mTvSendDate = null;
        target.mIvCarCodeRightImage = null;
        target.mEtLogisticsSheetid = null;
        target.mTvLogisticsType = null;
        target.mTvLogisticsCompany = null;
        target.mSubmit = null;
        target.mTvTotalSheetNum = null;
        target.mTvTotalPackNum = null;
        target.mTvTotalWeight = null;
        target.mTvTotalVolume = null;
        target.mTvTotalCustNum = null;

        this.target = null;
    }
}
