package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.model.PromApplyService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 促销申请: the salesman's own promotion applications, latest first, with their status; "+" opens a
 * new application, a row opens one read-only.
 */
public class PromApplyListActivity extends BaseActivity {
    private Call<BaseNewResponse<List<PromApplyBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle("促销申请");
        header.getImgRight().setVisibility(View.VISIBLE);
        header.getImgRight().setImageResource(R.drawable.icon_add);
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
                startActivityForResult(new Intent(PromApplyListActivity.this, PromApplyActivity.class), 1);
            }
        });
        ((ListView) findViewById(R.id.sheet_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(PromApplyListActivity.this, PromApplyActivity.class)
                        .putExtra("apply", (PromApplyBean) parent.getItemAtPosition(position)));
            }
        });
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    private void load() {
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(PromApplyService.class).queryPromApplyList();
        mCall.enqueue(new Callback<BaseNewResponse<List<PromApplyBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<PromApplyBean>>> call, Response<BaseNewResponse<List<PromApplyBean>>> response) {
                BaseNewResponse<List<PromApplyBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(PromApplyListActivity.this, "加载失败(" + response.code() + ")", 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(PromApplyListActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<PromApplyBean>>> call, Throwable t) {
                ToastShow.showToast(PromApplyListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void show(List<PromApplyBean> list) {
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.sheet_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.sheet_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<PromApplyBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                PromApplyBean s = getItem(position);
                PromTypeBean range = s.getPromRange();
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText(s.getStoreName() + "【" + s.getPromType().getName() + "】");
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(s.getStatusName());
                ((TextView) v.findViewById(R.id.item_sheet_detail)).setText("活动时间: " + s.getBeginDate() + " 至 " + s.getEndDate() + "  "
                        + (range == null ? "商品" : range.getName()) + " " + s.getGoods().size() + " 项\n申请日期: " + s.getApplyDate());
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
