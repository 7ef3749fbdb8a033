/*
 * Links ContactUsFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's field, and routes clicks on the call label and submit button to the
 * fragment's OnClick. unbind reverses this by clearing those fields and listeners, and it throws
 * if called a second time.
 */
package com.zenderio.drivers.view.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ContactUsFragment target;

  private View tvCallSupportLBLView;
  private View btnSubmitIssueView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.edtIssue = Utils.findRequiredViewAsType(source, R.id.edtIssue, "field 'edtIssue'", EditText.class);
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tvChatCount, "field 'tvChatCount'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.tvEmailOwner = Utils.findRequiredViewAsType(source, R.id.tvEmailOwner, "field 'tvEmailOwner'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvEmailId = Utils.findRequiredViewAsType(source, R.id.tvEmailId, "field 'tvEmailId'", TextView.class);
    // A missing view with a required id throws at once here, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tvCallSupportLBL, "field 'tvCallSupportLBL' and method 'OnClick'");
    target.tvCallSupportLBL = Utils.castView(view, R.id.tvCallSupportLBL, "field 'tvCallSupportLBL'", TextView.class);
    tvCallSupportLBLView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to the fragment's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvRestauarantName = Utils.findRequiredViewAsType(source, R.id.tvRestauarantName, "field 'tvRestauarantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitIssue, "field 'btnSubmitIssue' and method 'OnClick'");
    target.btnSubmitIssue = Utils.castView(view, R.id.btnSubmitIssue, "field 'btnSubmitIssue'", TextView.class);
    btnSubmitIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind fails loudly instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtIssue = null;
    target.tvChatCount = null;
    target.tvContactName = null;
    target.tvEmailOwner = null;
    target.tvContactNumber = null;
    target.tvEmailId = null;
    target.tvCallSupportLBL = null;
    target.tvRestauarantName = null;
    target.btnSubmitIssue = null;

    // Listeners are removed from the kept views so they no longer refer to the fragment after
    // unbinding.
    tvCallSupportLBLView.setOnClickListener(null);
    tvCallSupportLBLView = null;
    btnSubmitIssueView.setOnClickListener(null);
    btnSubmitIssueView = null;
  }
}
