package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.util.Constant;

/**
 * Entry of one goods line. Mode 1 (order): pack and bulk quantities (the rows the goods' salePack
 * allows: 1 bulk only, 2 packs only), their prices (editable only when the user may modify prices
 * and the price setting is on), gifts, the production date range and notes; pack * packUnitQty +
 * bulk must reach minOrderQty when anything is ordered, and with the gifts must not exceed
 * stockQty. Mode 3 (stock report): the store's stock and the sales, in packs and bulk. 确定 writes
 * the entry into the given bean and hands that same bean to the listener.
 */
public class GoodsDataInputDialog extends Dialog {
    public interface OnButtonClickListener {
        void onClickConfirm(GoodsDataValue value);
    }

    private final GoodsDataValue data;
    private final int mode;
    private final boolean priceEditable;
    private OnButtonClickListener listener;

    public GoodsDataInputDialog(Context context, String title, GoodsDataValue data, int mode) {
        super(context);
        this.data = data;
        this.mode = mode;
        priceEditable = Constant.IS_CHANGE_PRICE && Session.instance().getUser().getModifyPriceFlag() != 0;
        setContentView(R.layout.dialog_goods_data_input);
        ((TextView) findViewById(R.id.gdi_tv_title)).setText(title);
        ((TextView) findViewById(R.id.gdi_tv_name)).setText(data.getGoodsName());
        String info = "规格：" + (data.getSpec() == null ? "" : data.getSpec()) + "  1" + data.getPackUnit() + "="
                + num(data.getPackUnitQty()) + data.getBulkUnit();
        if (mode == 1) {
            info += "\n库存：" + num(data.getStockQty()) + data.getBulkUnit()
                    + (TextUtils.isEmpty(data.getStockName()) ? "" : "（" + data.getStockName() + "）");
            if (data.getMinOrderQty() > 0) {
                info += "  " + num(data.getMinOrderQty()) + data.getBulkUnit() + "起批";
            }
            ((TextView) findViewById(R.id.gdi_tv_pack)).setText("整件/" + data.getPackUnit());
            ((TextView) findViewById(R.id.gdi_tv_bulk)).setText("散件/" + data.getBulkUnit());
            findViewById(R.id.gdi_ll_pack).setVisibility(data.getSalePack() == 1 ? View.GONE : View.VISIBLE);
            findViewById(R.id.gdi_ll_bulk).setVisibility(data.getSalePack() == 2 ? View.GONE : View.VISIBLE);
            fill(R.id.gdi_et_pack_qty, data.getPackQty());
            fill(R.id.gdi_et_bulk_qty, data.getBulkQty());
            fill(R.id.gdi_et_gift, data.getGiftNum());
            edit(R.id.gdi_et_pack_price).setText(num(data.getPackPrice()));
            edit(R.id.gdi_et_bulk_price).setText(num(data.getBulkPrice()));
            edit(R.id.gdi_et_pack_price).setEnabled(priceEditable);
            edit(R.id.gdi_et_bulk_price).setEnabled(priceEditable);
            edit(R.id.gdi_et_bprodate).setText(data.getBprodate());
            edit(R.id.gdi_et_eprodate).setText(data.getEprodate());
            edit(R.id.gdi_et_notes).setText(data.getNotes());
            findViewById(R.id.gdi_ll_stock).setVisibility(View.GONE);
        } else {
            fill(R.id.gdi_et_stock_pack, data.getStockPackQty());
            fill(R.id.gdi_et_stock_bulk, data.getStockBulkQty());
            fill(R.id.gdi_et_sale_pack, data.getSalePackQty());
            fill(R.id.gdi_et_sale_bulk, data.getSaleBulkQty());
            findViewById(R.id.gdi_ll_order).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.gdi_tv_info)).setText(info);
        findViewById(R.id.gdi_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.gdi_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        if (mode == 1) {
            double packQty = read(R.id.gdi_et_pack_qty);
            double bulkQty = read(R.id.gdi_et_bulk_qty);
            double giftNum = read(R.id.gdi_et_gift);
            double ordered = packQty * data.getPackUnitQty() + bulkQty;
            if (ordered > 0 && ordered < data.getMinOrderQty()) {
                refuse("未达到起批量" + num(data.getMinOrderQty()) + data.getBulkUnit());
                return;
            }
            if (ordered + giftNum > data.getStockQty()) {
                refuse("库存不足，库存" + num(data.getStockQty()) + data.getBulkUnit());
                return;
            }
            data.setPackQty(packQty);
            data.setBulkQty(bulkQty);
            data.setGiftNum(giftNum);
            if (priceEditable) {
                data.setPackPrice(read(R.id.gdi_et_pack_price));
                data.setBulkPrice(read(R.id.gdi_et_bulk_price));
            }
            data.setBprodate(edit(R.id.gdi_et_bprodate).getText().toString().trim());
            data.setEprodate(edit(R.id.gdi_et_eprodate).getText().toString().trim());
            data.setNotes(edit(R.id.gdi_et_notes).getText().toString().trim());
        } else {
            data.setStockPackQty(read(R.id.gdi_et_stock_pack));
            data.setStockBulkQty(read(R.id.gdi_et_stock_bulk));
            data.setSalePackQty(read(R.id.gdi_et_sale_pack));
            data.setSaleBulkQty(read(R.id.gdi_et_sale_bulk));
        }
        dismiss();
        if (listener != null) {
            listener.onClickConfirm(data);
        }
    }

    private void refuse(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private EditText edit(int id) {
        return (EditText) findViewById(id);
    }

    /** A quantity shows empty when 0, so the hint shows and typing needs no deleting. */
    private void fill(int id, double value) {
        edit(id).setText(value == 0 ? "" : num(value));
    }

    /** Empty (or a lone ".") counts as 0. */
    private double read(int id) {
        String text = edit(id).getText().toString().trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String num(double value) {
        return FormatUtil.formatDoubleValueUselessZero(value);
    }
}
