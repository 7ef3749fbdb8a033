/*
 * Connects a DeliverOrderFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the source view and assigns it to a field
 * of the target. Three of those views are also wired so that a click calls the target's onClick
 * with the clicked view. unbind reverses this: it nulls every field it set, detaches the three
 * click listeners and drops its own references. It must run once, after construction, and a second
 * call fails.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

/**
 * Holds the target and the three clickable views so that unbind can still reach them after
 * construction. A null target marks the bindings as already cleared.
 */
public class DeliverOrderFragment_ViewBinding implements Unbinder {
  private DeliverOrderFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view, and likewise for the
   * two fields below.
   */
  private View imgCallCustomerView;

  private View llDirectionCustomerView;

  private View btnReachedCustomerLocationView;

  @UiThread
  public DeliverOrderFragment_ViewBinding(final DeliverOrderFragment target, View source) {
    this.target = target;

    // Reused temporary for the three views that need both a field and a click listener.
    View view;
    target.cordinate_bottomsheetLayout = Utils.findRequiredViewAsType(source, R.id.cordinate_bottomsheetLayout, "field 'cordinate_bottomsheetLayout'", CoordinatorLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheets, "field 'bottomSheet'", LinearLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tvCustomerAddress, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerLandmarkLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerLandmarkLBL, "field 'tvCustomerLandmarkLBL'", TextView.class);
    target.tvCustomerLandmark = Utils.findRequiredViewAsType(source, R.id.tvCustomerLandmark, "field 'tvCustomerLandmark'", TextView.class);
    // The view is found untyped first so the same View can be cast into the field, kept for unbind
    // and given a listener. The description names both the field and the onClick method it feeds.
    view = Utils.findRequiredView(source, R.id.imgCallCustomer, "field 'imgCallCustomer' and method 'onClick'");
    target.imgCallCustomer = Utils.castView(view, R.id.imgCallCustomer, "field 'imgCallCustomer'", ImageView.class);
    imgCallCustomerView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. It then forwards
    // the clicked view to the target's onClick, which receives clicks from all three wired views,
    // each passed as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgDirections = Utils.findRequiredViewAsType(source, R.id.imgDirections, "field 'imgDirections'", ImageView.class);
    target.tvCustomerDistanceLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerDistanceLBL, "field 'tvCustomerDistanceLBL'", TextView.class);
    target.tvCustomerDistance = Utils.findRequiredViewAsType(source, R.id.tvCustomerDistance, "field 'tvCustomerDistance'", TextView.class);
    target.tvCollectFromCustomerLBL = Utils.findRequiredViewAsType(source, R.id.tvCollectFromCustomerLBL, "field 'tvCollectFromCustomerLBL'", TextView.class);
    target.tvCollectFromCustomer = Utils.findRequiredViewAsType(source, R.id.tvCollectFromCustomer, "field 'tvCollectFromCustomer'", TextView.class);
    target.tvDirectionsLBL = Utils.findRequiredViewAsType(source, R.id.tvDirectionsLBL, "field 'tvDirectionsLBL'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDirectionCustomer, "field 'llDirectionCustomer' and method 'onClick'");
    target.llDirectionCustomer = Utils.castView(view, R.id.llDirectionCustomer, "field 'llDirectionCustomer'", LinearLayout.class);
    llDirectionCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderDetailsLBL = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailsLBL, "field 'tvOrderDetailsLBL'", TextView.class);
    target.tvRestaurantDetailLBL = Utils.findRequiredViewAsType(source, R.id.tvRestaurantDetailLBL, "field 'tvRestaurantDetailLBL'", TextView.class);
    target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReachedCustomerLocation, "field 'btnReachedCustomerLocation' and method 'onClick'");
    // The reached-location control is bound as a TextView, so the layout only requires that view
    // to be a TextView or a subclass of it.
    target.btnReachedCustomerLocation = Utils.castView(view, R.id.btnReachedCustomerLocation, "field 'btnReachedCustomerLocation'", TextView.class);
    btnReachedCustomerLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rvOrderDetail, "field 'rvOrderDetail'", RecyclerView.class);
    target.tvEarningLBL = Utils.findRequiredViewAsType(source, R.id.tvEarningLBL, "field 'tvEarningLBL'", TextView.class);
    target.tvDeliveryChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvDeliveryChargeLBL, "field 'tvDeliveryChargeLBL'", TextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCharge, "field 'tvDeliveryCharge'", TextView.class);
    target.tvBillTotalLBL = Utils.findRequiredViewAsType(source, R.id.tvBillTotalLBL, "field 'tvBillTotalLBL'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
  }

  /**
   * Must be called at most once, because the first call clears target and a repeat throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliverOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so that if a later step throws, a second call is
    // rejected rather than repeating the work.
    this.target = null;

    // Nulls each view field on the fragment so it stops holding the views after they are released.
    target.cordinate_bottomsheetLayout = null;
    target.bottomSheet = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvCustomerLandmarkLBL = null;
    target.tvCustomerLandmark = null;
    target.imgCallCustomer = null;
    target.imgDirections = null;
    target.tvCustomerDistanceLBL = null;
    target.tvCustomerDistance = null;
    target.tvCollectFromCustomerLBL = null;
    target.tvCollectFromCustomer = null;
    target.tvDirectionsLBL = null;
    target.llDirectionCustomer = null;
    target.tvOrderDetailsLBL = null;
    target.tvRestaurantDetailLBL = null;
    target.tvRestaurantAddress = null;
    target.tvRestaurantName = null;
    target.btnReachedCustomerLocation = null;
    target.rvOrderDetail = null;
    target.tvEarningLBL = null;
    target.tvDeliveryChargeLBL = null;
    target.tvDeliveryCharge = null;
    target.tvBillTotalLBL = null;
    target.tvBillTotal = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    imgCallCustomerView.setOnClickListener(null);
    imgCallCustomerView = null;
    llDirectionCustomerView.setOnClickListener(null);
    llDirectionCustomerView = null;
    btnReachedCustomerLocationView.setOnClickListener(null);
    btnReachedCustomerLocationView = null;
  }
}
