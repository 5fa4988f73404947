package com.torvodor.yoop.zdbvender.business.stockbill.contactbill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.request.ContactBillRequest;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsBean;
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
 * 往来单据：客户的销售、退单等应收单据及结算状态，可按客户名搜索；"立即回款"以现金结清一张单据的待结金额；
 * 点有详情的一张看它的商品行
 */
public class ContactBillActivity extends BaseActivity implements ContactBillItemView.OnItemClick {
    private final List<ContactBillBean> rows = new ArrayList<>();
    private MultiItemTypeAdapter<ContactBillBean> adapter;
    private EditText search;
    private View noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_bill);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("往来单据");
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
        noRecord = findViewById(R.id.tv_norecord);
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
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_contact_bill);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this, rows);
        adapter.addItemViewDelegate(new ContactBillItemView(this, this, true));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (rows.get(position).getHasdetail() == 1) {
                    details(rows.get(position).getSheetid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
        query();
    }

    private void query() {
        ContactBillRequest request = new ContactBillRequest(search.getText().toString().trim(), 1, 100);
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryArapList(request).enqueue(new Callback<BaseNewResponse<List<ContactBillBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ContactBillBean>>> call, Response<BaseNewResponse<List<ContactBillBean>>> response) {
                BaseNewResponse<List<ContactBillBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(ContactBillActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ContactBillBean>>> call, Throwable t) {
                ToastShow.showToast(ContactBillActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /** 单据详情：每个商品的整件、散件数量与单价，赠品，合计 */
    private void details(String sheetid) {
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryArapDetails(Long.parseLong(sheetid))
                .enqueue(new StockBillReply<BaseNewResponse<ContactBillDetailsBean>>(this) {
                    @Override
                    protected void done(BaseNewResponse<ContactBillDetailsBean> body) {
                        ContactBillDetailsBean bill = body.getResult();
                        StringBuilder text = new StringBuilder();
                        for (ContactBillDetailsBean.Line l : bill.getItems()) {
                            text.append(l.getGoodsName()).append("\n    ").append(FormatUtil.formatDoubleValueUselessZero(l.getPackQty())).append(l.getPackUnit())
                                    .append(" × ¥").append(FormatUtil.formatSum(l.getPackPrice())).append("  ")
                                    .append(FormatUtil.formatDoubleValueUselessZero(l.getBulkQty())).append(l.getBulkUnit())
                                    .append(" × ¥").append(FormatUtil.formatSum(l.getBulkPrice()))
                                    .append(" = ¥").append(FormatUtil.formatSum(l.getPackQty() * l.getPackPrice() + l.getBulkQty() * l.getBulkPrice()))
                                    .append(l.getGiftQty() == 0 ? "" : "  赠 " + FormatUtil.formatDoubleValueUselessZero(l.getGiftQty()))
                                    .append(l.getNotes() == null || l.getNotes().isEmpty() ? "" : "  " + l.getNotes()).append('\n');
                        }
                        text.append("合计 ¥").append(FormatUtil.formatSum(bill.getDocvalue()));
                        new AlertDialog.Builder(ContactBillActivity.this).setTitle(bill.getDocnotes() + " " + bill.getSheetid() + "  " + bill.getCoename())
                                .setMessage(text).setPositiveButton("确定", null).show();
                    }
                });
    }

    @Override
    public void onRecMoneyClick(final ContactBillBean bill) {
        new AlertDialog.Builder(this).setTitle("立即回款")
                .setMessage(bill.getCoename() + " 单据 " + bill.getSheetid() + " 回款 ¥" + FormatUtil.formatSum(bill.getWaitvalue()) + "（现金）")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FinanceRecsettleRequest request = new FinanceRecsettleRequest(bill.getSheetid(), bill.getWaitvalue(), "CASH");
                        NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class)
                                .upLoadFinanceRecsettle(NetworkUtil.objectToMap(request)).enqueue(new Callback<BaseNewResponse>() {
                            @Override
                            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                                BaseNewResponse body = response.body();
                                if (body != null && body.isSuccess()) {
                                    ToastShow.showToast(ContactBillActivity.this, "回款成功", 2000);
                                    query();
                                } else {
                                    ToastShow.showToast(ContactBillActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                                ToastShow.showToast(ContactBillActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                            }
                        });
                    }
                }).show();
    }
}
