/*
 * Binds the pick-up order fragment's fields to views in its inflated layout and releases them
 * later. Six views are both stored and wired to the fragment's OnClick through debouncing
 * listeners. Each of these six is also kept in a private field here so unbind can detach its
 * listener. The other views are only looked up and type-checked. unbind first clears the stored
 * target, throws if that target is already null, then nulls every fragment field and detaches the
 * six listeners.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class PickUpOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here means the bindings are already cleared.
   */
  private PickUpOrderFragment target;

  /**
   * This field and the five below hold the clickable views. They survive the nulling of the
   * fragment's fields so unbind can still reach each view to remove its listener.
   */
  private View imgCallRestaurantView;

  private View llRestaurantBillCheckView;

  private View llDirectionResView;

  private View imgvBottomSheetOpenView;

  private View imgcallCustomerView;

  private View btnArrivedAtRestaurantView;

  /**
   * Must run on the UI thread with source as the fragment's root view. The first missing or
   * wrongly typed id throws, and any fields and listeners set before it stay in place.
   */
  @UiThread
  public PickUpOrderFragment_ViewBinding(final PickUpOrderFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler because this id is needed for both. The
    // library uses it in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.imgCallRestaurant, "field 'imgCallRestaurant' and method 'OnClick'");
    target.imgCallRestaurant = Utils.castView(view, R.id.imgCallRestaurant, "field 'imgCallRestaurant'", ImageView.class);
    imgCallRestaurantView = view;
    // Debouncing keeps a quick second tap from calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click listeners call this one method, so OnClick has to branch on the clicked
        // view, for example by its id.
        target.OnClick(p0);
      }
    });
    // A LinearLayout used as a click target, wired the same way as the image buttons.
    view = Utils.findRequiredView(source, R.id.llRestaurantBillCheck, "field 'llRestaurantBillCheck' and method 'OnClick'");
    target.llRestaurantBillCheck = Utils.castView(view, R.id.llRestaurantBillCheck, "field 'llRestaurantBillCheck'", LinearLayout.class);
    llRestaurantBillCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These layout containers get no listener, so a single lookup and type check per field is
    // enough.
    target.llNewOrderLayout = Utils.findRequiredViewAsType(source, R.id.llNewOrderLayout, "field 'llNewOrderLayout'", LinearLayout.class);
    target.llResDetailTop = Utils.findRequiredViewAsType(source, R.id.llResDetailTop, "field 'llResDetailTop'", LinearLayout.class);
    target.llCustomerDetail = Utils.findRequiredViewAsType(source, R.id.llCustomerDetail, "field 'llCustomerDetail'", LinearLayout.class);
    target.llOrderBottom = Utils.findRequiredViewAsType(source, R.id.llOrderBottom, "field 'llOrderBottom'", LinearLayout.class);
    target.llArrivedLayout = Utils.findRequiredViewAsType(source, R.id.llArrivedLayout, "field 'llArrivedLayout'", LinearLayout.class);
    // The restaurant directions row is clickable, but the customer directions row bound just after
    // it is not.
    view = Utils.findRequiredView(source, R.id.llDirectionRes, "field 'llDirectionRes' and method 'OnClick'");
    target.llDirectionRes = Utils.castView(view, R.id.llDirectionRes, "field 'llDirectionRes'", LinearLayout.class);
    llDirectionResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llDirectionCust = Utils.findRequiredViewAsType(source, R.id.llDirectionCust, "field 'llDirectionCust'", LinearLayout.class);
    // This image is bound and clickable like the others. Its own effect on screen is decided in
    // the fragment's OnClick.
    view = Utils.findRequiredView(source, R.id.imgvBottomSheetOpen, "field 'imgvBottomSheetOpen' and method 'OnClick'");
    target.imgvBottomSheetOpen = Utils.castView(view, R.id.imgvBottomSheetOpen, "field 'imgvBottomSheetOpen'", ImageView.class);
    imgvBottomSheetOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcallCustomer, "field 'imgcallCustomer' and method 'OnClick'");
    target.imgcallCustomer = Utils.castView(view, R.id.imgcallCustomer, "field 'imgcallCustomer'", ImageView.class);
    imgcallCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain text fields for restaurant and customer details. A view with any of these ids that is
    // not a TextView throws during binding.
    target.tvCustomerDetailsLBL = Utils.findRequiredViewAsType(source, R.id.tvCustomerDetailsLBL, "field 'tvCustomerDetailsLBL'", TextView.class);
    target.tvPaymentRes = Utils.findRequiredViewAsType(source, R.id.tvPaymentRes, "field 'tvPaymentRes'", TextView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantAdd = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAdd, "field 'tvRestaurantAdd'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDistanceLBL = Utils.findRequiredViewAsType(source, R.id.tvDistanceLBL, "field 'tvDistanceLBL'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tvCustomerAddress, "field 'tvCustomerAddress'", TextView.class);
    target.tvLandmark = Utils.findRequiredViewAsType(source, R.id.tvLandmark, "field 'tvLandmark'", TextView.class);
    target.tvCUSDistanceLBL = Utils.findRequiredViewAsType(source, R.id.tvCUSDistanceLBL, "field 'tvCUSDistanceLBL'", TextView.class);
    target.tvCUSDistance = Utils.findRequiredViewAsType(source, R.id.tvCUSDistance, "field 'tvCUSDistance'", TextView.class);
    target.tvCollectFromCustomerLBL = Utils.findRequiredViewAsType(source, R.id.tvCollectFromCustomerLBL, "field 'tvCollectFromCustomerLBL'", TextView.class);
    target.tvCollectFromCustomer = Utils.findRequiredViewAsType(source, R.id.tvCollectFromCustomer, "field 'tvCollectFromCustomer'", TextView.class);
    // Bound as a plain View, so any view type is accepted and no cast check is made.
    target.viewResDetailTop = Utils.findRequiredView(source, R.id.viewResDetailTop, "field 'viewResDetailTop'");
    // The arrived button is a TextView and is the last of the six clickable views.
    view = Utils.findRequiredView(source, R.id.btnArrivedAtRestaurant, "field 'btnArrivedAtRestaurant' and method 'OnClick'");
    target.btnArrivedAtRestaurant = Utils.castView(view, R.id.btnArrivedAtRestaurant, "field 'btnArrivedAtRestaurant'", TextView.class);
    btnArrivedAtRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSpecialInstruction = Utils.findRequiredViewAsType(source, R.id.tvSpecialInstruction, "field 'tvSpecialInstruction'", TextView.class);
    target.tvDirectionsLBL = Utils.findRequiredViewAsType(source, R.id.tvDirectionsLBL, "field 'tvDirectionsLBL'", TextView.class);
    target.tvLandmarkLBL = Utils.findRequiredViewAsType(source, R.id.tvLandmarkLBL, "field 'tvLandmarkLBL'", TextView.class);
    target.tvEarningLBL = Utils.findRequiredViewAsType(source, R.id.tvEarningLBL, "field 'tvEarningLBL'", TextView.class);
    target.tvDeliveryChargeLBL = Utils.findRequiredViewAsType(source, R.id.tvDeliveryChargeLBL, "field 'tvDeliveryChargeLBL'", TextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCharge, "field 'tvDeliveryCharge'", TextView.class);
    target.tvBillTotalLBL = Utils.findRequiredViewAsType(source, R.id.tvBillTotalLBL, "field 'tvBillTotalLBL'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
    // The layout id bottom_sheets differs from the field name bottomSheet. The error message names
    // the field, not the id.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheets, "field 'bottomSheet'");
    // Must be a CoordinatorLayout. Any other container type under this id throws during binding.
    target.cordinate_bottomsheetLayout = Utils.findRequiredViewAsType(source, R.id.cordinate_bottomsheetLayout, "field 'cordinate_bottomsheetLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that this.target is nulled before the per-field cleanup.
    PickUpOrderFragment target = this.target;
    // A repeated unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order here mirrors the binding order, and every field bound in the constructor is
    // nulled once.
    target.imgCallRestaurant = null;
    target.llRestaurantBillCheck = null;
    target.llNewOrderLayout = null;
    target.llResDetailTop = null;
    target.llCustomerDetail = null;
    target.llOrderBottom = null;
    target.llArrivedLayout = null;
    target.llDirectionRes = null;
    target.llDirectionCust = null;
    target.imgvBottomSheetOpen = null;
    target.imgcallCustomer = null;
    target.tvCustomerDetailsLBL = null;
    target.tvPaymentRes = null;
    target.tvRestaurantName = null;
    target.tvRestaurantAdd = null;
    target.tvDistance = null;
    target.tvDistanceLBL = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvLandmark = null;
    target.tvCUSDistanceLBL = null;
    target.tvCUSDistance = null;
    target.tvCollectFromCustomerLBL = null;
    target.tvCollectFromCustomer = null;
    target.viewResDetailTop = null;
    target.btnArrivedAtRestaurant = null;
    target.tvSpecialInstruction = null;
    target.tvDirectionsLBL = null;
    target.tvLandmarkLBL = null;
    target.tvEarningLBL = null;
    target.tvDeliveryChargeLBL = null;
    target.tvDeliveryCharge = null;
    target.tvBillTotalLBL = null;
    target.tvBillTotal = null;
    target.bottomSheet = null;
    target.cordinate_bottomsheetLayout = null;

    // Each clickable view has its listener removed and is then dropped, in the same order as in
    // the constructor. This releases the listeners' captured fragment reference.
    imgCallRestaurantView.setOnClickListener(null);
    imgCallRestaurantView = null;
    llRestaurantBillCheckView.setOnClickListener(null);
    llRestaurantBillCheckView = null;
    llDirectionResView.setOnClickListener(null);
    llDirectionResView = null;
    imgvBottomSheetOpenView.setOnClickListener(null);
    imgvBottomSheetOpenView = null;
    imgcallCustomerView.setOnClickListener(null);
    imgcallCustomerView = null;
    btnArrivedAtRestaurantView.setOnClickListener(null);
    btnArrivedAtRestaurantView = null;
  }
}
