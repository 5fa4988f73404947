/*
 * Base for a tab. The constructor keeps the Context, inflates a shared tab layout, then calls the
 * subclass's initContentView and adds the view it returns to the layout's content frame, storing
 * the whole as mRootView. initData does nothing unless a subclass overrides it.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torvodor.yoop.zdbvender.R;

public abstract class TabController {

    public Context mContext;
    public View mRootView;
    FrameLayout mContentContainer;

    public TabController(Context context) {
        mContext = context;
        mRootView = initView(context);

    }

    public View initView(Context context) {
        View view = View.inflate(mContext, R.layout.layout_base_tab, null);
        mContentContainer = (FrameLayout) view.findViewById(R.id.base_tab_fl_content);
        mContentContainer.addView(initContentView(context));
        return view;
    }

    public void initData() {

    }


    public abstract View initContentView(Context context);


}
