/*
 * Carries the payload of one past order's detail response as plain fields that Gson fills from the
 * JSON keys named in each @SerializedName. Gson sets the fields directly by reflection, so parsing
 * does not go through the setters, and the getters are how other code reads the values. Every
 * field has an object type, so a key missing from the JSON leaves its field null rather than zero
 * or empty. No accessor converts, checks or combines a value.
 */
package com.zenderio.drivers.model.pastorderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PastOrderDetailApiResponse {

    /**
     * Mapped the same way as the fields below; unlike them, its Java name keeps the snake_case of
     * its JSON key.
     */
    @SerializedName("consumer_address")
    @Expose
    private String consumer_address;

    public String getConsumer_address() {
        return consumer_address;
    }

    public void setConsumer_address(String consumer_address) {
        this.consumer_address = consumer_address;
    }

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;
    @SerializedName("restaurant_photo")
    @Expose
    private String restaurantPhoto;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Stored apart from restaurantMobile, and nothing in this class joins the code and the number
     * into one dialable string.
     */
    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;
    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumerMobileCountryCode;
    /**
     * A boxed Double, so it is null when the key is absent or holds JSON null. Code that assigns
     * it to a primitive double unboxes it and throws NullPointerException in that case. A JSON
     * number such as 12.5 arrives as 12.5.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double deliveryBoyEarning;
    /**
     * Kept as raw text with no date parsing here, so its format is whatever the JSON carries.
     */
    @SerializedName("place_order_time")
    @Expose
    private String placeOrderTime;
    /**
     * This key is camelCase in the JSON itself, unlike its snake_case neighbours. The distance is
     * kept as text, so any comparison or sum needs it parsed first.
     */
    @SerializedName("restaurantDistance")
    @Expose
    private String restaurantDistance;
    @SerializedName("consumerDistance")
    @Expose
    private String consumerDistance;
    /**
     * A separate string beside deliveryBoyEarning; the earning value itself carries no unit.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerMobile() {
        return consumerMobile;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public String getRestaurantPhoto() {
        return restaurantPhoto;
    }

    public void setRestaurantPhoto(String restaurantPhoto) {
        this.restaurantPhoto = restaurantPhoto;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public void setConsumerMobileCountryCode(String consumerMobileCountryCode) {
        this.consumerMobileCountryCode = consumerMobileCountryCode;
    }

    /**
     * Returns the stored boxed value as is, which may be null.
     */
    public Double getDeliveryBoyEarning() {
        return deliveryBoyEarning;
    }

    public void setDeliveryBoyEarning(Double deliveryBoyEarning) {
        this.deliveryBoyEarning = deliveryBoyEarning;
    }

    public String getPlaceOrderTime() {
        return placeOrderTime;
    }

    public void setPlaceOrderTime(String placeOrderTime) {
        this.placeOrderTime = placeOrderTime;
    }

    public String getRestaurantDistance() {
        return restaurantDistance;
    }

    public void setRestaurantDistance(String restaurantDistance) {
        this.restaurantDistance = restaurantDistance;
    }

    public String getConsumerDistance() {
        return consumerDistance;
    }

    public void setConsumerDistance(String consumerDistance) {
        this.consumerDistance = consumerDistance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
