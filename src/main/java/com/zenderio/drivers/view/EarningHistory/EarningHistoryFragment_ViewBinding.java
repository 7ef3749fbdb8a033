/*
 * Connects EarningHistoryFragment's annotated fields and its onClick method to the views under a
 * given root. The constructor looks up each view by id, casts it to the field's type and stores it
 * on the fragment. It also attaches click listeners to the two spinner containers, which forward
 * clicks to target.onClick. unbind reverses this by clearing every field and removing both
 * listeners, and it may run only once per binding.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;
import com.zenderio.drivers.widgets.NDSpinner;

public class EarningHistoryFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private EarningHistoryFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View rlSpMonthView;

  private View rlSpYearView;

  @UiThread
  public EarningHistoryFragment_ViewBinding(final EarningHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.tvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tvTotalEarning, "field 'tvTotalEarning'", TextView.class);
    target.tvNoEarningHistory = Utils.findRequiredViewAsType(source, R.id.tvNoEarningHistory, "field 'tvNoEarningHistory'", TextView.class);
    target.recyclerEarning = Utils.findRequiredViewAsType(source, R.id.recyclerEarning, "field 'recyclerEarning'", ShimmerRecyclerView.class);
    // findRequiredView followed by castView is used because the same view serves both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.rlSpMonth, "field 'rlSpMonth' and method 'onClick'");
    target.rlSpMonth = Utils.castView(view, R.id.rlSpMonth, "field 'rlSpMonth'", RelativeLayout.class);
    rlSpMonthView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // fragment's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSpYear, "field 'rlSpYear' and method 'onClick'");
    target.rlSpYear = Utils.castView(view, R.id.rlSpYear, "field 'rlSpYear'", RelativeLayout.class);
    rlSpYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spMonth = Utils.findRequiredViewAsType(source, R.id.spMonth, "field 'spMonth'", NDSpinner.class);
    target.spYear = Utils.findRequiredViewAsType(source, R.id.spYear, "field 'spYear'", NDSpinner.class);
    target.tvSpMonth = Utils.findRequiredViewAsType(source, R.id.tvSpMonth, "field 'tvSpMonth'", TextView.class);
    target.tvSpYear = Utils.findRequiredViewAsType(source, R.id.tvSpYear, "field 'tvSpYear'", TextView.class);
    target.tvTotalEarningsLBL = Utils.findRequiredViewAsType(source, R.id.tvTotalEarningsLBL, "field 'tvTotalEarningsLBL'", TextView.class);
    target.imgSpMonth = Utils.findRequiredViewAsType(source, R.id.imgSpMonth, "field 'imgSpMonth'", ImageView.class);
    target.imgSpYear = Utils.findRequiredViewAsType(source, R.id.imgSpYear, "field 'imgSpYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningHistoryFragment target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalEarning = null;
    target.tvNoEarningHistory = null;
    target.recyclerEarning = null;
    target.rlSpMonth = null;
    target.rlSpYear = null;
    target.spMonth = null;
    target.spYear = null;
    target.tvSpMonth = null;
    target.tvSpYear = null;
    target.tvTotalEarningsLBL = null;
    target.imgSpMonth = null;
    target.imgSpYear = null;

    // Removing the listeners drops their references to the fragment.
    rlSpMonthView.setOnClickListener(null);
    rlSpMonthView = null;
    rlSpYearView.setOnClickListener(null);
    rlSpYearView = null;
  }
}
