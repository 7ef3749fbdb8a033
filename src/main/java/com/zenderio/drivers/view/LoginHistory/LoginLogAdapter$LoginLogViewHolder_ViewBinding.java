/*
 * Looks up the key, value and divider views of one login-log row by id and stores them in the
 * row's view holder, then nulls them on unbind. A missing id or a view of the wrong type makes the
 * lookup throw, and a second unbind throws IllegalStateException.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class LoginLogAdapter$LoginLogViewHolder_ViewBinding implements Unbinder {
  private LoginLogAdapter.LoginLogViewHolder target;

  @UiThread
  public LoginLogAdapter$LoginLogViewHolder_ViewBinding(LoginLogAdapter.LoginLogViewHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    // The divider is looked up as a plain View with no cast, since the adapter only changes its
    // visibility.
    target.viewTransDevider = Utils.findRequiredView(source, R.id.viewTransDevider, "field 'viewTransDevider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginLogAdapter.LoginLogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
    target.viewTransDevider = null;
  }
}
