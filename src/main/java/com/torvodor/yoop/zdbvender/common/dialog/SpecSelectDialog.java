/*
 * Shows a dialog that lists the specs of one product and lets the user tick exactly one before
 * confirming. The constructor copies the given specs into its own list, builds the views, and then
 * wires the confirm button. Each row's checkbox clears the flag on every spec, sets it on its own
 * item and redraws the list. That keeps the select flags on GoodsSpecBean as the only selection
 * state. Confirming scans those flags, hands the chosen spec (or null) to the listener if one is
 * set, and then closes the dialog.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.common.dialog.bean.GoodsSpecBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SpecSelectDialog extends Dialog {

    /**
     * The dialog owns this copy, so later changes to the caller's list do not reach the rows, but
     * the beans inside are shared and their select flags are changed in place.
     */
    private List<GoodsSpecBean> mSpecList = new ArrayList<>();
    private Context mContext;
    private TextView mGoodsName;
    private RecyclerView mRecyclerView;
    private Button mOk;
    private BaseSingleAdapter<GoodsSpecBean> mAdapter;
    private OnSpecSelectListener onSpecSelectListener;

    public SpecSelectDialog(@NonNull Context context, List<GoodsSpecBean> list) {
        super(context, R.style.DialogFilter);
        this.mContext = context;
        // A null list leaves the copy empty.
        if (list != null) {
            mSpecList.clear();
            mSpecList.addAll(list);
        }
        // The views must be built before the listener is wired, because initListener reads mOk,
        // which initView assigns.
        initView();
        initListener();
    }

    private void initListener() {
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the last spec whose flag is set; because the checkbox handler allows one
                // selected spec at a time this is normally the only one, and it stays null if
                // nothing was ticked.
                GoodsSpecBean bean = null;
                for (GoodsSpecBean goodsSpecBean : mSpecList) {
                    if (goodsSpecBean.isSelect()) {
                        bean = goodsSpecBean;
                    }
                }
                if (onSpecSelectListener != null) {
                    onSpecSelectListener.onSpecSelect(bean);
                }
                // The dialog closes on confirm even when no spec was chosen.
                dismiss();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.layout_specselect);
        mGoodsName = (TextView) findViewById(R.id.tv_specchoods_goodsname);
        mRecyclerView = (RecyclerView) findViewById(R.id.scan_choosegoodslist);
        mOk = (Button) findViewById(R.id.dlg_choose_bt1);

        // The header shows the first spec's goods name, so the list passed in must hold at least
        // one spec.
        mGoodsName.setText(mSpecList.get(0).getGoodsname());

        mAdapter = new BaseSingleAdapter<GoodsSpecBean>(R.layout.item_specchoose, mSpecList) {
            @Override
            public void convertCallback(BaseViewHolder helper, GoodsSpecBean item) {
                TextView barcode = helper.getView(R.id.tv_specchoose_barcode);
                TextView stype = helper.getView(R.id.tv_specchoose_stype);
                TextView unit = helper.getView(R.id.tv_specchoose_unit);
                TextView packunitqty = helper.getView(R.id.tv_specchoose_packunitqty);
                TextView price = helper.getView(R.id.tv_specchoose_price);
                ImageView check = helper.getView(R.id.iv_specselect_choose);

                barcode.setText("条码：" + item.getBarcode());
                stype.setText("型号：" + item.getStype());
                unit.setText("单位：" + item.getBulkunit());
                packunitqty.setText("包装数：" + item.getPackunitqty());
                // The pack price is rounded half-up to two decimals, so 12.345 is shown as 12.35.
                price.setText("价格：¥" + FormatUtil.formatHalfUp(item.getPackprice(), 2));
                if (item.isSelect()) {
                    check.setImageResource(R.drawable.checkbox_selected);
                } else {
                    check.setImageResource(R.drawable.checkbox_unselected);
                }
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag first keeps single selection: picking row B after
                        // row A leaves only B set.
                        for (GoodsSpecBean bean : mSpecList) {
                            bean.setSelect(false);
                        }
                        item.setSelect(true);
                        // A full refresh is needed because the row that was selected before must
                        // also redraw its unchecked icon.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mRecyclerView.setAdapter(mAdapter);
    }

    public interface OnSpecSelectListener {
        void onSpecSelect(GoodsSpecBean spec);
    }

    /**
     * Returns the dialog so the call can be chained with show().
     */
    public SpecSelectDialog setOnSpecSelectListener(OnSpecSelectListener onSpecSelectListener) {
        this.onSpecSelectListener = onSpecSelectListener;
        return this;
    }
}
