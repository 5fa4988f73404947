package com.torvodor.yoop.zdbvender.business.payee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款确认：业务员收的款待收款人确认；点一笔待确认的确认收到。右上角在待确认与已确认之间切换
 */
public class PayeeRecordsActivity extends BaseActivity {
    private final List<ReceiptsRecordBean> rows = new ArrayList<>();
    private final PayeeService service = NetworkUtil.getDefaultRetrofitInstance().create(PayeeService.class);
    private ArrayAdapter<ReceiptsRecordBean> adapter;
    private NewHeader header;
    private TextView noRecord;
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        header = (NewHeader) findViewById(R.id.header);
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
                status = 1 - status;
                rows.clear();
                adapter.notifyDataSetChanged();
                query();
            }
        });
        noRecord = (TextView) findViewById(R.id.tv_norecord);
        findViewById(R.id.search_bar_txt_name).setVisibility(View.GONE);
        adapter = new ArrayAdapter<ReceiptsRecordBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ReceiptsRecordBean b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getCustname() + "  ¥" + FormatUtil.formatSum(b.getRecvalue()) + "  " + b.getPaytype());
                ((TextView) v.findViewById(android.R.id.text2)).setText(b.getRecdate() + "  业务员 " + b.getUsername() + "  单号 " + b.getSheetid());
                return v;
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_arrears);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (status == 0) {
                    confirm(rows.get(position));
                }
            }
        });
        query();
    }

    private void query() {
        final int queried = status;
        header.setTitle(status == 0 ? "收款确认" : "已确认收款");
        header.getRightTitle().setText(status == 0 ? "已确认" : "待确认");
        service.queryPayeeRecords(status).enqueue(new Callback<BaseNewResponse<List<ReceiptsRecordBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Response<BaseNewResponse<List<ReceiptsRecordBean>>> response) {
                if (queried != status) {
                    return;
                }
                BaseNewResponse<List<ReceiptsRecordBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(PayeeRecordsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Throwable t) {
                ToastShow.showToast(PayeeRecordsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void confirm(final ReceiptsRecordBean b) {
        new AlertDialog.Builder(this).setTitle("确认收款")
                .setMessage(b.getUsername() + " 收 " + b.getCustname() + " ¥" + FormatUtil.formatSum(b.getRecvalue()))
                .setNegativeButton("取消", null)
                .setPositiveButton("确认收到", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        service.confirm(b.getSheetid()).enqueue(new Callback<BaseNewResponse<Object>>() {
                            @Override
                            public void onResponse(Call<BaseNewResponse<Object>> call, Response<BaseNewResponse<Object>> response) {
                                BaseNewResponse<Object> body = response.body();
                                if (body != null && body.isSuccess()) {
                                    ToastShow.showToast(PayeeRecordsActivity.this, "已确认", 2000);
                                    query();
                                } else {
                                    ToastShow.showToast(PayeeRecordsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseNewResponse<Object>> call, Throwable t) {
                                ToastShow.showToast(PayeeRecordsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                            }
                        });
                    }
                }).show();
    }
}
