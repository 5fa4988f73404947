/*
 * ButterKnife view binding for TaskListActivity. The constructor looks up each of the six
 * annotated fields by id in the source view, and findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target, so it can succeed
 * only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id and field name here must match the @BindView annotations in TaskListActivity.
    target.tasklist_pulllistview = Utils.findRequiredViewAsType(source, R.id.tasklist_pulllistview, "field 'tasklist_pulllistview'", PullToRefreshListView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.tasklist_visit_num = Utils.findRequiredViewAsType(source, R.id.tasklist_visit_num, "field 'tasklist_visit_num'", TextView.class);
    target.tasklist_visited_num = Utils.findRequiredViewAsType(source, R.id.tasklist_visited_num, "field 'tasklist_visited_num'", TextView.class);
    target.tasklist_outplan_num = Utils.findRequiredViewAsType(source, R.id.tasklist_outplan_num, "field 'tasklist_outplan_num'", TextView.class);
    target.tasklist_visitrate = Utils.findRequiredViewAsType(source, R.id.tasklist_visitrate, "field 'tasklist_visitrate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tasklist_pulllistview = null;
    target.mHeader = null;
    target.tasklist_visit_num = null;
    target.tasklist_visited_num = null;
    target.tasklist_outplan_num = null;
    target.tasklist_visitrate = null;

    // Clearing the target is what makes a later unbind throw.
    this.target = null;
  }
}
