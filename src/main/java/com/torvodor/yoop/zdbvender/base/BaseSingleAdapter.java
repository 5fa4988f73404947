package com.torvodor.yoop.zdbvender.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A one-layout RecyclerView adapter: subclasses fill each row in convertCallback.
 */
public abstract class BaseSingleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseSingleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertCallback(helper, item);
    }

    public abstract void convertCallback(BaseViewHolder helper, T item);
}
