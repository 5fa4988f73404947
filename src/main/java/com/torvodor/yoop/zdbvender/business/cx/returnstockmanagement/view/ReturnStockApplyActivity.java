/*
 * Screen for applying to return goods to a warehouse. onCreate binds the views and builds a
 * presenter with the activity passed for all three arguments. It then asks for the warehouse list
 * and the first goods totals, and registers a receiver that closes the screen when a
 * "return_stock_success" broadcast arrives. Presenter results come back through the view callbacks
 * here, which fill in the warehouse name and id and the totals. The next button asks the presenter
 * to decide, and nextStep(boolean) either opens ReturnStockApplyGoodsActivity with type, notes and
 * stock extras or shows a toast.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;

/**
 * 车销-退货管理-申请退货
 */
public class ReturnStockApplyActivity extends BaseActivity implements
        ReturnStockApplyView, ReturnStockApplyGoodsView,
        NewHeader.OnHeaderButtonClickListener,
        RadioGroup.OnCheckedChangeListener {


    /**
     * The view fields below are assigned directly by the binding class, so they cannot be private;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.return_stock_apply_header)
    NewHeader mHeader;
    @BindView(R.id.return_stock_apply_total_account)
    TextView mTotalAccount;
    @BindView(R.id.return_stock_apply_total_num)
    TextView mTotalNum;
    @BindView(R.id.clearance_tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.return_stock_apply_retrurn_warehouse)
    TextView mRetrurnWarehouse;
    @BindView(R.id.return_stock_apply_select_warehouse)
    RelativeLayout mSelectWarehouse;
    @BindView(R.id.clearance_tv_notes)
    TextView mTvNotes;
    @BindView(R.id.return_stock_apply_edit_notes)
    EditText mEditNotes;
    @BindView(R.id.return_stock_apply_rb_all)
    RadioButton mRbAll;
    @BindView(R.id.return_stock_apply_rb_part)
    RadioButton mRbPart;
    @BindView(R.id.return_stock_apply_rg)
    RadioGroup mRg;
    @BindView(R.id.tv_gonext)
    TextView mTvNext;
    @BindView(R.id.return_stock_lasttime)
    TextView mReturnStockLastTime;

    @BindView(R.id.cx_bottom_ll_total)
    LinearLayout mCxBottomLlTotal;

    /**
     * Created in initData; onViewClicked and onCheckedChanged dereference it, so they rely on
     * onCreate having run first.
     */
    private ReturnStockManagePresenterImpl mStockManagePresenter = null;

    //选中的仓库Id
    private int mCurrentStockId = -1;
    private int mType = 1;//1全部申请: 2部分申请
    /**
     * Read from the notes box only when nextStep passes, just before it is put into the extras.
     */
    private String mNotes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_stock_apply);
        // Must follow setContentView so the ids resolve, and precede initUi, which touches
        // mHeader.
        ButterKnife.bind(this);
        initUi();
        initData();
        initListener();

        // 注册广播接收器
        registeReceiver();
    }

    private void initUi() {
        mHeader.setRightVisibility(View.GONE);
    }

    private void initData() {
        // Passing the activity here is what routes presenter results back into
        // queryStockListSuccess, queryGoodsListSuccess, nextStep and showSelectStockWindow.
        mStockManagePresenter = new ReturnStockManagePresenterImpl(this, this, this);
        // Its result lands in queryStockListSuccess, which sets the default warehouse id and
        // label.
        mStockManagePresenter.queryStockList(2);
        // Uses the starting mType of 1, so the totals for the all-goods case are shown first.
        mStockManagePresenter.queryGoodsList(1, 10, mType);
    }

    // 注册广播接收器
    private void registeReceiver() {

        // Only broadcasts with exactly this action string reach the receiver, so the sender must
        // use the same literal.
        IntentFilter filter = new IntentFilter("return_stock_success");
        // The receiver field is set when the activity object is constructed, so it already exists
        // when onCreate reaches this line.
        registerReceiver(receiver, filter);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(this);
        mRg.setOnCheckedChangeListener(this);
    }

    /**
     * Both the warehouse row and the next button land here; the binding class wires the clicks.
     */
    @OnClick({R.id.return_stock_apply_select_warehouse, R.id.tv_gonext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gonext:
                // The presenter reports back through nextStep(boolean) instead of returning a
                // value.
                mStockManagePresenter.nextStep();
                break;
            case R.id.return_stock_apply_select_warehouse:
                // The presenter answers by calling showSelectStockWindow with the list to show.
                mStockManagePresenter.showSelectStockWindow();
                break;
        }
    }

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


    /**
     * radioGroup点击事件
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        // Any id other than the all button, including -1 after the group is cleared, falls into
        // the else branch and selects type 2.
        if (checkedId == R.id.return_stock_apply_rb_all) {
            mType = 1;
            // Each switch re-queries, so the totals always follow the selected type.
            mStockManagePresenter.queryGoodsList(1, 10, mType);
        } else {
            mType = 2;
            mStockManagePresenter.queryGoodsList(1, 10, mType);

        }
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // Shows the dialog and returns early, so the close call below runs only when isShow is
        // false.
        if (isShow) {
            Base.getInstance().showProgressDialog(this);
            return;
        }
        Base.getInstance().closeProgressDialog();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 获取车销仓库id 成功
     *
     * @param defaultId
     * @param defaultName
     */
    @Override
    public void queryStockListSuccess(int defaultId, String defaultName) {
        // Replaces any earlier choice; until this arrives mCurrentStockId stays -1.
        mCurrentStockId = defaultId;
        mRetrurnWarehouse.setText(defaultName);
    }


    /**
     * 进入逐条录入界面
     *
     * @param isPass true 能进入录入界面
     */
    @Override
    public void nextStep(boolean isPass) {
        if (isPass) {
            // Trimmed, so "  note " is sent as "note" and whitespace-only input becomes an empty
            // string.
            mNotes = mEditNotes.getText().toString().trim();
            Intent intent = new Intent(this, ReturnStockApplyGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            bundle.putString("notes", mNotes);
            // This is -1 if the warehouse list has not returned and nothing was picked.
            bundle.putInt("stockId", mCurrentStockId);
            // The name comes from the label, which stays in step with mCurrentStockId because
            // every place that sets one also sets the other.
            bundle.putString("stockName", mRetrurnWarehouse.getText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 5002);
        } else {
            // The failure message depends on the mode: type 1 means the vehicle stock is empty,
            // type 2 means there are no customer-returned goods.
            if (mType == 1) {
                showMessage("您的车仓为空，请确认车仓内商品库存");
            } else {
                showMessage("车仓内没有客户退回商品，请确认");
            }
        }


    }

    /**
     * 选择车仓库对话框
     *
     * @param stockBeanList
     */
    @Override
    public void showSelectStockWindow(final List<QueryStockResponse.Stock> stockBeanList) {
        // The adapter gets the current id, and the click callback captures the final list so a
        // position maps back to its stock.
        CommonChooseDataDialog dialog = new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, stockBeanList, mCurrentStockId), new CommonChooseDataDialog.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Label and id are updated together so the extras sent in nextStep match.
                mRetrurnWarehouse.setText(stockBeanList.get(position).getStockName());
                mCurrentStockId = stockBeanList.get(position).getStockId();
            }

            @Override
            public void onClear() {

            }
        });
        // The dialog is shown anchored to the header view.
        dialog.setTitle("仓库列表").show(mHeader);
    }

    /**
     * 查询退货商品列表成功
     *
     * @param response
     */
    @Override
    public void queryGoodsListSuccess(@NonNull QueryClearanceGoodsListResponse response, boolean isLastPage) {
        // Only the summary figures are displayed; isLastPage has no effect on this screen.
        mTotalAccount.setText("应收：¥"+ FormatUtil.formatSum(Double.valueOf(response.getPayValue())));
        mTotalNum.setText("总单数：" + response.getOrderNum());
        mReturnStockLastTime.setText("上次退仓时间："+response.getLastDate());
    }


    /**
     * 提交退货成功
     *
     * @param response
     */
    @Override
    public void commitSuccess(CommitSuccessResponse response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册，防止内存泄漏
        if (receiver != null) {
            // Unregisters the receiver so the destroyed activity no longer gets the broadcast.
            unregisterReceiver(receiver);
        }

    }


    // 定义一个广播接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Any matching broadcast finishes this screen whatever its extras, so the user does not
        // come back to a finished application.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到退货申请提交成功后关闭页面
            finish();
        }
    };
}
