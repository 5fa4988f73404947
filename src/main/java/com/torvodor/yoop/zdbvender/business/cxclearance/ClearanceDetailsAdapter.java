/*
 * Shows the goods lines of one clearance order in a list, one row per ClearanceOrderGoodsDto in
 * the list given to the constructor. getView inflates a row layout only when no recycled row is
 * offered, stores its views in a ClearanceDetailsCV holder set as the row's tag, and reads that
 * holder back on reuse. It then fills the image, name, spec and the bulk and pack quantities from
 * the DTO at that position. The adapter keeps the caller's list reference, so changes to that list
 * show after notifyDataSetChanged.
 */
package com.torvodor.yoop.zdbvender.business.cxclearance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.ypb.proto.stock.response.QueryClearanceDetailsResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class ClearanceDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<QueryClearanceDetailsResponse.ClearanceOrderGoodsDto> data;

    public ClearanceDetailsAdapter(Context context, List<QueryClearanceDetailsResponse.ClearanceOrderGoodsDto> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly on every layout pass.
        return data.size();
    }

    @Override
    public QueryClearanceDetailsResponse.ClearanceOrderGoodsDto getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item click listeners must use the position, not the id, to
        // find the row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClearanceDetailsCV cv;
        // Inflating and running findViewById only for a fresh row, then reusing the tagged holder,
        // keeps scrolling cheap; a recycled row must come from this same layout, or the tag cast
        // fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_clearance_detail, null);
            cv = new ClearanceDetailsCV();
            cv.bulk_num = (TextView) convertView.findViewById(R.id.bulk_num);
            cv.good_name = (TextView) convertView.findViewById(R.id.good_name);
            cv.good_spec = (TextView) convertView.findViewById(R.id.good_spec);
            cv.pack_num = (TextView) convertView.findViewById(R.id.pack_num);
            cv.item_wsc_goods_msg_img_left = (CustomView) convertView.findViewById(R.id.item_wsc_goods_msg_img_left);

            convertView.setTag(cv);
        } else {
            cv = (ClearanceDetailsCV) convertView.getTag();
        }

        QueryClearanceDetailsResponse.ClearanceOrderGoodsDto dto = getItem(position);
        // The DTO's picture path is turned into a full URL, and img_default_bg_225x225 is passed
        // to the loader as the default image.
        String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(), null, 0);
        ImageHelperUtils.getImageLoaderView(context.getResources(), cv.item_wsc_goods_msg_img_left,
                picUrl, -1, -1, -1, R.drawable.img_default_bg_225x225);
        // Label, quantity and unit are joined with no separator, so a quantity of 3 with unit "箱"
        // shows as "散数：3箱".
        cv.bulk_num.setText("散数：" + dto.getBulkQty() + dto.getBulkUnit());
        cv.pack_num.setText("件数：" + dto.getPackQty() + dto.getPackUnit());
        cv.good_name.setText(dto.getGoodsName());
        cv.good_spec.setText(dto.getSpec());

        return convertView;
    }
    /**
     * Holder for one row's child views, kept as the row's tag so a recycled row skips the view
     * lookups.
     */
    class ClearanceDetailsCV {
        TextView bulk_num;
        TextView good_name;
        TextView good_spec;
        TextView pack_num;
        CustomView item_wsc_goods_msg_img_left;
    }
}
