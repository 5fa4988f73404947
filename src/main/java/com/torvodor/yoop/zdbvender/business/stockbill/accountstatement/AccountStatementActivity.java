package com.torvodor.yoop.zdbvender.business.stockbill.accountstatement;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torvodor.yoop.zdbvender.business.request.QueryAccountStatementRequest;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.ContactBillItemView;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillReply;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对账单：每个客户每月的单据数、单据金额、已结与未结金额，可按客户名搜索；点一行看其中的往来单据
 */
public class AccountStatementActivity extends BaseActivity {
    private final List<AccountStatementMsgBean> rows = new ArrayList<>();
    private ArrayAdapter<AccountStatementMsgBean> adapter;
    private EditText search;
    private TextView noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("对账单");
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
        adapter = new ArrayAdapter<AccountStatementMsgBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                AccountStatementMsgBean b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getCustname() + "  " + b.getPeriod() + "  " + b.getBillnum() + " 张单据");
                ((TextView) v.findViewById(android.R.id.text2)).setText("金额 ¥" + FormatUtil.formatSum(b.getDocvalue()) + "  已结 ¥" + FormatUtil.formatSum(b.getHasvalue())
                        + "  未结 ¥" + FormatUtil.formatSum(b.getWaitvalue()));
                return v;
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_arrears);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                details(rows.get(position));
            }
        });
        query();
    }

    /** 对账单详情：其中的往来单据，同往来单据一样列出 */
    private void details(final AccountStatementMsgBean statement) {
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryAccountStatementDetails(statement.getSheetid())
                .enqueue(new StockBillReply<BaseNewResponse<AccountStatementDetailsBean>>(this) {
                    @Override
                    protected void done(BaseNewResponse<AccountStatementDetailsBean> body) {
                        RecyclerView bills = new RecyclerView(AccountStatementActivity.this);
                        bills.setLayoutManager(new LinearLayoutManager(AccountStatementActivity.this));
                        bills.setAdapter(new MultiItemTypeAdapter<>(AccountStatementActivity.this, body.getResult().getItems())
                                .addItemViewDelegate(new ContactBillItemView(AccountStatementActivity.this, null, false)));
                        new AlertDialog.Builder(AccountStatementActivity.this).setTitle(statement.getCustname() + "  " + statement.getPeriod())
                                .setView(bills).setPositiveButton("确定", null).show();
                    }
                });
    }

    private void query() {
        QueryAccountStatementRequest request = new QueryAccountStatementRequest(search.getText().toString().trim(), 1, 100);
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryAccountStatementList(request).enqueue(new Callback<BaseNewResponse<List<AccountStatementMsgBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<AccountStatementMsgBean>>> call, Response<BaseNewResponse<List<AccountStatementMsgBean>>> response) {
                BaseNewResponse<List<AccountStatementMsgBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(AccountStatementActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<AccountStatementMsgBean>>> call, Throwable t) {
                ToastShow.showToast(AccountStatementActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
