package com.torvodor.yoop.zdbvender.business.store.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.CurrentPromotionBean;
import com.torvodor.yoop.zdbvender.business.store.model.CurrentPromotionService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 当前促销: the vendor's promotions running today (opened from the workbench with enter_type 0). */
public class StoreCurrentPromotionActivity extends BaseActivity {
    private Call<BaseNewResponse<List<CurrentPromotionBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_current_promotion);
        NewHeader header = (NewHeader) findViewById(R.id.current_prom_header);
        header.setTitle("当前促销");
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
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(CurrentPromotionService.class).queryCurrentPromotions();
        mCall.enqueue(new Callback<BaseNewResponse<List<CurrentPromotionBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CurrentPromotionBean>>> call, Response<BaseNewResponse<List<CurrentPromotionBean>>> response) {
                BaseNewResponse<List<CurrentPromotionBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(StoreCurrentPromotionActivity.this, "HTTP " + response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(StoreCurrentPromotionActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CurrentPromotionBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(StoreCurrentPromotionActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void show(List<CurrentPromotionBean> list) {
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.current_prom_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.current_prom_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<CurrentPromotionBean>(this, R.layout.item_current_promotion, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_current_promotion, parent, false);
                CurrentPromotionBean p = getItem(position);
                ((TextView) v.findViewById(R.id.item_current_prom_name)).setText("【" + p.getPromType() + "】" + p.getPromName());
                ((TextView) v.findViewById(R.id.item_current_prom_period)).setText("活动时间: " + p.getBeginDate() + " 至 " + p.getEndDate());
                ((TextView) v.findViewById(R.id.item_current_prom_goods)).setText("促销商品: " + p.getGoodsNames());
                return v;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCall.cancel();
    }
}
