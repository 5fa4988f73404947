package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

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
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrdersService;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上货: the salesman's load sheets, latest first; "+" loads goods onto the car (OnGoodsActivity), a row opens its details.
 * 退仓管理 (ReturnStockManageActivity) is the same list over clearance sheets and overrides the hooks below.
 */
public class CXOrdersActivity extends BaseActivity {
    private Call<BaseNewResponse<List<CXOrderBean>>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle(title());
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
                startActivityForResult(new Intent(CXOrdersActivity.this, createScreen()), createRequestCode());
            }
        });
        ((ListView) findViewById(R.id.sheet_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSheet((CXOrderBean) parent.getItemAtPosition(position));
            }
        });
        load();
    }

    protected String title() {
        return "上货";
    }

    protected String sheetLabel() {
        return "上货单号: ";
    }

    protected Class<?> createScreen() {
        return OnGoodsActivity.class;
    }

    /** the list is loaded again when the create screen started with this code returns */
    protected int createRequestCode() {
        return 1001;
    }

    protected void openSheet(CXOrderBean sheet) {
        Intent intent = new Intent(this, OnGoodsDetailsActivity.class);
        intent.putExtra("sheetId", sheet.getSheetId());
        startActivity(intent);
    }

    protected Call<BaseNewResponse<List<CXOrderBean>>> query() {
        return NetworkUtil.getDefaultRetrofitInstance().create(CXOrdersService.class).queryStorageOrders();
    }

    protected void load() {
        mCall = query();
        mCall.enqueue(new Callback<BaseNewResponse<List<CXOrderBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CXOrderBean>>> call, Response<BaseNewResponse<List<CXOrderBean>>> response) {
                BaseNewResponse<List<CXOrderBean>> body = response.body();
                if (body == null) {
                    ToastShow.showToast(CXOrdersActivity.this, response.code() + " " + response.message(), 2000);
                    return;
                }
                if (body.isSuccess()) {
                    show(body.getResult());
                } else {
                    ToastShow.showToast(CXOrdersActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CXOrderBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastShow.showToast(CXOrdersActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    protected void show(List<CXOrderBean> list) {
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.sheet_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        ListView lv = (ListView) findViewById(R.id.sheet_list);
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        lv.setAdapter(new ArrayAdapter<CXOrderBean>(this, R.layout.item_simple_sheet, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_simple_sheet, parent, false);
                CXOrderBean s = getItem(position);
                ((TextView) v.findViewById(R.id.item_sheet_title)).setText(sheetLabel() + s.getSheetId());
                ((TextView) v.findViewById(R.id.item_sheet_status)).setText(s.getCreateDate());
                ((TextView) v.findViewById(R.id.item_sheet_detail)).setText("商品 " + s.getGoodsTypes() + " 种  整件 " + s.getPackQty() + "  散件 " + s.getBulkQty());
                return v;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == createRequestCode()) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
