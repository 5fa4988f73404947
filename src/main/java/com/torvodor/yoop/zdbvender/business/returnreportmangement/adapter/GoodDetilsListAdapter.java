package com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnOrderChoosenActivity;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;

import java.util.List;

/**
 * The goods rows of the return-order goods choice: name, barcode, spec and prices, and the packs
 * and units to return, each set by tapping it. A goods given a quantity joins the screen's chosen
 * goods (a goods the order did not hold goes in as a new one); a new one set back to nothing
 * leaves them.
 */
public class GoodDetilsListAdapter extends BaseAdapter {
    private final ReturnOrderChoosenActivity activity;
    private List<QueryOrderGoodsListResponse.GoodsDto> mlist;

    public GoodDetilsListAdapter(ReturnOrderChoosenActivity activity, List<QueryOrderGoodsListResponse.GoodsDto> list, long storeId) {
        this.activity = activity;
        this.mlist = list;
    }

    public void setMlist(List<QueryOrderGoodsListResponse.GoodsDto> list) {
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public QueryOrderGoodsListResponse.GoodsDto getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_return_choose_goods, parent, false);
        final QueryOrderGoodsListResponse.GoodsDto dto = getItem(position);
        ((TextView) v.findViewById(R.id.return_choose_goods_name)).setText(dto.getGoodsName());
        ((TextView) v.findViewById(R.id.return_choose_goods_info)).setText("条码: " + dto.getBarCode() + "  规格: " + dto.getSpec()
                + "\n¥" + FormatUtil.formatNum(dto.getPackPrice()) + "/" + dto.getPackUnit() + "  ¥" + FormatUtil.formatNum(dto.getBulkPrice())
                + "/" + dto.getBulkUnit());
        ((TextView) v.findViewById(R.id.return_choose_goods_pack)).setText("整件 " + dto.getPackQty() + dto.getPackUnit());
        ((TextView) v.findViewById(R.id.return_choose_goods_bulk)).setText("散件 " + dto.getBulkQty() + dto.getBulkUnit());
        v.findViewById(R.id.return_choose_goods_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ask(dto, true);
            }
        });
        v.findViewById(R.id.return_choose_goods_bulk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ask(dto, false);
            }
        });
        return v;
    }

    private void ask(final QueryOrderGoodsListResponse.GoodsDto dto, final boolean packs) {
        new NumInputDialog(activity) {
            @Override
            public void bckResult(Integer qty) {
                QueryOrderGoodsListResponse.GoodsDto chosen = chosen(dto);
                if (packs) {
                    chosen.setPackQty(qty);
                    dto.setPackQty(qty);
                } else {
                    chosen.setBulkQty(qty);
                    dto.setBulkQty(qty);
                }
                if (chosen.isLocal() && chosen.getPackQty() + chosen.getBulkQty() == 0) {
                    activity.getContainAmountList().remove(chosen);
                }
                notifyDataSetChanged();
            }
        }.show(packs ? dto.getPackQty() : dto.getBulkQty());
    }

    /** The chosen goods with the row's goods id; the row itself, as a new goods, when there is none yet. */
    private QueryOrderGoodsListResponse.GoodsDto chosen(QueryOrderGoodsListResponse.GoodsDto dto) {
        for (QueryOrderGoodsListResponse.GoodsDto c : activity.getContainAmountList()) {
            if (c.getGoodsId() == dto.getGoodsId()) {
                return c;
            }
        }
        dto.setLocal(true);
        activity.getContainAmountList().add(dto);
        return dto;
    }
}
