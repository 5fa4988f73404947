package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.model.ReportFormBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.model.ReportFormService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 日报: the salesman's visits, orders and sales of a chosen day (today at first); tapping the date picks another. */
public class ReportFormActivity extends BaseActivity {
    private final Calendar mDate = Calendar.getInstance();
    private TextView mDateView;
    private Call<BaseNewResponse<ReportFormBean>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report_form);
        NewHeader header = (NewHeader) findViewById(R.id.report_form_header);
        header.setTitle("日报");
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
        mDateView = (TextView) findViewById(R.id.report_form_date);
        mDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ReportFormActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mDate.set(year, month, day);
                        load();
                    }
                }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        load();
    }

    private void load() {
        String day = String.format(Locale.US, "%tF", mDate);
        mDateView.setText(day);
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportFormService.class).queryDailyReport(day);
        mCall.enqueue(new Callback<BaseNewResponse<ReportFormBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ReportFormBean>> call, Response<BaseNewResponse<ReportFormBean>> response) {
                BaseNewResponse<ReportFormBean> body = response.body();
                if (body == null) {
                    ToastShow.showToast(ReportFormActivity.this, response.code() + " " + response.message(), 1000);
                    return;
                }
                if (!body.isSuccess()) {
                    ToastShow.showToast(ReportFormActivity.this, body.getRetMsg(), 1000);
                    return;
                }
                ReportFormBean r = body.getResult();
                ((TextView) findViewById(R.id.report_form_visits)).setText(String.valueOf(r.getVisitNum()));
                ((TextView) findViewById(R.id.report_form_orders)).setText(String.valueOf(r.getOrderNum()));
                ((TextView) findViewById(R.id.report_form_sales)).setText(String.format(Locale.US, "¥%.2f", r.getSaleAmount()));
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ReportFormBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastShow.showToast(ReportFormActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCall.cancel();
    }
}
