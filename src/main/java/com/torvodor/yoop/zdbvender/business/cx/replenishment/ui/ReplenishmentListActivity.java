package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.model.ReplenishmentBean;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.model.ReplenishmentService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 补货: the replenishment applications of the salesman's car stock, newest first; "+" opens a new application. */
public class ReplenishmentListActivity extends BaseActivity {
    private Call<BaseNewResponse<List<ReplenishmentBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle("补货");
        header.getImgRight().setImageResource(R.drawable.icon_add);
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
                startActivity(new Intent(ReplenishmentListActivity.this, ReplenishmentApplyActivity.class));
            }
        });
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(ReplenishmentService.class).queryReplenishments();
        mCall.enqueue(new Callback<BaseNewResponse<List<ReplenishmentBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReplenishmentBean>>> call, Response<BaseNewResponse<List<ReplenishmentBean>>> response) {
                BaseNewResponse<List<ReplenishmentBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(ReplenishmentListActivity.this, "HTTP " + response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(ReplenishmentListActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReplenishmentBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(ReplenishmentListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void show(List<ReplenishmentBean> list) {
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.sheet_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.sheet_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<ReplenishmentBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                ReplenishmentBean s = getItem(position);
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText("补货单号: " + s.getApplyId());
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(s.getStatus());
                ((TextView) v.findViewById(R.id.item_sheet_detail)).setText(s.getApplyDate() + "  商品 " + s.getGoodsTypes() + " 种  整件 " + s.getPackQty() + "  散件 " + s.getBulkQty());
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
