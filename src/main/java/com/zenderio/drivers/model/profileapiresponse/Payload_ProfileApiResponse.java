/*
 * The driver profile as Gson reads it from a "payload" object: contact details, photo, vehicle and
 * licence data, bank account data and two status values. It is also the payload type of
 * UpdateProfilePhotoApiResponse, so changing a key here changes how that reply is read too. Every
 * field is a String, so ids, dates, numbers and flags all stay unparsed, and any key the reply
 * omits leaves null.
 */
package com.zenderio.drivers.model.profileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ProfileApiResponse {

    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The mobile number and its country code arrive as separate keys and are not joined here.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    /**
     * Kept as whatever text the server sends; GlobalMethods.loadImage accepts such a value when it
     * is an http(s) url or a file path.
     */
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    /**
     * Unlike its camelCase neighbours, this field keeps the key's snake case, and so do its
     * accessors getCreated_at and setCreated_at.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("vehicle_number")
    @Expose
    private String vehicleNumber;
    /**
     * "licence_number" and "driving_license" are two different keys with different spellings; each
     * must match the server's key exactly or Gson leaves the field null.
     */
    @SerializedName("licence_number")
    @Expose
    private String licenceNumber;
    @SerializedName("driving_license")
    @Expose
    private String drivingLicense;
    /**
     * Bank details arrive as plain strings, so an account number stays text and keeps any leading
     * zeros.
     */
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    /**
     * Both statuses are strings, not booleans, so callers compare text rather than test a flag; a
     * missing key leaves null.
     */
    @SerializedName("availability_status")
    @Expose
    private String availability_status;
    @SerializedName("is_notification_status")
    @Expose
    private String is_notification_status;

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }

    public String getIs_notification_status() {
        return is_notification_status;
    }

    public void setIs_notification_status(String is_notification_status) {
        this.is_notification_status = is_notification_status;
    }
}
