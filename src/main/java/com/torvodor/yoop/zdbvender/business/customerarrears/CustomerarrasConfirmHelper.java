package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ContentBillSheetBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认收款：把收款请求（新增收款，可带所收的单据；或单据结算）交给服务器，成功后关闭收款流程中登记在
 * TempletApplication.stack 里的页面（带 RESULT_OK）
 */
public class CustomerarrasConfirmHelper {
    /** 收款请求尚未答复的页面：它再点确认不重复提交 */
    private static Activity sending;
    private final Activity activity;

    public CustomerarrasConfirmHelper(Activity activity, CustomerAddRequest request, BillBean bill, List<ContentBillSheetBean> sheets) {
        this.activity = activity;
        Map<String, Object> params = NetworkUtil.objectToMap(request);
        if (sheets != null) {
            params.put("sheetlists", NetworkUtil.requestToJson(sheets));
        }
        send(NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).upLoadcustomerAdd(params));
    }

    public CustomerarrasConfirmHelper(Activity activity, FinanceRecsettleRequest request, BillBean bill) {
        this.activity = activity;
        send(NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).upLoadFinanceRecsettle(NetworkUtil.objectToMap(request)));
    }

    private void send(Call<BaseNewResponse> call) {
        if (sending == activity) {
            return;
        }
        sending = activity;
        call.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                sending = null;
                BaseNewResponse body = response.body();
                if (body == null || !body.isSuccess()) {
                    ToastShow.showToast(activity, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                ToastShow.showToast(activity, "收款成功", 2000);
                for (Activity a : TempletApplication.APPLICATION.stack) {
                    a.setResult(Activity.RESULT_OK);
                    a.finish();
                }
                TempletApplication.APPLICATION.stack.clear();
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                sending = null;
                ToastShow.showToast(activity, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
