package com.torvodor.yoop.zdbvender.business.pendingsheet.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待提交单据: the orders the salesman saved on the device (the order cache) and has not sent yet,
 * newest first; extra storeId limits them to one store (-1: every store). A sheet can be deleted,
 * and a row opens its draft again in the chooser that saved it, to be finished and submitted.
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
        ListView list = (ListView) findViewById(R.id.pending_order_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reopen(adapter.getItem(position));
            }
        });
    }

    /** A draft opens again in the chooser that saved it: a junk order's from the cache, an order's or a report order's with its goods. */
    private void reopen(final OrderCacheBean draft) {
        if (draft.getOrderType() == OrderCacheBean.TYPE_JUNK) {
            startActivity(new Intent(this, JunkGoodsChooseActivity.class).putExtra("enter_type", JunkGoodsChooseActivity.ENTERTYPE_CACHE)
                    .putExtra("storeId", draft.getStoreId()).putExtra("sheetId", draft.getSheetId()));
            return;
        }
        final boolean ordered = draft.getOrderType() == OrderCacheBean.TYPE_ORDER;
        if (!ordered && draft.getOrderType() != OrderCacheBean.TYPE_REPORT) {
            return;
        }
        final List<GoodsBean> chosen = ordered ? TempletApplication.mTempOrderGoodsList : TempletApplication.mTempReportOrderGoodsList;
        final List<OrderDetailCacheBean> lines = helper.getOrderCache(draft.getEid(), draft.getUserId(), draft.getOrderType(),
                draft.getStoreId(), draft.getSheetId()).getRows();
        StringBuilder ids = new StringBuilder();
        for (OrderDetailCacheBean line : lines) {
            ids.append(ids.length() == 0 ? "" : ",").append(line.getGoodsId());
        }
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("storeId", draft.getStoreId());
        query.put("catId", -1);
        query.put("stockId", draft.getStockId());
        query.put("goodsIds", ids.toString());
        query.put("pageNo", 1);
        query.put("pageSize", 1000);
        NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(query)
                .enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                           Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            ToastShow.showToast(PendingOrderActivity.this, body == null ? "获取商品失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        chosen.clear();
                        for (QueryOrderGoodsListResponse.GoodsDto dto : body.getResult()) {
                            GoodsBean goods = GoodsBean.copyFrom(dto);
                            for (OrderDetailCacheBean line : lines) {
                                if (line.getGoodsId() == goods.getGoodsId()) {
                                    goods.setPackQty((int) line.getPackQty());
                                    goods.setBulkQty(line.getBulkQty());
                                    goods.setGiftQty(line.getGiftQty());
                                    goods.setPackPrice(line.getPackPrice());
                                    goods.setBulkPrice(line.getBulkPrice());
                                    goods.setNotes(line.getNotes());
                                    goods.setLineNum(line.getLinenum());
                                    goods.setBprodate(line.getBprodate());
                                    goods.setEprodate(line.getEprodate());
                                    goods.setReplenishmentgoods(line.getReplenishmentgoods() == 1);
                                }
                            }
                            chosen.add(goods);
                        }
                        OrderBean order = new OrderBean();
                        order.setSheetId(draft.getSheetId());
                        order.setSource(2);
                        order.setStoreId(draft.getStoreId());
                        order.setStoreName(draft.getStoreName());
                        order.setContact(draft.getContact());
                        order.setTelephone(draft.getContactTele());
                        order.setStoreAddress(draft.getStoreAddress());
                        order.setStockId(draft.getStockId());
                        startActivity(new Intent(PendingOrderActivity.this, ordered ? OrderGoodsChooseActivity.class : ReportOrderChooseActivity.class)
                                .putExtra("OrderBean", order));
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                        ToastShow.showToast(PendingOrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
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
