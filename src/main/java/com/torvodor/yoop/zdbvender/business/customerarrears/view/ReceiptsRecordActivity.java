package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款记录：本人收的款（最近的在前），可按客户名搜索，显示笔数与合计金额
 */
public class ReceiptsRecordActivity extends BaseActivity {
    private final List<ReceiptsRecordBean> rows = new ArrayList<>();
    private ArrayAdapter<ReceiptsRecordBean> adapter;
    private EditText search;
    private TextView total, noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("收款记录");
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
        total = (TextView) findViewById(R.id.tv_arrears_total);
        total.setVisibility(View.VISIBLE);
        noRecord = (TextView) findViewById(R.id.tv_norecord);
        search = (EditText) findViewById(R.id.search_bar_txt_name);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    query();
                    return true;
                }
                return false;
            }
        });
        adapter = new ArrayAdapter<ReceiptsRecordBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ReceiptsRecordBean b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getCustname() + "  ¥" + FormatUtil.formatSum(b.getRecvalue()));
                ((TextView) v.findViewById(android.R.id.text2)).setText(b.getRecdate() + "  " + b.getPaytype() + "  单号 " + b.getSheetid());
                return v;
            }
        };
        ((ListView) findViewById(R.id.lv_arrears)).setAdapter(adapter);
        query();
    }

    private void query() {
        Map<String, Object> params = new HashMap<>();
        params.put("custname", search.getText().toString().trim());
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryReceiptsRecordList(params).enqueue(new Callback<BaseNewResponse<List<ReceiptsRecordBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Response<BaseNewResponse<List<ReceiptsRecordBean>>> response) {
                BaseNewResponse<List<ReceiptsRecordBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(ReceiptsRecordActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                total.setText("共 " + body.getTotalrecord() + " 笔，合计 ¥" + FormatUtil.formatSum(body.getTotalcvalue()));
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Throwable t) {
                ToastShow.showToast(ReceiptsRecordActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
