package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 旧货录入: the quantity of one goods taken back from the store, in packs and bulk units, its
 * production date and notes; 确定 returns it as "junk_goods" (0 and 0 takes the goods off the order).
 */
public class JunkGoodsInputActivity extends BaseActivity {
    private GoodsDataValue goodsData;

    public static void startJunkInputForResult(Activity activity, GoodsDataValue goodsData, int enterType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, JunkGoodsInputActivity.class).putExtra("goodsData", goodsData), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_junk_goods_input);
        goodsData = (GoodsDataValue) getIntent().getSerializableExtra("goodsData");
        NewHeader header = (NewHeader) findViewById(R.id.junk_input_header);
        header.setTitle("旧货录入");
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
        ((TextView) findViewById(R.id.junk_input_name)).setText(goodsData.getGoodsName());
        ((TextView) findViewById(R.id.junk_input_info)).setText("规格：" + goodsData.getSpec() + "  1" + goodsData.getPackUnit() + "="
                + FormatUtil.formatNum(goodsData.getPackUnitQty()) + goodsData.getBulkUnit());
        ((TextView) findViewById(R.id.junk_input_pack_label)).setText("整件/" + goodsData.getPackUnit());
        ((TextView) findViewById(R.id.junk_input_bulk_label)).setText("散件/" + goodsData.getBulkUnit());
        fill(R.id.junk_input_pack, goodsData.getPackQty() == 0 ? "" : FormatUtil.formatNum(goodsData.getPackQty()));
        fill(R.id.junk_input_bulk, goodsData.getBulkQty() == 0 ? "" : FormatUtil.formatNum(goodsData.getBulkQty()));
        fill(R.id.junk_input_producedate, goodsData.getProducedate());
        fill(R.id.junk_input_notes, goodsData.getNotes());
        findViewById(R.id.junk_input_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsData.setPackQty(number(R.id.junk_input_pack));
                goodsData.setBulkQty(number(R.id.junk_input_bulk));
                goodsData.setProducedate(text(R.id.junk_input_producedate));
                goodsData.setNotes(text(R.id.junk_input_notes));
                setResult(RESULT_OK, new Intent().putExtra("junk_goods", goodsData));
                finish();
            }
        });
    }

    private void fill(int id, String value) {
        ((EditText) findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** Empty counts as 0. */
    private double number(int id) {
        String t = text(id);
        try {
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
