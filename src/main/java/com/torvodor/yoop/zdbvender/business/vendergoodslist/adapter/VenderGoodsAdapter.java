/*
 * Shows vendor goods as list rows with name, barcode, spec, pack quantity, stock, an optional
 * stock cost, a minimum order line and prices. Constant.IS_SPARE picks one of two row layouts when
 * a row is first inflated. Both layouts fill the same ViewHolder text fields, and the second one
 * adds an image plus amount and gift blocks that are kept hidden. getView then binds one
 * VenderGoodsValue, setting visibility on both sides of each condition so a recycled row does not
 * keep an earlier item's state. setGoodsList redraws at once, while the permission flag is read
 * only while binding.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * 供应商商品adapter
 */
public class VenderGoodsAdapter extends BaseAdapter {

    private List<VenderGoodsValue> goodsList;
    private Context context;
    /**
     * Read on each bind; the default false hides the stock cost line.
     */
    private boolean mPermission = false; // 权限：可查看库存进价时为true

    public VenderGoodsAdapter(Context context, List<VenderGoodsValue> mGoodsList){
        this.context = context;
        this.goodsList = mGoodsList;
    }

    /**
     * The list is held by reference and must not be null, since getCount and getView call it
     * directly.
     */
    public void setGoodsList(List<VenderGoodsValue> mGoodsList){
        this.goodsList = mGoodsList;
        this.notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their stock cost line
     * until they are bound again.
     */
    public void setLookSalePricePermission(boolean permission) { this.mPermission = permission; }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The flag is read only at inflation, so a recycled row keeps the layout and holder it
            // was created with. On the IS_SPARE path iv_goodsImg, ll_amount, ll_gift and
            // mGoodsStockWrap stay null, and binding must not touch them there.
            if (Constant.IS_SPARE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_vender_goods_list_item, null);
                viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_vender_goods_name);
                viewHolder.tv_goods_barcode = (TextView) convertView.findViewById(R.id.tv_vender_goods_barcode);
                viewHolder.tv_goods_spec = (TextView) convertView.findViewById(R.id.tv_vender_goods_spec);
                viewHolder.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.tv_vender_goods_from_bulk);
                viewHolder.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.tv_vender_goods_pack_price);
                viewHolder.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.tv_vender_goods_bulk_price);
                viewHolder.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
                viewHolder.mStock = (TextView) convertView.findViewById(R.id.tv_vender_goods_stock);
                viewHolder.mStockSalePrice = (TextView) convertView.findViewById(R.id.tv_vender_goods_stocksaleprice);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_choose_goods_contain_pic_item, null);
                viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.text_tv_goodsname);
                viewHolder.tv_goods_barcode = (TextView) convertView.findViewById(R.id.barcode_tv_choosegoods);
                viewHolder.tv_goods_spec = (TextView) convertView.findViewById(R.id.spec_tv_choosegoods);
                viewHolder.tv_goods_from_bulk = (TextView) convertView.findViewById(R.id.frombulk_tv_choosegoods);
                viewHolder.tv_goods_pack_price = (TextView) convertView.findViewById(R.id.packprice_tv_choosegoods);
                viewHolder.tv_goods_bulk_price = (TextView) convertView.findViewById(R.id.bulkprice_tv_choosegoods);
                viewHolder.iv_goodsImg = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
                viewHolder.ll_amount = (LinearLayout) convertView.findViewById(R.id.order_data_layout_ll_choosegoods);
                viewHolder.ll_gift = (LinearLayout) convertView.findViewById(R.id.gift_data_layout_ll_choosegoods);
                //件装数 库存 库存进价
                viewHolder.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
                viewHolder.mStock = (TextView) convertView.findViewById(R.id.tv_vender_goods_stock);
                viewHolder.mStockSalePrice = (TextView) convertView.findViewById(R.id.tv_vender_goods_stocksaleprice);
                viewHolder.mGoodsStockWrap = (LinearLayout) convertView.findViewById(R.id.ll_goodsstock_wrap);
                // Hidden once when the row is created; nothing in this adapter makes it visible
                // again.
                viewHolder.mGoodsStockWrap.setVisibility(View.GONE);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VenderGoodsValue value = goodsList.get(position);
        if (value != null) {
            // Mirrors the inflation branch, because the holder fields used below exist only for
            // the non-spare layout.
            if (!Constant.IS_SPARE) {
                viewHolder.ll_gift.setVisibility(View.GONE);
                viewHolder.ll_amount.setVisibility(View.GONE);
                // The picture URL goes through FileServiceUtil.getImgUrl, and the result is handed
                // to DisplayImageUtils to load into the row's image view.
                String imgUrl = FileServiceUtil.getImgUrl(value.getPicUrl(), null, 0);
                DisplayImageUtils.display(imgUrl, viewHolder.iv_goodsImg, -1);
            }
            viewHolder.tv_goods_name.setText(value.getGoodsName());
            viewHolder.tv_goods_barcode.setText("条码: " + value.getBarcode());
            viewHolder.tv_goods_spec.setText("规格: " + value.getSpec());
            // 件装数 库存 库存进价
            viewHolder.mPackUnitQty.setVisibility(View.VISIBLE);
            // The pack quantity is passed to FormatUtil.formatHalfUp with 2 as the second
            // argument.
            viewHolder.mPackUnitQty.setText("件装数: " + FormatUtil.formatHalfUp(value.getPackunitqty(), 2));
            viewHolder.mStock.setVisibility(View.VISIBLE);
            // Made visible on every bind, then hidden again below when mPermission is false.
            viewHolder.mStockSalePrice.setVisibility(View.VISIBLE);
            // Zero or negative stock is drawn in color_FF3A3A and positive stock in color_595959;
            // e.g. stockQty 0 gives "库存: 0" in the first colour, and 5 gives "库存: 5" in the
            // second.
            if (value.getStockQty() <= 0){
                viewHolder.mStock.setTextColor(context.getResources().getColor(R.color.color_FF3A3A));
            } else {
                viewHolder.mStock.setTextColor(context.getResources().getColor(R.color.color_595959));
            }
            viewHolder.mStock.setText("库存: " + value.getStockQty());
            if (mPermission) {
                viewHolder.mStockSalePrice.setVisibility(View.VISIBLE);
                // Built as "库存进价: ¥" plus the formatted stock cost, "/" and the bulk unit.
                viewHolder.mStockSalePrice.setText("库存进价: ¥" + FormatUtil.formatDoubleValueUselessZero(value.getStockcost())+"/"+value.getBulkUnit());
            } else {
                viewHolder.mStockSalePrice.setVisibility(View.GONE);
            }
            // A minimum order quantity of zero or less hides the line. Otherwise the line shows
            // the quantity formatted with 3 as the second argument, then the bulk unit and "起批".
            if (value.getMinOrderQty() > 0) {
                viewHolder.tv_goods_from_bulk.setVisibility(View.VISIBLE);
                viewHolder.tv_goods_from_bulk.setText(FormatUtil.formatHalfUp(value.getMinOrderQty(),3)
                        +value.getBulkUnit()+"起批");
            }else {
                viewHolder.tv_goods_from_bulk.setVisibility(View.GONE);
            }
            // Only salePack 2 shows the pack price alone. Any other value, including 0, shows both
            // the pack price and the bulk price, each as "¥" plus the formatted price, "/" and its
            // unit.
            if (value.getSalePack() == 2) {
                //整包批发
                viewHolder.tv_goods_pack_price.setVisibility(View.VISIBLE);
                viewHolder.tv_goods_bulk_price.setVisibility(View.GONE);
                viewHolder.tv_goods_pack_price.setText("¥" +
                        FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                        +"/"+value.getPackUnit());
            } else {
                // Both views are set visible explicitly because a recycled row may have had the
                // bulk price hidden by the branch above.
                viewHolder.tv_goods_pack_price.setVisibility(View.VISIBLE);
                viewHolder.tv_goods_bulk_price.setVisibility(View.VISIBLE);
                viewHolder.tv_goods_pack_price.setText("¥" +
                        FormatUtil.formatDoubleValueUselessZero(value.getPackPrice())
                +"/"+value.getPackUnit());
                viewHolder.tv_goods_bulk_price.setText("¥" +
                        FormatUtil.formatDoubleValueUselessZero(value.getBulkPrice())
                        +"/"+value.getBulkUnit());
            }
        }

        return convertView;
    }

    class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_goods_spec;
        public TextView tv_goods_barcode;
        public TextView tv_goods_from_bulk;
        public TextView tv_goods_pack_price;
        public TextView tv_goods_bulk_price;
        public ImageView iv_goodsImg;
        public LinearLayout ll_amount;
        public LinearLayout ll_gift;
        public TextView mPackUnitQty;
        public TextView mStock;
        public TextView mStockSalePrice;
        public LinearLayout mGoodsStockWrap;
    }

}
