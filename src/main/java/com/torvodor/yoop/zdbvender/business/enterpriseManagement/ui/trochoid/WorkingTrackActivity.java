package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.EnterpriseService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工作轨迹：本企业员工及其最近一次上报的位置；点一行看该员工的轨迹（StockViewActivity）
 */
public class WorkingTrackActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WorkingTrackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_department_selector);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("工作轨迹");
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
        final ListView list = (ListView) findViewById(R.id.lv_department_employee);
        NetworkUtil.getDefaultRetrofitInstance().create(EnterpriseService.class).queryEmployeeLocations().enqueue(new Callback<BaseNewResponse<List<EmployeeLocationBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeLocationBean>>> call, Response<BaseNewResponse<List<EmployeeLocationBean>>> response) {
                final BaseNewResponse<List<EmployeeLocationBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(WorkingTrackActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (EmployeeLocationBean e : body.getResult()) {
                    rows.add(e.getRealname() + "  " + (e.getAddress() == null ? "暂无位置" : e.getAddress()));
                }
                list.setAdapter(new ArrayAdapter<>(WorkingTrackActivity.this, android.R.layout.simple_list_item_1, rows));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        StockViewActivity.start(WorkingTrackActivity.this, body.getResult().get(position));
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeLocationBean>>> call, Throwable t) {
                ToastShow.showToast(WorkingTrackActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
