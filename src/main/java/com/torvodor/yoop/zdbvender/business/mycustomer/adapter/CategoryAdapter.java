/*
 * Backs a list of category names built from CategoryBean items, one row per bean, inflated from
 * item_choose_category. The caller passes the clicked position to setIndex, which stores it and
 * refreshes, so getView paints that row with the color_ffffff background and color_028CE6 text and
 * every other row with color_f5f5f5 and color_595959. setData replaces the list and refreshes; a
 * null list gives zero rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private final String TAG="CategoryAdapter";
    private Context context;
    private List<CategoryBean> list_cb;
    /**
     * -1 matches no position, so no row is highlighted until setIndex is called.
     */
    private int index = -1;//用于记录点击positon，每次点击选项的时候置于setIndex中
    public CategoryAdapter(Context mContext,List<CategoryBean> list_cb ) {
        this.context = mContext;
        this.list_cb = list_cb;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked to read it.
        return list_cb==null?0:list_cb.size();
    }

    @Override
    public Object getItem(int position) {
        return list_cb==null?null:list_cb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return list_cb==null?0:position;
    }

    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and store a ViewHolder in the tag; recycled rows take it
        // back from the tag instead of calling findViewById again.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_choose_category, null);
            holder.text_name = (TextView) convertView.findViewById(R.id.item_chooose_category_text_name);
            convertView.setTag(holder);
        }else{
            holder = (CategoryAdapter.ViewHolder) convertView.getTag();
        }

        CategoryBean bean = list_cb.get(position);
        if(bean!=null){
            holder.text_name.setText(bean.getCatName());
        }
// 如果当前的position等于传过来的值,那这个View我们就设置颜色
        if (index == position) {
            // Both branches set background and text color, so a recycled row never keeps the
            // highlight of the row it showed before.
            holder.text_name.setBackgroundResource(R.color.color_ffffff);
            holder.text_name.setTextColor(context.getResources().getColor(
                    R.color.color_028CE6));
        }else{
            holder.text_name.setBackgroundResource(R.color.color_f5f5f5);
            holder.text_name.setTextColor(context.getResources().getColor(
                    R.color.color_595959));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView text_name;
    }
    //The method of interaction with Activity
    public void setIndex(int index){
        this.index=index;
        // Redraws every row so the previous highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }
    public void setData(List<CategoryBean> list_cb){
        // The list is held by reference, not copied, and the view is refreshed at once.
        this.list_cb=list_cb;
        notifyDataSetChanged();
    }
}
