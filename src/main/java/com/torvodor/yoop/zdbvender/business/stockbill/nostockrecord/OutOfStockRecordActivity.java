package com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord;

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
import com.torvodor.yoop.zdbvender.business.request.NoStockRecordRequest;
import com.torvodor.yoop.zdbvender.business.response.NoStockRecordResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 缺货记录：本人拜访时登记的缺货（日期、客户、商品、数量），可按商品名搜索
 */
public class OutOfStockRecordActivity extends BaseActivity {
    private final List<NoStockRecordResponse> rows = new ArrayList<>();
    private ArrayAdapter<NoStockRecordResponse> adapter;
    private EditText search;
    private TextView noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("缺货记录");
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
        noRecord = (TextView) findViewById(R.id.tv_norecord);
        search = (EditText) findViewById(R.id.search_bar_txt_name);
        search.setHint("输入商品名称搜索");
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
        adapter = new ArrayAdapter<NoStockRecordResponse>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                NoStockRecordResponse b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getGoodsname() + "  缺 " + FormatUtil.formatNum(b.getQty()) + b.getUnit());
                ((TextView) v.findViewById(android.R.id.text2)).setText(b.getRecorddate() + "  " + b.getCustname());
                return v;
            }
        };
        ((ListView) findViewById(R.id.lv_arrears)).setAdapter(adapter);
        query();
    }

    private void query() {
        NoStockRecordRequest request = new NoStockRecordRequest(search.getText().toString().trim(), 1, 100);
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryOutOfStockRecord(request).enqueue(new Callback<BaseNewResponse<List<NoStockRecordResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<NoStockRecordResponse>>> call, Response<BaseNewResponse<List<NoStockRecordResponse>>> response) {
                BaseNewResponse<List<NoStockRecordResponse>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(OutOfStockRecordActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<NoStockRecordResponse>>> call, Throwable t) {
                ToastShow.showToast(OutOfStockRecordActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
