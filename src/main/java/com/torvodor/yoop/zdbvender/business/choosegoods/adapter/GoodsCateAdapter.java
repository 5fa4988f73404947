package com.torvodor.yoop.zdbvender.business.choosegoods.adapter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.adapter.VenderCateAdapter;

import java.util.List;

/** The goods chooser's category list: the catalogue's category adapter. */
public class GoodsCateAdapter extends VenderCateAdapter {

    public GoodsCateAdapter(Context context, List<LoadCategoryListResponse.CategoryDto> typeList) {
        super(context, typeList);
    }
}
