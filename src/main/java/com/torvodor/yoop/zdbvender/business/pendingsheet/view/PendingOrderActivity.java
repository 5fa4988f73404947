package com.torvodor.yoop.zdbvender.business.pendingsheet.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 待提交单据: the orders the salesman saved on the device (the order cache) and has not sent yet,
 * newest first; extra storeId limits them to one store (-1: every store). A sheet can be deleted.
 */
public class PendingOrderActivity extends BaseActivity {
    private OrderCacheHelper helper;
    private long storeId;
    private final List<OrderCacheBean> orders = new ArrayList<OrderCacheBean>();
    private final SheetAdapter adapter = new SheetAdapter();
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order);
        storeId = getIntent().getLongExtra("storeId", -1L);
        helper = new OrderCacheHelper(this);
        NewHeader header = (NewHeader) findViewById(R.id.pending_order_header);
        header.setTitle("待提交单据");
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
        empty = (TextView) findViewById(R.id.pending_order_empty);
        ((ListView) findViewById(R.id.pending_order_list)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        orders.clear();
        orders.addAll(helper.getOrderCacheList(Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(), -1, storeId));
        adapter.notifyDataSetChanged();
        empty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void delete(final OrderCacheBean order) {
        ChooseDialog dialog = new ChooseDialog(this, "确定删除该单据吗？");
        dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                helper.deleteOrderCache(order.getSheetId());
                load();
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
    }

    private class SheetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public OrderCacheBean getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pending_order, parent, false);
            }
            final OrderCacheBean order = getItem(position);
            ((TextView) convertView.findViewById(R.id.item_pending_order_store)).setText(order.getStoreName());
            ((TextView) convertView.findViewById(R.id.item_pending_order_sheet)).setText("单号：" + order.getSheetId()
                    + (order.getDisposeDate() == null ? "" : "  送货日期：" + order.getDisposeDate()));
            ((TextView) convertView.findViewById(R.id.item_pending_order_total)).setText(String.format(Locale.CHINA,
                    "商品数：%d  金额：%.2f", order.getGoodsQty(), order.getOrderValue()));
            convertView.findViewById(R.id.item_pending_order_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(order);
                }
            });
            return convertView;
        }
    }
}
