/*
 * ButterKnife binding for the earning detail fragment: the constructor finds six views in the
 * inflated root and writes them into the fragment's fields, and unbind clears those fields again.
 * unbind drops its reference to the fragment first, so it works once and a second call throws.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;

public class EarningHistoryDetailFragment_ViewBinding implements Unbinder {
  private EarningHistoryDetailFragment target;

  @UiThread
  public EarningHistoryDetailFragment_ViewBinding(EarningHistoryDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, so a mismatched layout fails at bind time rather than later.
    target.recyclerEarningDetailList = Utils.findRequiredViewAsType(source, R.id.recyclerEarningDetailList, "field 'recyclerEarningDetailList'", ShimmerRecyclerView.class);
    target.rvEarningType = Utils.findRequiredViewAsType(source, R.id.rvEarningType, "field 'rvEarningType'", RecyclerView.class);
    target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tvWeekRange, "field 'tvWeekRange'", TextView.class);
    target.tvNoEarningLogHistory = Utils.findRequiredViewAsType(source, R.id.tvNoEarningLogHistory, "field 'tvNoEarningLogHistory'", TextView.class);
    target.tvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tvTotalEarning, "field 'tvTotalEarning'", TextView.class);
    target.tvWeekEarnings = Utils.findRequiredViewAsType(source, R.id.tvWeekEarnings, "field 'tvWeekEarnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningHistoryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to views of a destroyed layout.
    target.recyclerEarningDetailList = null;
    target.rvEarningType = null;
    target.tvWeekRange = null;
    target.tvNoEarningLogHistory = null;
    target.tvTotalEarning = null;
    target.tvWeekEarnings = null;
  }
}
