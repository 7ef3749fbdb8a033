/*
 * Points ProfileFragment's view fields at views in its layout by id, checking that each required
 * view exists and has the expected type. Clicks on the language row and on frameImage are routed
 * to the fragment's OnClick method. The constructor does all the binding at once on the UI thread.
 * unbind reverses it: it nulls every field, detaches both click listeners and drops its reference
 * to the fragment.
 */
package com.zenderio.drivers.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private ProfileFragment target;

  /**
   * Kept apart from target.llLanguage so unbind can still remove the listener after that field is
   * nulled.
   */
  private View llLanguageView;
  /**
   * frameImage has no matching fragment field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View frameImageView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for the two views that receive click listeners.
    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the named
    // class; the quoted text names the field in that error message.
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
    target.tvContactNo = Utils.findRequiredViewAsType(source, R.id.tvContactNo, "field 'tvContactNo'", TextView.class);
    target.tvMileCharge = Utils.findRequiredViewAsType(source, R.id.tvMileCharge, "field 'tvMileCharge'", TextView.class);
    target.tvYourID = Utils.findRequiredViewAsType(source, R.id.tvYourID, "field 'tvYourID'", TextView.class);
    target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tvEmergencyContact, "field 'tvEmergencyContact'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", TextView.class);
    target.tvAccountHolderName = Utils.findRequiredViewAsType(source, R.id.tvAccountHolderName, "field 'tvAccountHolderName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvIDCardNumber = Utils.findRequiredViewAsType(source, R.id.tvIDCardNumber, "field 'tvIDCardNumber'", TextView.class);
    target.tvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.tvVehicleInfo, "field 'tvVehicleInfo'", TextView.class);
    target.tvLicensePhotoLBL = Utils.findRequiredViewAsType(source, R.id.tvLicensePhotoLBL, "field 'tvLicensePhotoLBL'", TextView.class);
    target.imgLicensePhoto = Utils.findRequiredViewAsType(source, R.id.imgLicensePhoto, "field 'imgLicensePhoto'", ImageView.class);
    target.tvLicenseNumberLBL = Utils.findRequiredViewAsType(source, R.id.tvLicenseNumberLBL, "field 'tvLicenseNumberLBL'", TextView.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tvLicenseNumber, "field 'tvLicenseNumber'", TextView.class);
    target.tvVehicleTypeLBL = Utils.findRequiredViewAsType(source, R.id.tvVehicleTypeLBL, "field 'tvVehicleTypeLBL'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvVehicleNumberLBL = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumberLBL, "field 'tvVehicleNumberLBL'", TextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.tvJoiningDate = Utils.findRequiredViewAsType(source, R.id.tvJoiningDate, "field 'tvJoiningDate'", TextView.class);
    target.tvServiceDetails = Utils.findRequiredViewAsType(source, R.id.tvServiceDetails, "field 'tvServiceDetails'", TextView.class);
    target.tvYourIDLBL = Utils.findRequiredViewAsType(source, R.id.tvYourIDLBL, "field 'tvYourIDLBL'", TextView.class);
    target.tvJoiningDateLBL = Utils.findRequiredViewAsType(source, R.id.tvJoiningDateLBL, "field 'tvJoiningDateLBL'", TextView.class);
    target.tvBankAccountDetails = Utils.findRequiredViewAsType(source, R.id.tvBankAccountDetails, "field 'tvBankAccountDetails'", TextView.class);
    target.tvAccountNumberLBL = Utils.findRequiredViewAsType(source, R.id.tvAccountNumberLBL, "field 'tvAccountNumberLBL'", TextView.class);
    target.tvAccountHolderNameLBL = Utils.findRequiredViewAsType(source, R.id.tvAccountHolderNameLBL, "field 'tvAccountHolderNameLBL'", TextView.class);
    target.tvBankNameLBL = Utils.findRequiredViewAsType(source, R.id.tvBankNameLBL, "field 'tvBankNameLBL'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvLanguageLBL = Utils.findRequiredViewAsType(source, R.id.tvLanguageLBL, "field 'tvLanguageLBL'", TextView.class);
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    // llLanguage is both a field and a click source. It is first found as a plain View, then cast
    // to LinearLayout for the field, while that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.llLanguage, "field 'llLanguage' and method 'OnClick'");
    target.llLanguage = Utils.castView(view, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    llLanguageView = view;
    // DebouncingOnClickListener ignores further clicks that arrive immediately after one it has
    // handled, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same handler and pass the clicked view, so the handler can
        // tell them apart by its id.
        target.OnClick(v);
      }
    });
    target.cardLanguage = Utils.findRequiredViewAsType(source, R.id.cardLanguage, "field 'cardLanguage'", CardView.class);
    // frameImage is looked up only for its listener; its type is not checked, since no field
    // stores it.
    view = Utils.findRequiredView(source, R.id.frameImage, "method 'OnClick'");
    frameImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to this view hierarchy once
    // its view is gone.
    target.ivUserProfile = null;
    target.btnEdit = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.tvContactNo = null;
    target.tvMileCharge = null;
    target.tvYourID = null;
    target.tvEmergencyContact = null;
    target.tvAccountNumber = null;
    target.tvAccountHolderName = null;
    target.tvBankName = null;
    target.tvIDCardNumber = null;
    target.tvVehicleInfo = null;
    target.tvLicensePhotoLBL = null;
    target.imgLicensePhoto = null;
    target.tvLicenseNumberLBL = null;
    target.tvLicenseNumber = null;
    target.tvVehicleTypeLBL = null;
    target.tvVehicleType = null;
    target.tvVehicleNumberLBL = null;
    target.tvVehicleNumber = null;
    target.tvJoiningDate = null;
    target.tvServiceDetails = null;
    target.tvYourIDLBL = null;
    target.tvJoiningDateLBL = null;
    target.tvBankAccountDetails = null;
    target.tvAccountNumberLBL = null;
    target.tvAccountHolderNameLBL = null;
    target.tvBankNameLBL = null;
    target.tvLanguage = null;
    target.tvLanguageLBL = null;
    target.tvSelectedLanguage = null;
    target.llLanguage = null;
    target.cardLanguage = null;

    // Listeners are removed last through the saved views, because the fragment's own field for
    // llLanguage is already null by this point.
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    frameImageView.setOnClickListener(null);
    frameImageView = null;
  }
}
