package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情（只读）：订单管理列表点开的一单（extra "data" 为 OrderDetailsBean），单头与每行商品的整件/散件数量、价格与金额
 */
public class ManageOrderDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manage_order_details);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.manageorder_header);
        header.initView();
        header.setTitle("订单详情");
        header.img_right.setVisibility(View.GONE);
        OrderDetailsBean order = (OrderDetailsBean) getIntent().getExtras().getSerializable("data");
        ((TextView) findViewById(R.id.manageorder_text_sheetid)).setText(order.getSheetId() + "  " + OrderStateUtil.statusSwitch(order.getStatus())
                + "(" + PayInfoUtil.payInfoSwitch(order.getPayFlag()) + ")");
        ((TextView) findViewById(R.id.manageorder_text_store)).setText(order.getStoreName() + "  " + order.getManager() + " " + order.getManagerMoblie());
        ((TextView) findViewById(R.id.manageorder_text_date)).setText(order.getCreateDate() + "  " + order.getOperator());
        ((TextView) findViewById(R.id.manageorder_text_payValue)).setText("¥" + FormatUtil.formatNum(order.getPayValue()));
        List<String> lines = new ArrayList<String>();
        for (OrderDetailsGoodsBean goods : order.getItems()) {
            lines.add(goods.getGoosName() + " " + goods.getSpce() + "\n" + goods.getPackQty() + goods.getPackUnit() + "*" + goods.getPackPrice()
                    + " + " + goods.getBulkQty() + goods.getBulkUnit() + "*" + goods.getBulkPrice());
        }
        ((ListView) findViewById(R.id.manageorder_listview)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
    }
}
