/*
 * Binds the six view fields of MyClientListActivity by id from a root view, and clears them again
 * on unbind.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class MyClientListActivity_ViewBinding<T extends MyClientListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails when the id is missing or the view has another type; the field-name string
     * is used in that error message.
     */
    @UiThread
    public MyClientListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
        target.myclientlist_pulllistview = Utils.findRequiredViewAsType(source, R.id.myclientlist_pulllistview, "field 'myclientlist_pulllistview'", PullToRefreshPageListView.class);
        target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.search_bar_right_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'search_bar_right_lyt'", LinearLayout.class);
        target.mMyclientlistCusqty = Utils.findRequiredViewAsType(source, R.id.myclientlist_cusqty, "field 'mMyclientlistCusqty'", TextView.class);
    }

    /**
     * A second call throws because target is already null. Clearing the fields stops the activity
     * from holding its views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mHeader = null;
        target.myclientlist_pulllistview = null;
        target.search_bar_left_lyt = null;
        target.search_bar_txt_name = null;
        target.search_bar_right_lyt = null;
        target.mMyclientlistCusqty = null;

        this.target = null;
    }
}
