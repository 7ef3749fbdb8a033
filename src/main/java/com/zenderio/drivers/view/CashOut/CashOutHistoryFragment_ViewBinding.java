/*
 * Connects the fragment's views to its fields by id and routes taps on the two layouts around the
 * spinners to onViewClicked. The constructor runs while the fragment builds its view. unbind
 * reverses the work: it nulls every field and removes both click listeners, and it may run only
 * once.
 */
package com.zenderio.drivers.view.CashOut;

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

public class CashOutHistoryFragment_ViewBinding implements Unbinder {
  private CashOutHistoryFragment target;

  /**
   * These two layouts are kept only so unbind can remove the click listeners it set on them.
   */
  private View rlSpMonthView;

  private View rlSpYearView;

  @UiThread
  public CashOutHistoryFragment_ViewBinding(final CashOutHistoryFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or is not of the requested type, raises an IllegalStateException
    // that names the field, so a layout mismatch fails when the view is built.
    target.tvCreditBalanceLBL = Utils.findRequiredViewAsType(source, R.id.tvCreditBalanceLBL, "field 'tvCreditBalanceLBL'", TextView.class);
    target.tvCreditBalance = Utils.findRequiredViewAsType(source, R.id.tvCreditBalance, "field 'tvCreditBalance'", TextView.class);
    target.spMonth = Utils.findRequiredViewAsType(source, R.id.spMonth, "field 'spMonth'", NDSpinner.class);
    target.tvSpMonth = Utils.findRequiredViewAsType(source, R.id.tvSpMonth, "field 'tvSpMonth'", TextView.class);
    target.imgSpMonth = Utils.findRequiredViewAsType(source, R.id.imgSpMonth, "field 'imgSpMonth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSpMonth, "field 'rlSpMonth' and method 'onViewClicked'");
    target.rlSpMonth = Utils.castView(view, R.id.rlSpMonth, "field 'rlSpMonth'", RelativeLayout.class);
    rlSpMonthView = view;
    // The debouncing listener drops a click that arrives before the previous click is posted, so a
    // fast double tap does not open the dropdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.spYear = Utils.findRequiredViewAsType(source, R.id.spYear, "field 'spYear'", NDSpinner.class);
    target.tvSpYear = Utils.findRequiredViewAsType(source, R.id.tvSpYear, "field 'tvSpYear'", TextView.class);
    target.imgSpYear = Utils.findRequiredViewAsType(source, R.id.imgSpYear, "field 'imgSpYear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSpYear, "field 'rlSpYear' and method 'onViewClicked'");
    target.rlSpYear = Utils.castView(view, R.id.rlSpYear, "field 'rlSpYear'", RelativeLayout.class);
    rlSpYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvCashout = Utils.findRequiredViewAsType(source, R.id.rvCashout, "field 'rvCashout'", ShimmerRecyclerView.class);
    target.tvNoCreditBalance = Utils.findRequiredViewAsType(source, R.id.tvNoCreditBalance, "field 'tvNoCreditBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutHistoryFragment target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditBalanceLBL = null;
    target.tvCreditBalance = null;
    target.spMonth = null;
    target.tvSpMonth = null;
    target.imgSpMonth = null;
    target.rlSpMonth = null;
    target.spYear = null;
    target.tvSpYear = null;
    target.imgSpYear = null;
    target.rlSpYear = null;
    target.rvCashout = null;
    target.tvNoCreditBalance = null;

    // The listeners hold the fragment as target, so removing them drops the layouts' references to
    // it.
    rlSpMonthView.setOnClickListener(null);
    rlSpMonthView = null;
    rlSpYearView.setOnClickListener(null);
    rlSpYearView = null;
  }
}
