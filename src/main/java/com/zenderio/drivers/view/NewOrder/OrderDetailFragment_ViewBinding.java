/*
 * Connects OrderDetailFragment's view fields to the views in a layout by looking up each id in the
 * source view, checking its type and assigning it to the fragment. The confirm and reject buttons
 * both send their clicks, after debouncing, to the fragment's single OnClick method, which has to
 * tell them apart by the view it receives. unbind reverses everything: it nulls each field,
 * detaches both listeners and can be called only once, since a second call throws.
 */
package com.zenderio.drivers.view.NewOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the bindings as already cleared.
   */
  private OrderDetailFragment target;

  /**
   * The button views are kept here so that unbind can remove their click listeners.
   */
  private View btnConfirmOrderView;
  private View btnRejectView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the message names both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.btnConfirmOrder, "field 'btnConfirmOrder' and method 'OnClick'");
    // Throws if the view found is not a TextView.
    target.btnConfirmOrder = Utils.castView(view, R.id.btnConfirmOrder, "field 'btnConfirmOrder'", TextView.class);
    btnConfirmOrderView = view;
    // Uses ButterKnife's debouncing listener, which drops extra clicks that arrive in quick
    // succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Combines the required lookup and the type check in one call; each field below follows the
    // same rule and throws on a missing or mismatched view.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvRestaurantLBL = Utils.findRequiredViewAsType(source, R.id.tvRestaurantLBL, "field 'tvRestaurantLBL'", TextView.class);
    target.tvCustomerLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerLBL, "field 'tvCustomerLBL'", TextView.class);
    target.tvEarningLBL = Utils.findRequiredViewAsType(source, R.id.tvEarningLBL, "field 'tvEarningLBL'", TextView.class);
    target.tvBillTotalLBL = Utils.findRequiredViewAsType(source, R.id.tvBillTotalLBL, "field 'tvBillTotalLBL'", TextView.class);
    target.tvDeliveryChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvDeliveryChargeLBL, "field 'tvDeliveryChargeLBL'", TextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCharge, "field 'tvDeliveryCharge'", TextView.class);
    target.tvWatingChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvWatingChargeLBL, "field 'tvWatingChargeLBL'", TextView.class);
    target.tvWatingCharge = Utils.findRequiredViewAsType(source, R.id.tvWatingCharge, "field 'tvWatingCharge'", TextView.class);
    target.tvMileChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvMileChargeLBL, "field 'tvMileChargeLBL'", TextView.class);
    target.tvMileCharge = Utils.findRequiredViewAsType(source, R.id.tvMileCharge, "field 'tvMileCharge'", TextView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantAdd = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAdd, "field 'tvRestaurantAdd'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAdd = Utils.findRequiredViewAsType(source, R.id.tvCustomerAdd, "field 'tvCustomerAdd'", TextView.class);
    target.tvSetLocOnMap = Utils.findRequiredViewAsType(source, R.id.tvSetLocOnMap, "field 'tvSetLocOnMap'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
    // Unlike its neighbours, this field is bound as a LinearLayout.
    target.llPerKmEarning = Utils.findRequiredViewAsType(source, R.id.llPerKmEarning, "field 'llPerKmEarning'", LinearLayout.class);
    target.tvSpecialInstruction = Utils.findRequiredViewAsType(source, R.id.tvSpecialInstruction, "field 'tvSpecialInstruction'", TextView.class);
    // The reject button is bound like the confirm button, and its clicks go to the same OnClick
    // method.
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'OnClick'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", TextView.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.btnConfirmOrder = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvRestaurantLBL = null;
    target.tvCustomerLBL = null;
    target.tvEarningLBL = null;
    target.tvBillTotalLBL = null;
    target.tvDeliveryChargeLBL = null;
    target.tvDeliveryCharge = null;
    target.tvWatingChargeLBL = null;
    target.tvWatingCharge = null;
    target.tvMileChargeLBL = null;
    target.tvMileCharge = null;
    target.tvRestaurantName = null;
    target.tvRestaurantAdd = null;
    target.tvCustomerName = null;
    target.tvCustomerAdd = null;
    target.tvSetLocOnMap = null;
    target.tvBillTotal = null;
    target.llPerKmEarning = null;
    target.tvSpecialInstruction = null;
    target.btnReject = null;

    // Removing the listeners ensures the views no longer hold the fragment through their click
    // handlers.
    btnConfirmOrderView.setOnClickListener(null);
    btnConfirmOrderView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
