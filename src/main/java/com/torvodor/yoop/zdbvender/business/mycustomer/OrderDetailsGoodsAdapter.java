/*
 * Backs the list of goods lines on an order-details screen: each row shows one LocalGoodDto with
 * its prices, pack, bulk and gift counts, and a list of promotions, and lets the user edit these
 * in place. Every edit changes the row's dto, recomputes its pre-discount total and promotion
 * through PromPlanCalculation, refreshes the row's amount and saving, and then re-sums the whole
 * order into views owned by OrderDetailsActivity. Rows are never removed from goodsList: a deleted
 * row is zeroed, its position is stored in deledIndexMap, and getView draws an empty layout for
 * it. The shared clearTextWatcher flag lets getView set price text without the price watchers
 * treating it as user input, and index_pack and index_bulk put focus back on the last touched
 * price field after a redraw.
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
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the activity's goods list; it reads and changes the caller's dtos directly, so any
 * recalculation here is seen by the activity too.
 */
public class OrderDetailsGoodsAdapter extends BaseAdapter {
    /**
     * The owning activity, used to inflate layouts, build dialogs, resize the list after a delete
     * and show the order-wide totals.
     */
    private OrderDetailsActivity context;
    /**
     * Stored as passed in, so positions here are the caller's indexes; deletion only marks a
     * position and never shifts later items.
     */
    private ArrayList<LocalGoodDto> goodsList;
    /**
     * Maps a position to the pack price field of the view that last drew it; rewritten on every
     * getView, so a recycled view can sit under more than one key.
     */
    private HashMap<Integer, ClearEditText> packPriceMap;
    /**
     * Same as packPriceMap, for the bulk price field.
     */
    private HashMap<Integer, ClearEditText> bulkPriceMap;
    private HashMap<Integer, Integer> priPromMap;//商品对应的促销方案的选中的促销id
    private HashMap<Integer, Boolean> promChangedMap;//商品的促销方案是否改变
    /**
     * Positions the user has deleted, in order of deletion; getView, isInDelIndex and setTotal all
     * depend on it, and getDeledIndexMap hands it out to callers.
     */
    private ArrayList<Integer> deledIndexMap;
    /**
     * Holds only the most recently opened number dialog; each click builds a new one.
     */
    private NumInputDialog numInputDialog;
    /**
     * While true, both price watchers ignore text changes; getView sets it true before it writes
     * prices and false once binding ends, so only typing changes a price.
     */
    private boolean clearTextWatcher = true;
    /**
     * Position of the pack price field last released by a touch, or -1 before any touch; getView
     * uses it to give focus back to that row after the list is redrawn.
     */
    private int index_pack = -1;
    /**
     * Same as index_pack, for the bulk price field.
     */
    private int index_bulk = -1;


