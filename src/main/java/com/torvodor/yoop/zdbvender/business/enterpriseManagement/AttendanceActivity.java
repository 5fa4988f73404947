package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.AttendanceBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.EnterpriseService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考勤：上班、下班打卡（服务器记时间），显示今天的打卡与本月每天的记录
 */
public class AttendanceActivity extends BaseActivity {
    private final List<String> rows = new ArrayList<>();
    private final EnterpriseService service = NetworkUtil.getDefaultRetrofitInstance().create(EnterpriseService.class);
    private ArrayAdapter<String> adapter;
    private TextView today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attendance);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("考勤");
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
        today = (TextView) findViewById(R.id.tv_attendance_today);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lv_attendance)).setAdapter(adapter);
        findViewById(R.id.btn_attendance_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign(1);
            }
        });
        findViewById(R.id.btn_attendance_signout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign(2);
            }
        });
        query();
    }

    private void sign(final int type) {
        service.signAttendance(type).enqueue(new Callback<BaseNewResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Object>> call, Response<BaseNewResponse<Object>> response) {
                BaseNewResponse<Object> body = response.body();
                if (body != null && body.isSuccess()) {
                    ToastShow.showToast(AttendanceActivity.this, type == 1 ? "上班打卡成功" : "下班打卡成功", 2000);
                    query();
                } else {
                    ToastShow.showToast(AttendanceActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Object>> call, Throwable t) {
                ToastShow.showToast(AttendanceActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void query() {
        final String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        service.queryAttendance(day.substring(0, 7)).enqueue(new Callback<BaseNewResponse<List<AttendanceBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<AttendanceBean>>> call, Response<BaseNewResponse<List<AttendanceBean>>> response) {
                BaseNewResponse<List<AttendanceBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(AttendanceActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                today.setText("今天未打卡");
                for (AttendanceBean b : body.getResult()) {
                    String line = "上班 " + time(b.getSignintime()) + "  下班 " + time(b.getSignouttime());
                    rows.add(b.getDate() + "  " + line);
                    if (day.equals(b.getDate())) {
                        today.setText("今天：" + line);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<AttendanceBean>>> call, Throwable t) {
                ToastShow.showToast(AttendanceActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private static String time(String t) {
        return t == null ? "未打卡" : t;
    }
}
