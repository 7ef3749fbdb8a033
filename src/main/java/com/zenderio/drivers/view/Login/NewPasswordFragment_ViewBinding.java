/*
 * Wires the new-password layout into NewPasswordFragment using ButterKnife helpers. The
 * constructor finds each required view by id in the source view and assigns it to the fragment.
 * The continue button, the back image and the two eye icons also get debounced click listeners
 * that forward to the fragment's OnClicke, which tells them apart by view id. unbind nulls the
 * seven fragment fields, removes those four listeners and throws if the bindings were already
 * cleared.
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

public class NewPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are gone, and a further unbind call will throw.
   */
  private NewPasswordFragment target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the matching
   * fragment fields are nulled.
   */
  private View btnSigninBtnView;

  private View imgBackView;

  private View imgCheckNewPwdView;

  private View imgCheckConfPwdView;

  @UiThread
  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message built from the description string, so layout
    // mismatches show up when the fragment binds.
    view = Utils.findRequiredView(source, R.id.btnSigninBtn, "field 'btnSigninBtn' and method 'OnClicke'");
    target.btnSigninBtn = Utils.castView(view, R.id.btnSigninBtn, "field 'btnSigninBtn'", TextView.class);
    btnSigninBtnView = view;
    // Debounced, so a burst of taps on continue leads to one OnClicke call and not several
    // password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    target.tv_EnterNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_EnterNewPwd, "field 'tv_EnterNewPwd'", TextView.class);
    // Both password fields must be EditText in the layout; they are bound without listeners
    // because OnClicke reads their text only when continue is tapped.
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", EditText.class);
    target.edtConfNewPassword = Utils.findRequiredViewAsType(source, R.id.edtConfNewPassword, "field 'edtConfNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClicke'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    // The eye icon is routed through the same OnClicke, which switches on the view id to decide
    // which field to toggle.
    view = Utils.findRequiredView(source, R.id.img_checkNewPwd, "field 'img_checkNewPwd' and method 'OnClicke'");
    target.img_checkNewPwd = Utils.castView(view, R.id.img_checkNewPwd, "field 'img_checkNewPwd'", ImageView.class);
    imgCheckNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkConfPwd, "field 'img_checkConfPwd' and method 'OnClicke'");
    target.img_checkConfPwd = Utils.castView(view, R.id.img_checkConfPwd, "field 'img_checkConfPwd'", ImageView.class);
    imgCheckConfPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicke(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPasswordFragment target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSigninBtn = null;
    target.tv_EnterNewPwd = null;
    target.edtNewPassword = null;
    target.edtConfNewPassword = null;
    target.img_back = null;
    target.img_checkNewPwd = null;
    target.img_checkConfPwd = null;

    // Listeners are removed through the retained view references, since the fragment fields
    // pointing at them have just been set to null.
    btnSigninBtnView.setOnClickListener(null);
    btnSigninBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCheckNewPwdView.setOnClickListener(null);
    imgCheckNewPwdView = null;
    imgCheckConfPwdView.setOnClickListener(null);
    imgCheckConfPwdView = null;
  }
}
