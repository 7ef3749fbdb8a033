/*
 * Binds the password sign-in screen's views to a SignInPasswordFragment. Taps on four of them go
 * to the fragment's single OnClicke method, which must tell them apart by the View it receives:
 * the forgot-password text, the sign-in text, the back image and the password-visibility image.
 * The edit fields, the title text and the check image are bound without listeners. unbind removes
 * every listener and nulls every field, and calling it a second time throws.
 */
package com.zenderio.drivers.view.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class SignInPasswordFragment_ViewBinding implements Unbinder {
  private SignInPasswordFragment target;

  /**
   * These four view fields keep the clickable views reachable after the fragment's own fields are
   * nulled, so unbind can still clear their listeners.
   */
  private View txtForgotPasswordView;

  private View txtSigninBtnView;

  private View imgBackView;

  private View imgPassVisibleView;

  @UiThread
  public SignInPasswordFragment_ViewBinding(final SignInPasswordFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view. Each listener calls the final target parameter,
    // not this.target, so it would keep reaching the fragment after this.target is nulled; that is
    // why unbind also removes the listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txt_forgot_password' and method 'OnClicke'");
    target.txt_forgot_password = Utils.castView(view, R.id.txt_forgot_password, "field 'txt_forgot_password'", TextView.class);
    txtForgotPasswordView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap reaches OnClicke once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_signin_btn, "field 'txt_signin_btn' and method 'OnClicke'");
    target.txt_signin_btn = Utils.castView(view, R.id.txt_signin_btn, "field 'txt_signin_btn'", TextView.class);
    txtSigninBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    target.tv_EnterNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_EnterNewPwd, "field 'tv_EnterNewPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClicke'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_pass_visible, "field 'img_pass_visible' and method 'OnClicke'");
    target.img_pass_visible = Utils.castView(view, R.id.img_pass_visible, "field 'img_pass_visible'", ImageView.class);
    imgPassVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means any later call fails the already-cleared
    // check.
    this.target = null;

    target.txt_forgot_password = null;
    target.txt_signin_btn = null;
    target.tv_EnterNewPwd = null;
    target.img_back = null;
    target.img_check = null;
    target.img_pass_visible = null;
    target.edt_password = null;
    target.edt_email = null;

    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
    txtSigninBtnView.setOnClickListener(null);
    txtSigninBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPassVisibleView.setOnClickListener(null);
    imgPassVisibleView = null;
  }
}
