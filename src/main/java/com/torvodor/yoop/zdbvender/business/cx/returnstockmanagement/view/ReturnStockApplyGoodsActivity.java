package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 车销-退货管理-申请退货 goods: the goods going back to the warehouse ("type" 1 all, 2 the customers' returns), each line's
 * quantity entered up to what the car holds (type 1, all of it by default) or what customers returned (type 2), and the submit, whose sheet number and date show.
 */
public class ReturnStockApplyGoodsActivity extends BaseActivity implements ReturnStockApplyGoodsView {
    private ReturnStockManagePresenterImpl mPresenter;
    private int mType;
    /** 每行车仓里（客户退货退仓：客户退回）的整件、散件：录入的上限 */
    private final List<int[]> mCarStock = new ArrayList<>();
    private List<QueryClearanceGoodsListResponse.GoodsBean> mGoods = new ArrayList<>();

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
                int qty = 0;
                for (QueryClearanceGoodsListResponse.GoodsBean g : mGoods) {
                    qty += g.getPackQty() + g.getBulkQty();
                }
                mPresenter.commit(getIntent().getExtras().getString("notes"), String.valueOf(qty), mType);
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
        mGoods = response.getGoodsList();
        for (QueryClearanceGoodsListResponse.GoodsBean g : mGoods) {
            mCarStock.add(new int[]{g.getPackQty(), g.getBulkQty()});
            if (mType != 1) { // 部分：要退多少逐条录入
                g.setPackQty(0);
                g.setBulkQty(0);
            }
        }
        ((ListView) findViewById(R.id.return_stock_goods_list)).setAdapter(new ArrayAdapter<QueryClearanceGoodsListResponse.GoodsBean>(this, 0, mGoods) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                row = row != null ? row : getLayoutInflater().inflate(R.layout.item_return_stock_goods, parent, false);
                QueryClearanceGoodsListResponse.GoodsBean g = getItem(position);
                int[] max = mCarStock.get(position);
                ((TextView) row.findViewById(R.id.return_stock_goods_name)).setText(g.getGoodsName() + "\n" + held() + "：整件 " + max[0] + "  散件 " + max[1]);
                entry((TextView) row.findViewById(R.id.return_stock_goods_pack), g, true, max[0], this);
                entry((TextView) row.findViewById(R.id.return_stock_goods_bulk), g, false, max[1], this);
                return row;
            }
        });
    }

    /** What a line's quantities are: the car's stock (全部) or what customers returned */
    private String held() {
        return mType == 1 ? "车仓" : "客户退货";
    }

    /** 点数量输入要退的整件或散件，多于车仓里的不收 */
    private void entry(TextView box, final QueryClearanceGoodsListResponse.GoodsBean g, final boolean pack, final int max, final ArrayAdapter<?> rows) {
        final int qty = pack ? g.getPackQty() : g.getBulkQty();
        box.setText(String.valueOf(qty));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NumInputDialog(ReturnStockApplyGoodsActivity.this) {
                    @Override
                    public void bckResult(Integer entered) {
                        if (entered > max) {
                            showMessage("超过" + held() + (mType == 1 ? "库存" : "数") + max);
                        } else if (pack) {
                            g.setPackQty(entered);
                        } else {
                            g.setBulkQty(entered);
                        }
                        rows.notifyDataSetChanged();
                    }
                }.show(qty);
            }
        });
    }

    /** Tells the apply screen to close too, shows the new sheet's number and date, and closes with them. */
    @Override
    public void commitSuccess(CommitSuccessResponse response) {
        sendBroadcast(new Intent("return_stock_success"));
        new AlertDialog.Builder(this).setTitle("退仓申请已提交")
                .setMessage("单号：" + response.getSheetId() + "\n日期：" + response.getCreateDate())
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }
}
