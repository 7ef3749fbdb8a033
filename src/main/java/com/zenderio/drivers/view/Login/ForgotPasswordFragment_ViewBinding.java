/*
 * Wires the forgot-password screen's layout into ForgotPasswordFragment using ButterKnife helpers.
 * The constructor looks up each view by id in the source view, casts it where a specific type is
 * needed and stores it on the fragment. For the restore-password text, the timer counter and the
 * back image, it also installs debounced click listeners that forward to the fragment's OnClicke.
 * unbind reverses this: it clears the fragment's fields, detaches those three listeners and
 * refuses a second call.
 */
package com.zenderio.drivers.view.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;
import com.zenderio.drivers.wedgit.CustomOtpView;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it stays set until unbind, and a null value here is how
   * unbind recognises bindings that were already cleared.
   */
  private ForgotPasswordFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after the fragment's fields have been set to null.
   */
  private View txtRestorePasswordView;

  private View txtTimerCounterView;

  private View imgbackView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, the lookup fails with a message built from this
    // description, so a layout missing this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.txt_restore_password, "field 'txt_restore_password' and method 'OnClicke'");
    target.txt_restore_password = Utils.castView(view, R.id.txt_restore_password, "field 'txt_restore_password'", TextView.class);
    txtRestorePasswordView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so OnClicke gets one call
    // instead of several queued ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    // Bound as a plain View, so no cast is done and any view type in the layout is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.txt_forgot_desc = Utils.findRequiredViewAsType(source, R.id.txt_forgot_desc, "field 'txt_forgot_desc'", TextView.class);
    target.txt_forgot_title = Utils.findRequiredViewAsType(source, R.id.txt_forgot_title, "field 'txt_forgot_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_timer_counter, "field 'txt_timer_counter' and method 'OnClicke'");
    target.txt_timer_counter = Utils.castView(view, R.id.txt_timer_counter, "field 'txt_timer_counter'", TextView.class);
    txtTimerCounterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    target.txt_resend_code_LBL = Utils.findRequiredViewAsType(source, R.id.txt_resend_code_LBL, "field 'txt_resend_code_LBL'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'OnClicke'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    // The layout element must be a CustomOtpView; a view of any other type makes the cast fail at
    // bind time.
    target.otpView = Utils.findRequiredViewAsType(source, R.id.otpView, "field 'otpView'", CustomOtpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind on the same binding throws, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_restore_password = null;
    target.viewDivider = null;
    target.txt_forgot_desc = null;
    target.txt_forgot_title = null;
    target.txt_timer_counter = null;
    target.txt_resend_code_LBL = null;
    target.imgback = null;
    target.otpView = null;

    // Listeners are removed through the retained references, since the fragment fields pointing at
    // the same views have just been nulled.
    txtRestorePasswordView.setOnClickListener(null);
    txtRestorePasswordView = null;
    txtTimerCounterView.setOnClickListener(null);
    txtTimerCounterView = null;
    imgbackView.setOnClickListener(null);
    imgbackView = null;
  }
}
