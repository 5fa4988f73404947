/*
 * Feeds a list of vendor goods categories to a list view, one row per category showing its name.
 * One row, chosen by setSelectIndex, gets the selected background and text colour, and every other
 * row gets the normal ones. Both setters replace state and call notifyDataSetChanged so the list
 * redraws at once. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;

import java.util.List;

/**
 * 供应商商品分类adapter
 */
public class VenderCateAdapter extends BaseAdapter {

    private List<LoadCategoryListResponse.CategoryDto> typeList;
    private Context context;
    /**
     * Starts at 1, so before setSelectIndex is called the second row is highlighted; a value
     * outside 0..count-1 highlights no row.
     */
    private int selectIndex = 1;

    public VenderCateAdapter(Context context, List<LoadCategoryListResponse.CategoryDto> mTypeList){
        this.context = context;
        this.typeList = mTypeList;
    }

    /**
     * The list is held by reference and must not be null, since getCount and getView call it
     * directly.
     */
    public void setTypeList(List<LoadCategoryListResponse.CategoryDto> mTypeList){
        this.typeList = mTypeList;
        this.notifyDataSetChanged();
    }

    public void setSelectIndex(int index){
        this.selectIndex = index;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to whatever item sits at that position
        // after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vender_cate_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_vender_goods_cate_layout = (LinearLayout) convertView.findViewById(R.id.ll_vender_goods_cate_layout);
            viewHolder.tv_cate_name = (TextView) convertView.findViewById(R.id.tv_vender_cate_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoadCategoryListResponse.CategoryDto value = typeList.get(position);
        // A null entry leaves the row's text and colours as inflated or as last bound.
        if (value != null) {
            viewHolder.tv_cate_name.setText(value.getCatName());
            // Both branches set background and colour because a recycled row may carry the other
            // state; e.g. with selectIndex 2, position 2 gets cate_selected_bg and color_028CE6,
            // while positions 0 and 1 get cate_normal_bg and color_595959.
            if (selectIndex == position) {
                viewHolder.ll_vender_goods_cate_layout.setBackgroundResource(R.drawable.cate_selected_bg);
                viewHolder.tv_cate_name.setTextColor(context.getResources().getColor(R.color.color_028CE6));
            } else {
                viewHolder.ll_vender_goods_cate_layout.setBackgroundResource(R.drawable.cate_normal_bg);
                viewHolder.tv_cate_name.setTextColor(context.getResources().getColor(R.color.color_595959));
            }
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_vender_goods_cate_layout;
        TextView tv_cate_name;
    }

}
