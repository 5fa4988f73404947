/*
 * Drives a product list on the order screen, binding each LocalGoodDto to a reused row that shows
 * its picture, prices, stock, quantities and promotions. getView binds a row through setValues and
 * then setChildListener. The quantity buttons, number dialogs and price edit boxes write straight
 * into the dto. Pack and bulk changes then call setbeforeTotal and chooseProm, which re-picks an
 * eligible promotion through PromPlanCalculation. Each refreshes the row total and discount, plus
 * the activity's grand total computed from OrderGoodsActivity.localData. getView and the price
 * edit listeners share the clearTextWatcher flag and the index_pack and index_bukk fields, so
 * rebinding a row does not feed its own setText calls back into the dto, and a tapped edit box
 * gets its focus back after the list refreshes.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromPlanCalculation;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionValue;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodListAdapter extends BaseAdapter {
    /**
     * The list is stored by reference as passed in, so setData's addAll also grows the caller's
     * list, and getData hands back that same object.
     */
    private List<LocalGoodDto> goods;
    private OrderGoodsActivity context;
    /**
     * A new dialog is created on every tap of a quantity number, and only the most recent one is
     * kept here.
     */
    private NumInputDialog numInputDialog;
    /**
     * This is set true at the top of getView and false at its end. setText calls made while
     * binding fire afterTextChanged, and the price watchers skip their dto updates while it is
     * true. Only typing after binding changes prices.
     */
    private boolean clearTextWatcher = true;// getView绑定数据时 编辑框的listener是否失效

    /**
     * Both maps must exist before the first getView, because getView puts into them for every
     * position.
     */
    public GoodListAdapter(OrderGoodsActivity c, List<LocalGoodDto> goods) {
        this.context = c;
        this.goods = goods;
        packPriceMap = new HashMap<>();
        bulkPriceMap = new HashMap<>();
    }

    public void setGoods(List<LocalGoodDto> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // goods must be non-null before the list asks for a count. The constructor, setGoods and
        // firstData are the only places that set it.
        return goods.size();
    }

    @Override
    public LocalGoodDto getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 记住上次点击的 编辑框 的位置，在刷新UI、点击+或-号时，焦点不会被删除
    private int index_pack = -1;
    /**
     * Holds the position of the last bulk price box the finger was lifted on, or -1 if there has
     * been none. The touch listener in getView sets it, and getView compares it against each
     * position it binds.
     */
    private int index_bukk = -1;
    /**
     * Keyed by list position and pointing at the edit box currently bound to that position. Rows
     * are reused, so one ClearEditText can sit under several keys at once. Entries are overwritten
     * on each bind, and nothing in this class removes them.
     */
    private HashMap<Integer, ClearEditText> packPriceMap;
    private HashMap<Integer, ClearEditText> bulkPriceMap;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set before any setText in setValues, so the watchers treat everything done during
        // binding as programmatic.
        clearTextWatcher = true;
        final CacheView cv;
        // With no view to reuse, a row is inflated and its CacheView holder is built once and
        // stored as the view's tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            cv = new CacheView();
            convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_mycustomer_goodmsg, null);
            cv.setCV(convertView);
            // 给编辑框设置tag
            cv.fx_prom_good_pack_price_ed.setTag(position);
            cv.fx_prom_good_bulk_price_ed.setTag(position);
            convertView.setTag(cv);
        } else {
            cv = (CacheView) convertView.getTag();
            // Re-tagging on reuse matters: without it, the watchers on a reused row would keep
            // updating the item the row showed before.
            cv.fx_prom_good_pack_price_ed.setTag(position);
            cv.fx_prom_good_bulk_price_ed.setTag(position);
        }
        packPriceMap.put(position, cv.fx_prom_good_pack_price_ed);
        bulkPriceMap.put(position, cv.fx_prom_good_bulk_price_ed);

        final CacheView view = cv;
        // Returning false leaves normal focus and cursor handling to the EditText. On finger up,
        // the box's current tag becomes index_pack. For example, tapping the pack price in the row
        // for item 3 sets index_pack to 3.
        packPriceMap.get(position).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index_pack = (int) view.fx_prom_good_pack_price_ed.getTag();
                }
                return false;
            }
        });
        // Focus is cleared first, so a reused box that was focused for another item does not keep
        // it. Focus is then requested only when this position matches the remembered tap, so after
        // a refresh only item 3's box regains focus.
        packPriceMap.get(position).clearFocus();
        if (index_pack == position && index_pack != -1) {
            packPriceMap.get(position).requestFocus();
        }

        // Mirrors the pack price handling for the bulk price box, recording its position in
        // index_bukk.
        bulkPriceMap.get(position).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index_bukk = (int) view.fx_prom_good_bulk_price_ed.getTag();
                }
                return false;
            }
        });
        bulkPriceMap.get(position).clearFocus();
        if (index_bukk == position && index_bukk != -1) {
            bulkPriceMap.get(position).requestFocus();
        }

        // Promotion rows from the row's previous item are removed here. They are rebuilt only if
        // chooseProm in setValues finds promotions on the dto.
        cv.fx_good_proms.removeAllViews();
        LocalGoodDto dto = getItem(position);
        // setValues runs before setChildListener. The click listeners then capture this bind's
        // dto, replacing the ones attached for the row's previous item.
        setValues(cv, dto, position);
        setChildListener(cv, dto, position);
        // Binding is over, so user edits in the price boxes may now write into the dto.
        clearTextWatcher = false;
        return convertView;
    }

    //设置值
    private void setValues(final CacheView cv, LocalGoodDto dto, final int position) {
        String picUrl = FileServiceUtil.getImgUrl(dto.getGoodDto().getPicUrl(), null, 0);
        ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left, picUrl,
                -1, -1, -1, -1);
        //选出最佳活动,addPromView会给当前选中的活动换色
        chooseProm(cv, dto);
        // Visibility of the promotion logo, container and discount follows the good's own
        // promotion list. chooseProm works from dto.getPromotions(). With an empty list the
        // discount text is hidden instead of computed.
        if (dto.getGoodDto().getPromotions().size() == 0) {
            cv.fx_prom_good_logo.setVisibility(View.INVISIBLE);
            cv.prom_container_ll.setVisibility(View.GONE);
            cv.cx_good_discount.setVisibility(View.GONE);
        } else {
            cv.fx_prom_good_logo.setVisibility(View.VISIBLE);
            cv.prom_container_ll.setVisibility(View.VISIBLE);
            cv.cx_good_discount.setVisibility(View.VISIBLE);
            // 设置优惠
            setDisCount(cv, dto);
        }
        // When salePack is 2, the bulk quantity row is hidden and only pack quantities are shown.
        if (dto.getGoodDto().getSalePack() == 2) {
            cv.bulk_container_rl.setVisibility(View.GONE);
        } else {
            cv.bulk_container_rl.setVisibility(View.VISIBLE);
        }

        cv.wsc_item_goods_name_tv.setText(dto.getGoodDto().getGoodsName());
        cv.cx_good_spec.setText("规格：" + dto.getGoodDto().getSpec());
        cv.fx_gift_qty_tv.setText("赠送/" + dto.getGoodDto().getBulkUnit());
        cv.cx_good_barcode.setText("条码：" + dto.getGoodDto().getBarCode());
        cv.stock_num.setText(dto.getGoodDto().getStockQty() + "");
        cv.stock_pack_unit.setText(dto.getGoodDto().getPackUnit());

        // A positive minimum is shown as the number, the bulk unit and a suffix. For example, 6
        // with unit "box" gives "6box" followed by the suffix. At 0 or below, the text is hidden
        // but keeps its space (INVISIBLE, not GONE).
        if (dto.getGoodDto().getMinOrderQty() > 0) {
            cv.cx_good_min_orderqty.setVisibility(View.VISIBLE);
            cv.cx_good_min_orderqty.setText(dto.getGoodDto().getMinOrderQty() + dto.getGoodDto().getBulkUnit() + "起批");
        } else {
            cv.cx_good_min_orderqty.setVisibility(View.INVISIBLE);
        }

        // 0：不允许修改价格  其他：允许修改价格
        if (Session.instance().getUser().getModifyPriceFlag() == 0) {
            // Read-only path: the labels show the formatted pack and bulk prices per unit, and
            // both edit rows are hidden.
            cv.fx_prom_good_pack_price.setVisibility(View.VISIBLE);
            cv.fx_prom_good_pack_price.setText("件价：" + FormatUtil.formatNum(dto.getGoodDto().getPackPrice()) + "/" + dto.getGoodDto().getPackUnit());
            cv.fx_prom_good_bulk_price.setVisibility(View.VISIBLE);
            cv.fx_prom_good_bulk_price.setText("散价：" + FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()) + "/" + dto.getGoodDto().getBulkUnit());
            cv.fx_prom_good_bulk_price_ed_ll.setVisibility(View.GONE);
            cv.fx_prom_good_pack_price_ed_ll.setVisibility(View.GONE);
        } else {
            // Editable path: the labels are hidden and the edit rows shown. The two calls fill the
            // boxes and attach fresh watchers while clearTextWatcher is still true, so this
            // initial setText does not write back.
            cv.fx_prom_good_pack_price.setVisibility(View.GONE);
            cv.fx_prom_good_bulk_price.setVisibility(View.GONE);
            cv.fx_prom_good_bulk_price_ed_ll.setVisibility(View.VISIBLE);
            onBulkPriceChanged(cv, position);
            cv.fx_prom_good_pack_price_ed_ll.setVisibility(View.VISIBLE);
            onPackPriceChanged(cv, position);
        }

        // The number dialogs later read these texts back with Integer.parseInt, so they must stay
        // plain integers.
        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
        cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
        cv.fx_gift_qty_number.setText(dto.getGiftQty() + "");

        // Uses totalVal as left on the dto by chooseProm above.
        cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
    }

    // 件价格修改监听
    private void onPackPriceChanged(final CacheView cv, final int position) {
        final LocalGoodDto dto = goods.get(position);
        packPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getPackPrice()));
        if (cv.packPriceWatcher != null) {
            packPriceMap.get(position).removeTextChangedListener(cv.packPriceWatcher);
        }
        // The assignment inside the call saves the new watcher in the holder so that the next bind
        // of this row can detach it.
        packPriceMap.get(position).addTextChangedListener(cv.packPriceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the box's current tag at event time, not by the dto
                // captured at bind time.
                LocalGoodDto dto = goods.get((int) cv.fx_prom_good_pack_price_ed.getTag());
                // Changes are applied only after binding and only while the box has focus, so text
                // set by code is ignored.
                if (!clearTextWatcher && cv.fx_prom_good_pack_price_ed.isFocused()) {
                    // An empty or unparsable entry becomes 0, so clearing the box sets the pack
                    // price to 0.
                    double price = getPrice(s.toString());
                    dto.getGoodDto().setPackPrice(price);
                    // The pre-promotion total is recomputed with the new price before chooseProm
                    // re-picks the promotion and sets totalVal. Reversing these steps would show a
                    // total based on the old price.
                    dto.setbeforeTotal(dto.getGoodDto());
                    chooseProm(cv, dto);
                    cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                    // The grand total is summed from the activity's localData rather than from
                    // this adapter's list, so the edited dto must also be held there for the
                    // header to change.
                    ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                    context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                    setDisCount(cv, dto);
                }
            }
        });

    }

    // 散价格修改监听
    private void onBulkPriceChanged(final CacheView cv, int position) {
        final LocalGoodDto dto = goods.get(position);
        bulkPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()));
        if (cv.bulkPriceWatcher != null) {
            bulkPriceMap.get(position).removeTextChangedListener(cv.bulkPriceWatcher);
        }
        bulkPriceMap.get(position).addTextChangedListener(cv.bulkPriceWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LocalGoodDto dto = goods.get((int) cv.fx_prom_good_pack_price_ed.getTag());
                if (!clearTextWatcher) {
                    double price = getPrice(s.toString());
                    // The bulk price is written, and the same recompute chain as for the pack
                    // price follows.
                    dto.getGoodDto().setBulkPrice(price);
                    dto.setbeforeTotal(dto.getGoodDto());
                    chooseProm(cv, dto);
                    cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                    ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                    context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                    setDisCount(cv, dto);
                }
            }
        });
    }

    // 校验格式
    private double getPrice(String str) {
        double amount = 0d;
        if (null != str && !str.equals("")) {
            String returnStr = str.replaceAll(",", "");
            try {
                amount = Double.valueOf(returnStr);
            } catch (NumberFormatException e) {
                ToastShow.showToast(context, "价格格式不正确", 1000);
            }
        }
        return amount;
    }

    // 添加活动的view,并加监听事件
    private void addPromView(final CacheView cv, final LocalGoodDto dto) {
        List<PromotionValue> proms = dto.getPromotions();
        for (int i = 0; i < proms.size(); i++) {
            final PromotionValue prom = proms.get(i); // 组装后的数据
            // Captured as final so the click listener sees the value from build time.
            final int isAccord = prom.getIsAccord();
            final RelativeLayout prom_rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fx_item_prom_good, null);
            prom_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAccord == 1) {
                        // The new instance is not kept. Only the dto's promotion notes and totals
                        // are read afterwards.
                        new PromPlanCalculation(dto, prom);
                        // The rows are cleared before the recursive rebuild. Otherwise every tap
                        // would append a second copy of the list with the new colours.
                        cv.fx_good_proms.removeAllViews();
                        addPromView(cv, dto);
                        cv.fx_prom_plan_title.setText(dto.getPromNotes());
                        cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                        setDisCount(cv, dto);

                        // The header totals and category count are refreshed from localData, just
                        // as in the quantity handlers.
                        ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                        context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                        context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
                    }
                }

            });
            // The row is tagged with its promotion id.
            prom_rl.setTag(prom.getPromotionDto().getPromId());

            TextView cx_promitem_index = (TextView) prom_rl.findViewById(R.id.cx_promitem_index);
            // The index is shown 1-based, so the first promotion reads "1".
            cx_promitem_index.setText(i + 1 + "");
            //活动类型  1:立减 2:赠品 3:特价
            TextView cx_promitem_type = (TextView) prom_rl.findViewById(R.id.cx_promitem_type);
            // Types other than 1, 2 and 3 leave the type text as the layout defines it.
            int prom_type = prom.getPromotionDto().getPreferType();
            if (prom_type == 1) {
                cx_promitem_type.setText("立减");
            } else if (prom_type == 2) {
                cx_promitem_type.setText("赠品");
            } else if (prom_type == 3) {
                cx_promitem_type.setText("特价");
            }
            TextView cx_promitem_title = (TextView) prom_rl.findViewById(R.id.cx_promitem_title);
            cx_promitem_title.setText(prom.getPromotionDto().getPromTitle());

            // The state starts from isAccord and is then raised to 2 if this is the dto's selected
            // promotion. For example, a met promotion whose id equals dto.getPromId() ends in
            // state 2 and is drawn yellow, not green.
            int state = 0;// 0未达标,1达标，2选中
            if (isAccord == 1) {
                state = 1;
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_checked_green_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_checked_green_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
            } else {
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_unchecked_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_unchecked_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_black_595959));
            }
            //　当前选中的,换颜色
            if (dto.getPromId() == (int) prom.getPromotionDto().getPromId()) {
                state = 2;
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_checked_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_checked_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
            }

            // 添加赠品
            if (prom_type == 2) {
                List<QueryOrderGoodsListResponse.PromGiftDto> gifts = prom.getPromotionDto().getGifts();
                addGiftView(gifts, prom_rl, state);
            }

            cv.fx_good_proms.addView(prom_rl);
        }
    }

    // 添加赠品view
    private void addGiftView(List<QueryOrderGoodsListResponse.PromGiftDto> gifts, RelativeLayout prom_rl, int state) {
        LinearLayout prom_rl_gifts = (LinearLayout) prom_rl.findViewById(R.id.cx_promitem_gifts_ll);
        if (null != gifts && gifts.size() > 0) {
            for (int j = 0; j < gifts.size(); j++) {
                QueryOrderGoodsListResponse.PromGiftDto gift = gifts.get(j);
                LinearLayout gift_ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fx_item_ordergood_gift, null);
                gift_ll.setTag(gift.getGooodsName());
                TextView gift_name = (TextView) gift_ll.findViewById(R.id.prom_gift_name);
                gift_name.setText(gift.getGooodsName());
                TextView prom_gift_number = (TextView) gift_ll.findViewById(R.id.prom_gift_number);
                prom_gift_number.setText("x" + gift.getQty() + gift.getBulkUnit());
                switch (state) {
                    case 0:// 未达标
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_black_595959));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_black_595959));
                        break;
                    case 1:// 达标
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
                        break;
                    case 2: //选中
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
                        break;
                    default:
                        break;
                }

                prom_rl_gifts.addView(gift_ll);
            }
        }
    }

    // 缓存view，优化listview
    class CacheView {
        CustomView item_wsc_goods_msg_img_left; // 商品图片
        ImageView fx_prom_good_logo; // 参加活动logo
        ImageView fx_reduce_pack_img; // 数量减号
        ImageView fx_plus_pack_img; // 数量加号
        ImageView fx_reduce_bulk_img;
        ImageView fx_plus_bulk_img;
        ImageView fx_reduce_gift_img;
        ImageView fx_plus_gift_img;

        TextView wsc_item_goods_name_tv; // 商品名称
        TextView cx_good_spec; // 商品规格
        TextView cx_good_min_orderqty; // 起批量
        TextView fx_gift_qty_tv;
        TextView cx_good_ammount; // 总金额
        TextView cx_good_discount; // 优惠

        TextView cx_good_barcode; // 商品条码

        TextView fx_pack_qty_number; // 件的数量
        TextView fx_bulk_qty_number;
        TextView fx_gift_qty_number;

        TextView fx_prom_good_pack_price; //不可编辑时显示 件价
        TextView fx_prom_good_bulk_price;

        LinearLayout fx_prom_good_pack_price_ed_ll;
        ClearEditText fx_prom_good_pack_price_ed; //可编辑 件价
        LinearLayout fx_prom_good_bulk_price_ed_ll;
        ClearEditText fx_prom_good_bulk_price_ed;
        /**
         * The watcher last attached to the pack price box. It stays null until the editable price
         * path runs for this row.
         */
        TextWatcher packPriceWatcher;
        TextWatcher bulkPriceWatcher;

        ImageView fx_dotted_line;
        LinearLayout prom_title_ll;
        LinearLayout fx_prom_plans_tv;
        TextView fx_prom_plan_title;
        ImageView fx_img_arrow_down;
        LinearLayout prom_container_ll;

        RelativeLayout bulk_container_rl;

        TextView stock_num;
        TextView stock_pack_unit;

        LinearLayout fx_good_proms;

        /**
         * Must run on the freshly inflated row before getView touches any field, since every field
         * is null until then.
         */
        public void setCV(View convertView) {
            this.item_wsc_goods_msg_img_left = (CustomView) convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
            this.fx_prom_good_logo = (ImageView) convertView.findViewById(R.id.fx_prom_good_logo);
            this.wsc_item_goods_name_tv = (TextView) convertView.findViewById(R.id.wsc_item_goods_name_tv);
            this.cx_good_spec = (TextView) convertView.findViewById(R.id.cx_good_spec);
            this.cx_good_min_orderqty = (TextView) convertView.findViewById(R.id.cx_good_min_orderqty);
            this.cx_good_ammount = (TextView) convertView.findViewById(R.id.cx_good_ammount);

            this.fx_prom_good_pack_price = (TextView) convertView.findViewById(R.id.fx_prom_good_pack_price);
            this.fx_prom_good_bulk_price = (TextView) convertView.findViewById(R.id.fx_prom_good_bulk_price);
            this.fx_prom_good_pack_price_ed_ll = (LinearLayout) convertView.findViewById(R.id.fx_prom_good_pack_price_ed_ll);
            this.fx_prom_good_pack_price_ed = (ClearEditText) convertView.findViewById(R.id.fx_prom_good_pack_price_ed);
            this.fx_prom_good_bulk_price_ed_ll = (LinearLayout) convertView.findViewById(R.id.fx_prom_good_bulk_price_ed_ll);
            this.fx_prom_good_bulk_price_ed = (ClearEditText) convertView.findViewById(R.id.fx_prom_good_bulk_price_ed);

            this.fx_pack_qty_number = (TextView) convertView.findViewById(R.id.fx_pack_qty_number);
            this.fx_bulk_qty_number = (TextView) convertView.findViewById(R.id.fx_bulk_qty_number);
            this.fx_gift_qty_number = (TextView) convertView.findViewById(R.id.fx_gift_qty_number);

            this.fx_reduce_pack_img = (ImageView) convertView.findViewById(R.id.fx_reduce_pack_img);
            this.fx_plus_pack_img = (ImageView) convertView.findViewById(R.id.fx_plus_pack_img);
            this.fx_reduce_bulk_img = (ImageView) convertView.findViewById(R.id.fx_reduce_bulk_img);
            this.fx_plus_bulk_img = (ImageView) convertView.findViewById(R.id.fx_plus_bulk_img);
            this.fx_reduce_gift_img = (ImageView) convertView.findViewById(R.id.fx_reduce_gift_img);
            this.fx_plus_gift_img = (ImageView) convertView.findViewById(R.id.fx_plus_gift_img);

            this.fx_dotted_line = (ImageView) convertView.findViewById(R.id.fx_dotted_line);
            this.prom_title_ll = (LinearLayout) convertView.findViewById(R.id.prom_title_ll);
            this.fx_prom_plans_tv = (LinearLayout) convertView.findViewById(R.id.fx_prom_plans_tv);
            this.fx_img_arrow_down = (ImageView) convertView.findViewById(R.id.fx_img_arrow_down);
            this.fx_prom_plan_title = (TextView) convertView.findViewById(R.id.fx_prom_plan_title);
            this.prom_container_ll = (LinearLayout) convertView.findViewById(R.id.prom_container_ll);
            this.fx_good_proms = (LinearLayout) convertView.findViewById(R.id.fx_good_proms);
            this.cx_good_discount = (TextView) convertView.findViewById(R.id.cx_good_discount);
            this.bulk_container_rl = (RelativeLayout) convertView.findViewById(R.id.bulk_container_rl);
            this.fx_gift_qty_tv = (TextView) convertView.findViewById(R.id.fx_gift_qty_tv);
            this.cx_good_barcode = (TextView) convertView.findViewById(R.id.cx_good_barcode);
            this.stock_num = (TextView) convertView.findViewById(R.id.stock_num);
            this.stock_pack_unit = (TextView) convertView.findViewById(R.id.stock_pack_unit);
        }
    }

    // 数量相关的点击事件
    private void setChildListener(final CacheView cv, final LocalGoodDto dto, int position) {
        // 件的数字
        cv.fx_pack_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the number currently shown, parsed from the label.
                Integer defaultQty = Integer.parseInt(cv.fx_pack_qty_number.getText().toString());
                // The anonymous subclass receives the entered quantity through bckResult.
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        dto.setPackQty(qty);
                        dto.setbeforeTotal(dto.getGoodDto());

                        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");

                        chooseProm(cv, dto);
                        // setDisCount must follow chooseProm, because it reads the totals that the
                        // promotion pass leaves on the dto.
                        setDisCount(cv, dto);
                        cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                        ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                        context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                        context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
                    }
                };
                numInputDialog.show(defaultQty);

            }
        });
        // 散的数字
        cv.fx_bulk_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer defaultQty = Integer.parseInt(cv.fx_bulk_qty_number.getText().toString());
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        // Whole packs are carried out of the entered bulk count. With packUnitQty
                        // 12 and an entry of 30: 30/12 = 2 packs and 30%12 = 6 bulk. If the item
                        // already had 5 packs, it ends with 7 packs and 6 bulk. Entries below
                        // packUnitQty are stored as typed.
                        int packQty = 0;
                        int packUnitQty = dto.getGoodDto().getPackUnitQty();
                        if (qty >= packUnitQty) {
                            packQty = qty / packUnitQty;
                            qty = qty % packUnitQty;
                        }

                        dto.setBulkQty(qty);

                        packQty = packQty + dto.getPackQty();
                        // The pack count is capped at 9999 after the carry. The bulk remainder is
                        // already set, so with 9998 existing packs and 3 carried, packs become
                        // 9999 and the surplus packs are dropped.
                        if (packQty > 9999) {
                            packQty = 9999;
                        }

                        dto.setPackQty(packQty);
                        dto.setbeforeTotal(dto.getGoodDto());

                        chooseProm(cv, dto);
                        setDisCount(cv, dto);

                        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                        cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
                        cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                        ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                        context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                        context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        // 赠的数字
        cv.fx_gift_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift quantity only: no totals, discount or promotion are recomputed.
                Integer defaultQty = Integer.parseInt(cv.fx_gift_qty_number.getText().toString());

                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        dto.setGiftQty(qty);
                        cv.fx_gift_qty_number.setText(dto.getGiftQty() + "");
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        // 件的加号
        cv.fx_plus_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one pack and stops at 9999; a tap at 9999 leaves it at 9999.
                int qty = dto.getPackQty() + 1;
                if (qty > 9999) {
                    qty = 9999;
                }
                dto.setPackQty(qty);
                dto.setbeforeTotal(dto.getGoodDto());

                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");

                chooseProm(cv, dto);
                setDisCount(cv, dto);
                cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
            }
        });
        // 件的减号
        cv.fx_reduce_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pack_qty = dto.getPackQty();
                // The value is decremented before the test, so 1 becomes 0 and 0 stays 0 instead
                // of going to -1.
                if (--pack_qty <= 0) {
                    dto.setPackQty(0);
                } else {
                    dto.setPackQty(pack_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());

                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");

                chooseProm(cv, dto);
                setDisCount(cv, dto);
                cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
            }
        });
        // 散的加号
        cv.fx_plus_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bulk rolls over into a pack when it would reach packUnitQty. For example, with
                // 12 per pack, 11 bulk and 3 packs, a tap gives 0 bulk and 4 packs. If the pack
                // count would pass 9999, neither count changes.
                if (dto.getBulkQty() + 1 == dto.getGoodDto().getPackUnitQty()) {
                    int qty = dto.getPackQty() + 1;
                    if (qty <= 9999) {
                        dto.setBulkQty(0);
                        dto.setPackQty(qty);
                    }
                } else {
                    dto.setBulkQty(dto.getBulkQty() + 1);
                }
                dto.setbeforeTotal(dto.getGoodDto());

                cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");

                chooseProm(cv, dto);
                setDisCount(cv, dto);
                cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
            }
        });
        // 散的减号
        cv.fx_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bulk_qty = dto.getBulkQty();
                // Stops at 0 and, unlike the plus button, never borrows from the pack count.
                if (--bulk_qty <= 0) {
                    dto.setBulkQty(0);
                } else {
                    dto.setBulkQty(bulk_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());

                cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");

                chooseProm(cv, dto);
                setDisCount(cv, dto);
                cv.cx_good_ammount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));

                ResetLocalData.TotalBean totalBean = ResetLocalData.getInstance().getTotalaccount(OrderGoodsActivity.localData);
                context.getCx_mycustomer_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
                context.getCx_mycustomer_total_category().setText("种类数：" + totalBean.getTotalType() + "");
            }
        });
        // 赠的加号
        cv.fx_plus_gift_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps gifts at 9999. It refreshes the pre-promotion total but not the promotion
                // choice or the displayed totals.
                int qty = dto.getGiftQty() + 1;
                if (qty > 9999) {
                    qty = 9999;
                }
                dto.setGiftQty(qty);
                dto.setbeforeTotal(dto.getGoodDto());

                cv.fx_gift_qty_number.setText(dto.getGiftQty() + "");
            }
        });
        // 赠的减号
        cv.fx_reduce_gift_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gift_qty = dto.getGiftQty();
                if (--gift_qty <= 0) {
                    dto.setGiftQty(0);
                } else {
                    dto.setGiftQty(gift_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_gift_qty_number.setText(dto.getGiftQty() + "");
            }
        });

    }

    // 改变活动的view颜色
    private void changePromItemColor(CacheView cv, LocalGoodDto dto) {
        new PromPlanCalculation(dto, null);
        //会 给达标的活动换色,同时当前选中的活动也会换色
        cv.fx_good_proms.removeAllViews();
        addPromView(cv, dto);
    }

    // 设置优惠
    private void setDisCount(CacheView cv, LocalGoodDto dto) {
        // The discount is the pre-promotion total minus the final total. For example, 100 - 88 =
        // 12 shows 12 formatted after the label. Zero or a negative result hides the text.
        double discount = dto.getBeforeDiscTotalVal() - dto.getTotalVal();// 商品优惠
        if (discount > 0) {
            cv.cx_good_discount.setVisibility(View.VISIBLE);
            cv.cx_good_discount.setText("优惠¥" + FormatUtil.formatNum(discount));
        } else {
            cv.cx_good_discount.setVisibility(View.GONE);
        }
    }

    // 第一次设置数据
    public void firstData(List<LocalGoodDto> goods) {
        this.goods = goods;
    }

    // 追加数据
    public void setData(List<LocalGoodDto> goods) {
        // Appends onto whatever list is currently held. That is the caller's own list object,
        // since it is never copied.
        this.goods.addAll(goods);
    }

    // 返回数据
    public List<LocalGoodDto> getData() {
        // Returns the live list, so changes the caller makes show up in the adapter.
        return this.goods;
    }

    // 选出最佳活动
    private void chooseProm(final CacheView cv, LocalGoodDto dto) {
        new PromPlanCalculation(dto, null);
        // A dto with null or no promotions is left unchanged: no rows are rebuilt and the plan
        // title keeps its old text.
        if (dto.getPromotions() != null && dto.getPromotions().size() > 0) {
            List<PromotionValue> list_accordpv = new ArrayList<>();
            for (int i = 0; i < dto.getPromotions().size(); i++) {
                if (dto.getPromotions().get(i).getIsAccord() == 1) {
                    PromotionValue pv = dto.getPromotions().get(i);
                    list_accordpv.add(pv);
                }
            }

            if (dto.getPromId() == -1) {    //-1：没有活动 或 该商品没有参加活动
                if (list_accordpv != null && list_accordpv.size() > 0) {
                    //list_accordpv始终是达标的,取第一条
                    dto.setPromId((int) list_accordpv.get(0).getPromotionDto().getPromId());
                    dto.setPromTitle(list_accordpv.get(0).getPromotionDto().getPromTitle());
                }
            } else {    // 参加了活动,查看活动是否仍在
                if (list_accordpv != null && list_accordpv.size() > 0) {
                    boolean flag = false;
                    for (int i = 0; i < list_accordpv.size(); i++) {
                        if (list_accordpv.get(i).getPromotionDto().getPromId() == dto.getPromId()) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        dto.setPromId((int) list_accordpv.get(0).getPromotionDto().getPromId());
                        dto.setPromTitle(list_accordpv.get(0).getPromotionDto().getPromTitle());
                    }
                } else {    // 之前达标，现在不达标,把活动去掉
                    dto.setPromId(-1);
                    dto.setPromTitle("");
                }
            }

            // 重新计算各种金额 和 活动标题的值
            new PromPlanCalculation(dto, null);
            cv.fx_prom_plan_title.setText(dto.getPromNotes());
            cv.fx_good_proms.removeAllViews();
            addPromView(cv, dto);
        }

    }
}
