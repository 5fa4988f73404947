package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.CustomerarrasConfirmHelper;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ContentBillSheetBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.request.ContactBillRequest;
import com.torvodor.yoop.zdbvender.business.response.PayResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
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
 * 收款：act_type 1（客户欠款）向客户 custid 收款，可勾选所收的单据（金额为所选单据待结之和），记一笔新增收款；
 * act_type 3（车销单，sheet_type 4000）结算单据 sheetid 的待收 waitvalue。收款方式为登录时取到的支付方式：
 * 现金等直接记账；WXPAY、ALIPAY 先建扫码支付，到二维码页等客户付款。记账成功后收款流程的页面带 RESULT_OK 关闭。
 */
public class CustomerarrearsSalesActivity extends BaseActivity {
    private final CustomerarrearService service = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class);
    private final List<ContactBillBean> bills = new ArrayList<>();
    private Bundle extras;
    private ListView billList;
    private EditText value;
    private RadioGroup payTypes;
    private boolean paying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_sales);
        TempletApplication.APPLICATION.stack.add(this);
        extras = getIntent().getExtras();
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("收款");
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
        long sheetId = extras.getLong("sheetid", -1);
        ((TextView) findViewById(R.id.arrears_sales_tv_custname)).setText(extras.getString("store_name") + (sheetId > 0 ? "  单号：" + sheetId : ""));
        ((TextView) findViewById(R.id.arrears_sales_tv_waitvalue)).setText("欠款金额：¥" + FormatUtil.formatSum(extras.getDouble("waitvalue")));
        value = (EditText) findViewById(R.id.arrears_sales_et_value);
        value.setText(FormatUtil.formatNum(extras.getDouble("waitvalue"), "0.00"));
        payTypes = (RadioGroup) findViewById(R.id.arrears_sales_rg_paytype);
        List<PayTypeBean> types = Session.instance().getUser().getPayTypeList();
        for (int i = 0; types != null && i < types.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(types.get(i).getPaytypename());
            rb.setTag(types.get(i).getPaytype());
            payTypes.addView(rb);
            if (i == 0) {
                payTypes.check(rb.getId());
            }
        }
        billList = (ListView) findViewById(R.id.arrears_sales_lv_bills);
        billList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                double sum = 0;
                for (ContentBillSheetBean sheet : pickedBills()) {
                    sum += sheet.getAmount();
                }
                value.setText(FormatUtil.formatNum(sum, "0.00"));
            }
        });
        findViewById(R.id.arrears_sales_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        if (extras.getInt("act_type") == 1) {
            queryBills();
        }
    }

    /** 客户未结清的销售单据，供勾选 */
    private void queryBills() {
        final String custName = extras.getString("store_name");
        NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class).queryArapList(new ContactBillRequest(custName, 1, 100))
                .enqueue(new Callback<BaseNewResponse<List<ContactBillBean>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<ContactBillBean>>> call, Response<BaseNewResponse<List<ContactBillBean>>> response) {
                        BaseNewResponse<List<ContactBillBean>> body = response.body();
                        if (body == null || !body.isSuccess() || body.getResult() == null) {
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                            return;
                        }
                        List<String> rows = new ArrayList<>();
                        for (ContactBillBean bill : body.getResult()) {
                            if (custName.equals(bill.getCoename()) && bill.getWaitvalue() > 0) {
                                bills.add(bill);
                                rows.add("单号 " + bill.getSheetid() + "  " + bill.getDocdate() + "\n待结 ¥" + FormatUtil.formatSum(bill.getWaitvalue()));
                            }
                        }
                        billList.setAdapter(new ArrayAdapter<>(CustomerarrearsSalesActivity.this, android.R.layout.simple_list_item_multiple_choice, rows));
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<ContactBillBean>>> call, Throwable t) {
                        ToastShow.showToast(CustomerarrearsSalesActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    private ArrayList<ContentBillSheetBean> pickedBills() {
        ArrayList<ContentBillSheetBean> picked = new ArrayList<>();
        SparseBooleanArray checked = billList.getCheckedItemPositions();
        for (int i = 0; i < bills.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(new ContentBillSheetBean(bills.get(i).getSheetid(), bills.get(i).getWaitvalue()));
            }
        }
        return picked;
    }

    private void collect() {
        final double amount;
        try {
            amount = Double.parseDouble(value.getText().toString());
        } catch (NumberFormatException e) {
            ToastShow.showToast(this, "请输入收款金额", 2000);
            return;
        }
        RadioButton type = (RadioButton) findViewById(payTypes.getCheckedRadioButtonId());
        if (type == null) {
            ToastShow.showToast(this, "请选择收款方式", 2000);
            return;
        }
        final String payType = (String) type.getTag();
        final int actType = extras.getInt("act_type");
        final long sheetId = extras.getLong("sheetid", -1);
        final CustomerAddRequest add = actType == 3 ? null : new CustomerAddRequest(extras.getLong("custid"), amount, payType, "");
        final FinanceRecsettleRequest settle = actType == 3 ? new FinanceRecsettleRequest(String.valueOf(sheetId), amount, payType) : null;
        final ArrayList<ContentBillSheetBean> sheets = pickedBills();
        final BillBean bill = new BillBean();
        bill.setCustomerName(extras.getString("store_name"));
        bill.setSheetId(sheetId);
        if (!"WXPAY".equals(payType) && !"ALIPAY".equals(payType)) {
            if (add != null) {
                new CustomerarrasConfirmHelper(this, add, bill, sheets);
            } else {
                new CustomerarrasConfirmHelper(this, settle, bill);
            }
            return;
        }
        if (paying) {
            return;
        }
        paying = true;
        Map<String, Object> params = new HashMap<>();
        params.put("custid", extras.getLong("custid"));
        params.put("paytype", payType);
        params.put("payamount", amount);
        params.put("sheetid", sheetId);
        params.put("sheettype", extras.getInt("sheet_type"));
        service.createScanPay(params).enqueue(new Callback<BaseNewResponse<PayResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PayResponse>> call, Response<BaseNewResponse<PayResponse>> response) {
                paying = false;
                BaseNewResponse<PayResponse> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(CustomerarrearsSalesActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                Intent intent = new Intent(CustomerarrearsSalesActivity.this, TwoCodeReceiptsActivity.class);
                intent.putExtra("ACT_TYPE", actType);
                intent.putExtra("PAY_IMG", body.getResult().getCodeurl());
                intent.putExtra("TRADENO", body.getResult().getTradeno());
                intent.putExtra("CUSTNAME", extras.getString("store_name"));
                intent.putExtra("bill_data", bill);
                intent.putExtra("sheet_list", sheets);
                intent.putExtra("CUSTOMERADDREQUEST", add);
                intent.putExtra("FINANCERECSETTLEREQUEST", settle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PayResponse>> call, Throwable t) {
                paying = false;
                ToastShow.showToast(CustomerarrearsSalesActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        TempletApplication.APPLICATION.stack.remove(this);
        super.onDestroy();
    }
}
