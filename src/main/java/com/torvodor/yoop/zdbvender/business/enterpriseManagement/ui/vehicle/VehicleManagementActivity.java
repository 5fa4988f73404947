package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleMileageBean;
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
 * 车辆里程：登记今天的出车、收车里程，列出各天的里程与合计行驶公里
 */
public class VehicleManagementActivity extends BaseActivity {
    private final List<String> rows = new ArrayList<>();
    private final EnterpriseService service = NetworkUtil.getDefaultRetrofitInstance().create(EnterpriseService.class);
    private ArrayAdapter<String> adapter;
    private TextView total;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VehicleManagementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vehicle_mileage);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("车辆里程");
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
        total = (TextView) findViewById(R.id.tv_mileage_total);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lv_mileage)).setAdapter(adapter);
        final EditText start = (EditText) findViewById(R.id.et_start_mileage);
        final EditText end = (EditText) findViewById(R.id.et_end_mileage);
        findViewById(R.id.btn_mileage_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double from, to;
                try {
                    from = Double.parseDouble(start.getText().toString());
                    to = Double.parseDouble(end.getText().toString());
                } catch (NumberFormatException e) {
                    ToastShow.showToast(VehicleManagementActivity.this, "请输入出车和收车里程", 2000);
                    return;
                }
                service.addMileage(from, to).enqueue(new Callback<BaseNewResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<Object>> call, Response<BaseNewResponse<Object>> response) {
                        BaseNewResponse<Object> body = response.body();
                        if (body != null && body.isSuccess()) {
                            ToastShow.showToast(VehicleManagementActivity.this, "里程已登记", 2000);
                            start.setText("");
                            end.setText("");
                            query();
                        } else {
                            ToastShow.showToast(VehicleManagementActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<Object>> call, Throwable t) {
                        ToastShow.showToast(VehicleManagementActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
            }
        });
        query();
    }

    private void query() {
        service.queryMileage().enqueue(new Callback<BaseNewResponse<List<VehicleMileageBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VehicleMileageBean>>> call, Response<BaseNewResponse<List<VehicleMileageBean>>> response) {
                BaseNewResponse<List<VehicleMileageBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(VehicleManagementActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                rows.clear();
                for (VehicleMileageBean b : body.getResult()) {
                    rows.add(b.getDate() + "  " + FormatUtil.formatNum(b.getStartmileage()) + " → " + FormatUtil.formatNum(b.getEndmileage())
                            + "  行驶 " + FormatUtil.formatNum(b.getDistance()) + " 公里");
                }
                adapter.notifyDataSetChanged();
                total.setText("合计行驶 " + FormatUtil.formatNum(body.getTotalcvalue()) + " 公里");
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VehicleMileageBean>>> call, Throwable t) {
                ToastShow.showToast(VehicleManagementActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
