/*
 * Connects one row view of the cash-out list to its holder by finding the four text views by id
 * and storing them in the holder's fields, then releases them on unbind. The constructor must run
 * before any of those fields are read, and unbind may run only once.
 */
package com.zenderio.drivers.view.CashOut;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class CashOutHistoryFragment$CashOutAdapter$CashOutViewHolder_ViewBinding implements Unbinder {
  private CashOutHistoryFragment.CashOutAdapter.CashOutViewHolder target;

  @UiThread
  public CashOutHistoryFragment$CashOutAdapter$CashOutViewHolder_ViewBinding(
      CashOutHistoryFragment.CashOutAdapter.CashOutViewHolder target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvRestauarntName = Utils.findRequiredViewAsType(source, R.id.tvRestauarntName, "field 'tvRestauarntName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind finds
    // null and throws instead of clearing the fields again.
    CashOutHistoryFragment.CashOutAdapter.CashOutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvRestauarntName = null;
    target.tvDateTime = null;
    target.tvOrderPrice = null;
  }
}
