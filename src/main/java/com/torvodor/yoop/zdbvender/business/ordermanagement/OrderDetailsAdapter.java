/*
 * Binds a list of order line items to list rows in one of two modes fixed at construction: a
 * read-only detail layout, or an editable layout where pack, bulk and gift quantities can be
 * changed, and prices too when the user has the price-modification flag. getView inflates or
 * recycles a row and caches its child views in a ContactItemView holder. setView then fills that
 * holder and, in editable mode, wires click handlers through setCheckViewListener. Quantity and
 * price edits write straight into the shared bean list. calculateProm then recomputes that line's
 * totals, and statisticsData refreshes the three summary TextViews handed in by the caller. In
 * editable mode, gift lines are stripped from the list in the constructor, before any row is
 * drawn.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Context;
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
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GiftsBean;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * As a BaseAdapter, the list view pulls rows through getCount, getItem and getView. The list
 * passed in is kept as the same object and is changed in place by edits, deletion and gift
 * removal, so getList exposes those changes.
 */
public class OrderDetailsAdapter extends BaseAdapter {

    /**
     * Backing data shared with the caller; a null list makes getCount report zero rows.
     */
    private List<OrderDetailsGoodsBean> _list_odgb;
    private Context _context;
    /**
     * Summary views owned by the surrounding screen, not by any row; statisticsData writes
     * list-wide totals into them. The row holder has fields with the same names for per-line
     * amounts, and calculateProm writes to those instead.
     */
    private TextView text_payValue;
    private TextView text_discValue;
    /*** 商品数量 */
    private TextView text_goodsNum;
    /** 数量输入 */
    private NumInputDialog numInputDialog;

    /**
     * Type codes passed to MyTextWatcher so changeText knows whether an edit targets the pack
     * price or the bulk price. They serve as case labels in changeText's switch, so they must stay
     * compile-time constants.
     */
    private final int in_packprice = 1;
    private final int in_bulkprice = 2;

    /**
     * Set once in the constructor and never changed: true selects the editable layout and
     * listeners in setView, false selects the read-only detail layout.
     */
    private boolean _isCheck = false;
    /**
     * isCheck true:输入：价格 false:详情
     * @param context
     * @param list_odgb
     */
    public OrderDetailsAdapter(Context context,List<OrderDetailsGoodsBean> list_odgb,boolean isCheck,TextView text_payValue,TextView text_discValue,TextView text_goodsNum) {
        // In editable mode, gift lines are removed here before the first getView, so the row
        // positions captured by listeners refer to the filtered list.
        this._context=context;
        this._list_odgb=list_odgb;
        this._isCheck = isCheck;
        this.text_payValue=text_payValue;
        this.text_discValue=text_discValue;
        this.text_goodsNum=text_goodsNum;
        if (_isCheck) {
            removeGift();
        }
    }

    /**
     * A null list counts as zero rows, so the list view never calls getView against it.
     */
    @Override
    public int getCount() {
        return _list_odgb==null?0:_list_odgb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_odgb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when deleteData removes an earlier row.
        return position;
    }

