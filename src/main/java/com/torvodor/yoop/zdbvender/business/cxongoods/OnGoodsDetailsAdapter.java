/*
 * Renders the goods lines of a loading record in a list, one row per StorageGoodsDto, showing an
 * image, the name, the spec and the quantity. Row views are reused through a holder object kept in
 * each view's tag.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.ypb.proto.storage.response.QueryStorageDetailsResponse;

import framework.utils.ImageHelperUtils;
import framework.utils.bitmapcache.CustomView;

import java.util.List;

/**
 * 上货记录详情Adapter
 */
public class OnGoodsDetailsAdapter extends BaseAdapter{
    private Context context;
    private List<QueryStorageDetailsResponse.StorageGoodsDto> data;

    public OnGoodsDetailsAdapter(Context context, List<QueryStorageDetailsResponse.StorageGoodsDto> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list passed in, so that list must not be null.
        return data.size();
    }

    @Override
    public QueryStorageDetailsResponse.StorageGoodsDto getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        OngoodsDetailsCV cv;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in its tag is reused, which avoids repeated findViewById calls.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.cx_item_ongoods_details,null);
            cv = new OngoodsDetailsCV();
            cv.good_name = (TextView)convertView.findViewById(R.id.good_name);
            cv.good_spec = (TextView)convertView.findViewById(R.id.good_spec);
            cv.good_num = (TextView)convertView.findViewById(R.id.good_num);
            cv.item_wsc_goods_msg_img_left = (CustomView)convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
            convertView.setTag(cv);
        }else{
            cv = (OngoodsDetailsCV)convertView.getTag();
        }
        QueryStorageDetailsResponse.StorageGoodsDto dto = getItem(position);

        // The image URL is built from the item's picture path, and the loader is given a default
        // drawable resource.
        String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(),null,0);
        ImageHelperUtils.getImageLoaderView(context.getResources(),cv.item_wsc_goods_msg_img_left,picUrl,-1,-1,-1, R.drawable.img_default_bg_225x225);
        cv.good_name.setText(dto.getGoodsName());
        cv.good_spec.setText("规格："+dto.getSpec());
        // The pack and bulk parts are joined with no separator; for example, 2, "box", 3, "pcs"
        // gives "数量：2box3pcs".
        cv.good_num.setText("数量："+dto.getPackQty()+dto.getPackUnit()+dto.getBulkQty()+dto.getBulkUnit());
        return convertView;
    }

    /**
     * Holds one row's child views and is stored as that row's tag.
     */
    class OngoodsDetailsCV{
        CustomView item_wsc_goods_msg_img_left; // 货品图片
        TextView good_name; // 货品名称
        TextView good_spec; // 货品规格
        TextView good_num; // 货品数量
    }
}
