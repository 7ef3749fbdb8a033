/*
 * Holds what the sign-in reply returns about the driver: ids, pin, contact data, photo, a login
 * log id, the availability status and the nested app settings. Gson fills each field from the key
 * in its @SerializedName and leaves null any key the reply omits. Only app_settings is an object,
 * read into AppSettings_SignInApiReponse; every other value is a String.
 */
package com.zenderio.drivers.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SignInApiReponse {

    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;
    /**
     * A String, so a pin the server sends as a JSON string keeps its leading zeros, unlike the int
     * verify_pin of the order list.
     */
    @SerializedName("delivery_pin")
    @Expose
    private String deliveryPin;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("login_log_id")
    @Expose
    private String mlogin_log_id;
    @SerializedName("availability_status")
    @Expose
    private String mavailability_status;
    /**
     * Null when the sign-in reply carries no "app_settings" object, so reading its language id
     * needs a check first.
     */
    @SerializedName("app_settings")
    @Expose
    private AppSettings_SignInApiReponse appSettings;

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getDeliveryPin() {
        return deliveryPin;
    }

    public void setDeliveryPin(String deliveryPin) {
        this.deliveryPin = deliveryPin;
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

    public String getMlogin_log_id() {
        return mlogin_log_id;
    }

    public void setMlogin_log_id(String mlogin_log_id) {
        this.mlogin_log_id = mlogin_log_id;
    }

    public String getMavailability_status() {
        return mavailability_status;
    }

    public void setMavailability_status(String mavailability_status) {
        this.mavailability_status = mavailability_status;
    }

    public AppSettings_SignInApiReponse getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings_SignInApiReponse appSettings) {
        this.appSettings = appSettings;
    }
}
