package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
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
 * 选择员工：列出本企业员工（部门 姓名），可多选，"确定"返回所选（extra selEmployeeList）
 */
public class DepartmentSelectorActivity extends BaseActivity {
    private final List<EmployeeBean> employees = new ArrayList<>();
    private ListView listView;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DepartmentSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_department_selector);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("选择人员");
        header.getRightTitle().setText("确定");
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
                ArrayList<EmployeeBean> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < employees.size(); i++) {
                    if (checked.get(i)) selected.add(employees.get(i));
                }
                setResult(RESULT_OK, new Intent().putExtra("selEmployeeList", selected));
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv_department_employee);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        NetworkUtil.getDefaultRetrofitInstance().create(EnterpriseService.class).queryEmployees().enqueue(new Callback<BaseNewResponse<List<EmployeeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeBean>>> call, Response<BaseNewResponse<List<EmployeeBean>>> response) {
                BaseNewResponse<List<EmployeeBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(DepartmentSelectorActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                employees.addAll(body.getResult());
                List<String> names = new ArrayList<>();
                for (EmployeeBean e : employees) {
                    names.add(e.getDeptname() + "  " + e.getRealname());
                }
                listView.setAdapter(new ArrayAdapter<>(DepartmentSelectorActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeBean>>> call, Throwable t) {
                ToastShow.showToast(DepartmentSelectorActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
