/*
 * Fills each row of a goods list used when choosing goods for an order from one GoodsBean: name,
 * barcode, spec, pack count, prices by sale-pack mode, promotion tag, notes, ordered quantity,
 * promotion gifts, tiered discount, hand-entered gifts, total fee and stock. The derived values
 * come from GoodsBean's static helpers (getOrderQty, getPromQty, getPromMoney, getGiftQty,
 * getTotalFee), and each block is shown only when its value is non-blank or above zero. The
 * "is_spare" shared preference decides whether images load. Tapping the detail icon opens
 * GoodsDetailsActivity with a GoodDetailsPara holding the goods id and the store id of the
 * OrderBean given to the constructor.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.List;

/**
 * 功能：商品界面(选中进货)
 */
public class ReportChooseGoodsAdapter extends BaseSingleAdapter<GoodsBean> {
    /**
     * Read only in gotoGoodsDetails, for the store id.
     */
    public OrderBean mOrderBean;

    public ReportChooseGoodsAdapter(int layoutResId, List<GoodsBean> data, OrderBean orderBean) {
        super(layoutResId, data);
        mOrderBean = orderBean;
    }

    @Override
    public void convertCallback(BaseViewHolder helper, final GoodsBean item) {
        LinearLayout promFavorableView = helper.getView(R.id.item_goodslist_promfavorable_view);
        TextView promTag = helper.getView(R.id.tv_goods_prom_tag);
        TextView promFavorableText = helper.getView(R.id.item_goodslist_promfavorable);
        LinearLayout goodsNotesView = helper.getView(R.id.item_ordergoodschoose_linlayout_notes);
        TextView goodsNotesText = helper.getView(R.id.item_ordergoodschoose_text_notes);
        LinearLayout promGiftView = helper.getView(R.id.item_goodslist_promgift_view);
        TextView promGiftText = helper.getView(R.id.item_choose_goods_text_charge);
        ImageView goodsImage = helper.getView(R.id.iv_report_choose_goodsimage);
        TextView text_goodsname = helper.getView(R.id.item_choose_goods_text_goodsname);
        TextView text_barcode = helper.getView(R.id.item_choose_goods_text_barcode);
        TextView text_spec = helper.getView(R.id.item_goodschoose_text_spec);
        ImageView image_detils = helper.getView(R.id.item_choose_goods_image_detils);
        TextView text_minOrderQty = helper.getView(R.id.item_choose_goods_text_minOrderQty);
        LinearLayout linlayout_price = helper.getView(R.id.item_choose_goods_linlayout_price);
        TextView text_packprice = helper.getView(R.id.item_choose_goods_text_packprice);
        TextView text_bulkprice = helper.getView(R.id.item_choose_goods_text_bulkprice);
        LinearLayout linlayout_orderinfo = helper.getView(R.id.item_ordergoodsconfirm_linlayout_orderinfo);
        TextView text_sales = helper.getView(R.id.item_choose_goods_text_sales);
        LinearLayout linlayout_giftinfo = helper.getView(R.id.item_ordergoodsconfirm_linlayout_giftinfo);
        TextView text_gift = helper.getView(R.id.item_choose_goods_text_gift);
        TextView view1 = helper.getView(R.id.item_choose_goods_text_charge);
        ImageView image_notes = helper.getView(R.id.item_choose_goods_iv_notes);
        TextView totalNumber = helper.getView(R.id.tv_total);
        LinearLayout totalLayout = helper.getView(R.id.ly_total_warp);
        TextView stockNumber = helper.getView(R.id.tv_stock_number);
        TextView mPackUnitQty = helper.getView(R.id.tv_goods_packunit_qty);

        if (item != null) {
            // Defaults to true when the key is unset, so images stay hidden unless the preference
            // is stored as false.
            boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
            if (is_spare) {
                goodsImage.setVisibility(View.GONE);
            } else {
                goodsImage.setVisibility(View.VISIBLE);
                String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, goodsImage, -1);
            }
            text_goodsname.setText(item.getGoodsName());
            text_barcode.setText("条码: " + item.getBarCode());
            text_spec.setText("规格: " + item.getSpec());
            mPackUnitQty.setVisibility(View.VISIBLE);
            mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(item.getPackUnitQty(), 2));
            // Same condition as the notes panel below: a null or empty note hides both.
            image_notes.setVisibility(TextUtils.isEmpty(item.getNotes()) ? View.GONE : View.VISIBLE);
            // Shows the minimum as formatHalfUp to 3 places followed by the bulk unit and "起批"; 0
            // or less hides it.
            if (item.getMinOrderQty() > 0) {
                text_minOrderQty.setVisibility(View.VISIBLE);
                text_minOrderQty.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) + item.getBulkUnit() + "起批");
            } else {
                text_minOrderQty.setVisibility(View.GONE);
            }
            //商品界面促销标识
            if (item.getHavprom() == 0) {
                promTag.setVisibility(View.GONE);
            } else {
                promTag.setVisibility(View.VISIBLE);
            }
            // 0 and 3 show both pack and bulk prices, 1 only the bulk price, 2 only the pack
            // price; any other value changes neither price view.
            switch (item.getSalePack()) {
                case 0://整散
                case 3:
                    text_packprice.setVisibility(View.VISIBLE);
                    text_bulkprice.setVisibility(View.VISIBLE);
                    text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                    text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                    break;
                case 1:
                    text_packprice.setVisibility(View.GONE);
                    text_bulkprice.setVisibility(View.VISIBLE);
                    text_bulkprice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                    break;
                case 2:
                    text_packprice.setVisibility(View.VISIBLE);
                    text_bulkprice.setVisibility(View.GONE);
                    text_packprice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                    break;
            }

            // Once any bulk, pack or gift quantity is entered, the price block is hidden and the
            // order info below is shown.
            if ((item.getBulkQty() + item.getPackQty() + item.getGiftQty()) > 0) {
                linlayout_price.setVisibility(View.GONE);//隐藏价格
            } else {
                linlayout_price.setVisibility(View.VISIBLE);
            }
            if (item.getNotes() != null && item.getNotes().length() > 0) {
                goodsNotesView.setVisibility(View.VISIBLE);
                goodsNotesText.setText(item.getNotes());
            } else {
                goodsNotesView.setVisibility(View.GONE);
            }
            String orderQty = GoodsBean.getOrderQty(item);
            if (!StringUtil.isBlank(orderQty)) {
                linlayout_orderinfo.setVisibility(View.VISIBLE);
                text_sales.setText(orderQty);
            } else {
                linlayout_orderinfo.setVisibility(View.GONE);
            }
            double[] giftQty = GoodsBean.getPromQty(item);
            // Index 0 is labelled 件 and index 1 个; doubles print with a decimal, so {2, 0} shows
            // "2.0件".
            if ((giftQty[0] + giftQty[1]) > 0) {
                promGiftView.setVisibility(View.VISIBLE);
                String giftStr = "";
                if (giftQty[0] > 0) {
                    giftStr += giftQty[0] + "件";
                }
                if (giftQty[1] > 0) {
                    giftStr += giftQty[1] + "个";
                }
                promGiftText.setText(giftStr);
            } else {
                promGiftView.setVisibility(View.GONE);
            }
            double promMoney = GoodsBean.getPromMoney(item);
            // Shows formatSum of the discount followed by 元; promMoney is also passed to
            // getTotalFee below.
            if (promMoney > 0) {//阶梯优惠
                promFavorableView.setVisibility(View.VISIBLE);
                promFavorableText.setText(FormatUtil.formatSum(promMoney) + "元");
            } else {
                promFavorableView.setVisibility(View.GONE);
            }
            double[] handGiftQty = GoodsBean.getGiftQty(item);
            String totalGiftQty = "";
            // The pack count is truncated to int and the bulk count formatted to 4 places, each
            // followed by a space, so {1, 0.5} gives "1" + packUnit + " " + the formatted 0.5 +
            // bulkUnit + " ".
            if (handGiftQty[0] != 0)
                totalGiftQty = (int) handGiftQty[0] + item.getPackUnit() + " ";
            if (handGiftQty[1] != 0)
                totalGiftQty += FormatUtil.formatHalfUp(handGiftQty[1], 4) + item.getBulkUnit() + " ";
            if (!StringUtil.isBlank(totalGiftQty)) {
                linlayout_giftinfo.setVisibility(View.VISIBLE);
                text_gift.setText(totalGiftQty);
            } else {
                linlayout_giftinfo.setVisibility(View.GONE);
            }
            String totalfee = GoodsBean.getTotalFee(item, promMoney);
            // The total shows only when both the order quantity text and the fee text are
            // non-blank.
            if (StringUtil.isBlank(orderQty) || StringUtil.isBlank(totalfee)) {
                totalLayout.setVisibility(View.GONE);
            } else {
                totalLayout.setVisibility(View.VISIBLE);
                totalNumber.setText(totalfee);
            }

            if (item.getStockQty() > 0) {
                String stockStr = "";
                double stocknum = item.getStockQty();
                // Stock is split into whole packs and a remainder in bulk units: stock 25 with
                // packUnitQty 12 gives 2 packs and 1 bulk. A zero packUnitQty makes the division
                // Infinity, which casts to Integer.MAX_VALUE, and the remainder NaN, which casts
                // to 0.
                int packStocknum = (int) (stocknum / item.getPackUnitQty());
                int bulkStocknum = (int) (item.getStockQty() % item.getPackUnitQty());
                // A fractional remainder is truncated by the int cast, and zero parts are left out
                // of the text.
                if (packStocknum > 0)
                    stockStr += packStocknum + item.getPackUnit();
                if (bulkStocknum > 0)
                    stockStr += bulkStocknum + item.getBulkUnit();
                stockNumber.setText(stockStr);
                stockNumber.setTextColor(mContext.getResources().getColor(R.color.color_595959));
            } else {
                // Zero or negative stock always reads "0件", in the color_FF3A3A color.
                stockNumber.setText("0件");
                stockNumber.setTextColor(mContext.getResources().getColor(R.color.color_FF3A3A));
            }
            /**
             * 点击商品跳转商品详情
             */
            image_detils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so the listener keeps the bean bound to this row at bind
                    // time.
                    gotoGoodsDetails(item);
                }
            });
        }
    }

    private void gotoGoodsDetails(GoodsBean item) {
        // The GoodDetailsPara is put as one extra under "key_gooddetailsvalue", which requires it
        // to be Serializable or Parcelable.
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(item.getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        // mOrderBean must be non-null here, since getStoreId is called on it directly.
        gdp.setStoreEid(mOrderBean.getStoreId());
        intent.putExtra("key_gooddetailsvalue", gdp);
        mContext.startActivity(intent);
    }
}
