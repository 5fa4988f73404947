/*
 * Shows the goods lines of a return order in a list, either read-only or, when the isCheck flag
 * given to the constructor is true, editable. In edit mode each row lets the user change pack and
 * bulk quantities with minus/plus buttons or a number dialog, edit both prices when the session
 * user's modify-price flag is 1, pick a return reason, and delete the row. Every edit is written
 * into the bean at that row's position. calculateValue then recomputes the bean's payValue, and
 * statisticsData refreshes the two summary TextViews passed to the constructor. Each price
 * EditText carries its row position as a view tag, and touch listeners record the last touched row
 * so getView can give that field focus again when rows are rebound. The reason list is fetched
 * from the server on first use and cached in paraDtos for later taps.
 */
package com.torvodor.yoop.zdbvender.business.returnorder;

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

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryparalistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseStateDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryParaListRequest;
import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

/**
 * 修改退单中信息
 */
public class ReturnOrderDetailsAdapter extends BaseAdapter {
    /**
     * Type codes passed to MyTextWatcher and switched on in changeText to tell whether the pack
     * price or the bulk price changed.
     */
    private final int in_packprice = 1;
    private final int in_bulkprice = 2;
    /**
     * Dialog most recently opened from a quantity text; a new one is created on every tap,
     * replacing this reference.
     */
    private NumInputDialog numInputDialog;
    private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
    private Context _context;
    /**
     * True selects the edit layout with quantity, price, reason and delete controls; false selects
     * the read-only layout.
     */
    private boolean _isCheck = true;
    /**
     * Two-decimal pattern handed to FormatUtil.formatNum for the price texts and price fields.
     */
    private String pattern = "###0.00";
    /**
     * Summary view outside the list, not the per-row text_payValue in ContactItemView;
     * statisticsData writes the order total here.
     */
    private TextView text_payValue;
    /**
     * Summary view that statisticsData fills with the number of rows, not the sum of quantities.
     */
    private TextView text_goodsNum;
    /**
     * Row position whose bulk price field was last touched, or -1 for none; getView uses it to
     * decide which recycled row's field gets focus, and deleteData resets it because positions
     * shift after a removal.
     */
    private Integer index_bulkPrice = -1;
    /**
     * Same as index_bulkPrice, but for the pack price field.
     */
    private Integer index_packPrice = -1;
    /**
     * Cached return reasons: null means not fetched yet, an empty list means fetched but none
     * configured, and anything else is shown directly without another request.
     */
    private List<QueryParaListResponse.ParaDto> paraDtos;

    /**
     * The list is kept by reference, so all edits here change the caller's beans; getCount
     * tolerates a null list, but getView and the listeners read from it without a null check.
     */
    public ReturnOrderDetailsAdapter(Context mContext, List<ReturnOrderDetailsGoodsBean> list, boolean isCheck, TextView text_payValue, TextView text_goodsNum) {
        super();
        _context = mContext;
        _list_rodgb = list;
        _isCheck = isCheck;
        this.text_payValue = text_payValue;
        this.text_goodsNum = text_goodsNum;
    }

    @Override
    public int getCount() {
        return _list_rodgb == null ? 0 : _list_rodgb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_rodgb.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactItemView tag;
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.fx_item_returnorder_orderdetalis, null);
            tag = new ContactItemView();
            tag.image_goods = (CustomView) convertView.findViewById(R.id.item_returnorderdetails_image);

