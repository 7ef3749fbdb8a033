/*
 * Connects OrderHistoryDetailFragment's bound fields to views in its inflated layout, and later
 * detaches them. The constructor looks up each view id under source and assigns it to the matching
 * fragment field. unbind nulls those same fields so the fragment stops holding the view tree.
 * ButterKnife.bind(this, view) in the fragment's onViewCreated creates this object, so the fields
 * are usable only after that call.
 */
package com.zenderio.drivers.view.OrderHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class OrderHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which marks the binding as cleared.
   */
  private OrderHistoryDetailFragment target;

  /**
   * Must run on the main thread; every listed id must exist under source with the stated type, or
   * the lookup throws.
   */
  @UiThread
  public OrderHistoryDetailFragment_ViewBinding(OrderHistoryDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field description when the id
    // is missing, and also when the view cannot be cast to the requested class.
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.fHistoryDetail_ivOrderImage, "field 'ivOrderImage'", ImageView.class);
    target.tvRestauarntName = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtName, "field 'tvRestauarntName'", TextView.class);
    target.tvOrderDateTime = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtDateTime, "field 'tvOrderDateTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtStatus, "field 'tvOrderStatus'", TextView.class);
    // fOrderDetail_txtId and fOrderDetail_txtOrderId are separate views; the fragment writes the
    // argument id into the first and the payload id into the second.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtId, "field 'tvOrderId'", TextView.class);
    target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtAddress, "field 'tvRestaurantAddress'", TextView.class);
    target.tvRestaurantDistance = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtDistance, "field 'tvRestaurantDistance'", TextView.class);
    target.tvRestaurantContactNumber = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtContact, "field 'tvRestaurantContactNumber'", TextView.class);
    // Each customer view is required too, so removing one of these ids from the layout makes
    // binding throw.
    target.tvCustomer_Name_addressLBL = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCustomer_Name_address, "field 'tvCustomer_Name_addressLBL'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCustomerAddress, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerDistanceLBL = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCoustomerDistanceLable, "field 'tvCustomerDistanceLBL'", TextView.class);
    target.tvCustomerDistance = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCoustomerDistance, "field 'tvCustomerDistance'", TextView.class);
    target.tvCustomerContactLBL = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCustomerContactLable, "field 'tvCustomerContactLBL'", TextView.class);
    target.tvCustomerContact = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtCustomerContactNumber, "field 'tvCustomerContact'", TextView.class);
    target.fOrderDetail_txtOrderId = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtOrderId, "field 'fOrderDetail_txtOrderId'", TextView.class);
    target.fOrderDetail_txtDistanceLable = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtDistanceLable, "field 'fOrderDetail_txtDistanceLable'", TextView.class);
    target.fOrderDetail_txtStatusLable = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtStatusLable, "field 'fOrderDetail_txtStatusLable'", TextView.class);
    target.fOrderDetail_txtIdLable = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtIdLable, "field 'fOrderDetail_txtIdLable'", TextView.class);
    target.fOrderDetail_txtAddressLable = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtAddressLable, "field 'fOrderDetail_txtAddressLable'", TextView.class);
    target.fOrderDetail_txtContactLable = Utils.findRequiredViewAsType(source, R.id.fOrderDetail_txtContactLable, "field 'fOrderDetail_txtContactLable'", TextView.class);
    // The only LinearLayout lookup; a view with this id of another type fails the cast check.
    target.llCustomerContactNumber = Utils.findRequiredViewAsType(source, R.id.llCustomerContactNumber, "field 'llCustomerContactNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryDetailFragment target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared before
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references, so the views can be collected if nothing
    // else refers to them.
    target.ivOrderImage = null;
    target.tvRestauarntName = null;
    target.tvOrderDateTime = null;
    target.tvOrderPrice = null;
    target.tvOrderStatus = null;
    target.tvOrderId = null;
    target.tvRestaurantAddress = null;
    target.tvRestaurantDistance = null;
    target.tvRestaurantContactNumber = null;
    target.tvCustomer_Name_addressLBL = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvCustomerDistanceLBL = null;
    target.tvCustomerDistance = null;
    target.tvCustomerContactLBL = null;
    target.tvCustomerContact = null;
    target.fOrderDetail_txtOrderId = null;
    target.fOrderDetail_txtDistanceLable = null;
    target.fOrderDetail_txtStatusLable = null;
    target.fOrderDetail_txtIdLable = null;
    target.fOrderDetail_txtAddressLable = null;
    target.fOrderDetail_txtContactLable = null;
    target.llCustomerContactNumber = null;
  }
}
