/*
 * Binds CashOutFragment's layout views into its fields and routes clicks on the history label and
 * submit button to onViewClicked, then reverses all of it on unbind. The constructor looks up each
 * view by id under the source view. It keeps the two clickable views so their listeners can be
 * removed later. Unbinding is allowed once per binding.
 */
package com.zenderio.drivers.view.CashOut;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class CashOutFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind, so this field also marks whether the binding is still live.
   */
  private CashOutFragment target;

  /**
   * Held only so unbind can remove the click listener set on it. The fragment's own field for the
   * same view is nulled separately.
   */
  private View cashoutHistoryView;
  private View submitView;

  @UiThread
  public CashOutFragment_ViewBinding(final CashOutFragment target, View source) {
    this.target = target;

    View view;
    target.tvRemainingAmountLBL = Utils.findRequiredViewAsType(source, R.id.tvRemainingAmountLBL, "field 'tvRemainingAmountLBL'", TextView.class);
    target.tvRemainingAmount = Utils.findRequiredViewAsType(source, R.id.tvRemainingAmount, "field 'tvRemainingAmount'", TextView.class);
    // The view is fetched untyped first because it serves two purposes: it is cast into the
    // fragment field and it also receives a click listener.
    view = Utils.findRequiredView(source, R.id.tvCashoutHistoryLBL, "field 'tvCashoutHistoryLBL' and method 'onViewClicked'");
    target.tvCashoutHistoryLBL = Utils.castView(view, R.id.tvCashoutHistoryLBL, "field 'tvCashoutHistoryLBL'", TextView.class);
    cashoutHistoryView = view;
    // ButterKnife's debouncing listener forwards the click through doClick. Both clickable views
    // call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTransferRequestLBL = Utils.findRequiredViewAsType(source, R.id.tvTransferRequestLBL, "field 'tvTransferRequestLBL'", TextView.class);
    target.tvTransferRequestDES = Utils.findRequiredViewAsType(source, R.id.tvTransferRequestDES, "field 'tvTransferRequestDES'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", EditText.class);
    target.tvNoteDES = Utils.findRequiredViewAsType(source, R.id.tvNoteDES, "field 'tvNoteDES'", TextView.class);
    target.tvNoteDESCurrency = Utils.findRequiredViewAsType(source, R.id.tvNoteDESCurrency, "field 'tvNoteDESCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainingAmountLBL = null;
    target.tvRemainingAmount = null;
    target.tvCashoutHistoryLBL = null;
    target.tvTransferRequestLBL = null;
    target.tvTransferRequestDES = null;
    target.edtAmount = null;
    target.tvNoteDES = null;
    target.tvNoteDESCurrency = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    cashoutHistoryView.setOnClickListener(null);
    cashoutHistoryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
