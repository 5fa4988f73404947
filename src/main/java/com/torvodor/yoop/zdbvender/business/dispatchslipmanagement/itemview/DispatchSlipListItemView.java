/*
 * Fills one dispatch slip list row from a DispatchSlipBean, acting as the only delegate type this
 * adapter needs because isForViewType accepts every item. On each bind, convert looks up the row's
 * views through the holder, writes labelled text for each field and turns the integer status and
 * send-type codes into text through two switch helpers. The same status code also decides whether
 * a selection marker appears and which icon it shows, based on the bean's isSelect flag.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 类名：DispatchSlipListItemView
 * 类的描述：派车单列表item布局
 */

public class DispatchSlipListItemView implements ItemViewDelegate<DispatchSlipBean> {


    /**
     * Layout resource the adapter inflates for each row handled by this delegate.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dispatchsliplist;
    }

    @Override
    public boolean isForViewType(DispatchSlipBean item, int position) {
        // Always true, whatever the item or position, so this delegate claims every row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DispatchSlipBean dispatchSlipBean, int position) {
        // Views are fetched from the holder on every bind, so a recycled row gets all its fields
        // written again; when the bean is null nothing below runs and the row keeps what it showed
        // before.
        TextView mSheetId = holder.getView(R.id.tv_dispatchsliplist_sheetid);
        TextView mStatus = holder.getView(R.id.tv_dispatchsliplist_sheetstatus);
        TextView mSendDate = holder.getView(R.id.tv_dispatchsliplist_senddate);
        TextView mPackQty = holder.getView(R.id.tv_dispatchsliplist_packqty);
        TextView mCustName = holder.getView(R.id.tv_dispatchsliplist_custname);
        TextView mSendType = holder.getView(R.id.tv_dispatchsliplist_sendtype);
        TextView mSendAddress = holder.getView(R.id.tv_dispatchsliplist_sendaddress);
        TextView mDeliveryMan = holder.getView(R.id.tv_dispatchsliplist_deliveryman);
        TextView mDispatchslip = holder.getView(R.id.tv_dispatchsliplist_dispatchslip);
        TextView mDispatchslipDate = holder.getView(R.id.tv_dispatchsliplist_dispatchslipdate);
        TextView mDispatchslipMan = holder.getView(R.id.tv_dispatchsliplist_dispatchslipman);
        ImageView mItemSelectTag = holder.getView(R.id.iv_dispatch_selecttag);
        if (dispatchSlipBean != null) {
            mSheetId.setText("送货单号 : " + dispatchSlipBean.getSheetid());
            mStatus.setText(getStatus(dispatchSlipBean.getAssignstatus()));
            mSendDate.setText("送货日期 : " + dispatchSlipBean.getSenddate());
            // The goods count is passed to FormatUtil.formatHalfUp with a scale of 2 rather than
            // shown as a raw number.
            mPackQty.setText("件数 : " + FormatUtil.formatHalfUp(dispatchSlipBean.getGoodssum(), 2));
            mCustName.setText("客户名称 : " + dispatchSlipBean.getCustname());
            mSendType.setText(getSendType(dispatchSlipBean.getSendtype()));
            mSendAddress.setText("送货地址 : " + dispatchSlipBean.getDeliveryaddress());

            // Java string concatenation turns null into the text "null", so these checks leave
            // only the label when the slip has no car sheet id, assign date or driver.
            if (dispatchSlipBean.getCarsheetid() != null) {
                mDispatchslip.setText("派车单号 : " + dispatchSlipBean.getCarsheetid());
            } else {
                mDispatchslip.setText("派车单号 : ");
            }

            mDeliveryMan.setText("送货员 : " + dispatchSlipBean.getSender());

            if (dispatchSlipBean.getAssigndate() != null) {
                mDispatchslipDate.setText("派车日期 : " + dispatchSlipBean.getAssigndate());
            } else {
                mDispatchslipDate.setText("派车日期 : ");
            }
            if (dispatchSlipBean.getDriver() != null) {
                mDispatchslipMan.setText("派车员 : " + dispatchSlipBean.getDriver());
            } else {
                mDispatchslipMan.setText("派车员 : ");
            }
            // Status 2 maps to the completed label in getStatus; only other statuses show the
            // marker, whose icon follows isSelect. GONE, unlike INVISIBLE, also frees the marker's
            // space.
            if (dispatchSlipBean.getAssignstatus() != 2) {
                mItemSelectTag.setVisibility(View.VISIBLE);
                if (dispatchSlipBean.isSelect()) {
                    mItemSelectTag.setImageResource(R.drawable.icon_dispatch_bottomtag);
                } else {
                    mItemSelectTag.setImageResource(R.drawable.icon_dispatch_bottomtag_unselect);
                }
            } else {
                mItemSelectTag.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Maps status codes 0, 1 and 2 to text, for example 1 gives the dispatched label; any other
     * value falls to the default label.
     */
    private String getStatus(int status) {
        String result;
        switch (status) {
            case 0:
                result = "待派车";
                break;
            case 1:
                result = "已派车";
                break;
            case 2:
                result = "已完成";
                break;
            default:
                result = "未知状态";
                break;
        }
        return result;
    }

    /**
     * Maps send-type codes 0 to 4 to five delivery-mode labels; any other value gets the same
     * fallback text as getStatus.
     */
    private String getSendType(int senttype) {
        String result;
        switch (senttype) {
            case 0:
                result = "直送";
                break;
            case 1:
                result = "配送";
                break;
            case 2:
                result = "中转";
                break;
            case 3:
                result = "自提";
                break;
            case 4:
                result = "快递";
                break;
            default:
                result = "未知状态";
                break;
        }
        return result;
    }
}