    /**
     * Follows the view-holder pattern. A new row is inflated and its children looked up once, and
     * the touch listeners and text watchers for the two price EditTexts are attached only at
     * creation. A recycled row reuses its holder and only re-tags the EditTexts with the new
     * position. Content and click listeners are set again by setView on every call, so a recycled
     * row gets listeners bound to its current item.
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        final	ContactItemView tag;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the item XML are not
            // resolved against the list at this point.
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.fx_item_ordermanagement_orderdetails, null);
            tag = new ContactItemView();
            tag.image_goods = (CustomView) convertView.findViewById(R.id.item_orderdetails_image);
            tag.image_prom = (ImageView) convertView.findViewById(R.id.item_orderdetails_good_logo);
            tag.text_payValue=(TextView) convertView.findViewById(R.id.item_orderdetails_text_payValue);
            tag.text_discValue=(TextView) convertView.findViewById(R.id.item_orderdetails_text_discValue);
            tag.text_goosName=(TextView) convertView.findViewById(R.id.item_orderdetails_text_goosName);
            tag.text_spce=(TextView) convertView.findViewById(R.id.item_orderdetails_text_spce);
            tag.text_packUnit=(TextView) convertView.findViewById(R.id.item_orderdetails_text_packUnit);
            tag.text_bulkUnit=(TextView) convertView.findViewById(R.id.item_orderdetails_text_bulkUnit);
            tag.text_giftNum=(TextView) convertView.findViewById(R.id.item_orderdetails_text_giftNum);
            tag.text_giftMsg=(TextView) convertView.findViewById(R.id.item_orderdetails_text_giftMsg);
            tag.text_titel_giftNum=(TextView) convertView.findViewById(R.id.item_orderdetails_titel_giftNum);
            tag.text_titel_giftMsg=(TextView) convertView.findViewById(R.id.item_orderdetails_titel_giftMsg);
            tag.item_orderdetails_barcode=(TextView) convertView.findViewById(R.id.item_orderdetails_barcode);
            tag.item_orderdetails_stock=(TextView) convertView.findViewById(R.id.item_orderdetails_stock);

            tag.item_orderdetails_check=(LinearLayout) convertView.findViewById(R.id.item_orderdetails_check);
            tag.item_orderdetails_details=(RelativeLayout) convertView.findViewById(R.id.item_orderdetails_details);

            tag.image_delete=(ImageView) convertView.findViewById(R.id.item_orderdetails_img_delete);
            tag.text_minorderqty=(TextView) convertView.findViewById(R.id.item_orderdetails_text_minorderqty);

            tag.title_payValue=(TextView) convertView.findViewById(R.id.item_orderdetails_title_payValue);
            tag.title_discValue=(TextView) convertView.findViewById(R.id.item_orderdetails_title_discValue);

            //件价
            tag.item_check_packprice=(TextView) convertView.findViewById(R.id.item_check_packprice);
            //件价修改
            tag.item_check_packprice_ed_ll=(LinearLayout) convertView.findViewById(R.id.item_check_packprice_ed_ll);
            tag.item_check_edit_packprice = (ClearEditText) convertView.findViewById(R.id.item_check_edit_packprice);
            //散价
            tag.item_check_bulkprice=(TextView) convertView.findViewById(R.id.item_check_bulkprice);
            //散价修改
            tag.item_check_bulkprice_ed_ll=(LinearLayout) convertView.findViewById(R.id.item_check_bulkprice_ed_ll);
            tag.item_check_edit_bulkprice = (ClearEditText) convertView.findViewById(R.id.item_check_edit_bulkprice);
            //入货数量件
            tag.item_check_linlayout_packqty=(LinearLayout) convertView.findViewById(R.id.item_check_linlayout_packqty);
            tag.item_check_reduce_pack_img=(ImageView) convertView.findViewById(R.id.item_check_reduce_pack_img);
            tag.item_check_text_packqty=(TextView) convertView.findViewById(R.id.item_check_text_packqty);
            tag.item_check_plus_pack_img=(ImageView) convertView.findViewById(R.id.item_check_plus_pack_img);
            //入货数量散件
            tag.item_check_linlayout_bulkqty=(LinearLayout) convertView.findViewById(R.id.item_check_linlayout_bulkqty);
            tag.item_check_reduce_bulk_img=(ImageView) convertView.findViewById(R.id.item_check_reduce_bulk_img);
            tag.item_check_text_bulkqty=(TextView) convertView.findViewById(R.id.item_check_text_bulkqty);
            tag.item_check_plus_bulk_img=(ImageView) convertView.findViewById(R.id.item_check_plus_bulk_img);

            //赠品数量
            tag.item_check_reduce_gift_img=(ImageView) convertView.findViewById(R.id.item_check_reduce_gift_img);
            tag.item_check_text_giftqty=(TextView) convertView.findViewById(R.id.item_check_text_giftqty);
            tag.item_check_plus_gift_img=(ImageView) convertView.findViewById(R.id.item_check_plus_gift_img);

            tag.prom_container_ll=(LinearLayout) convertView.findViewById(R.id.prom_container_ll);
            tag.fx_prom_plan_title=(TextView) convertView.findViewById(R.id.fx_prom_plan_title);
            tag.fx_good_proms=(LinearLayout) convertView.findViewById(R.id.fx_good_proms);

            // The position tags set next are what changeText and the touch listeners read to tell
            // which bean an edit belongs to; the else branch refreshes them when a row is
            // recycled.
            convertView.setTag(tag);
            //件价EditText绑定元素index
            tag.item_check_edit_packprice.setTag(position);
            //散价EditText绑定元素index
            tag.item_check_edit_bulkprice.setTag(position);
            // 件价 EditText控制事件
            tag.item_check_edit_packprice.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records which row the user touched so getView can give focus back to that
                    // EditText when the list rebinds. Returning false lets the EditText still
                    // handle the touch itself and take focus.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        /**
                         * 将当前操作的是哪个Index保存到全局变量 index_packPrice中
                         * */
                        index_packPrice = (Integer) v.getTag();
                    return false;
                }
            });
            // 监听 件价EditText值改化
            tag.item_check_edit_packprice.addTextChangedListener(new MyTextWatcher(tag.item_check_edit_packprice, in_packprice, tag));
            // 散价 EditText 事件处理
            tag.item_check_edit_bulkprice.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        /**
                         * 将当前操作的是哪个Index保存到全局变量 index_bulkPrice中
                         * */
                        index_bulkPrice = (Integer) v.getTag();
                    return false;
                }
            });
            // 监听 散价EditText改化
            tag.item_check_edit_bulkprice.addTextChangedListener(new MyTextWatcher(tag.item_check_edit_bulkprice, in_bulkprice, tag));
        }else {
            // Holder stored by setTag when this row was first inflated.
            tag = (ContactItemView) convertView.getTag();
            tag.item_check_edit_packprice.setTag(position);
            tag.item_check_edit_bulkprice.setTag(position);
        }
        /*只有正在编辑的item保持焦点*/
        tag.item_check_edit_packprice.clearFocus();
        if (index_packPrice!=-1 && index_packPrice==position ) {
            tag.item_check_edit_packprice.requestFocus();
        }
        /*只有正在编辑的item保持焦点*/
        tag.item_check_edit_bulkprice.clearFocus();
        if (index_bulkPrice!=-1 && (index_bulkPrice==position)) {
            tag.item_check_edit_bulkprice.requestFocus();
        }

        OrderDetailsGoodsBean odgb=_list_odgb.get(position);
        if (odgb!=null) {
            tag.text_goosName.setText(odgb.getGoosName());
            tag.text_spce.setText(odgb.getSpce());
            // The image URL is built from the bean's picture path and loaded into the CustomView
            // by the image helper.
            String picUrl = FileServiceUtil.getImgUrl(odgb.getPicUrl(), null, 0);
            tag.item_orderdetails_barcode.setText("条码："+odgb.getBarcode());
            tag.item_orderdetails_stock.setText("库存："+odgb.getStockQty()+odgb.getPackUnit());
            // Stock is shown only in editable mode. INVISIBLE rather than GONE keeps its space, so
            // the row layout does not shift between modes.
            if (_isCheck) {
                tag.item_orderdetails_stock.setVisibility(View.VISIBLE);
            } else {
                tag.item_orderdetails_stock.setVisibility(View.INVISIBLE);
            }
            ImageHelperUtils.getImageLoaderView(_context.getResources(), tag.image_goods, picUrl, -1, -1,-1,-1);
            setView(tag,odgb,position);
        }
        return convertView;
    }

    /**
     * Switches the row between its two sub-layouts and fills the one in use. Editable mode shows
     * the line total net of discount, prices as EditTexts or plain labels, quantity steppers and
     * the promotion list, then attaches handlers. Detail mode shows each price times quantity, the
     * gift count and a promotion or gift badge. Visibilities are set in both branches because the
     * row may be recycled from either state.
     */
    private void setView(final ContactItemView tag,OrderDetailsGoodsBean odgb,final int position){
        if(_isCheck){
            tag.item_orderdetails_details.setVisibility(View.GONE);
            tag.item_orderdetails_check.setVisibility(View.VISIBLE);
            /*再下单不显示促销*/
            tag.prom_container_ll.setVisibility(View.GONE);

            tag.image_delete.setVisibility(View.VISIBLE);
            tag.text_minorderqty.setVisibility(View.VISIBLE);

            tag.title_payValue.setText("合计");
            tag.title_discValue.setVisibility(View.VISIBLE);
            tag.text_discValue.setVisibility(View.VISIBLE);
            // The amount shown is payValue minus discValue: a pay value of 120 with a discount of
            // 15 displays as the formatted 105. calculateProm later updates this same view with
            // the same formula.
            tag.text_payValue.setText("¥"+FormatUtil.formatNum(odgb.getPayValue()-odgb.getDiscValue()));
            tag.text_discValue.setText("¥"+FormatUtil.formatNum(odgb.getDiscValue()));
            tag.text_minorderqty.setText(odgb.getMinOrderQty()+odgb.getBulkUnit()+"起批");
            /**具有改价权限*/
            if (Session.instance().getUser().getModifyPriceFlag()==1) {
                /**非赠品项可以修改价格*/
                if (odgb.getGiftFlag()==0) {
                    tag.item_check_packprice.setVisibility(View.GONE);
                    tag.item_check_packprice_ed_ll.setVisibility(View.VISIBLE);

                    tag.item_check_bulkprice.setVisibility(View.GONE);
                    tag.item_check_bulkprice_ed_ll.setVisibility(View.VISIBLE);

                    // These setText calls trigger MyTextWatcher, but it writes back only while its
                    // EditText has focus. Rows the user is not editing therefore keep their bean
                    // prices. The pattern turns 5 into 5.00.
                    tag.item_check_edit_bulkprice.setText(FormatUtil.formatNum(odgb.getBulkPrice(),pattern));
                    tag.item_check_edit_packprice.setText(FormatUtil.formatNum(odgb.getPackPrice(),pattern));
                }else {
                    tag.item_check_packprice.setVisibility(View.VISIBLE);
                    tag.item_check_packprice_ed_ll.setVisibility(View.GONE);

                    tag.item_check_bulkprice.setVisibility(View.VISIBLE);
                    tag.item_check_bulkprice_ed_ll.setVisibility(View.GONE);
                    tag.item_check_bulkprice.setText("散价: ¥"+FormatUtil.formatNum(odgb.getBulkPrice(),pattern));
                    tag.item_check_packprice.setText("件价: ¥"+FormatUtil.formatNum(odgb.getPackPrice(),pattern));
                }
            }else {
                /**不具有改价权限*/
                tag.item_check_packprice.setVisibility(View.VISIBLE);
                tag.item_check_packprice_ed_ll.setVisibility(View.GONE);

                tag.item_check_bulkprice.setVisibility(View.VISIBLE);
                tag.item_check_bulkprice_ed_ll.setVisibility(View.GONE);
                tag.item_check_bulkprice.setText("散价: ¥"+FormatUtil.formatNum(odgb.getBulkPrice(),pattern));
                tag.item_check_packprice.setText("件价: ¥"+FormatUtil.formatNum(odgb.getPackPrice(),pattern));
            }

            // These TextViews are what the plus and minus handlers parse, so they must always hold
            // plain integers.
            tag.item_check_text_packqty.setText(String.valueOf(odgb.getPackQty()));
            tag.item_check_text_bulkqty.setText(String.valueOf(odgb.getBulkQty()));
            tag.item_check_text_giftqty.setText(String.valueOf(odgb.getGiftNum()));

            tag.item_check_linlayout_packqty.setVisibility(View.VISIBLE);
            tag.item_check_linlayout_bulkqty.setVisibility(View.VISIBLE);
            /**有促销时显示促销列表和促销标识*/
            if(odgb.getPromotions()!=null&&odgb.getPromotions().size()>0){
                tag.prom_container_ll.setVisibility(View.VISIBLE);
                tag.fx_good_proms.removeAllViews();
                addPromView(tag,position);
                tag.image_prom.setVisibility(View.VISIBLE);
                tag.image_prom.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_good_prom_logo));
            }else{
                tag.prom_container_ll.setVisibility(View.GONE);
                tag.image_prom.setVisibility(View.GONE);
            }
            // Handlers are rebound on every bind so the position they capture matches this row's
            // current item.
            setCheckViewListener(tag,position);
        }else{
            tag.item_orderdetails_details.setVisibility(View.VISIBLE);
            tag.item_orderdetails_check.setVisibility(View.GONE);
            tag.prom_container_ll.setVisibility(View.GONE);

            tag.image_delete.setVisibility(View.GONE);
            tag.text_minorderqty.setVisibility(View.GONE);
            tag.title_payValue.setText("金额");
            tag.title_discValue.setVisibility(View.GONE);
            tag.text_discValue.setVisibility(View.GONE);
            // Displays the formatted unit price, "*", the quantity and the unit, such as the pack
            // price, "*2" and the pack unit. Lines with a zero quantity are hidden just below.
            tag.text_packUnit.setText("¥"+FormatUtil.formatNum(odgb.getPackPrice())+"*"+odgb.getPackQty()+odgb.getPackUnit());
            tag.text_bulkUnit.setText("¥"+FormatUtil.formatNum(odgb.getBulkPrice())+"*"+odgb.getBulkQty()+odgb.getBulkUnit());
            tag.text_payValue.setText("¥"+FormatUtil.formatNum(odgb.getPayValue()-odgb.getDiscValue()));
            tag.text_discValue.setText("¥"+FormatUtil.formatNum(odgb.getDiscValue()));
            // A zero gift count is shown as an empty string rather than "0".
            if(odgb.getGiftNum()==0)
                tag.text_giftNum.setText("");
            else
                tag.text_giftNum.setText(odgb.getGiftNum()+odgb.getBulkUnit());

            if(odgb.getPackQty()==0)
                tag.text_packUnit.setVisibility(View.GONE);
            else
                tag.text_packUnit.setVisibility(View.VISIBLE);

            if(odgb.getBulkQty()==0)
                tag.text_bulkUnit.setVisibility(View.GONE);
            else
                tag.text_bulkUnit.setVisibility(View.VISIBLE);

            // The badge is reset first, so only the branches below can show it.
            tag.image_prom.setVisibility(View.GONE);
            /**非赠品，显示相应信息*/
            if (odgb.getGiftFlag()==0) {
                tag.text_giftNum.setVisibility(View.VISIBLE);
                tag.text_titel_giftNum.setVisibility(View.VISIBLE);
                /*有促销优惠改变显示赠送内容*/
                if(odgb.getPromSheetId()>0l){
                    tag.image_prom.setVisibility(View.VISIBLE);
                    tag.image_prom.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_good_prom_logo));
                    /*即赠*/
                    if (odgb.getDiscValue()==0.0) {
                        tag.text_titel_giftMsg.setText("赠品:");
                        tag.text_titel_giftMsg.setVisibility(View.GONE);
                        tag.text_giftMsg.setVisibility(View.GONE);
                        tag.text_giftMsg.setText(odgb.getGiftMsg());
                    }
                    /*返现*/
                    else{
                        tag.text_titel_giftMsg.setText("优惠:");
                        tag.text_titel_giftMsg.setVisibility(View.VISIBLE);
                        tag.text_giftMsg.setVisibility(View.VISIBLE);
                        tag.text_giftMsg.setText("¥"+FormatUtil.formatNum(odgb.getDiscValue()));
                    }
                }else{
                    tag.image_prom.setVisibility(View.GONE);
                    tag.text_titel_giftMsg.setVisibility(View.GONE);
                    tag.text_giftMsg.setVisibility(View.GONE);
                }
                /*赠品不显示促销优惠内容*/
            }else{
                // Gift lines show the gift icon and hide every gift-count and promotion text view.
                tag.image_prom.setVisibility(View.VISIBLE);
                tag.image_prom.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.ico_gift));
                tag.text_titel_giftMsg.setVisibility(View.GONE);
                tag.text_giftMsg.setVisibility(View.GONE);
                tag.text_giftNum.setVisibility(View.GONE);
                tag.text_titel_giftNum.setVisibility(View.GONE);
            }
        }
    }

    /* 对输入内容进行监听 */
    class MyTextWatcher implements TextWatcher {

        /**
         * The EditText this watcher observes; its tag carries the current row position.
         */
        private ClearEditText mEdit; // EditText
        /**
         * Either in_packprice or in_bulkprice; it selects which bean price changeText sets.
         */
        private int _type = 0; // 监听EditText类型
        private ContactItemView tag;
        public MyTextWatcher(ClearEditText edit, int type, ContactItemView tag) {
            this.mEdit = edit;
            this._type = type;
            this.tag = tag;

        }
        /**
         * Re-entry guard: it is true while changeText runs, so any text change raised during that
         * call is ignored, and it is cleared afterwards.
         */
        private boolean isChanged = false;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * Only a focused EditText counts as a user edit. Programmatic setText from setView on an
         * unfocused row passes through without touching the bean.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (!isChanged) {
                if (s != null) {
                    if (mEdit.isFocused()) {
                        isChanged = true;
                        changeText(mEdit, _type, tag);
                    }
                }
                isChanged = false;
            }
        }
    }

    /**
     * Attaches click handlers for the pack, bulk and gift quantity controls and for the delete
     * button. Each handler parses the current number from the row's TextView, not from the bean,
     * and writes the new value to both the TextView and the bean at the captured position. The
     * plus and minus buttons stop at 0 and 9999. Pack and bulk changes recalculate the line
     * totals, and bulk increments and bulk dialog input go through bulkqtyTopackqty so overflow
     * rolls into whole packs. Gift counts are stored without recalculation because the line total
     * uses only pack and bulk quantities.
     */
    private void setCheckViewListener(final ContactItemView tag,final int position){
        // 入货数量件减 按钮事件
        tag.item_check_reduce_pack_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decrements only above zero, so this button never makes the count negative.
                int packqty = Integer.valueOf(tag.item_check_text_packqty.getText().toString().trim());
                if (packqty > 0) {
                    packqty = packqty - 1;
                    tag.item_check_text_packqty.setText(String.valueOf(packqty));
                    _list_odgb.get(position).setPackQty(packqty);
                    calculateProm(tag,position);
                }
            }
        });

        // 入货数量件加按钮事件
        tag.item_check_plus_pack_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int packqty = Integer.valueOf(tag.item_check_text_packqty.getText().toString().trim());
                // The 9999 ceiling matches the pack maximum enforced in bulkqtyTopackqty.
                if (packqty < 9999) {
                    packqty = packqty + 1;
                    tag.item_check_text_packqty.setText(String.valueOf(packqty));
                    _list_odgb.get(position).setPackQty(packqty);
                    calculateProm(tag,position);
                }
            }
        });

        // 入货数量件按钮事件
        tag.item_check_text_packqty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 取得原始入货数量件数的值
                 * */
                Integer defaultQty = Integer.parseInt(tag.item_check_text_packqty.getText().toString().trim());
                // Replaces the shared dialog field on each open, so only the most recent dialog is
                // referenced. bckResult receives the confirmed number and applies it without a
                // range check here, while the current value preloads the dialog.
                numInputDialog=new NumInputDialog(_context) {

                    @Override
                    public void bckResult(Integer qty) {
                        tag.item_check_text_packqty.setText(String.valueOf(qty));
                        _list_odgb.get(position).setPackQty(qty);
                        calculateProm(tag,position);
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });


        // 入货数量散减 按钮事件
        tag.item_check_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int bulkqty = Integer.valueOf(tag.item_check_text_bulkqty.getText().toString().trim());
                if (bulkqty > 0) {
                    bulkqty = bulkqty - 1;
                    tag.item_check_text_bulkqty.setText(String.valueOf(bulkqty));
                    _list_odgb.get(position).setBulkQty(bulkqty);
                    calculateProm(tag,position);
                }
            }
        });

        // 入货数量散加按钮事件
        tag.item_check_plus_bulk_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int bulkqty = Integer.valueOf(tag.item_check_text_bulkqty.getText().toString().trim());
                if (bulkqty < 9999) {
                    bulkqty = bulkqty + 1;
                    // Unlike the pack button, the incremented bulk count is not written directly:
                    // bulkqtyTopackqty may convert it into whole packs.
                    bulkqtyTopackqty(tag,position,bulkqty);
                }
            }
        });

        // 入货数量散按钮事件
        tag.item_check_text_bulkqty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 取得原始入货数量散数的值
                 * */
                Integer defaultQty = Integer.parseInt(tag.item_check_text_bulkqty.getText().toString().trim());
                numInputDialog=new NumInputDialog(_context) {

                    @Override
                    public void bckResult(Integer qty) {
                        // Typed bulk counts are converted the same way: entering 30 with 12 per
                        // pack adds 2 packs and leaves 6 loose.
                        bulkqtyTopackqty(tag,position,qty);
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });

        // 赠品数量减 按钮事件
        tag.item_check_reduce_gift_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int giftqty = Integer.valueOf(tag.item_check_text_giftqty.getText().toString().trim());
                if (giftqty > 0) {
                    giftqty = giftqty - 1;
                    tag.item_check_text_giftqty.setText(String.valueOf(giftqty));
                    // The gift count is stored, but calculateProm is not called, because gifts are
                    // not part of the line total.
                    _list_odgb.get(position).setGiftNum(giftqty);
                }
            }
        });

        // 赠品入货数量加按钮事件
        tag.item_check_plus_gift_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int giftqty = Integer.valueOf(tag.item_check_text_giftqty.getText().toString().trim());
                if (giftqty < 9999) {
                    giftqty = giftqty + 1;
                    tag.item_check_text_giftqty.setText(String.valueOf(giftqty));
                    _list_odgb.get(position).setGiftNum(giftqty);
                }
            }
        });

        // 赠品数量按钮事件
        tag.item_check_text_giftqty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 取得原始赠品数量的值
                 * */
                Integer defaultQty = Integer.parseInt(tag.item_check_text_giftqty.getText().toString().trim());
                numInputDialog=new NumInputDialog(_context) {

                    @Override
                    public void bckResult(Integer qty) {
                        tag.item_check_text_giftqty.setText(String.valueOf(qty));
                        _list_odgb.get(position).setGiftNum(qty);
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });

        // 删除按钮
        tag.image_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The line is removed only after the user confirms in the dialog; cancel does
                // nothing.
                ChooseDialog cd=new ChooseDialog(_context, "确定要删除该商品吗？");
                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                    @Override
                    public void onClickOK() {
                        deleteData(position);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                cd.show();
            }
        });
        if (Session.instance().getUser().getModifyPriceFlag()==1) {

        }

    }

    // EditText输入处理
    private void changeText(ClearEditText mEdit, int type, ContactItemView tag) {
        // Runs after a focused price edit. Blank text or a lone "." counts as 0, so clearing the
        // field sets the price to 0 rather than keeping the old one. The position comes from the
        // EditText's tag, the type picks the pack or bulk setter, and the line totals are then
        // recomputed.
        String tempstr = mEdit.getText().toString().trim();
        if (tempstr == null || tempstr.equals("") || tempstr.equals(".")) {
            tempstr = "0";
        }
        // -1 stands for no position; the tags set in getView always carry a real row position.
        int position =-1;

        switch (type) {
            case in_packprice:
                position = (Integer) tag.item_check_edit_packprice.getTag();
                // 件价
                if (position!=-1) {
                    _list_odgb.get(position).setPackPrice(Double.valueOf(tempstr));
                }
                break;
            case in_bulkprice:
                position = (Integer) tag.item_check_edit_bulkprice.getTag();
                // 散价
                if (position!=-1) {
                    _list_odgb.get(position).setBulkPrice(Double.valueOf(tempstr));
                }
                break;
        }
        calculateProm(tag, position);
    }

    /**
     * 入货散转入货件
     * @param tag
     * @param position
     * @param bulkqty
     */
    private void bulkqtyTopackqty(final ContactItemView tag,int position,int bulkqty){
        // Normalises a new bulk count against the units per pack. With 12 per pack, 3 current
        // packs and bulk 26, 26/12 adds 2 packs for 5 in total, and 26%12 leaves 2 loose. If the
        // pack sum reaches 9999 or more, packs are set to 9999 and only the remainder stays as
        // bulk: 9998 packs plus bulk 24 gives 9999 packs and 0 loose. When units per pack is 0 or
        // less, or the bulk is below it, the bulk count is stored as given. Both the bean and the
        // TextViews are updated before the totals are recomputed.
        int packunitqty = _list_odgb.get(position).getPackUnitQty();
        /**
         * 1、单位数量是否大于0
         * */
        if (packunitqty > 0) {
            /**
             * 1.1、入货散不小于单位数量，入货件values=入货件values+(入货散/单位数量）*
             */
            if (bulkqty >= packunitqty) {
                int packqty = _list_odgb.get(position).getPackQty();
                // 入货件=values/单位数量
                int turnedPackQty = bulkqty / packunitqty;
                turnedPackQty = turnedPackQty + packqty;
                // 入货散values%单位数量
                int i = bulkqty % packunitqty;
                // 入货件最大值为9999
                if (turnedPackQty >= 9999) {
                    _list_odgb.get(position).setPackQty(9999);
                    _list_odgb.get(position).setBulkQty(i);
                    tag.item_check_text_packqty.setText("9999");
                    tag.item_check_text_bulkqty.setText(String.valueOf(i));
                }
                else {
                    _list_odgb.get(position).setPackQty(turnedPackQty);
                    _list_odgb.get(position).setBulkQty(i);
                    tag.item_check_text_packqty.setText(String.valueOf(turnedPackQty));
                    tag.item_check_text_bulkqty.setText(String.valueOf(i));
                }
            }else {
                tag.item_check_text_bulkqty.setText(String.valueOf(bulkqty));
                _list_odgb.get(position).setBulkQty(bulkqty);
            }
        } else {
            tag.item_check_text_bulkqty.setText(String.valueOf(bulkqty));
            _list_odgb.get(position).setBulkQty(bulkqty);
        }
        calculateProm(tag,position);
    }


    private void addPromView(ContactItemView tag,int position){
        // Inflates one view per promotion into fx_good_proms, coloured by its isAccord value. The
        // promotion whose id equals the line's promotion sheet id is styled as active, has its
        // type and title revealed, and is stored on the line with setPromBean. If that active
        // promotion is of type 2, its gifts are listed as well. Index, type and title start
        // hidden, so only the active promotion shows text.
        OrderDetailsGoodsBean odgb = _list_odgb.get(position);
        if(odgb!=null){
            List<PromBean> proms = odgb.getPromotions();
            if(proms!=null&&proms.size()>0){
                for (int i=0;i<proms.size();i++) {
                    PromBean prom = proms.get(i);
                    int isAccord = prom.getIsAccord();
                    // 1 for a satisfied promotion, 2 for the active one, and 0 otherwise;
                    // addGiftView uses it to choose gift text colours.
                    int state=0;
                    RelativeLayout prom_rl = (RelativeLayout) LayoutInflater.from(_context).inflate(R.layout.fx_item_prom_good, null);
                    // The promotion's gift list travels with the view as its tag.
                    prom_rl.setTag(prom.getList_gb());
                    TextView promitem_index=(TextView) prom_rl.findViewById(R.id.cx_promitem_index);
                    promitem_index.setText(""+(i+1));
                    promitem_index.setVisibility(View.GONE);
                    TextView promitem_type=(TextView) prom_rl.findViewById(R.id.cx_promitem_type);
                    int prom_type = prom.getPreferType();
                    if(prom_type==1)
                        promitem_type.setText("立减");
                    else if(prom_type==2)
                        promitem_type.setText("赠品");
                    else if(prom_type==3)
                        promitem_type.setText("特价");
                    promitem_type.setVisibility(View.GONE);
                    TextView promitem_title=(TextView) prom_rl.findViewById(R.id.cx_promitem_title);
                    promitem_title.setText(prom.getPromTitle());
                    promitem_title.setVisibility(View.GONE);
                    /**
                     * 0. 不满足
                     * 1. 满足   浅绿
                     * 2. 正在使用 黄色
                     */
                    if (isAccord==1) {
                        promitem_index.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_index.setBackgroundResource(R.drawable.number_checked_green_bg);
                        promitem_type.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_type.setBackgroundResource(R.drawable.text_checked_green_bg);
                        promitem_title.setTextColor(_context.getResources().getColor(R.color.color_green_03930c));
                        state=1;
                    }else if(isAccord==2){
                        promitem_index.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_index.setBackgroundResource(R.drawable.number_unchecked_bg);
                        promitem_type.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_type.setBackgroundResource(R.drawable.text_unchecked_bg);
                        promitem_title.setTextColor(_context.getResources().getColor(R.color.color_black_595959));
                        state=0;
                    }

                    // Checked after the isAccord styling, so the active-promotion colours replace
                    // the satisfied or unsatisfied ones.
                    if(odgb.getPromSheetId()==prom.getPromId()){
                        state=2;
                        _list_odgb.get(position).setPromBean(prom);
                        promitem_index.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_index.setBackgroundResource(R.drawable.number_checked_bg);
                        promitem_type.setTextColor(_context.getResources().getColor(R.color.color_white_ffffff));
                        promitem_type.setBackgroundResource(R.drawable.text_checked_bg);
                        promitem_title.setTextColor(_context.getResources().getColor(R.color.color_yellow_c07600));
                        tag.fx_prom_plan_title.setText(prom.getPromTitle());
                        promitem_type.setVisibility(View.VISIBLE);
                        promitem_title.setVisibility(View.VISIBLE);

                        tag.fx_prom_plan_title.setVisibility(View.GONE);
                    }
                    /**
                     * 2、正在使用的赠品促销显示赠品
                     */
                    if(prom_type==2 && (odgb.getPromSheetId()==prom.getPromId())){
                        List<GiftsBean> gifts = prom.getList_gb();
                        addGiftView(gifts,prom_rl,state);
                    }

                    tag.fx_good_proms.addView(prom_rl);
                }
            }
        }
    }

    /**
     * Appends one inflated view per gift, showing the name and "x" followed by the quantity and
     * bulk unit, such as "x3" and the unit. The text colour follows state: 0 grey, 1 green, 2
     * yellow, and any other value keeps the layout's default. A null or empty list adds nothing.
     */
    private void addGiftView(List<GiftsBean> gifts,RelativeLayout prom_rl,int state){
        LinearLayout prom_rl_gifts = (LinearLayout) prom_rl.findViewById(R.id.cx_promitem_gifts_ll);
        if (gifts != null && gifts.size() > 0) {
            for (int j = 0; j < gifts.size(); j++) {
                GiftsBean gift=gifts.get(j);
                LinearLayout gift_ll = (LinearLayout) LayoutInflater.from(_context).inflate(R.layout.fx_item_ordergood_gift, null);
                gift_ll.setTag(gift.getGooodsName());
                TextView gift_name=(TextView) gift_ll.findViewById(R.id.prom_gift_name);
                gift_name.setText(gift.getGooodsName());
                TextView prom_gift_number=(TextView) gift_ll.findViewById(R.id.prom_gift_number);
                prom_gift_number.setText("x"+gift.getQty()+gift.getBulkUnit());

                switch (state) {
                    case 0:
                        gift_name.setTextColor(_context.getResources().getColor(R.color.color_black_595959));
                        prom_gift_number.setTextColor(_context.getResources().getColor(R.color.color_black_595959));
                        break;
                    case 1:
                        gift_name.setTextColor(_context.getResources().getColor(R.color.color_green_03930c));
                        prom_gift_number.setTextColor(_context.getResources().getColor(R.color.color_green_03930c));
                        break;
                    case 2:
                        gift_name.setTextColor(_context.getResources().getColor(R.color.color_yellow_c07600));
                        prom_gift_number.setTextColor(_context.getResources().getColor(R.color.color_yellow_c07600));
                        break;
                    default:
                        break;
                }
                prom_rl_gifts.addView(gift_ll);
            }
        }
    }

    /**
     * Two-decimal pattern for prices in editable mode, so 12.5 displays as 12.50. Detail mode uses
     * FormatUtil's default formatting instead.
     */
    private String pattern = "###0.00";

    /**入货件散件 EditText for pack_bulk price 索引*/
    private Integer index_packPrice=-1;
    /**
     * Position of the row whose bulk price EditText was last touched, with -1 meaning none.
     * getView uses both indices to restore focus, and deleteData resets them because positions
     * shift after a removal.
     */
    private Integer index_bulkPrice=-1;
    /**
     * 入货件散的数量*件散价=该商品总金额，并刷新统计
     */

    private void calculateProm(ContactItemView tag,int position){
        // The line total is packQty×packPrice + bulkQty×bulkPrice: 2 packs at 30 and 5 loose at 3
        // give 75. That value goes into the before-discount total, the pay value and the total
        // value, while the discount is left as it was. The row labels then show pay minus
        // discount, written to this holder's own views, and the list-wide statistics are
        // refreshed.
        double temp = _list_odgb.get(position).getPackQty()*_list_odgb.get(position).getPackPrice()
                +_list_odgb.get(position).getBulkQty()*_list_odgb.get(position).getBulkPrice();
        _list_odgb.get(position).setBeforeDiscTotalVal(temp);
        _list_odgb.get(position).setPayValue(temp);
        _list_odgb.get(position).setTotalVal(temp);
        tag.text_payValue.setText("¥"+FormatUtil.formatNum(_list_odgb.get(position).getPayValue()-_list_odgb.get(position).getDiscValue()));
        tag.text_discValue.setText("¥"+FormatUtil.formatNum(_list_odgb.get(position).getDiscValue()));
        /**统计数据*/
        statisticsData();
    }

    /**
     * Refuses when only one line remains, showing a toast with 2000 as its duration, so this path
     * never leaves the order empty. Otherwise it removes the line, clears both focus indices,
     * redraws the list and refreshes the summary.
     */
    private void deleteData(int position){
        if (_list_odgb!=null&&_list_odgb.size()>0) {
            if (_list_odgb.size()>1) {
                _list_odgb.remove(position);
                index_bulkPrice = -1;
                index_packPrice = -1;
                notifyDataSetChanged();
                /**通知数据显示*/
                statisticsData();
            }else {
                ToastShow.showToast(_context, "不能删除订单中所有商品!", 2000);
            }
        }
    }

    /**
     * Returns the same list the adapter edits, including any price, quantity and deletion changes
     * made through the rows.
     */
    public List<OrderDetailsGoodsBean> getList(){
        return _list_odgb;
    }

    /**
     * Sums each line's totalVal, which calculateProm sets to the before-discount line total for
     * edited lines. A null or empty list gives 0.
     */
    public double getPayValue(){
        double payValue=0;
        if (_list_odgb!=null&&_list_odgb.size()>0) {
            for (OrderDetailsGoodsBean goodsBean : _list_odgb) {
                payValue+=goodsBean.getTotalVal();
            }
        }
        return payValue;
    }

    /**
     * Sums the before-discount totals and the discounts over all lines. goodsNum counts list
     * entries, not units ordered, so 3 lines of 10 packs each report 3. The results go to the
     * caller's summary views, which must be non-null; an empty list shows zero amounts and 0.
     */
    private void statisticsData(){
        double payValue=0;
        double discValue=0;
        int	goodsNum=0;
        if (_list_odgb!=null&&_list_odgb.size()>0) {
            for (OrderDetailsGoodsBean goodsBean : _list_odgb) {
                payValue+=goodsBean.getBeforeDiscTotalVal();
                discValue+=goodsBean.getDiscValue();
                goodsNum++;
            }
        }

        text_payValue.setText("¥"+FormatUtil.formatNum(payValue));
        text_discValue.setText("¥"+FormatUtil.formatNum(discValue));
        text_goodsNum.setText(String.valueOf(goodsNum));
    }

    /**
     * First collects the goods ids of lines whose gift flag is 1, then removes gift-flagged lines
     * with a matching goods id, leaving non-gift lines with the same id in place. It runs only
     * from the constructor in editable mode.
     */
    private void removeGift(){
        if (_list_odgb!=null&&_list_odgb.size()>0) {
            int	size=_list_odgb.size();
            List<Integer> list_goodsId=new ArrayList<>();
            for (int i=0;i<size;i++) {
                if(_list_odgb.get(i).getGiftFlag()==1)
                    list_goodsId.add(_list_odgb.get(i).getGoodsId());
            }
            for(int goodsid:list_goodsId){
                for (int j=0;j<_list_odgb.size();j++) {
                    if ((_list_odgb.get(j).getGiftFlag()==1)&&(goodsid==_list_odgb.get(j).getGoodsId())) {
                        _list_odgb.remove(j);
                    }
                }
            }
        }
    }

    /**
     * View holder stored as each row's tag. It caches child views found once at inflation, so
     * recycled rows skip findViewById; its fields cover detail mode, editable mode and the
     * promotion area.
     */
    class ContactItemView {
        public CustomView image_goods;
        public ImageView 				image_prom;
        public TextView				text_goosName;
        public TextView				text_spce;
        public TextView				text_packUnit;
        public TextView				text_bulkUnit;
        public TextView				text_payValue;
        public TextView				text_discValue;
        public TextView				text_giftNum;
        public TextView				text_giftMsg;
        public TextView				text_minorderqty;
        public TextView				item_orderdetails_barcode;
        public TextView				item_orderdetails_stock;
        public TextView				text_titel_giftNum;
        public TextView				text_titel_giftMsg;

        public LinearLayout			item_orderdetails_check;
        public RelativeLayout			item_orderdetails_details;

        public TextView				title_payValue;
        public TextView				title_discValue;

        //件价
        public TextView 				item_check_packprice;
        //件价编辑
        public LinearLayout			item_check_packprice_ed_ll;
        /**
         * Its tag holds the row position, which changeText and the touch listener read.
         */
        public ClearEditText 			item_check_edit_packprice;
        //散价
        public TextView 				item_check_bulkprice;
        //散价编辑
        public LinearLayout			item_check_bulkprice_ed_ll;
        public ClearEditText 			item_check_edit_bulkprice;

        public LinearLayout			item_check_linlayout_packqty;
        public LinearLayout			item_check_linlayout_bulkqty;
        /**订单数量件*/
        public ImageView				item_check_reduce_pack_img;
        public TextView				item_check_text_packqty;
        public ImageView				item_check_plus_pack_img;
        /**订单数量散*/
        public ImageView				item_check_reduce_bulk_img;
        public TextView				item_check_text_bulkqty;
        public ImageView				item_check_plus_bulk_img;
        /**订单数量赠品*/
        public ImageView				item_check_reduce_gift_img;
        public TextView				item_check_text_giftqty;
        public ImageView				item_check_plus_gift_img;
        public ImageView				image_delete;
        /**促销预购方案*/
        public LinearLayout  			prom_container_ll;
        public TextView				fx_prom_plan_title;
        public LinearLayout  			fx_good_proms;
    }
}
