/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and is reached
 * through the ButterKnife.bind call in the fragment's onViewCreated. The constructor finds each id
 * in the source view, checks its type, and assigns it to the matching field. unbind nulls every
 * one of those fields and drops the target, and it may run only once per binding.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class EarningOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private EarningOrderDetailFragment target;

  /**
   * Runs on the main thread, once the layout has been inflated.
   */
  @UiThread
  public EarningOrderDetailFragment_ViewBinding(EarningOrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not the expected class,
    // naming the field in its message. The layout must therefore contain all 21 ids, each with the
    // right view type.
    target.tvOrderIDLBL = Utils.findRequiredViewAsType(source, R.id.tvOrderIDLBL, "field 'tvOrderIDLBL'", TextView.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tvOrderID, "field 'tvOrderID'", TextView.class);
    target.tvEarningDetailLBL = Utils.findRequiredViewAsType(source, R.id.tvEarningDetailLBL, "field 'tvEarningDetailLBL'", TextView.class);
    target.llEarningOrder = Utils.findRequiredViewAsType(source, R.id.llEarningOrder, "field 'llEarningOrder'", LinearLayout.class);
    target.tvEarningOrderLBL = Utils.findRequiredViewAsType(source, R.id.tvEarningOrderLBL, "field 'tvEarningOrderLBL'", TextView.class);
    target.tvEarningOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvEarningOrderPrice, "field 'tvEarningOrderPrice'", TextView.class);
    target.llTotalEarning = Utils.findRequiredViewAsType(source, R.id.llTotalEarning, "field 'llTotalEarning'", LinearLayout.class);
    target.tvTotalEarningLBL = Utils.findRequiredViewAsType(source, R.id.tvTotalEarningLBL, "field 'tvTotalEarningLBL'", TextView.class);
    target.tvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tvTotalEarning, "field 'tvTotalEarning'", TextView.class);
    target.tvOrderDetailLBL = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailLBL, "field 'tvOrderDetailLBL'", TextView.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rvOrderDetail, "field 'rvOrderDetail'", RecyclerView.class);
    target.tvRestaurantDetailLBL = Utils.findRequiredViewAsType(source, R.id.tvRestaurantDetailLBL, "field 'tvRestaurantDetailLBL'", TextView.class);
    target.tvRestauarntNameLBL = Utils.findRequiredViewAsType(source, R.id.tvRestauarntNameLBL, "field 'tvRestauarntNameLBL'", TextView.class);
    target.tvRestauarntName = Utils.findRequiredViewAsType(source, R.id.tvRestauarntName, "field 'tvRestauarntName'", TextView.class);
    target.tvRestauarntAddressLBL = Utils.findRequiredViewAsType(source, R.id.tvRestauarntAddressLBL, "field 'tvRestauarntAddressLBL'", TextView.class);
    target.tvRestauarntAddress = Utils.findRequiredViewAsType(source, R.id.tvRestauarntAddress, "field 'tvRestauarntAddress'", TextView.class);
    target.tvRestauarntMobileLBL = Utils.findRequiredViewAsType(source, R.id.tvRestauarntMobileLBL, "field 'tvRestauarntMobileLBL'", TextView.class);
    target.tvRestauarntMobile = Utils.findRequiredViewAsType(source, R.id.tvRestauarntMobile, "field 'tvRestauarntMobile'", TextView.class);
    target.tvCustomerDetailLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerDetailLBL, "field 'tvCustomerDetailLBL'", TextView.class);
    target.tvCustomerNameLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerNameLBL, "field 'tvCustomerNameLBL'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it; a second call throws because the target is already
   * gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarningOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // Nulling each field lets the fragment drop its references to the destroyed view tree.
    target.tvOrderIDLBL = null;
    target.tvOrderID = null;
    target.tvEarningDetailLBL = null;
    target.llEarningOrder = null;
    target.tvEarningOrderLBL = null;
    target.tvEarningOrderPrice = null;
    target.llTotalEarning = null;
    target.tvTotalEarningLBL = null;
    target.tvTotalEarning = null;
    target.tvOrderDetailLBL = null;
    target.rvOrderDetail = null;
    target.tvRestaurantDetailLBL = null;
    target.tvRestauarntNameLBL = null;
    target.tvRestauarntName = null;
    target.tvRestauarntAddressLBL = null;
    target.tvRestauarntAddress = null;
    target.tvRestauarntMobileLBL = null;
    target.tvRestauarntMobile = null;
    target.tvCustomerDetailLBL = null;
    target.tvCustomerNameLBL = null;
    target.tvCustomerName = null;
  }
}