    /**
     * Only stores the list and the activity and creates empty maps; nothing is drawn or computed
     * until getView runs.
     */
    public OrderDetailsGoodsAdapter(OrderDetailsActivity context, ArrayList<LocalGoodDto> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        packPriceMap = new HashMap<>();
        bulkPriceMap = new HashMap<>();
        priPromMap = new HashMap<>();
        promChangedMap = new HashMap<>();
        deledIndexMap = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public LocalGoodDto getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CacheView cv;
        boolean isIn = isInDelIndex(position);
        //删除
        if (isIn) {
            // The empty layout carries no tag, so if the list later recycles it for a live row,
            // the null-tag check below inflates a full row instead of casting it.
            convertView = LayoutInflater.from(context).inflate(R.layout.zero_layout, null);
        } else {
            clearTextWatcher = true;
            if (convertView == null || convertView.getTag() == null) {
                cv = new CacheView();
                convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_orderdetail_good_msg, null);
                cv.setCV(convertView);
                // The price fields carry the row's current position as a tag; the touch listeners
                // and price watchers read it to learn which item a recycled view now shows.
                cv.fx_pack_price_ed.setTag(position);
                cv.fx_bulk_price_ed.setTag(position);
                LocalGoodDto dto = getItem(position);
                // Listeners are attached here for a new view and again near the end of getView, so
                // a recycled view always acts on the dto of its current position.
                setChildListener(cv, dto,position);

                //将自定义的控件CacheView保存到ItemView中
                convertView.setTag(cv);
            } else {
                cv = (CacheView) convertView.getTag();
                // A recycled view gets the new position in its tags before any listener can read
                // them.
                cv.fx_pack_price_ed.setTag(position);
                cv.fx_bulk_price_ed.setTag(position);
            }
            packPriceMap.put(position, cv.fx_pack_price_ed);
            bulkPriceMap.put(position, cv.fx_bulk_price_ed);
            // Promotion bookkeeping is seeded only while no row has been deleted; after the first
            // delete these maps keep whatever they last held.
            if (deledIndexMap.size() == 0) {
                promChangedMap.put(position, false);
                priPromMap.put(position, goodsList.get(position).getPromId());
            }
            // Bound once here so the price fields hold the current values; it is bound again after
            // the promotion views are rebuilt.
            setViews(cv,position);
            final CacheView view=cv;
            // The delete handler captures this position; after confirmation it zeroes the line so
            // totals drop it, marks the position deleted, redraws the list with the empty layout,
            // lets the activity resize the list and refreshes the order totals.
            cv.img_del_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChooseDialog dialog = new ChooseDialog(context, "确定删除该商品吗？");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // Quantities and both totals are set to zero rather than the item
                            // being removed, so setTotal's sum over all of goodsList adds nothing
                            // for this line.
                            LocalGoodDto good=goodsList.get(position);
                            good.setBulkQty(0);
                            good.setPackQty(0);
                            good.setGiftQty(0);
                            good.setBeforeDiscTotalVal(0.0);
                            good.setTotalVal(0.0);

                            deledIndexMap.add(position);
                            notifyDataSetChanged();
                            context.setListViewHeight();
                            setTotal();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show();
                }
            });

            // On ACTION_UP the touched field's tag is saved as index_pack; returning false leaves
            // the touch to the edit field itself, so the cursor and keyboard still work.
            packPriceMap.get(position).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index_pack = (Integer) view.fx_pack_price_ed.getTag();
                    }
                    return false;
                }
            });
            // Focus is cleared on every bind and given back only to the last touched position, so
            // a recycled field does not keep focus while showing a different item.
            packPriceMap.get(position).clearFocus();
            if (index_pack == position && index_pack!=-1) {
                packPriceMap.get(position).requestFocus();
            }

            // Same tracking as for the pack field, saved into index_bulk.
            bulkPriceMap.get(position).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index_bulk = (Integer) view.fx_bulk_price_ed.getTag();
                    }
                    return false;
                }
            });
            bulkPriceMap.get(position).clearFocus();
            if (index_bulk== position && index_bulk!=-1) {
                bulkPriceMap.get(position).requestFocus();
            }

            // setViews and setChildListener below write text again, so the watchers stay muted
            // until binding ends two steps later.
            clearTextWatcher = true;
            // A recycled view still holds the previous item's promotion rows; clearing first stops
            // them from piling up.
            cv.fx_good_proms.removeAllViews();
            LocalGoodDto dto = getItem(position);
            addPromView(cv, dto);
            cv.fx_prom_plan_title.setText(dto.getPromNotes());
            setViews(cv,position);
            setChildListener(cv, dto,position);
            clearTextWatcher = false;
        }
        return convertView;
    }

    /**
     * Fills the row from its dto: image, name, spec, barcode, stock, promotion visibility, price
     * fields or labels by the user's rights, quantities and units, and the line's amount and
     * saving.
     */
    private void setViews(CacheView cv, int position) {
        LocalGoodDto dto = goodsList.get(position);
        String picUrl = FileServiceUtil.getImgUrl(dto.getGoodDto().getPicUrl(), null, 0);
        ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left, picUrl, -1, -1, -1, -1);
        cv.order_goodname.setText(dto.getGoodDto().getGoodsName());
        cv.order_good_spec.setText("规格：" + dto.getGoodDto().getSpec());
        cv.order_good_barcode.setText("条码：" + dto.getGoodDto().getBarCode());
        cv.order_good_stock.setText("库存：" +dto.getGoodDto().getStockQty() + dto.getGoodDto().getPackUnit());
        // The promotion badge and container show only when the goods dto has at least one
        // promotion.
        if (dto.getGoodDto().getPromotions().size() > 0) {
            cv.fx_prom_good_logo.setVisibility(View.VISIBLE);
            cv.prom_container_ll.setVisibility(View.VISIBLE);
        } else {
            cv.fx_prom_good_logo.setVisibility(View.GONE);
            cv.prom_container_ll.setVisibility(View.GONE);
        }
        // When salePack is 2 the bulk price is made invisible but keeps its space, while the bulk
        // quantity block is removed from the layout.
        if (dto.getGoodDto().getSalePack() == 2) {//整件销售
            cv.bulk_price_container.setVisibility(View.INVISIBLE);
            cv.bulk_num_container_rl.setVisibility(View.GONE);
        } else {
            cv.bulk_price_container.setVisibility(View.VISIBLE);
            cv.bulk_num_container_rl.setVisibility(View.VISIBLE);
        }
        // With a modify-price flag of 1 the price fields are editable: each gets its value and
        // then a fresh watcher; otherwise read-only labels show the prices and the fields are
        // hidden.
        if (Session.instance().getUser().getModifyPriceFlag() == 1) {//员工可修改商品价格
            packPriceMap.get(position).setVisibility(View.VISIBLE);
            packPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getPackPrice()) + "");
            onPackPriceChanged(cv, position);
            bulkPriceMap.get(position).setVisibility(View.VISIBLE);
            bulkPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()) + "");
            onBulkPriceChanged(cv, position);
            cv.pack_price.setVisibility(View.GONE);
            cv.bulk_price.setVisibility(View.GONE);
        } else {
            cv.fx_pack_price_ed.setVisibility(View.GONE);
            cv.fx_bulk_price_ed.setVisibility(View.GONE);
            cv.pack_price.setVisibility(View.VISIBLE);
            cv.bulk_price.setVisibility(View.VISIBLE);
            cv.pack_price.setText("¥" + FormatUtil.formatNum(dto.getGoodDto().getPackPrice()));
            cv.bulk_price.setText("¥" + FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()));
        }
        // Counts come straight from the dto; the number-click handlers later parse this text back
        // as the dialog's starting value, so it must stay a plain integer.
        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
        cv.fx_pack_bulk_number.setText(dto.getBulkQty() + "");
        cv.fx_gift_number.setText(dto.getGiftQty() + "");

        // Gift and bulk counts share the bulk unit, pack counts use the pack unit.
        cv.fx_gift_unit_tv.setText(dto.getGoodDto().getBulkUnit());
        cv.fx_bulk_unit_tv.setText(dto.getGoodDto().getBulkUnit());
        cv.fx_pack_unit_tv.setText(dto.getGoodDto().getPackUnit());

        // Saving is pre-discount total minus total, e.g. 120.0 - 100.0 = 20.0 shows the saving;
        // only an exact 0 hides it here, whereas setDisCount also hides a negative value.
        double dis=dto.getBeforeDiscTotalVal()-dto.getTotalVal();
        cv.order_save.setText("¥" + FormatUtil.formatNum(dis));
        if (dis == 0) {
            cv.order_save.setVisibility(View.INVISIBLE);
            cv.title_save.setVisibility(View.INVISIBLE);
        } else {
            cv.order_save.setVisibility(View.VISIBLE);
            cv.title_save.setVisibility(View.VISIBLE);
        }
        cv.order_amount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
        ArrayList<PromotionValue> promotions = (ArrayList<PromotionValue>) dto.getPromotions();
    }

    /**
     * 获取赠品领取次数
     *
     * @param myProm
     * @param orderGood
     * @return
     */
    private int getPrizeTimes(PromotionValue myProm, LocalGoodDto orderGood) {
        // Number of times a promotion's gift is earned: preferCond 1 tests the money threshold, 2
        // tests the quantity threshold, and any other value gives 1.
        int times = 1;
        if (myProm.getPromotionDto().getPreferCond() == 1) {//满会员价
            times = accordMJE(myProm, orderGood);
        } else if (myProm.getPromotionDto().getPreferCond() == 2) {//满量
            times = accordMSL(myProm, orderGood);
        }
        return times;
    }

    private int accordMSL(PromotionValue myProm, LocalGoodDto orderGood) {
        // Quantity is counted in bulk units: e.g. 2 packs with packUnitQty 12 plus 5 bulk gives
        // 29.
        int packQty = orderGood.getPackQty();//大包装数量
        int bulkQty = orderGood.getBulkQty();//小包装数量
        int goodQty = bulkQty + packQty * orderGood.getGoodDto().getPackUnitQty();//总数
        int prizeTime = 1;
        // Only a met threshold with giftWay 1 multiplies the gift; e.g. 29 units against a
        // threshold of 10 gives 2. Below the threshold, or for any other giftWay, the result stays
        // 1.
        if (myProm.getPromotionDto().getQty() <= goodQty//满足条件数量
                && myProm.getPromotionDto().getGiftWay() == 1) {//累计类型
            prizeTime = (int) Math.floor(goodQty / myProm.getPromotionDto().getQty());
        }
        return prizeTime;
    }

    private int accordMJE(PromotionValue myProm, LocalGoodDto orderGood) {
        int packQty = orderGood.getPackQty();//大包装数量
        int bulkQty = orderGood.getBulkQty();//小包装数量
        int goodQty = bulkQty + packQty * orderGood.getGoodDto().getPackUnitQty();//总数
        int prizeTime = 1;
        // The money threshold is tested against the pre-discount total: with giftWay 1, 250.0
        // against 100.0 gives floor(2.5) = 2; otherwise the result is 1.
        if (myProm.getPromotionDto().getMoney() <= orderGood.getBeforeDiscTotalVal()
                && myProm.getPromotionDto().getGiftWay() == 1) {//满足条件金额，累计类型
            prizeTime = (int) Math.floor(orderGood.getBeforeDiscTotalVal() / myProm.getPromotionDto().getMoney());
        }
        return prizeTime;
    }

    /**
     * Wires the quantity controls of one row to the dto bound with it. Pack and bulk changes all
     * run the same chain: setbeforeTotal, chooseProm, setDisCount, setTotal. Gift changes only
     * update the gift count and the pre-discount total, without promotion or order totals.
     */
    private void setChildListener(final CacheView cv, final LocalGoodDto dto, final int position) {
        cv.fx_pack_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the count shown in the row, which setViews or a handler
                // wrote as an integer.
                Integer defaultQty = Integer.parseInt(cv.fx_pack_qty_number.getText().toString());
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        dto.setPackQty(qty);
                        // The pre-discount total is refreshed before chooseProm, whose promotion
                        // checks depend on it.
                        dto.setbeforeTotal(dto.getGoodDto());
                        cv.fx_pack_qty_number.setText("" + dto.getPackQty());
                        chooseProm(cv, dto);
                        setDisCount(cv, dto);
                        setTotal();
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        cv.fx_pack_bulk_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer defaultQty = Integer.parseInt(cv.fx_pack_bulk_number.getText().toString());
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        // A bulk entry of a full pack or more is split into packs: with
                        // packUnitQty 12, entering 30 gives 2 extra packs and 6 bulk. The packs
                        // are added to the current pack count.
                        int pack_qty = 0;
                        int pack_unit_qty = dto.getGoodDto().getPackUnitQty();
                        if (qty >= pack_unit_qty) {
                            pack_qty = qty / pack_unit_qty;
                            qty = qty % pack_unit_qty;
                        }
                        dto.setBulkQty(qty);
                        pack_qty = dto.getPackQty() + pack_qty;
                        // Packs are capped at 9999; extra packs past the cap are dropped while the
                        // bulk remainder is kept.
                        if (pack_qty > 9999) {
                            pack_qty = 9999;
                        }
                        dto.setPackQty(pack_qty);
                        dto.setbeforeTotal(dto.getGoodDto());
                        chooseProm(cv, dto);
                        setDisCount(cv, dto);
                        cv.fx_pack_qty_number.setText("" + dto.getPackQty());
                        cv.fx_pack_bulk_number.setText("" + dto.getBulkQty());
                        setTotal();
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        cv.fx_gift_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer defaultQty = Integer.parseInt(cv.fx_gift_number.getText().toString());
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer qty) {
                        // A typed gift count is stored as entered, with no cap and no
                        // recalculation.
                        dto.setGiftQty(qty);
                        cv.fx_gift_number.setText("" + dto.getGiftQty());
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        cv.fx_plus_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one pack, capped at 9999.
                int pack_qty = dto.getPackQty() + 1;
                if (pack_qty > 9999) {
                    pack_qty = 9999;
                }
                dto.setPackQty(pack_qty);
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_qty_number.setText("" + dto.getPackQty());
                chooseProm(cv, dto);
                setDisCount(cv, dto);
                setTotal();
            }
        });
        cv.fx_reduce_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes one pack but never goes below 0.
                int pack_qty = dto.getPackQty();
                pack_qty = pack_qty - 1;
                if (pack_qty <= 0) {
                    dto.setPackQty(0);
                } else {
                    dto.setPackQty(pack_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_qty_number.setText("" + dto.getPackQty());
                chooseProm(cv, dto);
                setDisCount(cv, dto);
                setTotal();
            }
        });
        cv.fx_plus_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaching a full pack rolls the bulk count into one more pack. For example, bulk
                // 11 plus 1 with packUnitQty 12 sets bulk to 0 and adds 1 pack, unless packs are at 9999.
                if (dto.getBulkQty() + 1 == dto.getGoodDto().getPackUnitQty()) {
                    int pack_qty = dto.getPackQty() + 1;
                    if (pack_qty <= 9999) {
                        dto.setBulkQty(0);
                        dto.setPackQty(pack_qty);
                    }
                } else {
                    dto.setBulkQty(dto.getBulkQty() + 1);
                }
                // The pack text is refreshed too, since reaching a full pack may have changed it.
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_bulk_number.setText("" + dto.getBulkQty());
                cv.fx_pack_qty_number.setText("" + dto.getPackQty());
                chooseProm(cv, dto);
                setDisCount(cv, dto);
                setTotal();
            }
        });
        cv.fx_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes one bulk unit, never below 0; there is no borrowing from packs.
                int bulk_qty = dto.getBulkQty();
                bulk_qty = bulk_qty - 1;
                if (bulk_qty <= 0) {
                    dto.setBulkQty(0);
                } else {
                    dto.setBulkQty(bulk_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_bulk_number.setText("" + dto.getBulkQty());
                chooseProm(cv, dto);
                setDisCount(cv, dto);
                setTotal();
            }
        });
        cv.fx_plus_gift_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gifts are capped at 9999; the pre-discount total is refreshed but neither
                // promotion nor order totals are.
                int gift_qty = dto.getGiftQty() + 1;
                if (gift_qty > 9999) {
                    gift_qty = 9999;
                }
                dto.setGiftQty(gift_qty);
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_gift_number.setText("" + dto.getGiftQty());
            }
        });
        cv.fx_reduce_gift_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes one gift, never below 0.
                int gift_qty = dto.getGiftQty();
                gift_qty = gift_qty - 1;
                if (gift_qty <= 0) {
                    dto.setGiftQty(0);
                } else {
                    dto.setGiftQty(gift_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_gift_number.setText("" + dto.getGiftQty());
            }
        });
    }

    /**
     * Writes the pack price into the row's field and swaps its watcher: the previous watcher saved
     * in cv is removed first, so a recycled field never holds two. The new watcher takes its dto
     * from the field's tag when it is attached.
     */
    private void onPackPriceChanged(final CacheView cv, int position) {
        final LocalGoodDto dto = goodsList.get(position);
        packPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getPackPrice()));
        packPriceMap.get(position).removeTextChangedListener(cv.packWatcher);
        packPriceMap.get(position).addTextChangedListener(cv.packWatcher = new TextWatcher() {
            LocalGoodDto dto = goodsList.get((Integer) cv.fx_pack_price_ed.getTag());

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing counts: text set while clearTextWatcher is true, or on a field
                // without focus, leaves the price unchanged. An accepted change runs the parsed
                // price through the same chain as a quantity change.
                if (!clearTextWatcher) {
                    if (cv.fx_pack_price_ed.isFocused()) {
                        double price = getPrice(s.toString());
                        dto.getGoodDto().setPackPrice(price);
                        dto.setbeforeTotal(dto.getGoodDto());
                        chooseProm(cv, dto);
                        cv.order_amount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                        setDisCount(cv, dto);
                        setTotal();
                    }
                }
            }
        });

    }

    /**
     * Same watcher swap as onPackPriceChanged, for the bulk price, using cv.bulkWatcher.
     */
    private void onBulkPriceChanged(final CacheView cv, int position) {
        final LocalGoodDto dto = goodsList.get(position);
        bulkPriceMap.get(position).setText(FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()));
        bulkPriceMap.get(position).removeTextChangedListener(cv.bulkWatcher);
        bulkPriceMap.get(position).addTextChangedListener(cv.bulkWatcher = new TextWatcher() {
            LocalGoodDto dto = goodsList.get((Integer) cv.fx_pack_price_ed.getTag());

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the pack watcher, this one does not check focus; only clearTextWatcher
                // mutes it.
                if (!clearTextWatcher) {
                    double price = getPrice(s.toString());
                    dto.getGoodDto().setBulkPrice(price);
                    dto.setbeforeTotal(dto.getGoodDto());
                    chooseProm(cv, dto);
                    cv.order_amount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                    setDisCount(cv, dto);
                    setTotal();
                }
            }
        });
    }

    /**
     * 由文本获取单价
     *
     * @param str
     * @return
     */
    private double getPrice(String str) {
        double price = 0.00;
        // A null or empty string gives 0. Commas are removed first, so "1,234.50" gives 1234.5.
        // Any other non-numeric text, such as a lone "." or "-", also gives 0.
        if (str != null && !str.equals("")) {
            try {
                price = Double.valueOf(str.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                price = 0.00;
            }
        }
        return price;
    }

    /**
     * 设置优惠信息
     *
     * @param cv
     * @param dto
     */
    private void setDisCount(CacheView cv, LocalGoodDto dto) {
        // Shows the line total and shows the saving only when the pre-discount total is strictly
        // greater than the total.
        cv.order_amount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
        double discount = dto.getBeforeDiscTotalVal() - dto.getTotalVal();
        if (discount > 0) {
            cv.title_save.setVisibility(View.VISIBLE);
            cv.order_save.setVisibility(View.VISIBLE);
            cv.order_save.setText("¥" + FormatUtil.formatNum(discount));
        } else {
            cv.order_save.setVisibility(View.INVISIBLE);
            cv.title_save.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加商品对应的促销视图
     *
     * @param cv
     * @param dto
     */
    private void addPromView(final CacheView cv, final LocalGoodDto dto) {
        // Adds one row per promotion, numbered from 1, into cv.fx_good_proms. The caller must
        // clear that container first, as every shown caller does.
        List<PromotionValue> proms = dto.getPromotions();
        for (int i = 0; i < proms.size(); i++) {
            final PromotionValue prom = proms.get(i);
            // Only promotions with isAccord 1 react to a click and get the green style.
            final int isAccord = prom.getIsAccord();
            final RelativeLayout prom_rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fx_item_prom_good, null);
            prom_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中新的促销，需要重新计算
                    if (isAccord == 1) {//判断筛选的促销是否符合要求
                        // The chosen promotion is passed to a new PromPlanCalculation; the object
                        // is not kept, and the row's views are then rebuilt from the dto, and the
                        // order totals re-summed.
                        new PromPlanCalculation(dto, prom);
                        cv.fx_good_proms.removeAllViews();
                        addPromView(cv, dto);
                        cv.fx_prom_plan_title.setText(dto.getPromNotes());
                        cv.order_amount.setText("¥" + FormatUtil.formatNum(dto.getTotalVal()));
                        setDisCount(cv, dto);
                        setTotal();
                    }
                }
            });
            // Each promotion row is tagged with its promotion id.
            prom_rl.setTag(prom.getPromotionDto().getPromId());
            TextView cx_promitem_index = (TextView) prom_rl.findViewById(R.id.cx_promitem_index);
            cx_promitem_index.setText((i + 1) + "");
            TextView cx_promitem_type = (TextView) prom_rl.findViewById(R.id.cx_promitem_type);
            // preferType 1, 2 and 3 get their labels; any other value leaves the text as the
            // layout inflated it.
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
            // state passes the chosen colour on to the gift rows: 0 grey, 1 green for a promotion
            // that applies, 2 yellow for the one the dto has selected.
            int state = 0;// 默认黑色
            if (isAccord == 1) {//符合的促销设置成绿色
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_checked_green_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_checked_green_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
                state = 1;
            } else {
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_unchecked_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_unchecked_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_black_595959));
            }
            // The selected promotion wins over the green style: state becomes 2 whether or not it
            // applies.
            if (dto.getPromId() == (int) prom.getPromotionDto().getPromId()) {
                state = 2;//黄色
                cx_promitem_index.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_index.setBackgroundResource(R.drawable.number_checked_bg);
                cx_promitem_type.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
                cx_promitem_type.setBackgroundResource(R.drawable.text_checked_bg);
                cx_promitem_title.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
            }
            // Only promotions of type 2 list gifts, and their rows take the same colour as the
            // promotion.
            if (prom_type == 2) {
                List<QueryOrderGoodsListResponse.PromGiftDto> gifts = prom.getPromotionDto().getGifts();
                addGiftView(gifts, prom_rl, state);
            }
            cv.fx_good_proms.addView(prom_rl);
        }
    }

    /**
     * 添加符合要求的赠品视图
     *
     * @param gifts
     */
    private void addGiftView(List<QueryOrderGoodsListResponse.PromGiftDto> gifts, RelativeLayout prom_rl, int state) {
        // Adds one row per gift to the promotion's gift container; a null or empty list adds
        // nothing.
        LinearLayout prom_rl_gifts = (LinearLayout) prom_rl.findViewById(R.id.cx_promitem_gifts_ll);
        if (gifts != null && gifts.size() > 0) {
            for (int j = 0; j < gifts.size(); j++) {
                QueryOrderGoodsListResponse.PromGiftDto gift = gifts.get(j);
                LinearLayout gift_ll=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.fx_item_ordergood_gift,null);
                gift_ll.setTag(gift.getGooodsName());
                TextView gift_name=(TextView)gift_ll.findViewById(R.id.prom_gift_name);
                gift_name.setText(gift.getGooodsName());
                TextView prom_gift_number=(TextView)gift_ll.findViewById(R.id.prom_gift_number);
                // Shows the count followed by the bulk unit, e.g. qty 3 shows "x3" then the unit.
                prom_gift_number.setText("x" + gift.getQty() + gift.getBulkUnit());//多少箱几袋
                // States other than 0, 1 and 2 keep the layout's own colours.
                switch (state) {
                    case 0:
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_black_595959));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_black_595959));
                        break;
                    case 1:
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_green_03930c));
                        break;
                    case 2:
                        gift_name.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
                        prom_gift_number.setTextColor(context.getResources().getColor(R.color.color_yellow_c07600));
                        break;
                }
                prom_rl_gifts.addView(gift_ll);
            }
        }
    }

    /**
     * 根据用户的选择，计算优惠方案
     *
     * @param cv
     * @param dto
     */
    private void chooseProm(CacheView cv, LocalGoodDto dto) {
        // Keeps the dto's selected promotion valid after an edit and recalculates it. A first
        // calculation runs without a chosen promotion; then the promotions that now apply
        // (isAccord 1) are gathered.
        PromPlanCalculation plan = new PromPlanCalculation(dto, null);
        if (dto.getPromotions() != null && dto.getPromotions().size() > 0) {
            List<PromotionValue> list_accordpv = new ArrayList<>();
            for (int i = 0; i < dto.getPromotions().size(); i++) {
                if (dto.getPromotions().get(i).getIsAccord() == 1) {
                    PromotionValue pv = dto.getPromotions().get(i);
                    list_accordpv.add(pv);
                }
            }
            // With no earlier choice (promId -1) the first applying promotion is chosen, if any.
            // E.g. with A applying, B not, C applying, A is chosen.
            if (dto.getPromId() == -1) {//如果之前没有选过，默认选中符合要求的第一个
                if (list_accordpv != null && list_accordpv.size() > 0) {
                    dto.setPromId((int) list_accordpv.get(0).getPromotionDto().getPromId());
                    dto.setPromTitle(list_accordpv.get(0).getPromotionDto().getPromTitle());
                }
            } else {//之前计算过
                // If nothing applies now, the selection falls back to -1 with an empty title.
                if (list_accordpv == null || list_accordpv.size() <= 0) {//促销已经都不符合，变为原价
                    dto.setPromId(-1);
                    dto.setPromTitle("");
                } else {
                    // An earlier choice that still applies is kept; otherwise the first applying
                    // one replaces it, e.g. B chosen earlier but no longer applying gives A.
                    boolean flag = false;
                    for (int i = 0; i < list_accordpv.size(); i++) {
                        if (list_accordpv.get(i).getPromotionDto().getPromId() == dto.getPromId()) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {//之前选中的促销已经不符合，默认选中符合要求的第一个
                        dto.setPromId((int) list_accordpv.get(0).getPromotionDto().getPromId());
                        dto.setPromTitle(list_accordpv.get(0).getPromotionDto().getPromTitle());
                    }
                }
            }
            // The second calculation runs on the choice just settled, and the promotion rows are
            // redrawn so their colours follow it. Without any promotions only the first
            // calculation runs and the views stay as they were.
            plan = new PromPlanCalculation(dto, null);
            cv.fx_prom_plan_title.setText(dto.getPromNotes());
            cv.fx_good_proms.removeAllViews();
            addPromView(cv, dto);
        }
    }

    /**
     * Re-sums every line into the activity's summary views: total, discount as pre-discount minus
     * total, and the count of kinds. E.g. pre-discount 300.0 and total 260.0 show a discount of
     * 40.0.
     */
    private void setTotal() {
        double total = 0;
        double totalBeforeProm = 0;
        // Deleted lines are still in goodsList, but their totals were zeroed on delete, so they
        // add nothing.
        for (LocalGoodDto dto : goodsList) {
            total = total + dto.getTotalVal();
            totalBeforeProm = totalBeforeProm + dto.getBeforeDiscTotalVal();
        }
        double dis = totalBeforeProm - total;
        context.getFx_order_total_discount().setText("优惠：¥" + FormatUtil.formatNum(dis));//优惠
        context.getFx_order_amount().setText("总价：¥" + FormatUtil.formatNum(total));//总价
        // The count of kinds is all lines minus deleted ones, e.g. 5 lines with 2 deleted gives 3.
        int type = goodsList.size() - deledIndexMap.size();
        context.getFx_order_total_category().setText("种类数：" + type + "");
    }

    /**
     * Holds one row's child views, kept as the row's tag so a recycled row skips the view lookups.
     */
    class CacheView {
        CustomView item_wsc_goods_msg_img_left;
        TextView order_goodname;
        TextView order_good_spec;
        ImageView fx_prom_good_logo;
        TextView pack_price;
        TextView bulk_price;
        ClearEditText fx_pack_price_ed;
        ClearEditText fx_bulk_price_ed;
        TextView fx_pack_qty_number;
        TextView fx_pack_bulk_number;
        TextView fx_gift_number;
        TextView order_save;
        TextView order_amount;
        ImageView img_del_item;
        ImageView fx_reduce_pack_img;
        ImageView fx_plus_pack_img;
        ImageView fx_reduce_bulk_img;
        ImageView fx_plus_bulk_img;
        ImageView fx_reduce_gift_img;
        ImageView fx_plus_gift_img;
        LinearLayout bulk_price_container;
        RelativeLayout bulk_num_container_rl;
        TextView fx_pack_unit_tv;
        TextView fx_bulk_unit_tv;
        TextView fx_gift_unit_tv;
        TextView title_save;
        LinearLayout prom_title_ll;
        LinearLayout fx_prom_plans_tv;
        ImageView fx_img_arrow_down;
        TextView fx_prom_plan_title;
        LinearLayout prom_container_ll;
        LinearLayout fx_good_proms;
        TextView order_good_barcode;
        TextView order_good_stock;
        /**
         * The watchers currently attached to the two price fields, kept so the next bind can
         * remove them before adding new ones.
         */
        TextWatcher packWatcher;
        TextWatcher bulkWatcher;


        /**
         * Looks up every child by id in the row layout; it must run once on a newly inflated row
         * before any other use of these fields.
         */
        public void setCV(View convertView) {
            item_wsc_goods_msg_img_left = (CustomView) convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
            order_goodname = (TextView) convertView.findViewById(R.id.order_goodname);
            order_good_spec = (TextView) convertView.findViewById(R.id.order_good_spec);
            fx_prom_good_logo = (ImageView) convertView.findViewById(R.id.fx_prom_good_logo);
            pack_price = (TextView) convertView.findViewById(R.id.pack_price);
            bulk_price = (TextView) convertView.findViewById(R.id.bulk_price);
            fx_pack_price_ed = (ClearEditText) convertView.findViewById(R.id.fx_pack_price_ed);
            fx_bulk_price_ed = (ClearEditText) convertView.findViewById(R.id.fx_bulk_price_ed);
            fx_pack_qty_number = (TextView) convertView.findViewById(R.id.fx_pack_qty_number);
            fx_pack_bulk_number = (TextView) convertView.findViewById(R.id.fx_pack_bulk_number);
            fx_gift_number = (TextView) convertView.findViewById(R.id.fx_gift_number);
            order_save = (TextView) convertView.findViewById(R.id.order_save);
            order_amount = (TextView) convertView.findViewById(R.id.order_amount);
            img_del_item = (ImageView) convertView.findViewById(R.id.img_del_item);
            fx_reduce_pack_img = (ImageView) convertView.findViewById(R.id.fx_reduce_pack_img);
            fx_plus_pack_img = (ImageView) convertView.findViewById(R.id.fx_plus_pack_img);
            fx_reduce_bulk_img = (ImageView) convertView.findViewById(R.id.fx_reduce_bulk_img);
            fx_plus_bulk_img = (ImageView) convertView.findViewById(R.id.fx_plus_bulk_img);
            fx_reduce_gift_img = (ImageView) convertView.findViewById(R.id.fx_reduce_gift_img);
            fx_plus_gift_img = (ImageView) convertView.findViewById(R.id.fx_plus_gift_img);
            bulk_price_container = (LinearLayout) convertView.findViewById(R.id.bulk_price_container);
            bulk_num_container_rl = (RelativeLayout) convertView.findViewById(R.id.bulk_num_container_rl);
            fx_pack_unit_tv = (TextView) convertView.findViewById(R.id.fx_pack_unit_tv);
            fx_bulk_unit_tv = (TextView) convertView.findViewById(R.id.fx_bulk_unit_tv);
            fx_gift_unit_tv = (TextView) convertView.findViewById(R.id.fx_gift_unit_tv);
            title_save = (TextView) convertView.findViewById(R.id.title_save);
            prom_title_ll = (LinearLayout) convertView.findViewById(R.id.prom_title_ll);
            fx_prom_plans_tv = (LinearLayout) convertView.findViewById(R.id.fx_prom_plans_tv);
            fx_img_arrow_down = (ImageView) convertView.findViewById(R.id.fx_img_arrow_down);
            fx_prom_plan_title = (TextView) convertView.findViewById(R.id.fx_prom_plan_title);
            prom_title_ll = (LinearLayout) convertView.findViewById(R.id.prom_title_ll);
            prom_container_ll = (LinearLayout) convertView.findViewById(R.id.prom_container_ll);
            fx_good_proms = (LinearLayout) convertView.findViewById(R.id.fx_good_proms);
            order_good_barcode=(TextView)convertView.findViewById(R.id.order_good_barcode);
            order_good_stock=(TextView)convertView.findViewById(R.id.order_good_stock);
        }
    }

    /**
     * Linear scan of the deleted positions; each Integer entry is unboxed for the == test, so
     * positions are compared by value.
     */
    public boolean isInDelIndex(int position) {
        boolean isIn = false;
        for (Integer index : deledIndexMap) {
            if (index == position) {
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change what getView and
     * setTotal see.
     */
    public ArrayList<Integer> getDeledIndexMap() {
        return deledIndexMap;
    }
}
