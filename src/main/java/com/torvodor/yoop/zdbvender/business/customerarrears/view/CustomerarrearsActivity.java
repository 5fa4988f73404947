package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户欠款：按客户名查业务员自己的欠款客户（分页，滑到底加载下一页）；点一行到收款页向该客户收款，回来后重新查询
 */
public class CustomerarrearsActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    private final List<CustomerarrarsListBean> rows = new ArrayList<>();
    private final CustomerarrearService service = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class);
    private ArrayAdapter<CustomerarrarsListBean> adapter;
    private EditText search;
    private TextView noRecord;
    private int pageNum = 1;
    private boolean lastPage, loading;
    private int generation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_arrears_list);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("客户欠款");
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
        noRecord = (TextView) findViewById(R.id.tv_norecord);
        search = (EditText) findViewById(R.id.search_bar_txt_name);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    query(1);
                    return true;
                }
                return false;
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_arrears);
        adapter = new ArrayAdapter<CustomerarrarsListBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                CustomerarrarsListBean b = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(b.getCustname());
                ((TextView) v.findViewById(android.R.id.text2)).setText("欠款 ¥" + FormatUtil.formatSum(b.getWaitvalue()));
                return v;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                receive(rows.get(position));
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && !lastPage && !loading) {
                    query(pageNum + 1);
                }
            }
        });
        query(1);
    }

    private void query(final int page) {
        loading = true;
        final int gen = page == 1 ? ++generation : generation;
        service.queryCustomerarrarsList(search.getText().toString().trim(), page, PAGE_SIZE).enqueue(new Callback<BaseNewResponse<List<CustomerarrarsListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustomerarrarsListBean>>> call, Response<BaseNewResponse<List<CustomerarrarsListBean>>> response) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                BaseNewResponse<List<CustomerarrarsListBean>> body = response.body();
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    lastPage = true;
                    ToastShow.showToast(CustomerarrearsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                    return;
                }
                if (page == 1) {
                    rows.clear();
                }
                pageNum = page;
                lastPage = body.getResult().size() < PAGE_SIZE;
                rows.addAll(body.getResult());
                adapter.notifyDataSetChanged();
                noRecord.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustomerarrarsListBean>>> call, Throwable t) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                ToastShow.showToast(CustomerarrearsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /** 向客户收款：到收款页（act_type 1）选单据、金额与收款方式 */
    private void receive(CustomerarrarsListBean cust) {
        Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
        intent.putExtra("act_type", 1);
        intent.putExtra("custid", cust.getCustid());
        intent.putExtra("store_name", cust.getCustname());
        intent.putExtra("waitvalue", cust.getWaitvalue());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        query(1);
    }
}
