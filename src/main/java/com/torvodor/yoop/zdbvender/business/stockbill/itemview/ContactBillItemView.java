/*
 * Binds one ContactBillBean into an item_contact_bill row for a delegate-based recycler adapter.
 * convert looks up each child view by id, fills texts with prefixed labels and "¥" amounts,
 * toggles the details icon, the receive-money button and the amount row, and wires the button to
 * the OnItemClick callback given at construction. isForViewType accepts every item, so this
 * delegate renders every row of its list. The canRec flag fixed in the constructor decides whether
 * the receive-money button can appear at all.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * 往来账单Item
 */
public class ContactBillItemView implements ItemViewDelegate<ContactBillBean> {
    private Context mContext;
    private OnItemClick onItemClick;
    /**
     * The false default is always overwritten by the constructor, so only the canRec argument
     * matters.
     */
    private boolean mCanRec = false;

    /**
     * The callback is not called here; it is invoked later from the receive-money button's click
     * listener set in convert.
     */
    public ContactBillItemView(Context mContext, OnItemClick onItemClick, boolean canRec) {
        this.mContext = mContext;
        this.onItemClick = onItemClick;
        this.mCanRec = canRec;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_contact_bill;
    }

    @Override
    public boolean isForViewType(ContactBillBean item, int position) {
        // Returns true for any bean and position, so an adapter that asks its delegates in turn
        // will pick this one for every row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final ContactBillBean item, int position) {
        ImageView mHasDetails = holder.getView(R.id.iv_has_details);
        TextView mSaleTage = holder.getView(R.id.tv_contactbill_tag);
        TextView mNotes = holder.getView(R.id.tv_contactbill_notes);
        TextView mStoreName = holder.getView(R.id.tv_contactbill_storename);
        TextView mStatus = holder.getView(R.id.tv_status);

        TextView mOrderTime = holder.getView(R.id.tv_contactbill_ordertime);
        TextView mOperator = holder.getView(R.id.tv_contactbill_operator);
        TextView mSheetId = holder.getView(R.id.tv_contactbill_sheetid);
        TextView mRefSheetId = holder.getView(R.id.tv_contactbill_refsheetid);
        TextView mSettleaccountsDate = holder.getView(R.id.tv_contactbill_settleaccounts_date);
        TextView mExpireDate = holder.getView(R.id.tv_contactbill_expire_date);


        LinearLayout mAmountTypeWrap = holder.getView(R.id.ll_contactbill_amount_type);//金额栏
        TextView mAmountType = holder.getView(R.id.tv_contactbill_amount_type);
        TextView mSheetAmount = holder.getView(R.id.tv_contactbill_sheetamount);
        LinearLayout mSettlementAmountWrap = holder.getView(R.id.ll_contactbill_settlementamount);
        TextView mSettlementAmount = holder.getView(R.id.tv_contactbill_settlementamount);
        LinearLayout mToBeSettledWrap = holder.getView(R.id.ll_contactbill_tobesettled);
        TextView mToBeSettled = holder.getView(R.id.tv_contactbill_tobesettled);
        TextView mAdjustvalue = holder.getView(R.id.tv_contactbill_adjustvalue);
        TextView mBtnRecMoney = holder.getView(R.id.tv_contactbill_recmoney);

        // The button needs both the flag and a non-zero outstanding amount. For example, canRec
        // true with waitvalue 0 hides it. Because the test is != 0, a negative outstanding amount
        // also shows it.
        if (mCanRec) {
            if (item.getWaitvalue() != 0) {
                mBtnRecMoney.setVisibility(View.VISIBLE);
            } else {
                mBtnRecMoney.setVisibility(View.GONE);
            }
        } else {
            mBtnRecMoney.setVisibility(View.GONE);
        }


        // Only a hasdetail of exactly 1 shows the icon. INVISIBLE, unlike GONE, keeps the icon's
        // space in the layout, so the row does not shift between items.
        if (item.getHasdetail() == 1) {
            mHasDetails.setVisibility(View.VISIBLE);
        } else {
            mHasDetails.setVisibility(View.INVISIBLE);
        }
        mStatus.setText(getStatus(item.getStatus()));
        // Amounts are joined to the currency sign using Java's default string conversion of the
        // getter's value; no rounding or formatting is applied here.
        mSettlementAmount.setText("¥" + item.getHasvalue());
        mToBeSettled.setText("¥" + item.getWaitvalue());
        mNotes.setText("摘要说明 : " + item.getDocnotes());

        // Any other sheet type clears the tag text and its background and hides the amount
        // row.
        switch (item.getSheettype()) {
            // Each known sheet type sets a label and a coloured background on the same tag view.
            case 2050:
                mSaleTage.setText("销售");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_green);
                mAmountTypeWrap.setVisibility(View.GONE);
                break;
            case 2052:
                mSaleTage.setText("销售退单");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_red);
                mAmountTypeWrap.setVisibility(View.GONE);
                break;
            // This is the only type that shows the amount row, and it fills the amount-type text
            // with the same docnotes value used in the notes line.
            case 3084:
                mSaleTage.setText("销售费用");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_blue);
                mAmountTypeWrap.setVisibility(View.VISIBLE);
                mAmountType.setText(item.getDocnotes());
                break;
            default:
                mSaleTage.setText("");
                // Resource id 0 removes any background left on the recycled tag view by an earlier
                // bind.
                mSaleTage.setBackgroundResource(0);
                mAmountTypeWrap.setVisibility(View.GONE);
                break;
        }

        // A null value clears the view's text.
        if (item.getCoename() != null) {
            mStoreName.setText(item.getCoename());
        } else {
            mStoreName.setText("");
        }
        if (item.getDocdate() != null) {
            mOrderTime.setText("下单时间 : " + item.getDocdate());
        } else {
            mOrderTime.setText("");
        }
        if (item.getRefperson() != null) {
            mOperator.setText("业务员 : " + item.getRefperson());
        } else {
            mOperator.setText("");
        }
        mSheetId.setText("单据编号 : " + item.getSheetid());
        mRefSheetId.setText("相关单号 : " + item.getDocsheetid());

        if (item.getDuedate() != null) {
            mSettleaccountsDate.setText("应结日期 : " + item.getDuedate());
        } else {
            mSettleaccountsDate.setText("");
        }
        if (item.getExpiredate() != null) {
            mExpireDate.setText("到期日 : " + item.getExpiredate());
        } else {
            mExpireDate.setText("");
        }
        mSheetAmount.setText("¥" + item.getDocvalue());//单据金额
        mAdjustvalue.setText("¥" + item.getAdjustvalue());//调整金额

        //立即回款
        mBtnRecMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onRecMoneyClick(item);
            }
        });
    }

    /**
     * Implemented by the host; it receives the bean whose receive-money button was tapped.
     */
    public interface OnItemClick {
        void onRecMoneyClick(ContactBillBean bill);
    }

    /**
     * Maps a settlement status code to its display label. For example, 1 gives the
     * partial-settlement label and 100 the settled label. Any unlisted code, such as 2, falls to
     * the default unknown-status label.
     */
    private String getStatus(int status) {

        String s;
        switch (status) {
            case 0:
                s = "待结算";
                break;
            case 1:
                s = "部分结算";
                break;
            case 99:
                s = "未结清";
                break;
            case 100:
                s = "已结算";
                break;
            default:
                s = "未知状态";
                break;
        }
        return s;
    }
}
