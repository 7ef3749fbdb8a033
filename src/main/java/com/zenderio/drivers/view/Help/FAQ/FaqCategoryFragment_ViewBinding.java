/*
 * Looks up the category fragment's RecyclerView and no-data label in the inflated view, assigns
 * them to its fields, and sets them back to null in unbind.
 */
package com.zenderio.drivers.view.Help.FAQ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class FaqCategoryFragment_ViewBinding implements Unbinder {
  private FaqCategoryFragment target;

  @UiThread
  public FaqCategoryFragment_ViewBinding(FaqCategoryFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, and names the field in the message.
    target.rvFaq = Utils.findRequiredViewAsType(source, R.id.rv_faq, "field 'rvFaq'", RecyclerView.class);
    target.tvLblNoData = Utils.findRequiredViewAsType(source, R.id.tv_lbl_no_data, "field 'tvLblNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqCategoryFragment target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFaq = null;
    target.tvLblNoData = null;
  }
}
