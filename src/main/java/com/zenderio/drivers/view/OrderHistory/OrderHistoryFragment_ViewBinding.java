/*
 * Connects the order-history fragment to its layout. The constructor looks up four views by id,
 * stores them in the fragment's fields, and routes clicks on the change-date label to the
 * fragment's OnClick. unbind reverses this: it clears the fields and the listener, and it throws
 * if it is called a second time.
 */
package com.zenderio.drivers.view.OrderHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been set
   * to null.
   */
  private View fOrderHistoryTxtChangeDateView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtNoOfOrder = Utils.findRequiredViewAsType(source, R.id.fOrderHistory_txtNoOfOrder, "field 'mTxtNoOfOrder'", TextView.class);
    // A required lookup fails at once if the layout lacks this id. The description names both the
    // field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.fOrderHistory_txtChangeDate, "field 'mTxtChangeDate' and method 'OnClick'");
    target.mTxtChangeDate = Utils.castView(view, R.id.fOrderHistory_txtChangeDate, "field 'mTxtChangeDate'", TextView.class);
    fOrderHistoryTxtChangeDateView = view;
    // The debouncing listener drops a click that arrives right after another, which stops double
    // taps from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTxtNoOrder = Utils.findRequiredViewAsType(source, R.id.fOrderHistory_txtNoOrder, "field 'mTxtNoOrder'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fMenuItem_rv, "field 'mRecyclerView'", ShimmerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // Setting target to null right after this check makes a second unbind fail instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNoOfOrder = null;
    target.mTxtChangeDate = null;
    target.mTxtNoOrder = null;
    target.mRecyclerView = null;

    fOrderHistoryTxtChangeDateView.setOnClickListener(null);
    fOrderHistoryTxtChangeDateView = null;
  }
}
