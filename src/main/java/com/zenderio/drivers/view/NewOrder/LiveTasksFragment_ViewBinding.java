/*
 * Binds the live-tasks screen's offline panel, order list and four text views into the fragment's
 * fields by id, and nulls them again on unbind. Each lookup throws if the layout lacks the id or
 * holds a view of another type, so the layout and the fragment's field types must agree. No click
 * listeners are attached here, so unbind only clears fields.
 */
package com.zenderio.drivers.view.NewOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;

public class LiveTasksFragment_ViewBinding implements Unbinder {
  private LiveTasksFragment target;

  /**
   * Must run on the main thread with a source view already inflated from the fragment's layout.
   */
  @UiThread
  public LiveTasksFragment_ViewBinding(LiveTasksFragment target, View source) {
    this.target = target;

    target.llOffline = Utils.findRequiredViewAsType(source, R.id.llOffline, "field 'llOffline'", LinearLayout.class);
    target.recyclerNewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerNewOrder, "field 'recyclerNewOrder'", ShimmerRecyclerView.class);
    target.txt_start_duty = Utils.findRequiredViewAsType(source, R.id.txt_start_duty, "field 'txt_start_duty'", TextView.class);
    target.txt_start_duty_resquest = Utils.findRequiredViewAsType(source, R.id.txt_start_duty_resquest, "field 'txt_start_duty_resquest'", TextView.class);
    target.txt_you_are_offline = Utils.findRequiredViewAsType(source, R.id.txt_you_are_offline, "field 'txt_you_are_offline'", TextView.class);
    target.txt_you_are_offline_desc = Utils.findRequiredViewAsType(source, R.id.txt_you_are_offline_desc, "field 'txt_you_are_offline_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind hits the null check and
    // throws instead of nulling the fields twice.
    this.target = null;

    target.llOffline = null;
    target.recyclerNewOrder = null;
    target.txt_start_duty = null;
    target.txt_start_duty_resquest = null;
    target.txt_you_are_offline = null;
    target.txt_you_are_offline_desc = null;
  }
}
