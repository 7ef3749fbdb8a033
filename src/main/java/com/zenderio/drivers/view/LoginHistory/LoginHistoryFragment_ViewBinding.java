/*
 * Binds the login-history screen's views into the fragment's fields and sends clicks on the month
 * and year rows to the fragment's onClick. unbind undoes all of this. The constructor finds each
 * view by id in source and casts it to the field's type. Utils.findRequiredView and
 * findRequiredViewAsType throw if an id is missing or a view has the wrong type, so the layout
 * must match every field. unbind works once, and a second call throws IllegalStateException.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.R;
import com.zenderio.drivers.widgets.NDSpinner;

public class LoginHistoryFragment_ViewBinding implements Unbinder {
  private LoginHistoryFragment target;

  /**
   * Held only so unbind can detach the month row's click listener after the fragment's own field
   * has been nulled.
   */
  private View boundRlSpMonthView;

  private View boundRlSpYearView;

  @UiThread
  public LoginHistoryFragment_ViewBinding(final LoginHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerLoginHostory = Utils.findRequiredViewAsType(source, R.id.recyclerLoginHostory, "field 'recyclerLoginHostory'", ShimmerRecyclerView.class);
    target.tvNoLoginHistory = Utils.findRequiredViewAsType(source, R.id.tvNoLoginHistory, "field 'tvNoLoginHistory'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.rlSpMonth, "field 'rlSpMonth' and method 'onClick'");
    target.rlSpMonth = Utils.castView(view, R.id.rlSpMonth, "field 'rlSpMonth'", RelativeLayout.class);
    boundRlSpMonthView = view;
    // DebouncingOnClickListener passes a click on only while its shared enabled flag is set, and
    // it resets that flag on the next main-thread post, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both rows call the same onClick, so the fragment must tell them apart by the clicked
        // view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSpYear, "field 'rlSpYear' and method 'onClick'");
    target.rlSpYear = Utils.castView(view, R.id.rlSpYear, "field 'rlSpYear'", RelativeLayout.class);
    boundRlSpYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spMonth = Utils.findRequiredViewAsType(source, R.id.spMonth, "field 'spMonth'", NDSpinner.class);
    target.spYear = Utils.findRequiredViewAsType(source, R.id.spYear, "field 'spYear'", NDSpinner.class);
    target.tvSpMonth = Utils.findRequiredViewAsType(source, R.id.tvSpMonth, "field 'tvSpMonth'", TextView.class);
    target.tvSpYear = Utils.findRequiredViewAsType(source, R.id.tvSpYear, "field 'tvSpYear'", TextView.class);
    target.imgSpMonth = Utils.findRequiredViewAsType(source, R.id.imgSpMonth, "field 'imgSpMonth'", ImageView.class);
    target.imgSpYear = Utils.findRequiredViewAsType(source, R.id.imgSpYear, "field 'imgSpYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLoginHostory = null;
    target.tvNoLoginHistory = null;
    target.rlSpMonth = null;
    target.rlSpYear = null;
    target.spMonth = null;
    target.spYear = null;
    target.tvSpMonth = null;
    target.tvSpYear = null;
    target.imgSpMonth = null;
    target.imgSpYear = null;

    // Clearing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer keep it reachable.
    boundRlSpMonthView.setOnClickListener(null);
    boundRlSpMonthView = null;
    boundRlSpYearView.setOnClickListener(null);
    boundRlSpYearView = null;
  }
}
