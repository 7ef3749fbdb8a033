/*
 * Wires the views of a SignInFragment's layout into the fragment's fields and sends taps on the
 * continue button to its OnClick method. unbind reverses all of this. The constructor needs the
 * inflated layout as source and must run on the UI thread. unbind may be called once; a second
 * call throws IllegalStateException.
 */
package com.zenderio.drivers.view.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zenderio.drivers.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * Kept apart from target.btnContinue because unbind nulls the fragment's field first and still
   * needs this view to remove its click listener.
   */
  private View btnContinueView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the layout has no
    // such id, so a layout change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'OnClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", TextView.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.tvSignInTitle = Utils.findRequiredViewAsType(source, R.id.tvSignInTitle, "field 'tvSignInTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ccp = null;
    target.edtPhoneNumber = null;
    target.tvSignInTitle = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
