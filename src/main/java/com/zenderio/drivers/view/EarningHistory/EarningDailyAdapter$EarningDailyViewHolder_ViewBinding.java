/*
 * Binds the daily-earning row holder's three views from its item view, and clears them again on
 * unbind. The constructor looks each id up once, and unbind may run only once for each binding.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class EarningDailyAdapter$EarningDailyViewHolder_ViewBinding implements Unbinder {
  private EarningDailyAdapter.EarningDailyViewHolder target;

  @UiThread
  public EarningDailyAdapter$EarningDailyViewHolder_ViewBinding(
      EarningDailyAdapter.EarningDailyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the holder's fields are set after construction. The quoted string names the field in that
    // error.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.viewTransDevider = Utils.findRequiredView(source, R.id.viewTransDevider, "field 'viewTransDevider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDailyAdapter.EarningDailyViewHolder target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
    target.viewTransDevider = null;
  }
}
