/*
 * Binds the fragment's FAQ WebView field from the inflated layout and releases it on unbind. A
 * second unbind throws, because target is already null.
 */
package com.zenderio.drivers.view.Help.FAQ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class FAQWebViewFragment_ViewBinding implements Unbinder {
  private FAQWebViewFragment target;

  @UiThread
  public FAQWebViewFragment_ViewBinding(FAQWebViewFragment target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with the id webview_faq.
    target.webviewFaq = Utils.findRequiredViewAsType(source, R.id.webview_faq, "field 'webviewFaq'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFaq = null;
  }
}
