package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.CarStockGoodsBean;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.InventoryService;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 库存管理: the goods held in the chosen car stock, searchable by name or barcode, with their total value. */
public class InventoryManagementActivity extends BaseActivity {
    private Call<BaseNewResponse<List<CarStockGoodsBean>>> mCall;
    private EditText mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_inventory_management);
        NewHeader header = (NewHeader) findViewById(R.id.inventory_header);
        header.setTitle("库存管理");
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
        mSearch = (EditText) findViewById(R.id.inventory_search);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                load();
                return true;
            }
        });
        findViewById(R.id.inventory_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    private void load() {
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(InventoryService.class)
                .queryCarStockGoods(Session.instance().getUser().getCarstockid(), mSearch.getText().toString().trim());
        mCall.enqueue(new Callback<BaseNewResponse<List<CarStockGoodsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CarStockGoodsBean>>> call, Response<BaseNewResponse<List<CarStockGoodsBean>>> response) {
                BaseNewResponse<List<CarStockGoodsBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(InventoryManagementActivity.this, "HTTP " + response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(InventoryManagementActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CarStockGoodsBean>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastShow.showToast(InventoryManagementActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            }
        });
    }

    private void show(List<CarStockGoodsBean> list) {
        boolean empty = list == null || list.isEmpty();
        double total = 0;
        for (int i = 0; !empty && i < list.size(); i++) {
            total += list.get(i).getValue();
        }
        ((TextView) findViewById(R.id.inventory_summary)).setText(Session.instance().getUser().getStockName()
                + "  商品 " + (empty ? 0 : list.size()) + " 种  货值 ¥" + FormatUtil.formatSum(total));
        findViewById(R.id.inventory_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.inventory_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<CarStockGoodsBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                CarStockGoodsBean g = getItem(position);
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText(g.getGoodsName());
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(g.getPackQty() + g.getPackUnit() + g.getBulkQty() + g.getBulkUnit());
                ((TextView) v.findViewById(R.id.item_sheet_detail)).setText(g.getBarcode() + "  " + g.getSpec() + "  ¥" + FormatUtil.formatSum(g.getValue()));
                return v;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCall.cancel();
    }
}
