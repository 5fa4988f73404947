package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.DeliveryDocumentsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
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
 * 送货单：本人要送的单据（客户、地址、金额、是否已送达），可按客户名搜索；点一张看它的详情（改实收、回签、确认送达）
 */
public class DeliveryDocumentsActivity extends BaseActivity {
    private final List<DeliveryDocumentsBean> rows = new ArrayList<>();
    private final StockBillService service = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class);
    private ArrayAdapter<DeliveryDocumentsBean> adapter;
    private EditText search;
    private TextView noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("送货单");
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
        adapter = new ArrayAdapter<DeliveryDocumentsBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                DeliveryDocumentsBean b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getCustname() + "  ¥" + FormatUtil.formatSum(b.getValue()) + "  " + (b.getStatus() == 1 ? "已送达" : "未送达"));
                ((TextView) v.findViewById(android.R.id.text2)).setText("单号 " + b.getSheetid() + "  " + b.getAddress());
                return v;
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_arrears);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SendSheetDetailsActivity.start(DeliveryDocumentsActivity.this, rows.get(position).getSheetid());
            }
        });
    }

    /** 回到列表时重查：详情里可能已确认送达 */
    @Override
    protected void onResume() {
        super.onResume();
        query();
    }

    private void query() {
        Map<String, Object> params = new HashMap<>();
        params.put("custname", search.getText().toString().trim());
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        service.queryDeliveryDocuments(params).enqueue(new Callback<BaseNewResponse<List<DeliveryDocumentsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<DeliveryDocumentsBean>>> call, Response<BaseNewResponse<List<DeliveryDocumentsBean>>> response) {
                BaseNewResponse<List<DeliveryDocumentsBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(DeliveryDocumentsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<DeliveryDocumentsBean>>> call, Throwable t) {
                ToastShow.showToast(DeliveryDocumentsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
