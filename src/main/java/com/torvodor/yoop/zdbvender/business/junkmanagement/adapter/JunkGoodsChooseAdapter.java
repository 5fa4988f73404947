package com.torvodor.yoop.zdbvender.business.junkmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * The goods rows of the junk (旧货) screens: name, barcode, spec, prices and what was entered; the
 * image when the row layout has one; the list icon opens the goods' details for the store.
 */
public class JunkGoodsChooseAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private final Context context;
    private final long storeId;

    public JunkGoodsChooseAdapter(int layoutResId, List<GoodsBean> data, Context context, long storeId) {
        super(layoutResId, data);
        this.context = context;
        this.storeId = storeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        ImageView image = helper.getView(R.id.item_choose_image_goods_image);
        if (image != null) {
            DisplayImageUtils.display(FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0), image, -1);
        }
        helper.setText(R.id.item_choose_goods_text_goodsname, item.getGoodsName());
        helper.setText(R.id.item_choose_goods_text_barcode, "条码: " + item.getBarCode());
        helper.setText(R.id.item_goodschoose_text_spec, "规格: " + item.getSpec());
        helper.setText(R.id.item_choose_goods_text_packprice, "¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit()
                + "  ¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
        String qty = GoodsBean.getOrderQty(item);
        helper.setText(R.id.item_choose_goods_text_sales, qty.isEmpty() ? "" : "数量: " + qty
                + (item.getNotes() == null || item.getNotes().isEmpty() ? "" : "  " + item.getNotes()));
        helper.getView(R.id.item_choose_goods_text_sales).setVisibility(qty.isEmpty() ? View.GONE : View.VISIBLE);
        helper.getView(R.id.item_choose_goods_image_detils).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailsPara para = new GoodDetailsPara();
                para.setGoodsId(item.getGoodsId());
                para.setFromId(2);
                para.setStoreEid((int) storeId);
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("key_gooddetailsvalue", para));
            }
        });
    }
}
