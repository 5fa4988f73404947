package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/** 车销-退货管理-申请退货 goods: the goods going back to the warehouse ("type" 1 all, 2 the customers' returns) and the submit. */
public class ReturnStockApplyGoodsActivity extends BaseActivity implements ReturnStockApplyGoodsView {
    private ReturnStockManagePresenterImpl mPresenter;
    private int mType;
    private String mQty = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_stock_apply_goods);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        Bundle b = getIntent().getExtras();
        mType = b.getInt("type");
        NewHeader header = (NewHeader) findViewById(R.id.return_stock_goods_header);
        header.setTitle("退仓商品");
        header.setRightVisibility(View.GONE);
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
        ((TextView) findViewById(R.id.return_stock_goods_warehouse)).setText("退回仓库：" + b.getString("stockName"));
        findViewById(R.id.return_stock_goods_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.commit(getIntent().getExtras().getString("notes"), mQty, mType);
            }
        });
        mPresenter = new ReturnStockManagePresenterImpl(this, null, this);
        mPresenter.queryGoodsList(1, 10, mType);
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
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

    @Override
    public void queryGoodsListSuccess(QueryClearanceGoodsListResponse response, boolean isLastPage) {
        List<String> rows = new ArrayList<>();
        int qty = 0;
        for (QueryClearanceGoodsListResponse.GoodsBean g : response.getGoodsList()) {
            rows.add(g.getGoodsName() + "  整件 " + g.getPackQty() + "  散件 " + g.getBulkQty());
            qty += g.getPackQty() + g.getBulkQty();
        }
        mQty = String.valueOf(qty);
        ((ListView) findViewById(R.id.return_stock_goods_list)).setAdapter(new ArrayAdapter<>(this, R.layout.item_common_singletext, R.id.tv_common_singletext, rows));
    }

    /** Tells the apply screen to close too, then closes. */
    @Override
    public void commitSuccess(CommitSuccessResponse response) {
        showMessage("退仓申请已提交");
        sendBroadcast(new Intent("return_stock_success"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }
}