            tag.image_prom = (ImageView) convertView.findViewById(R.id.fx_prom_good_logo);
            tag.text_payValue = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_payValue);
            tag.text_discValue = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_discValue);
            tag.text_goosName = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_goosName);
            tag.text_spce = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_spce);
            tag.item_returnorderdetails_barcode = (TextView) convertView.findViewById(R.id.item_returnorderdetails_barcode);
            tag.text_packUnit = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_packUnit);
            tag.text_bulkUnit = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_bulkUnit);
            tag.text_reason = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_reason);
            tag.item_returnorderdetails_rellayout_details = (RelativeLayout) convertView.findViewById(R.id.item_returnorderdetails_rellayout_details);
            tag.item_returnorderdetails_linlayout_check = (LinearLayout) convertView.findViewById(R.id.item_returnorderdetails_linlayout_check);

            tag.item_check_packprice = (TextView) convertView.findViewById(R.id.item_check_packprice);
            tag.item_check_packprice_ed_ll = (LinearLayout) convertView.findViewById(R.id.item_check_packprice_ed_ll);
            tag.item_check_edit_packprice = (ClearEditText) convertView.findViewById(R.id.item_check_edit_packprice);
            tag.item_check_bulkprice = (TextView) convertView.findViewById(R.id.item_check_bulkprice);
            tag.item_check_bulkprice_ed_ll = (LinearLayout) convertView.findViewById(R.id.item_check_bulkprice_ed_ll);
            tag.item_check_edit_bulkprice = (ClearEditText) convertView.findViewById(R.id.item_check_edit_bulkprice);

            tag.item_check_linlayout_packqty = (LinearLayout) convertView.findViewById(R.id.item_check_linlayout_packqty);
            tag.item_check_reduce_pack_img = (ImageView) convertView.findViewById(R.id.item_check_reduce_pack_img);
            tag.item_check_text_packqty = (TextView) convertView.findViewById(R.id.item_check_text_packqty);
            tag.item_check_plus_pack_img = (ImageView) convertView.findViewById(R.id.item_check_plus_pack_img);
            tag.item_check_linlayout_bulkqty = (LinearLayout) convertView.findViewById(R.id.item_check_linlayout_bulkqty);
            tag.item_check_reduce_bulk_img = (ImageView) convertView.findViewById(R.id.item_check_reduce_bulk_img);
            tag.item_check_text_bulkqty = (TextView) convertView.findViewById(R.id.item_check_text_bulkqty);
            tag.item_check_plus_bulk_img = (ImageView) convertView.findViewById(R.id.item_check_plus_bulk_img);
            tag.item_returnorderdetails_img_delete = (ImageView) convertView.findViewById(R.id.item_returnorderdetails_img_delete);

            tag.text_minorderqty = (TextView) convertView.findViewById(R.id.item_returnorderdetails_text_minorderqty);
            tag.item_returnorderdetails_line_choosereason = convertView.findViewById(R.id.item_returnorderdetails_line_choosereason);
            tag.item_returnorderdetails_rellayout_choosereason = (RelativeLayout) convertView.findViewById(R.id.item_returnorderdetails_rellayout_choosereason);
            tag.returnorderdetails_text_reason = (TextView) convertView.findViewById(R.id.returnorderdetails_text_reason);
            convertView.setTag(tag);
            // The position tag must be set before any touch or text event, because the listeners
            // and changeText cast it straight to Integer.
            tag.item_check_edit_packprice.setTag(position);
            tag.item_check_edit_bulkprice.setTag(position);
            //包装价格输入框监听
            tag.item_check_edit_packprice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Remembers the touched row only on finger lift, so a later rebind (for
                        // example after notifyDataSetChanged) can give this row's field focus
                        // again.
                        index_packPrice = (Integer) v.getTag();
                    }
                    // Returning false leaves the event to the EditText, so it still takes focus
                    // and places the cursor normally.
                    return false;
                }
            });
            // The watcher is bound to this holder, not to a position, so it stays valid when the
            // row view is reused for another item.
            tag.item_check_edit_packprice.addTextChangedListener(new MyTextWatcher(tag.item_check_edit_packprice, in_packprice, tag));
            tag.item_check_edit_bulkprice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index_bulkPrice = (Integer) v.getTag();
                    }
                    return false;
                }
            });
            tag.item_check_edit_bulkprice.addTextChangedListener(new MyTextWatcher(tag.item_check_edit_bulkprice, in_bulkprice, tag));
        } else {
            tag = (ContactItemView) convertView.getTag();
            //更新tag的值
            tag.item_check_edit_packprice.setTag(position);
            tag.item_check_edit_bulkprice.setTag(position);
        }
        // Focus is cleared on every bind and restored only on the matching row. For example, if
        // the pack price of row 3 was last touched, only row 3's pack field requests focus, and a
        // recycled view from another row does not keep a stale focus.
        tag.item_check_edit_packprice.clearFocus();
        if (index_packPrice != -1) {
            if (index_packPrice == position) {
                tag.item_check_edit_packprice.requestFocus();
            }
        }
        tag.item_check_edit_bulkprice.clearFocus();
        if (index_bulkPrice != -1) {
            if (index_bulkPrice == position) {
                tag.item_check_edit_bulkprice.requestFocus();
            }
        }

        // A null entry skips all binding below, including setView and its listeners.
        ReturnOrderDetailsGoodsBean odgb = _list_rodgb.get(position);
        if (odgb != null) {

            tag.text_goosName.setText(odgb.getGoosName());
            tag.text_spce.setText(odgb.getSpce());
            tag.item_returnorderdetails_barcode.setText("条码" + odgb.getBarcode());
            // The bean's picture path is turned into a full URL by FileServiceUtil, then loaded
            // asynchronously into the CustomView.
            String picUrl = FileServiceUtil.getImgUrl(odgb.getPicUrl(), null, 0);
            ImageHelperUtils.getImageLoaderView(_context
                            .getResources(), tag.image_goods, picUrl,
                    -1, -1, -1, -1);

            setView(tag, odgb, position);
        }
        return convertView;
    }

    private List<QueryParaListResponse.ParaDto> getParaDtos() {
        return paraDtos;
    }

    private void setParaDtos(List<QueryParaListResponse.ParaDto> paraDtos) {
        this.paraDtos = paraDtos;
    }

    /**
     * Switches each row between the edit layout and the read-only layout using _isCheck, and fills
     * the chosen layout from the bean.
     */
    private void setView(ContactItemView tag,
                         ReturnOrderDetailsGoodsBean odgb,
                         final int position) {
        if (_isCheck) {
            tag.item_returnorderdetails_rellayout_details.setVisibility(View.GONE);
            tag.item_returnorderdetails_linlayout_check.setVisibility(View.VISIBLE);
            tag.item_returnorderdetails_img_delete.setVisibility(View.VISIBLE);

            tag.text_minorderqty.setVisibility(View.VISIBLE);
            tag.item_returnorderdetails_line_choosereason.setVisibility(View.VISIBLE);
            tag.item_returnorderdetails_rellayout_choosereason.setVisibility(View.VISIBLE);
            // These lines set the row's own pay and discount texts, not the summary views passed
            // to the constructor.
            tag.text_payValue.setText("¥" + FormatUtil.formatNum(odgb.getPayValue()));
            tag.text_discValue.setText("¥" + FormatUtil.formatNum(odgb.getDiscValue()));
            tag.text_minorderqty.setText(String.valueOf(odgb.getMinOrderQty()) + odgb.getBulkUnit() + "起批");
            tag.item_check_text_packqty.setText(String.valueOf(odgb.getPackQty()));
            tag.item_check_text_bulkqty.setText(String.valueOf(odgb.getBulkQty()));
            // A flag of 1 swaps the plain price texts for editable fields; any other value shows
            // read-only prices prefixed with ¥.
            if (Session.instance().getUser().getModifyPriceFlag() == 1) {
                tag.item_check_packprice.setVisibility(View.GONE);
                tag.item_check_packprice_ed_ll.setVisibility(View.VISIBLE);

                tag.item_check_bulkprice.setVisibility(View.GONE);
                tag.item_check_bulkprice_ed_ll.setVisibility(View.VISIBLE);

                // setText fires MyTextWatcher, but the watcher only acts on a focused field, so
                // binding an unfocused row does not write back. If this row's field holds focus,
                // the formatted text is parsed back into the bean and the totals are recomputed.
                tag.item_check_edit_packprice.setText(FormatUtil.formatNum(odgb.getPackPrice(), pattern));
                tag.item_check_edit_bulkprice.setText(FormatUtil.formatNum(odgb.getBulkPrice(), pattern));
            } else {
                tag.item_check_packprice.setVisibility(View.VISIBLE);
                tag.item_check_packprice_ed_ll.setVisibility(View.GONE);

                tag.item_check_bulkprice.setVisibility(View.VISIBLE);
                tag.item_check_bulkprice_ed_ll.setVisibility(View.GONE);

                tag.item_check_packprice.setText("¥" + FormatUtil.formatNum(odgb.getPackPrice(), pattern));
                tag.item_check_bulkprice.setText("¥" + FormatUtil.formatNum(odgb.getBulkPrice(), pattern));
            }

            tag.item_check_linlayout_packqty.setVisibility(View.VISIBLE);
            tag.item_check_linlayout_bulkqty.setVisibility(View.VISIBLE);
            tag.returnorderdetails_text_reason.setText(odgb.getNote());
            // Click listeners are reattached on every bind so that their closures capture this
            // row's current holder and position.
            setCheckViewListener(tag, position);
        } else {
            tag.item_returnorderdetails_rellayout_details.setVisibility(View.VISIBLE);
            tag.item_returnorderdetails_linlayout_check.setVisibility(View.GONE);
            tag.item_returnorderdetails_img_delete.setVisibility(View.GONE);

            tag.text_minorderqty.setVisibility(View.GONE);
            tag.item_returnorderdetails_line_choosereason.setVisibility(View.GONE);
            tag.item_returnorderdetails_rellayout_choosereason.setVisibility(View.GONE);
            // Read-only lines read like "¥price*qty unit", for example ¥30.00*2 boxes for two
            // packs at 30 each.
            tag.text_packUnit.setText("¥" + FormatUtil.formatNum(odgb.getPackPrice()) + "*" + odgb.getPackQty() + odgb.getPackUnit());
            tag.text_bulkUnit.setText("¥" + FormatUtil.formatNum(odgb.getBulkPrice()) + "*" + odgb.getBulkQty() + odgb.getBulkUnit());
            tag.text_reason.setText(odgb.getNote());
            tag.text_payValue.setText("¥" + FormatUtil.formatNum(odgb.getPayValue()));
            tag.text_discValue.setText("¥" + FormatUtil.formatNum(odgb.getDiscValue()));
            // A unit line with a quantity of zero is hidden, so a row returning only loose items
            // shows just the bulk line.
            if (odgb.getPackQty() == 0) {
                tag.text_packUnit.setVisibility(View.GONE);
            } else {
                tag.text_packUnit.setVisibility(View.VISIBLE);
            }
            if (odgb.getBulkQty() == 0) {
                tag.text_bulkUnit.setVisibility(View.GONE);
            } else {
                tag.text_bulkUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the delete, quantity, reason and price controls of one edit-mode row; every handler
     * writes into the bean at the captured position and then refreshes the row and the summary.
     */
    private void setCheckViewListener(final ContactItemView tag, final int position) {
        //删除
        tag.item_returnorderdetails_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only after the user confirms in ChooseDialog; cancel does
                // nothing.
                ChooseDialog cd = new ChooseDialog(_context, "确定要删除该商品吗？");
                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        // Uses the position captured at bind time; deleteData then calls
                        // notifyDataSetChanged, so every visible row is rebound with its new
                        // position.
                        deleteData(position);
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                cd.show();
            }
        });
        //包装单位
        tag.item_check_reduce_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the row text, which this adapter always fills
                // with an integer, rather than from the bean.
                int packqty = Integer.valueOf(tag.item_check_text_packqty.getText().toString().trim());
                // Pack quantity never goes below 0 through this button.
                if (packqty > 0) {
                    packqty--;
                    tag.item_check_text_packqty.setText(String.valueOf(packqty));
                    _list_rodgb.get(position).setPackQty(packqty);
                    calculateValue(tag, position);
                }
            }
        });

        tag.item_check_text_packqty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens preset with the quantity currently shown.
                Integer defaultQty = Integer.parseInt(tag.item_check_text_packqty.getText().toString().trim());
                numInputDialog = new NumInputDialog(_context) {
                    @Override
                    public void bckResult(Integer qty) {
                        // The dialog's value goes straight into the text and the bean, and then
                        // the row and the summary are recalculated.
                        tag.item_check_text_packqty.setText(String.valueOf(qty));
                        _list_rodgb.get(position).setPackQty(qty);
                        calculateValue(tag, position);
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });

        tag.item_check_plus_pack_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int packqty = Integer.valueOf(tag.item_check_text_packqty.getText().toString().trim());
                // 9999 is the upper limit for pack quantity through this button, and
                // bulkqtyTopackqty uses the same limit.
                if (packqty < 9999) {
                    packqty++;
                    tag.item_check_text_packqty.setText(String.valueOf(packqty));
                    _list_rodgb.get(position).setPackQty(packqty);
                    calculateValue(tag, position);
                }
            }
        });
        //基本单位
        tag.item_check_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bulk changes go through bulkqtyTopackqty, so reaching a full pack rolls into the
                // pack count; decrementing never borrows from packs.
                int bulkqty = Integer.valueOf(tag.item_check_text_bulkqty.getText().toString().trim());
                if (bulkqty > 0) {
                    bulkqty--;
                    bulkqtyTopackqty(tag, position, bulkqty);
                }
            }
        });

        tag.item_check_text_bulkqty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer defaultQty = Integer.parseInt(tag.item_check_text_bulkqty.getText().toString().trim());
                numInputDialog = new NumInputDialog(_context) {
                    @Override
                    public void bckResult(Integer qty) {
                        // A typed bulk quantity is also normalized into packs plus remainder. For
                        // example, 30 with 12 per pack adds 2 packs and leaves 6.
                        bulkqtyTopackqty(tag, position, qty);
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });

        tag.item_check_plus_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bulkqty = Integer.valueOf(tag.item_check_text_bulkqty.getText().toString().trim());
                if (bulkqty < 9999) {
                    bulkqty++;
                    // Incrementing can roll over. For example, with 12 per pack, 11 becomes 12,
                    // which adds one pack and resets bulk to 0.
                    bulkqtyTopackqty(tag, position, bulkqty);
                }
            }
        });
        //选择退货原因
        tag.item_returnorderdetails_rellayout_choosereason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cache yet, the reasons are requested for the session's eid and user, and
                // the response both fills the cache and opens the picker.
                final List<QueryParaListResponse.ParaDto> paraDtos = getParaDtos();
                if (paraDtos == null) {
                    InterfaceQueryparalistImpl impl = new InterfaceQueryparalistImpl();
                    QueryParaListRequest request = new QueryParaListRequest();
                    request.setEid(Session.instance().getUser().getEid());
                    request.setUserId(Session.instance().getUser().getUserId());
                    request.setParaId(1004);
                    impl.queryparalist(_context, request, new YoopResponseListener() {
                        @Override
                        public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                            if (response.isSuccess()) {
                                QueryParaListResponse paraResponse = (QueryParaListResponse) response;
                                // The rows are cached even when empty, so later taps take the
                                // empty-list toast branch without asking the server again; an
                                // unsuccessful response caches nothing, so the next tap retries.
                                setParaDtos(paraResponse.getRows());
                                if (paraResponse.getRows() != null && paraResponse.getRows().size() == 0) {
                                    ToastShow.showToast(_context, "该批发商还没有设置退货原因", 1000);
                                    return;
                                }
                                // The current reason text is passed so the dialog can show the
                                // existing choice.
                                ChooseStateDialog stateDialog = new ChooseStateDialog(_context, -1, tag.returnorderdetails_text_reason.getText().toString(), paraResponse.getRows());
                                stateDialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
                                    @Override
                                    public void onResult(QueryParaListResponse.ParaDto paradto) {
                                        // The display name goes into the row text and the bean's
                                        // note, while paraVal becomes the bean's reasonId.
                                        tag.returnorderdetails_text_reason.setText(paradto.getParaName());
                                        _list_rodgb.get(position).setNote(paradto.getParaName());
                                        _list_rodgb.get(position).setReasonId(paradto.getParaVal());
                                    }
                                });
                                stateDialog.show();
                            }
                        }
                    }, VenderRemoteService.instance().getSiteServiceUrl());
                } else if (paraDtos != null && paraDtos.size() > 0) {
                    // The cached list is reused with the same dialog and result handling as after
                    // a fresh fetch.
                    ChooseStateDialog stateDialog = new ChooseStateDialog(_context, -1, tag.returnorderdetails_text_reason.getText().toString(), paraDtos);
                    stateDialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
                        @Override
                        public void onResult(QueryParaListResponse.ParaDto paradto) {
                            tag.returnorderdetails_text_reason.setText(paradto.getParaName());
                            _list_rodgb.get(position).setNote(paradto.getParaName());
                            _list_rodgb.get(position).setReasonId(paradto.getParaVal());
                        }
                    });
                    stateDialog.show();
                } else if (paraDtos != null && paraDtos.size() == 0) {
                    // The cache holds an empty list from an earlier fetch, so only the toast is
                    // shown.
                    ToastShow.showToast(_context, "该批发商还没有设置退货原因", 1000);
                }
            }
        });
        //价格
        if (Session.instance().getUser().getModifyPriceFlag() == 1) {
        }
    }


    /**
     * Stores a new bulk quantity, turning whole packs into the pack count when packUnitQty is
     * positive. For example, with packUnitQty 12, packQty 2 and bulkqty 27: 27/12 = 2 packs are
     * added, giving packQty 4, and 27%12 = 3 remains as bulk. If the pack sum reaches 9999 it is
     * set to 9999, the remainder is kept, and the whole packs beyond the cap are not stored. A
     * packUnitQty of 0 or less stores bulkqty unchanged.
     */
    private void bulkqtyTopackqty(final ContactItemView tag, final int position, final int bulkqty) {

        int packunitqty = _list_rodgb.get(position).getPackUnitQty();
        if (packunitqty > 0) {
            if (bulkqty >= packunitqty) {
                int packqty = _list_rodgb.get(position).getPackQty();
                int turnedPackQty = bulkqty / packunitqty;
                turnedPackQty = packqty + turnedPackQty;
                int bulkRemainder = bulkqty % packunitqty;
                if (turnedPackQty >= 9999) {
                    _list_rodgb.get(position).setPackQty(9999);
                    _list_rodgb.get(position).setBulkQty(bulkRemainder);
                    tag.item_check_text_packqty.setText("9999");
                    tag.item_check_text_bulkqty.setText(String.valueOf(bulkRemainder));
                } else {
                    _list_rodgb.get(position).setPackQty(turnedPackQty);
                    _list_rodgb.get(position).setBulkQty(bulkRemainder);
                    tag.item_check_text_packqty.setText(String.valueOf(turnedPackQty));
                    tag.item_check_text_bulkqty.setText(String.valueOf(bulkRemainder));
                }
            } else {
                // Below one full pack no conversion happens, and the pack count is left as it is.
                tag.item_check_text_bulkqty.setText(String.valueOf(bulkqty));
                _list_rodgb.get(position).setBulkQty(bulkqty);
            }
        } else {
            tag.item_check_text_bulkqty.setText(String.valueOf(bulkqty));
            _list_rodgb.get(position).setBulkQty(bulkqty);
        }

        // Runs on every path so the row value and the summary match the new quantities.
        calculateValue(tag, position);
    }

    /**
     * Recomputes the row's payValue as packQty*packPrice + bulkQty*bulkPrice. For example, 2 packs
     * at 30.00 plus 5 items at 2.50 give 72.50. The discount value is only redisplayed, not
     * recalculated, and the order summary is refreshed afterwards.
     */
    private void calculateValue(final ContactItemView tag, final int position) {
        double packTotal = _list_rodgb.get(position).getPackQty() * _list_rodgb.get(position).getPackPrice();
        double bulkPrice = _list_rodgb.get(position).getBulkPrice();
        double total = packTotal + _list_rodgb.get(position).getBulkQty() * bulkPrice;
        _list_rodgb.get(position).setPayValue(total);
        tag.text_payValue.setText("¥" + FormatUtil.formatNum(_list_rodgb.get(position).getPayValue()));
        tag.text_discValue.setText("¥" + FormatUtil.formatNum(_list_rodgb.get(position).getDiscValue()));
        statisticsData();
    }

    /**
     * Sums payValue over every row into the summary total and counts rows, so a list of three rows
     * shows 3 whatever their quantities.
     */
    private void statisticsData() {
        double payValue = 0;
        int goodsNum = 0;
        if (_list_rodgb != null && _list_rodgb.size() > 0) {
            for (ReturnOrderDetailsGoodsBean goodsBean : _list_rodgb) {
                payValue = payValue + goodsBean.getPayValue();
                goodsNum++;
            }
        }
        text_payValue.setText("¥" + FormatUtil.formatNum(payValue));
        text_goodsNum.setText(String.valueOf(goodsNum));
    }

    /**
     * Parses the edited price and stores it on the bean whose position is in the field's tag.
     * Empty text counts as 0. Text that Double cannot parse, such as ".", returns early and keeps
     * the old price, while "12." is stored as 12.0.
     */
    private void changeText(ClearEditText mEdit, int type, ContactItemView tag) {
        String tempstr = mEdit.getText().toString().trim();
        if (tempstr == null || tempstr.equals("")) {
            tempstr = "0";
        }
        try {
            Double.valueOf(tempstr);
        } catch (NumberFormatException e) {
            return;
        }
        int position = -1;
        switch (type) {
            case in_packprice:
                // The position comes from the tag because the holder, and with it this watcher,
                // can be reused for another row.
                position = (Integer) tag.item_check_edit_packprice.getTag();
                if (position != -1) {
                    _list_rodgb.get(position).setPackPrice(Double.valueOf(tempstr));
                }
                break;
            case in_bulkprice:
                position = (Integer) tag.item_check_edit_bulkprice.getTag();
                if (position != -1) {
                    _list_rodgb.get(position).setBulkPrice(Double.valueOf(tempstr));
                }
                break;
        }
        // Recomputes the row using the new price, so the row total and the summary follow the
        // typed text.
        calculateValue(tag, position);
    }

    /**
     * Reacts only in afterTextChanged and only while the field has focus, so programmatic setText
     * during binding of unfocused rows is ignored. isChanged blocks a nested call while changeText
     * is running.
     */
    class MyTextWatcher implements TextWatcher {
        private int _type = 0;
        private boolean isChanged = false;
        private ClearEditText mEdit;
        private ContactItemView tag;

        public MyTextWatcher(ClearEditText edit, int type, ContactItemView tag) {
            mEdit = edit;
            _type = type;
            this.tag = tag;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isChanged) {
                if (s != null) {
                    // A focused field means the change came from the user typing, or from
                    // rebinding the row that currently holds focus.
                    if (mEdit.isFocused()) {
                        // 防止死循环
                        isChanged = true;
                        changeText(mEdit, _type, tag);
                        isChanged = false;
                    }
                }
            }
        }
    }

    /**
     * Holder stored as the row view's tag; it keeps the child views looked up once per inflate and
     * is shared by the listeners attached to that row.
     */
    class ContactItemView {
        public TextView text_goosName;
        public TextView text_spce;
        public TextView item_returnorderdetails_barcode;

        /**
         * Per-row values, separate from the adapter's summary fields of the same name.
         */
        public TextView text_payValue;
        public TextView text_discValue;

        /**
         * 未修改状态
         */
        //包装单位（规格单位）
        public TextView text_packUnit;
        //基本单位（定价单位）
        public TextView text_bulkUnit;
        public TextView text_reason;

        /**
         * Container shown in read-only mode; item_returnorderdetails_linlayout_check below is its
         * edit-mode counterpart, and setView always shows exactly one of them.
         */
        public RelativeLayout item_returnorderdetails_rellayout_details;
        public LinearLayout item_returnorderdetails_linlayout_check;
        /**
         * 修改状态
         */
        public TextView item_check_packprice;
        public LinearLayout item_check_packprice_ed_ll;
        public ClearEditText item_check_edit_packprice;
        public TextView item_check_bulkprice;
        public LinearLayout item_check_bulkprice_ed_ll;
        public ClearEditText item_check_edit_bulkprice;
        //包装单位数量
        public LinearLayout item_check_linlayout_packqty;
        public ImageView item_check_reduce_pack_img;
        public TextView item_check_text_packqty;
        public ImageView item_check_plus_pack_img;
        //基本单位数量
        public LinearLayout item_check_linlayout_bulkqty;
        public ImageView item_check_reduce_bulk_img;
        public TextView item_check_text_bulkqty;
        public ImageView item_check_plus_bulk_img;
        //删除
        public ImageView item_returnorderdetails_img_delete;
        //最小起批
        public TextView text_minorderqty;
        public CustomView image_goods;
        public ImageView image_prom;
        //退货原因
        public View item_returnorderdetails_line_choosereason;
        public RelativeLayout item_returnorderdetails_rellayout_choosereason;
        public TextView returnorderdetails_text_reason;
    }

    /**
     * Removes a row only while at least two remain, so an order can never lose its last line from
     * this screen. The focus indexes are reset because positions after the removed row shift down
     * by one, and then the list and the summary are refreshed.
     */
    private void deleteData(int position) {
        if (_list_rodgb != null && _list_rodgb.size() > 0) {
            if (_list_rodgb.size() > 1) {
                _list_rodgb.remove(position);
                index_bulkPrice = -1;
                index_packPrice = -1;
                notifyDataSetChanged();
                statisticsData();
            } else {
                ToastShow.showToast(_context, "不能删除订单中所有商品!", 2000);
            }
        }
    }

    /**
     * Returns the same list instance, including all quantity, price and reason edits made through
     * the rows.
     */
    public List<ReturnOrderDetailsGoodsBean> getList() {
        return _list_rodgb;
    }

    /**
     * Computes the same total that statisticsData displays, summing payValue over the rows; it
     * returns 0 for a null or empty list.
     */
    public double getPayValue() {
        double total = 0;
        if (_list_rodgb != null && _list_rodgb.size() > 0) {
            for (ReturnOrderDetailsGoodsBean goodsBean : _list_rodgb) {
                total = total + goodsBean.getPayValue();
            }
        }
        return total;
    }
}
