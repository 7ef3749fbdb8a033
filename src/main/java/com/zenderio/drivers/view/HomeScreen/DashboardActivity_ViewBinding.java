/*
 * Looks up DashboardActivity's toolbar and order-pin views by id, stores them in the activity's
 * fields, and routes clicks on the left toolbar icon to the activity's OnClick method; unbind
 * undoes all of this. Each lookup fails at bind time if the id is absent or the view has the wrong
 * type, so the layout must contain every listed id. unbind may run only once per binding.
 */
package com.zenderio.drivers.view.HomeScreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View imgvToolbarLeftView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searching from the window's decor view covers the whole activity hierarchy, including the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    target.toolbarHome = Utils.findRequiredView(source, R.id.toolbarHome, "field 'toolbarHome'");
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", LinearLayout.class);
    View view;
    // Fetched as a plain View first because the same view both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgvToolbarLeft, "field 'imgvToolbarLeft' and method 'OnClick'");
    target.imgvToolbarLeft = Utils.castView(view, R.id.imgvToolbarLeft, "field 'imgvToolbarLeft'", ImageView.class);
    imgvToolbarLeftView = view;
    // The debouncing listener ignores extra clicks that arrive before the previous one has been
    // dispatched, so OnClick does not fire twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.imgvToolbarRight = Utils.findRequiredViewAsType(source, R.id.imgvToolbarRight, "field 'imgvToolbarRight'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tvOnOffBtn = Utils.findRequiredViewAsType(source, R.id.tvOnOffBtn, "field 'tvOnOffBtn'", TextView.class);
    target.tvRightToolbar = Utils.findRequiredViewAsType(source, R.id.tvRightToolbar, "field 'tvRightToolbar'", TextView.class);
    target.llOrderPin = Utils.findRequiredViewAsType(source, R.id.llOrderPin, "field 'llOrderPin'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderVerifyPin = Utils.findRequiredViewAsType(source, R.id.tv_order_verify_pin, "field 'tvOrderVerifyPin'", TextView.class);
    target.ivOrderPinBackGround = Utils.findRequiredViewAsType(source, R.id.ivOrderPinBackGround, "field 'ivOrderPinBackGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Nulling target before clearing fields makes a second call throw instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHome = null;
    target.llToolbar = null;
    target.imgvToolbarLeft = null;
    target.imgvToolbarRight = null;
    target.tv_toolbar_title = null;
    target.tvOnOffBtn = null;
    target.tvRightToolbar = null;
    target.llOrderPin = null;
    target.tvOrderId = null;
    target.tvOrderVerifyPin = null;
    target.ivOrderPinBackGround = null;

    // Fragments replace this listener through the imgvToolbarLeft field, so this clears whatever
    // listener is on the view at unbind time.
    imgvToolbarLeftView.setOnClickListener(null);
    imgvToolbarLeftView = null;
  }
}
