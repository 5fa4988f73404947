/*
 * Binds each LocalGoodDto of a rebate order to a list row that shows the good's picture, name,
 * spec, barcode, stock, pack and bulk prices, pack and bulk counts and the chosen return reason.
 * getView reuses rows through a CacheView tag. It then calls setViews to fill the row and
 * setChildListener to wire the plus, minus and count-entry controls, which change the same dto
 * objects held in goodsList. Every quantity change and the delete action end in setTotal, which
 * recomputes the order amount and the number of kinds and writes them into the activity's views.
 * The reason list is fetched from the server on the first click that finds it unset, then kept in
 * paraDtos for all rows.
 */
package com.torvodor.yoop.zdbvender.business.rebateGoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceQueryparalistImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.ResetLocalData;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseStateDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryParaListRequest;
import com.torvodor.ypb.proto.common.response.QueryParaListResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class RebateOrderDetaisAdapter extends BaseAdapter {
    /**
     * Held as the concrete activity rather than a plain Context because deletion calls
     * setListviewHeight and setTotal writes into its amount and category views.
     */
    private RebateOrderDetailsActivity context;
    /**
     * The caller's list is stored by reference; rows edit its elements in place and deletion
     * removes from it.
     */
    private ArrayList<LocalGoodDto> goodsList;
    /**
     * Only the most recently opened count-entry dialog is kept; each click on a count replaces it.
     */
    private NumInputDialog numInputDialog;

    public RebateOrderDetaisAdapter(RebateOrderDetailsActivity context,
                                    ArrayList<LocalGoodDto> goodsList) {
        super();
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public LocalGoodDto getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Return reasons shared by all rows. Null means not loaded yet, an empty list means the server
     * returned none, and the reason click handler uses this to choose between fetching, opening
     * the picker, or showing a toast.
     */
    private List<QueryParaListResponse.ParaDto> paraDtos;

    public List<QueryParaListResponse.ParaDto> getParaDtos() {
        return paraDtos;
    }

    public void setParaDtos(List<QueryParaListResponse.ParaDto> paraDtos) {
        this.paraDtos = paraDtos;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        final CacheView cv;
        // A null view means a new row must be inflated; its CacheView is stored as the tag so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            cv = new CacheView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.fx_item_rebate_orderdetail_good_msg, null);
            cv.setCV(view);
            view.setTag(cv);
        } else {
            cv = (CacheView) view.getTag();
        }
        // Listeners are attached again on every bind because a recycled row would otherwise still
        // act on the dto of the position it last showed.
        setViews(cv, getItem(i));
        setChildListener(cv, getItem(i), i);
        cv.img_del_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseDialog chooseDialog = new ChooseDialog(context, "确定删除该商品吗？");
                chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        // The dto's quantities, totals and reason are cleared before removal
                        // because setTotal sums RebateGoodsActivity.localData rather than
                        // goodsList, so zeroed values keep a dto that is still held there from
                        // counting.
                        LocalGoodDto _dto = goodsList.get(i);
                        _dto.setBulkQty(0);
                        _dto.setPackQty(0);
                        _dto.setGiftQty(0);
                        _dto.setBeforeDiscTotalVal(0.0);
                        _dto.setTotalVal(0.0);
                        _dto.setRebateNote("");
                        _dto.setReasonId(-1);
                        // Removes by the index captured at bind time; notifyDataSetChanged then
                        // rebinds the rows so later positions get fresh indexes in their
                        // listeners.
                        goodsList.remove(i);
                        notifyDataSetChanged();
                        // The list height is recomputed because the row count has just changed.
                        context.setListviewHeight();
                        setTotal();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                chooseDialog.show();
            }
        });
        return view;
    }

    private void setViews(CacheView cv, LocalGoodDto dto) {
        String imgUrl = FileServiceUtil.getImgUrl(dto.getGoodDto().getPicUrl(), null, 0);
        ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left, imgUrl, -1,
                -1, -1, -1);
        cv.order_goodname.setText(dto.getGoodDto().getGoodsName());
        cv.order_good_spec.setText("规格：" + dto.getGoodDto().getSpec());
        cv.rebate_good_barcode.setText("条码：" + dto.getGoodDto().getBarCode());
        // The stock quantity is followed directly by the pack unit with no separator.
        cv.rebate_good_stock.setText("库存：" + dto.getGoodDto().getStockQty() + dto.getGoodDto().getPackUnit());
        cv.pack_price.setText("¥" + FormatUtil.formatNum(dto.getGoodDto().getPackPrice()));
        cv.bulk_price.setText("¥" + FormatUtil.formatNum(dto.getGoodDto().getBulkPrice()));
        // Counts are always taken from the dto so a recycled row never keeps the previous item's
        // numbers.
        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
        cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
        cv.reason_content.setText(dto.getRebateNote());
        // Handles three states of paraDtos: null sends a server query and then opens the picker, a
        // non-empty list opens the picker directly, and an empty list only shows a toast that no
        // return reasons are set.
        cv.fx_item_reason_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<QueryParaListResponse.ParaDto> paraDtos = getParaDtos();
                if (paraDtos == null) {
                    InterfaceQueryparalistImpl queryparalistImpl = new InterfaceQueryparalistImpl();
                    QueryParaListRequest request = new QueryParaListRequest();
                    request.setEid(Session.instance().getUser().getEid());
                    request.setUserId(Session.instance().getUser().getUserId());
                    // The query uses parameter id 1004 and the session user's eid and user id; its
                    // rows become the shared paraDtos.
                    request.setParaId(1004);
                    queryparalistImpl.queryparalist(context, request, new YoopResponseListener() {
                        @Override
                        public void onResponse(YoopRequest yoopRequest, YoopResponse yoopResponse) {
                            // On a failed response nothing is shown and paraDtos stays null, so
                            // the next click sends the request again.
                            if (yoopResponse.isSuccess()) {
                                QueryParaListResponse response = (QueryParaListResponse) yoopResponse;
                                // Rows are cached before the empty check, so an empty result is
                                // remembered too and later clicks show the toast without a new
                                // request.
                                setParaDtos(response.getRows());
                                if (response.getRows() != null && response.getRows().size() == 0) {
                                    ToastShow.showToast(context, "该批发商还没有设置退货原因", 1000);
                                    return;
                                }
                                ChooseStateDialog dialog = new ChooseStateDialog(context, -1, cv.reason_content.getText().toString(), response.getRows());
                                dialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
                                    @Override
                                    public void onResult(QueryParaListResponse.ParaDto paradto) {
                                        // A choice updates both the visible text and the dto,
                                        // storing the reason's name as the rebate note and its
                                        // paraVal as the reason id.
                                        cv.reason_content.setText(paradto.getParaName());
                                        dto.setRebateNote(paradto.getParaName());
                                        dto.setReasonId(paradto.getParaVal());
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }, VenderRemoteService.instance().getSiteServiceUrl());
                } else if (paraDtos != null && paraDtos.size() > 0) {
                    // Same picker as in the fetch path, built from the cached list.
                    ChooseStateDialog dialog = new ChooseStateDialog(context, -1, cv.reason_content.getText().toString(), paraDtos);
                    dialog.setOnItemResult(new ChooseStateDialog.OnItemResult() {
                        @Override
                        public void onResult(QueryParaListResponse.ParaDto paradto) {
                            cv.reason_content.setText(paradto.getParaName());
                            dto.setRebateNote(paradto.getParaName());
                            dto.setReasonId(paradto.getParaVal());
                        }
                    });
                    dialog.show();
                } else if (paraDtos != null && paraDtos.size() == 0) {
                    ToastShow.showToast(context, "该批发商还没有设置退货原因", 1000);
                }
            }
        });
    }

    /**
     * Wires the four step buttons and the two tappable counts. Each handler edits dto, calls
     * setbeforeTotal with the dto's good, redraws the affected counts and then calls setTotal, so
     * the row and the order totals stay in step.
     */
    private void setChildListener(final CacheView cv, final LocalGoodDto dto, final int loc) {
        cv.fx_plus_pack_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pack_qty = dto.getPackQty();
                int _current_pack_qty = pack_qty + 1;
                // Pack count is capped at 9999; pressing plus at 9999 leaves it at 9999.
                if (_current_pack_qty > 9999) {
                    _current_pack_qty = 9999;
                }
                dto.setPackQty(_current_pack_qty);
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                setTotal();
            }
        });
        cv.fx_reduce_pack_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pack_qty = dto.getPackQty();
                pack_qty--;
                // Minus never goes below zero; at 0 the count stays 0.
                if (pack_qty <= 0) {
                    dto.setPackQty(0);
                } else {
                    dto.setPackQty(pack_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                setTotal();
            }
        });
        cv.fx_plus_bulk_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a full pack's worth of bulk units rolls over into one more pack
                if (dto.getBulkQty() + 1 == dto.getGoodDto().getPackUnitQty()) {
                    // Example: with packUnitQty 12 and bulk 11, plus gives bulk 0 and one more
                    // pack. If that would push packs past 9999, neither count changes.
                    int _current_qty = dto.getPackQty() + 1;
                    if (_current_qty <= 9999) {
                        dto.setBulkQty(0);
                        dto.setPackQty(_current_qty);
                    }
                } else {
                    dto.setBulkQty(dto.getBulkQty() + 1);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                // Both counts are redrawn because a roll-over also changes the pack count.
                cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
                cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                setTotal();
            }
        });
        cv.fx_reduce_bulk_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int bulk_qty = dto.getBulkQty();
                bulk_qty--;
                // Same floor at zero as the pack minus button.
                if (bulk_qty <= 0) {
                    dto.setBulkQty(0);
                } else {
                    dto.setBulkQty(bulk_qty);
                }
                dto.setbeforeTotal(dto.getGoodDto());
                cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
                setTotal();
            }
        });
        cv.fx_pack_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nums = cv.fx_pack_qty_number.getText().toString();
                // The shown text is parsed back to become the dialog's starting value; this
                // adapter only ever writes it from an int.
                Integer defaultQty = Integer.parseInt(nums);
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer nums) {
                        dto.setPackQty(nums);
                        dto.setbeforeTotal(dto.getGoodDto());
                        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                        setTotal();
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
        cv.fx_bulk_qty_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nums = cv.fx_bulk_qty_number.getText().toString();
                // Starting value for the dialog, parsed the same way as the pack count.
                Integer defaultQty = Integer.parseInt(nums);
                numInputDialog = new NumInputDialog(context) {
                    @Override
                    public void bckResult(Integer nums) {
                        // whole packs contained in the entered bulk quantity are moved to the pack count
                        int packUnitQty = dto.getGoodDto().getPackUnitQty();
                        int turnedPackQty = 0;
                        // Example: packUnitQty 12, entered 30 and current pack 2 give
                        // turnedPackQty 2, bulk 6 and pack 4. Entries below 12 are stored
                        // unchanged.
                        if (nums >= packUnitQty) {
                            turnedPackQty = nums / packUnitQty;
                            nums = nums % packUnitQty;
                        }
                        dto.setBulkQty(nums);
                        int packQty = dto.getPackQty() + turnedPackQty;
                        // The pack total after adding the turned packs is capped at 9999; packs
                        // over the cap are dropped while bulk keeps only the remainder.
                        if (packQty > 9999) {
                            packQty = 9999;
                        }
                        dto.setPackQty(packQty);
                        dto.setbeforeTotal(dto.getGoodDto());
                        cv.fx_pack_qty_number.setText(dto.getPackQty() + "");
                        cv.fx_bulk_qty_number.setText(dto.getBulkQty() + "");
                        setTotal();
                    }
                };
                numInputDialog.show(defaultQty);
            }
        });
    }

    /**
     * Totals are computed from RebateGoodsActivity.localData, not from goodsList. getTotalaccount1
     * returns the amount, written through FormatUtil.formatNum, and the count of kinds.
     */
    private void setTotal() {
        ResetLocalData resetLocalData = ResetLocalData.getInstance();
        ResetLocalData.TotalBean totalBean = resetLocalData.getTotalaccount1(RebateGoodsActivity.localData);
        context.getFx_order_amount().setText("总价：¥" + FormatUtil.formatNum(totalBean.getTotal()));
        context.getFx_order_total_category().setText("种类数：" + totalBean.getTotalType());
    }

    /**
     * Holds one row's child views. setCV looks them up once, and the holder is stored as the row's
     * tag.
     */
    class CacheView {
        CustomView item_wsc_goods_msg_img_left;

        TextView order_goodname;
        TextView order_good_spec;

        ImageView fx_plus_pack_img;
        ImageView fx_reduce_pack_img;
        ImageView fx_plus_bulk_img;
        ImageView fx_reduce_bulk_img;
        TextView pack_price;
        TextView bulk_price;

        TextView fx_pack_qty_number;
        TextView fx_bulk_qty_number;

        ImageView img_del_item;

        RelativeLayout fx_item_reason_ll;
        TextView reason_content;
        TextView rebate_good_stock;
        TextView rebate_good_barcode;

        public void setCV(View rootView) {
            item_wsc_goods_msg_img_left = (CustomView) rootView.findViewById(R.id.item_wsc_goods_msg_img_left);
            order_goodname = (TextView) rootView.findViewById(R.id.order_goodname);
            order_good_spec = (TextView) rootView.findViewById(R.id.order_good_spec);

            fx_plus_pack_img = (ImageView) rootView.findViewById(R.id.fx_plus_pack_img);
            fx_reduce_pack_img = (ImageView) rootView.findViewById(R.id.fx_reduce_pack_img);
            fx_plus_bulk_img = (ImageView) rootView.findViewById(R.id.fx_plus_bulk_img);
            fx_reduce_bulk_img = (ImageView) rootView.findViewById(R.id.fx_reduce_bulk_img);

            pack_price = (TextView) rootView.findViewById(R.id.pack_price);
            bulk_price = (TextView) rootView.findViewById(R.id.bulk_price);

            fx_pack_qty_number = (TextView) rootView.findViewById(R.id.fx_pack_qty_number);
            fx_bulk_qty_number = (TextView) rootView.findViewById(R.id.fx_pack_bulk_number);

            img_del_item = (ImageView) rootView.findViewById(R.id.img_del_item);

            fx_item_reason_ll = (RelativeLayout) rootView.findViewById(R.id.fx_item_reason_ll);
            reason_content = (TextView) rootView.findViewById(R.id.reason_content);
            rebate_good_stock = (TextView) rootView.findViewById(R.id.rebate_good_stock);
            rebate_good_barcode = (TextView) rootView.findViewById(R.id.rebate_good_barcode);
        }
    }
}
