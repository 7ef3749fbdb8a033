/*
 * Connects the three view fields of LoginHistoryDetailFragment to views in an inflated layout, and
 * clears them again on unbind.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;

public class LoginHistoryDetailFragment_ViewBinding implements Unbinder {
  private LoginHistoryDetailFragment target;

  @UiThread
  public LoginHistoryDetailFragment_ViewBinding(LoginHistoryDetailFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it, throwing if the view is missing or
    // of another type.
    target.rvLoginDetail = Utils.findRequiredViewAsType(source, R.id.rvLoginDetail, "field 'rvLoginDetail'", ShimmerRecyclerView.class);
    target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tvWeekRange, "field 'tvWeekRange'", TextView.class);
    target.tvNoLogiDetails = Utils.findRequiredViewAsType(source, R.id.tvNoLogiDetails, "field 'tvNoLogiDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryDetailFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds views from a layout that has
    // been torn down.
    target.rvLoginDetail = null;
    target.tvWeekRange = null;
    target.tvNoLogiDetails = null;
  }
}
