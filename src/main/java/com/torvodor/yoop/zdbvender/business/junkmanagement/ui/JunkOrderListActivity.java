package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.model.JunkOrderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 旧货单管理: the salesman's own junk orders, latest first, with goods count, status and value; a row opens the order. */
public class JunkOrderListActivity extends BaseActivity {
    private Call<BaseNewResponse<List<JunkOrderBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle("旧货单管理");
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
        ((ListView) findViewById(R.id.sheet_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JunkOrderBean order = (JunkOrderBean) parent.getItemAtPosition(position);
                startActivityForResult(new Intent(JunkOrderListActivity.this, JunkOrderConfirmActivity.class)
                        .putExtra("sheetId", order.getSheetId()), 1);
            }
        });
        load();
    }

    /** A junk order changed in its details is listed anew. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    private void load() {
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkOrderService.class).queryJunkOrderList();
        mCall.enqueue(new Callback<BaseNewResponse<List<JunkOrderBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<JunkOrderBean>>> call, Response<BaseNewResponse<List<JunkOrderBean>>> response) {
                BaseNewResponse<List<JunkOrderBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(JunkOrderListActivity.this, "HTTP " + response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(JunkOrderListActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<JunkOrderBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(JunkOrderListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void show(List<JunkOrderBean> list) {
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.sheet_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.sheet_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<JunkOrderBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                JunkOrderBean s = getItem(position);
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText(s.getStoreName());
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(s.getStatusName());
                ((TextView) v.findViewById(R.id.item_sheet_detail)).setText("单号: " + s.getSheetId() + "  " + s.getSheetDate() + "\n商品 " + s.getGoodsQty() + " 种  金额 ¥" + FormatUtil.formatSum(s.getOrderValue()));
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
