/*
 * Shows one row per car-stock goods item and lets the user change each item's pack count and loose
 * (bulk) count in place. getView inflates or reuses a row, fills it from the item, and then calls
 * setChildListener. That method wires plus, minus and tap-to-type controls, which write the new
 * counts straight into the shared item objects. Each edit also records the row position in the
 * activity's itemList, which the activity later reads to build its update request. Positions given
 * out here must therefore stay valid indexes into the activity's own list.
 */
package com.torvodor.yoop.zdbvender.business.stockcontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.ypb.proto.stock.response.QueryStockGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class StockAdapter extends BaseAdapter {
    /**
     * Typed as the activity rather than a plain Context because the click handlers add to its
     * public itemList.
     */
    private StockControlActivity context;
    /**
     * Reassigned on every tap of a count field, so only the most recently opened dialog is
     * referenced.
     */
    private NumInputDialog numInputDialog;
    /**
     * Same list object the activity passes in, so edits to its items are seen by the activity when
     * it builds the update.
     */
    private List<QueryStockGoodsListResponse.CarStockGoodsDto> _list_csgd;

    public StockAdapter(StockControlActivity context, List<QueryStockGoodsListResponse.CarStockGoodsDto> _list_csgd) {
        super();
        this.context = context;
        this._list_csgd = _list_csgd;
    }

    @Override
    public int getCount() {
        return this._list_csgd.size();
    }

    @Override
    public Object getItem(int position) {
        return this._list_csgd.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, matching the index values that are stored in itemList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.cx_item_stockcontrol, null);
            holder = new ViewHolder();
            holder.setVH(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all binding, so a recycled row keeps showing the values of the item
        // it last held.
        final QueryStockGoodsListResponse.CarStockGoodsDto csgd = _list_csgd.get(position);
        if (csgd != null) {
            // Resolves the stored picture path to a URL and hands it to the image loader for this
            // row's image view.
            String picUrl = FileServiceUtil.getImgUrl(csgd.getPicUrl(),null, 0);
            ImageHelperUtils.getImageLoaderView(context.getResources(), holder.item_goods_img,picUrl, -1, -1, -1, -1);
            //***************************商品***********************************
            holder.txt_goodsName.setText(csgd.getGoodsName());
            holder.txt_goodsSpec.setText("规格:" + csgd.getSpec());
            // With pack count 3 and bulk count 5, this gives "库存:3" + pack unit + " 5" + bulk
            // unit.
            holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + " " + csgd.getBulkQty() + csgd.getBulkUnit());
            holder.txt_goods_pack.setText("件数(" + csgd.getPackUnit() + ")");
            holder.txt_goods_bulk.setText("散数(" + csgd.getBulkUnit() + ")");
            holder.txt_goods_pack_amount.setText(""+csgd.getPackQty());
            holder.txt_goods_bulk_amount.setText(""+csgd.getBulkQty());

            // Listeners are rebound on every call, so a recycled row's controls act on the item
            // now shown and not on the one it first held.
            setChildListener(holder,csgd,position);
        }
        return convertView;
    }

    /**
     * Each handler captures this row's holder, item and position, updates the item first,
     * refreshes the texts from the item, then marks the position as changed.
     */
    private void setChildListener(final ViewHolder holder, final QueryStockGoodsListResponse.CarStockGoodsDto csgd, final int position) {
        //***********************************编辑按钮*******************************
        holder.iv_goods_pack_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = csgd.getPackQty() + 1;
                // Pack count is capped at 9999, so a tap at 9999 leaves it at 9999.
                if (qty > 9999) qty = 9999;
                csgd.setPackQty(qty);
                holder.txt_goods_pack_amount.setText("" + csgd.getPackQty());
                holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                // The contains check keeps each position in itemList at most once, so each item
                // goes into the update list only once.
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });

        holder.iv_goods_pack_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = csgd.getPackQty() - 1;
                // Count never goes below 0; a tap at 0 leaves it at 0.
                if (qty < 0) qty = 0;
                csgd.setPackQty(qty);
                holder.txt_goods_pack_amount.setText("" + csgd.getPackQty());
                holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });

        holder.iv_goods_bulk_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = csgd.getBulkQty() + 1;
                if (qty > 9999) qty = 9999;
                // packUnitQty is the number of loose units that make up one pack, and it drives
                // the carry into the pack count below.
                int packQty = csgd.getPackUnitQty();
                if(qty>=packQty) {
                    // With packUnitQty 12 and bulk 11, a tap makes qty 12; 12 % 12 == 0, so the
                    // pack count rises by 1 and bulk resets to 0.
                    if (qty % packQty == 0) {
                        csgd.setPackQty(csgd.getPackQty() + qty / packQty);
                        csgd.setBulkQty(0);
                        holder.txt_goods_pack_amount.setText("" + csgd.getPackQty());
                    }
                }else{
                    csgd.setBulkQty(qty);
                }
                // Bulk text is refreshed in every branch, while the pack text is refreshed only
                // when a carry happened.
                holder.txt_goods_bulk_amount.setText("" + csgd.getBulkQty());
                holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });

        holder.iv_goods_bulk_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = csgd.getBulkQty()- 1;
                // Only the bulk count is lowered; at 0 it stays 0, and no pack is broken into
                // loose units.
                if (qty < 0) qty = 0;
                csgd.setBulkQty(qty);
                holder.txt_goods_bulk_amount.setText("" + csgd.getBulkQty());
                holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });

        holder.txt_goods_pack_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's starting value is read back from the text view, which the binding
                // code fills with digits only.
                Integer curQty = Integer.valueOf(holder.txt_goods_pack_amount.getText().toString());
                // bckResult receives the entered number, which replaces the pack count outright.
                numInputDialog = new NumInputDialog(context){
                    @Override
                    public void bckResult(Integer qty) {
                        csgd.setPackQty(qty);
                        holder.txt_goods_pack_amount.setText(""+csgd.getPackQty());
                        holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                    }
                };
                numInputDialog.show(curQty);
                // The position is marked as changed as soon as the dialog opens, before any value
                // is confirmed.
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });


        holder.txt_goods_bulk_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer curQty = Integer.valueOf(holder.txt_goods_bulk_amount.getText().toString());
                numInputDialog = new NumInputDialog(context){
                    @Override
                    public void bckResult(Integer qty) {
                        // With packUnitQty 12, an entry of 30 sets bulk to 6 and adds 2 packs, 24
                        // sets bulk to 0 and adds 2 packs, and 5 just sets bulk to 5.
                        int packQty = csgd.getPackUnitQty();
                        if(qty>=packQty){
                            if(qty % packQty == 0){
                                csgd.setBulkQty(0);
                            }else {
                                csgd.setBulkQty(qty % packQty);
                            }
                            // Whole packs from the entry are added to the existing pack count
                            // rather than replacing it.
                            csgd.setPackQty(csgd.getPackQty() + qty/packQty);
                            holder.txt_goods_pack_amount.setText("" + csgd.getPackQty());
                            holder.txt_goods_bulk_amount.setText(""+csgd.getBulkQty());
                        }else{
                            csgd.setBulkQty(qty);
                            holder.txt_goods_bulk_amount.setText(""+csgd.getBulkQty());
                        }
                        holder.txt_goodsStock.setText("库存:" + csgd.getPackQty() + csgd.getPackUnit() + csgd.getBulkQty() + csgd.getBulkUnit());
                    }
                };
                numInputDialog.show(curQty);
                if (!context.itemList.contains(position)) context.itemList.add(position);
            }
        });
    }

    /**
     * Caches the child views of one inflated row, so rebinding does not search the view tree
     * again.
     */
    private final class ViewHolder {
        //******************************商品明细*********************************
        CustomView item_goods_img;
        TextView txt_goodsName;
        TextView txt_goodsSpec;
        TextView txt_goodsStock;
        TextView txt_goods_pack;
        TextView txt_goods_bulk;
        ImageView iv_goods_pack_reduce;
        TextView txt_goods_pack_amount;
        ImageView iv_goods_pack_plus;
        ImageView iv_goods_bulk_reduce;
        TextView txt_goods_bulk_amount;
        ImageView iv_goods_bulk_plus;
        /**
         * Called once on a freshly inflated row, before the holder is stored in that row's tag.
         */
        public void setVH(View convertView){
            //******************************商品明细*********************************
            this.item_goods_img = (CustomView) convertView.findViewById(R.id.item_goods_img);
            this.txt_goodsName = (TextView) convertView.findViewById(R.id.cx_item_goods_name);
            this.txt_goodsSpec = (TextView) convertView.findViewById(R.id.cx_goods_spec);
            // Summary text showing both counts, rewritten by every edit handler.
            this.txt_goodsStock = (TextView) convertView.findViewById(R.id.cx_goods_ammount);
            this.txt_goods_pack = (TextView) convertView.findViewById(R.id.cx_goods_pack_qty);
            this.txt_goods_bulk = (TextView) convertView.findViewById(R.id.cx_goods_bulk_qty);
            this.iv_goods_pack_reduce = (ImageView) convertView.findViewById(R.id.cx_reduce_pack_img);
            this.txt_goods_pack_amount = (TextView) convertView.findViewById(R.id.cx_pack_qty_number);
            this.iv_goods_pack_plus = (ImageView) convertView.findViewById(R.id.cx_plus_pack_img);
            this.iv_goods_bulk_reduce = (ImageView) convertView.findViewById(R.id.cx_reduce_bulk_img);
            this.txt_goods_bulk_amount = (TextView) convertView.findViewById(R.id.cx_bulk_qty_number);
            this.iv_goods_bulk_plus = (ImageView) convertView.findViewById(R.id.cx_plus_bulk_img);
        }
    }
}
