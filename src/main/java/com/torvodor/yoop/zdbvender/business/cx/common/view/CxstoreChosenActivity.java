package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CarStoreUserBean;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Chooses the car stock the car-sale screens work on; the choice is kept per user in "carstore_data". */
public class CxstoreChosenActivity extends BaseActivity {
    private Call<BaseNewResponse<List<StockBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle("选择车销仓");
        header.setRightVisibility(View.GONE);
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
        ((ListView) findViewById(R.id.sheet_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose((StockBean) parent.getItemAtPosition(position));
            }
        });
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryWarehouseList(3, 0);
        mCall.enqueue(new Callback<BaseNewResponse<List<StockBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<StockBean>>> call, Response<BaseNewResponse<List<StockBean>>> response) {
                BaseNewResponse<List<StockBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(CxstoreChosenActivity.this, "HTTP " + response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(CxstoreChosenActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<StockBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(CxstoreChosenActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void show(List<StockBean> list) {
        boolean empty = list == null || list.isEmpty();
        ((TextView) findViewById(R.id.sheet_list_empty)).setText("未分配车销仓");
        findViewById(R.id.sheet_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.sheet_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<StockBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                StockBean s = getItem(position);
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText(s.getStockName());
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(s.getStockId() == Session.instance().getUser().getCarstockid() ? "当前" : "");
                return v;
            }
        });
    }

    /** Makes the stock the session's car stock and keeps it as this user's choice. */
    private void choose(StockBean stock) {
        User user = Session.instance().getUser();
        user.setCarstockid(stock.getStockId());
        user.setStockName(stock.getStockName());
        String saved = SharedPreUtil.getPreferString("carstore_data", "");
        List<CarStoreUserBean> list = TextUtils.isEmpty(saved) ? null
                : new Gson().<List<CarStoreUserBean>>fromJson(saved, new TypeToken<List<CarStoreUserBean>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        CarStoreUserBean mine = null;
        for (CarStoreUserBean b : list) {
            if (b.geteId() == user.getEid() && b.getUesrId() == user.getUserId()) {
                mine = b;
            }
        }
        if (mine == null) {
            mine = new CarStoreUserBean();
            mine.seteId(user.getEid());
            mine.setUesrId(user.getUserId());
            list.add(mine);
        }
        mine.setCarStoreId(stock.getStockId());
        mine.setCarStoreName(stock.getStockName());
        SharedPreUtil.setPreferString("carstore_data", new Gson().toJson(list));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCall.cancel();
    }
}
