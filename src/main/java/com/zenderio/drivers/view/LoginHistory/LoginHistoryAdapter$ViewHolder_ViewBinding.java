/*
 * Fills the six view fields of a LoginHistoryAdapter row holder from its item view. It fails fast
 * with IllegalStateException when the row layout lacks one of the ids or holds a view of another
 * type. No listeners are attached here, because the holder sets its own click handling. unbind
 * nulls each field and the reference to the holder; calling it twice throws.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class LoginHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginHistoryAdapter.ViewHolder target;

  @UiThread
  public LoginHistoryAdapter$ViewHolder_ViewBinding(LoginHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both looks up the id and casts, so a layout that swaps a TextView for
    // another widget fails here with the field name in the message.
    target.tvWeekTitle = Utils.findRequiredViewAsType(source, R.id.tvWeekTitle, "field 'tvWeekTitle'", TextView.class);
    target.tvWeekEarnings = Utils.findRequiredViewAsType(source, R.id.tvWeekEarnings, "field 'tvWeekEarnings'", TextView.class);
    target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tvWeekRange, "field 'tvWeekRange'", TextView.class);
    target.btnWeekInProgress = Utils.findRequiredViewAsType(source, R.id.btnWeekInProgress, "field 'btnWeekInProgress'", Button.class);
    target.llWeekView = Utils.findRequiredViewAsType(source, R.id.llWeekView, "field 'llWeekView'", LinearLayout.class);
    target.cardWeekView = Utils.findRequiredViewAsType(source, R.id.cardWeekView, "field 'cardWeekView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekTitle = null;
    target.tvWeekEarnings = null;
    target.tvWeekRange = null;
    target.btnWeekInProgress = null;
    target.llWeekView = null;
    target.cardWeekView = null;
  }
}
