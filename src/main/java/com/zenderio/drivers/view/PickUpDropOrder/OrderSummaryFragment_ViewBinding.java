/*
 * Connects the order-summary fragment to the views in its inflated layout, then releases them
 * again. The constructor looks up each view by id under the given root and stores it in the
 * matching fragment field. Only the go-home button also gets a click listener, which forwards to
 * the fragment's OnClick. unbind reverses this: it nulls the fragment's view fields and detaches
 * that listener, and it may be called only once per binding.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class OrderSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderSummaryFragment target;

  /**
   * A separate reference to the clickable button, because unbind nulls the fragment's own field
   * before it detaches the listener and still needs the view.
   */
  private View btnGoToHomeView;

  /**
   * Runs on the UI thread with source as the root of the fragment's layout. Lookups run in order,
   * so if a later id is missing, the fields assigned before it stay set on the fragment.
   */
  @UiThread
  public OrderSummaryFragment_ViewBinding(final OrderSummaryFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when no view has this id.
    view = Utils.findRequiredView(source, R.id.btnGoToHome, "field 'btnGoToHome' and method 'OnClick'");
    // Casting fails with an exception if the layout gives this id to a view that is not a
    // TextView.
    target.btnGoToHome = Utils.castView(view, R.id.btnGoToHome, "field 'btnGoToHome'", TextView.class);
    btnGoToHomeView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same OnClick method, so the fragment must tell views apart
        // by the View it receives, for example by its id.
        target.OnClick(p0);
      }
    });
    // The remaining views are looked up and type-checked in one call each, because they need no
    // listener and no saved reference.
    target.tvOrderIDLBL = Utils.findRequiredViewAsType(source, R.id.tvOrderIDLBL, "field 'tvOrderIDLBL'", TextView.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tvOrderID, "field 'tvOrderID'", TextView.class);
    target.tvRestaurantLBL = Utils.findRequiredViewAsType(source, R.id.tvRestaurantLBL, "field 'tvRestaurantLBL'", TextView.class);
    target.tvRestaurant = Utils.findRequiredViewAsType(source, R.id.tvRestaurant, "field 'tvRestaurant'", TextView.class);
    target.tvCustomerLocationLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerLocationLBL, "field 'tvCustomerLocationLBL'", TextView.class);
    target.tvCustomerLocation = Utils.findRequiredViewAsType(source, R.id.tvCustomerLocation, "field 'tvCustomerLocation'", TextView.class);
    target.tvTripEarningsLBL = Utils.findRequiredViewAsType(source, R.id.tvTripEarningsLBL, "field 'tvTripEarningsLBL'", TextView.class);
    target.tvDeliveryChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvDeliveryChargeLBL, "field 'tvDeliveryChargeLBL'", TextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCharge, "field 'tvDeliveryCharge'", TextView.class);
    target.tvWatingChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvWatingChargeLBL, "field 'tvWatingChargeLBL'", TextView.class);
    target.tvWatingCharge = Utils.findRequiredViewAsType(source, R.id.tvWatingCharge, "field 'tvWatingCharge'", TextView.class);
    target.tvMileChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvMileChargeLBL, "field 'tvMileChargeLBL'", TextView.class);
    target.tvMileCharge = Utils.findRequiredViewAsType(source, R.id.tvMileCharge, "field 'tvMileCharge'", TextView.class);
    target.tvBillTotalLBL = Utils.findRequiredViewAsType(source, R.id.tvBillTotalLBL, "field 'tvBillTotalLBL'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvRestaurantDistance = Utils.findRequiredViewAsType(source, R.id.tvRestaurantDistance, "field 'tvRestaurantDistance'", TextView.class);
    target.tvRestaurantDistanceLBL = Utils.findRequiredViewAsType(source, R.id.tvRestaurantDistanceLBL, "field 'tvRestaurantDistanceLBL'", TextView.class);
    target.tvCustomerDistanceLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerDistanceLBL, "field 'tvCustomerDistanceLBL'", TextView.class);
    target.tvCustomerDistance = Utils.findRequiredViewAsType(source, R.id.tvCustomerDistance, "field 'tvCustomerDistance'", TextView.class);
    target.tvAccpetedTime = Utils.findRequiredViewAsType(source, R.id.tvAccpetedTime, "field 'tvAccpetedTime'", TextView.class);
    target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tvPickUpTime, "field 'tvPickUpTime'", TextView.class);
    target.tvArrivedTime = Utils.findRequiredViewAsType(source, R.id.tvArrivedTime, "field 'tvArrivedTime'", TextView.class);
    target.tvDeliveredTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveredTime, "field 'tvDeliveredTime'", TextView.class);
    target.tvAcceptedLBL = Utils.findRequiredViewAsType(source, R.id.tvAcceptedLBL, "field 'tvAcceptedLBL'", TextView.class);
    target.tvPickUPLBL = Utils.findRequiredViewAsType(source, R.id.tvPickUPLBL, "field 'tvPickUPLBL'", TextView.class);
    target.tvArrivedLBL = Utils.findRequiredViewAsType(source, R.id.tvArrivedLBL, "field 'tvArrivedLBL'", TextView.class);
    target.tvDeliveredLBL = Utils.findRequiredViewAsType(source, R.id.tvDeliveredLBL, "field 'tvDeliveredLBL'", TextView.class);
    target.tvOrderDetailsLBL = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailsLBL, "field 'tvOrderDetailsLBL'", TextView.class);
    // Unlike the text fields above, this one must be a LinearLayout in the layout.
    target.llPerKmEarning = Utils.findRequiredViewAsType(source, R.id.llPerKmEarning, "field 'llPerKmEarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that this.target can be cleared before any fields
    // are touched.
    OrderSummaryFragment target = this.target;
    // A second unbind throws instead of failing silently, because by then the target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views that belong to a layout being
    // torn down.
    target.btnGoToHome = null;
    target.tvOrderIDLBL = null;
    target.tvOrderID = null;
    target.tvRestaurantLBL = null;
    target.tvRestaurant = null;
    target.tvCustomerLocationLBL = null;
    target.tvCustomerLocation = null;
    target.tvTripEarningsLBL = null;
    target.tvDeliveryChargeLBL = null;
    target.tvDeliveryCharge = null;
    target.tvWatingChargeLBL = null;
    target.tvWatingCharge = null;
    target.tvMileChargeLBL = null;
    target.tvMileCharge = null;
    target.tvBillTotalLBL = null;
    target.tvBillTotal = null;
    target.tvDate = null;
    target.tvRestaurantDistance = null;
    target.tvRestaurantDistanceLBL = null;
    target.tvCustomerDistanceLBL = null;
    target.tvCustomerDistance = null;
    target.tvAccpetedTime = null;
    target.tvPickUpTime = null;
    target.tvArrivedTime = null;
    target.tvDeliveredTime = null;
    target.tvAcceptedLBL = null;
    target.tvPickUPLBL = null;
    target.tvArrivedLBL = null;
    target.tvDeliveredLBL = null;
    target.tvOrderDetailsLBL = null;
    target.llPerKmEarning = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    btnGoToHomeView.setOnClickListener(null);
    btnGoToHomeView = null;
  }
}
