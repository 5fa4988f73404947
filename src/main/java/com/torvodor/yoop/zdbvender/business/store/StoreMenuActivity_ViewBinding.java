/*
 * Binds StoreMenuActivity's header, three section titles, the tips text and the three grids to
 * their layout views by id. The constructor looks up each view in source and assigns it to the
 * target's field, and findRequiredViewAsType fails at bind time if a view is missing or of the
 * wrong type. unbind clears every bound field and the target.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StoreMenuActivity_ViewBinding<T extends StoreMenuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field name so a missing or mistyped view is reported by name.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);

    target.tv_General=Utils.findRequiredViewAsType(source, R.id.storemenu_tv_general, "field 'tv_General'", TextView.class);
    target.tv_tips=Utils.findRequiredViewAsType(source, R.id.storemenu_tv_improve_info, "field 'tv_tips'", TextView.class);
    target.gv_General=Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_general, "field 'gv_General'", GridViewForScollview.class);

    target.tv_Fx=Utils.findRequiredViewAsType(source, R.id.storemenu_tv_fx, "field 'tv_Fx'", TextView.class);
    target.gv_Fx=Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_fx, "field 'gv_Fx'", GridViewForScollview.class);

    target.tv_Cx=Utils.findRequiredViewAsType(source, R.id.storemenu_tv_cx, "field 'tv_Cx'", TextView.class);
    target.gv_Cx=Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_cx, "field 'gv_Cx'", GridViewForScollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind the target is null, so a second call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv_General=null;
    target.tv_tips=null;
    target.gv_General=null;

    target.tv_Fx=null;
    target.gv_Fx=null;

    target.tv_Cx=null;
    target.gv_Cx=null;


    // Clearing the target after nulling all eight fields is what makes repeated unbind calls fail.
    this.target = null;
  }
}
