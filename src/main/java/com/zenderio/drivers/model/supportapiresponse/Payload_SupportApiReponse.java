/*
 * Carries support contact details: a name, email and phone number for restaurant support, and
 * another set for deliveryBoy support. Gson fills each field from its annotated key. The getters
 * return the values unchanged, or null for any key the JSON lacks.
 */
package com.zenderio.drivers.model.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SupportApiReponse {

    @SerializedName("restaurant_support_email")
    @Expose
    private String restaurantSupportEmail;
    /**
     * The key mixes snake_case and camelCase, so the annotation must reproduce
     * restaurant_support_phoneNumber exactly. Otherwise the field stays null.
     */
    @SerializedName("restaurant_support_phoneNumber")
    @Expose
    private String restaurantSupportPhoneNumber;
    @SerializedName("restaurant_support_name")
    @Expose
    private String restaurantSupportName;
    /**
     * The deliveryBoy keys begin with a camelCase word, unlike the restaurant keys. Each
     * annotation string has to keep that exact casing.
     */
    @SerializedName("deliveryBoy_support_email")
    @Expose
    private String deliveryBoySupportEmail;
    /**
     * Phone numbers are held as strings, so a leading zero or plus sign survives, which a numeric
     * type would drop.
     */
    @SerializedName("deliveryBoy_support_phoneNumber")
    @Expose
    private String deliveryBoySupportPhoneNumber;
    @SerializedName("deliveryBoy_support_name")
    @Expose
    private String deliveryBoySupportName;

    public String getRestaurantSupportEmail() {
        return restaurantSupportEmail;
    }

    public void setRestaurantSupportEmail(String restaurantSupportEmail) {
        this.restaurantSupportEmail = restaurantSupportEmail;
    }

    public String getRestaurantSupportPhoneNumber() {
        return restaurantSupportPhoneNumber;
    }

    public void setRestaurantSupportPhoneNumber(String restaurantSupportPhoneNumber) {
        this.restaurantSupportPhoneNumber = restaurantSupportPhoneNumber;
    }

    public String getRestaurantSupportName() {
        return restaurantSupportName;
    }

    public void setRestaurantSupportName(String restaurantSupportName) {
        this.restaurantSupportName = restaurantSupportName;
    }

    public String getDeliveryBoySupportEmail() {
        return deliveryBoySupportEmail;
    }

    public void setDeliveryBoySupportEmail(String deliveryBoySupportEmail) {
        this.deliveryBoySupportEmail = deliveryBoySupportEmail;
    }

    public String getDeliveryBoySupportPhoneNumber() {
        return deliveryBoySupportPhoneNumber;
    }

    public void setDeliveryBoySupportPhoneNumber(String deliveryBoySupportPhoneNumber) {
        this.deliveryBoySupportPhoneNumber = deliveryBoySupportPhoneNumber;
    }

    /**
     * Returns the stored name as sent, or null if the JSON had no deliveryBoy_support_name key.
     */
    public String getDeliveryBoySupportName() {
        return deliveryBoySupportName;
    }

    public void setDeliveryBoySupportName(String deliveryBoySupportName) {
        this.deliveryBoySupportName = deliveryBoySupportName;
    }

}
