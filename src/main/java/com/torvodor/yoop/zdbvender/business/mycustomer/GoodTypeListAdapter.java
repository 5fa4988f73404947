package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse;

import java.util.List;

/**
 * The goods categories of the order-taking screen. The row at setIndex is highlighted unless
 * setWhiteBG(true) shows every row plain (while the search or often-bought list is shown).
 */
public class GoodTypeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<LoadCategoryListResponse.CategoryDto> typeList;
    private int index = -1;
    private boolean whiteBG = true;

    public GoodTypeListAdapter(Context context, List<LoadCategoryListResponse.CategoryDto> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWhiteBG(boolean whiteBG) {
        this.whiteBG = whiteBG;
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public LoadCategoryListResponse.CategoryDto getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fx_item_good_type, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.good_type_name);
        boolean selected = !whiteBG && position == index;
        name.setBackgroundResource(selected ? R.drawable.body_bg_028ce6 : R.drawable.body_bg_ffffff);
        name.setTextColor(context.getResources().getColor(selected ? R.color.color_white_ffffff : R.color.color_black_595959));
        name.setText(getItem(position).getCatName());
        return convertView;
    }
}
