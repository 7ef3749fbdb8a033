/*
 * Points LegalFragment's webviewLegal field at the view with that id in the given layout, failing
 * if the view is missing or is not a WebView. On unbind it nulls the field again, and a second
 * unbind throws IllegalStateException.
 */
package com.zenderio.drivers.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class LegalFragment_ViewBinding implements Unbinder {
  private LegalFragment target;

  @UiThread
  public LegalFragment_ViewBinding(LegalFragment target, View source) {
    this.target = target;

    target.webviewLegal = Utils.findRequiredViewAsType(source, R.id.webviewLegal, "field 'webviewLegal'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewLegal = null;
  }
}
