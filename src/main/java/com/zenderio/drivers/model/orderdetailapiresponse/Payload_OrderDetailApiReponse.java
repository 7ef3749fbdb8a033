/*
 * Gathers what the order detail response returns for one order: consumer, restaurant and courier
 * contacts, pickup and drop-off coordinates, the drop-off address parts, money amounts, ratings,
 * per-kilometre earning inputs, a verification PIN and the ordered items as a list of OrderDetail.
 * Gson fills it by matching each @SerializedName key, and the class has no logic beyond getters
 * and setters. Boxed String, Double and Boolean fields stay null when a key is missing, while the
 * primitive float, int and boolean fields fall back to 0, 0 and false, so for those a missing
 * value looks the same as a real zero or false.
 */
package com.zenderio.drivers.model.orderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_OrderDetailApiReponse {
    /**
     * floor, landmark, apt_name and deliver_to arrive as separate strings and are never joined
     * here; any of them may be null when its key is absent.
     */
    @SerializedName("floor")
    @Expose
    private String floor;
    /**
     * The Java names keep the underscores of their keys, so the accessors are
     * getFood_allergies_note and getSpecial_instruction; each is null when its key is absent.
     */
    @SerializedName("food_allergies_note")
    @Expose
    private String food_allergies_note;
    @SerializedName("special_instruction")
    @Expose
    private String special_instruction;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The field name matches its key's spelling, contry, exactly, so the accessor is
     * getDelivery_boy_mobile_contry_code and a search for country will not find it.
     */
    @SerializedName("delivery_boy_mobile_contry_code")
    @Expose
    private String delivery_boy_mobile_contry_code;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * OrderDetail comes from this package; the list is null, not empty, when order_details is left
     * out.
     */
    @SerializedName("order_details")
    @Expose
    private List<OrderDetail> orderDetails = null;
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    /**
     * Kept exactly as the server sends it; this class does no unit conversion or rounding on the
     * distance.
     */
    @SerializedName("consumer_to_restaurant_distance")
    @Expose
    private Double consumer_to_restaurant_distance;
    /**
     * Primitive float, so a missing avg_rating reads as 0.0, the same as a real zero rating,
     * unlike the nearby Double fields, which become null.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * per_km_earning, min_km, min_km_earning and delivery_boy_earning are stored apart, and this
     * class never combines them, so any fare worked out from them must read each getter and handle
     * null for each one.
     */
    @SerializedName("per_km_earning")
    @Expose
    private Double per_km_earning;

    /**
     * These accessors come before their field; Java allows that, and Gson binds by annotation
     * whatever the declaration order.
     */
    public Double getDelivery_boy_earning() {
        return delivery_boy_earning;
    }

    public void setDelivery_boy_earning(Double delivery_boy_earning) {
        this.delivery_boy_earning = delivery_boy_earning;
    }

    @SerializedName("delivery_boy_earning")
    @Expose
    private Double delivery_boy_earning;

    public Double getMin_km_earning() {
        return min_km_earning;
    }

    public void setMin_km_earning(Double min_km_earning) {
        this.min_km_earning = min_km_earning;
    }

    @SerializedName("min_km_earning")
    @Expose
    private Double min_km_earning;

    @SerializedName("min_km")
    @Expose
    private Double min_km;


    /**
     * Image references are kept as the strings sent; nothing here builds or checks a URL.
     */
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;
    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumerMobileCountryCode;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    /**
     * Drop-off coordinates are two boxed Doubles; making a LatLng from them needs both non-null,
     * because unboxing a null Double throws.
     */
    @SerializedName("deliver_to_latitude")
    @Expose
    private Double deliverToLatitude;
    @SerializedName("deliver_to_longitude")
    @Expose
    private Double deliverToLongitude;
    /**
     * The creation time stays the raw JSON string; nothing here parses it, so its format is
     * whatever the server sends.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The fee, discount and per-order charge are kept as independent values; this class does not
     * derive net_amount or gross_amount from them, so totals come only from the server's own
     * netAmount and grossAmount.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;
    @SerializedName("delivery_boy_per_order_charge")
    @Expose
    private Double deliveryBoyPerOrderCharge;
    @SerializedName("coupon_discount")
    @Expose
    private Double couponDiscount;
    /**
     * Raw payment method string; no enum or check limits its values here.
     */
    @SerializedName("payment_with")
    @Expose
    private String paymentWith;
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;
    /**
     * Both rated flags are boxed Booleans that may be null, while the matching ratings below are
     * primitive floats that default to 0.0, so a null flag with a 0.0 rating means neither key was
     * sent.
     */
    @SerializedName("is_restaurant_rated")
    @Expose
    private Boolean isRestaurantRated;
    @SerializedName("is_delivery_boy_rated")
    @Expose
    private Boolean isDeliveryBoyRated;
    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;
    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;
    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;
    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;
    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;
    @SerializedName("restaurant_cover_photo")
    @Expose
    private String restaurantCoverPhoto;
    /**
     * A plain String here, whereas the RestaurantName type in the delivered-order package wraps
     * the name under an EN key.
     */
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * Courier identity and contact fields parallel the consumer and restaurant ones, each a
     * separate nullable String with its own country code field.
     */
    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;
    @SerializedName("delivery_boy_name")
    @Expose
    private String deliveryBoyName;
    @SerializedName("delivery_boy_profile_photo")
    @Expose
    private String deliveryBoyProfilePhoto;
    @SerializedName("delivery_boy_mobile")
    @Expose
    private String deliveryBoyMobile;
    /**
     * Pickup coordinates follow the same null rule as the drop-off pair: both must be present
     * before they are unboxed.
     */
    @SerializedName("restaurant_latitude")
    @Expose
    private Double restaurantLatitude;
    @SerializedName("restaurant_longitude")
    @Expose
    private Double restaurantLongitude;

    /**
     * Primitive int, so a missing verify_pin reads as 0, and any leading zeros are lost once the
     * PIN is held as a number, so compare it as a number, not as text.
     */
    @SerializedName("verify_pin")
    @Expose
    private int  verify_pin;


    public int getVerify_pin() {
        return verify_pin;
    }

    public void setVerify_pin(int verify_pin) {
        this.verify_pin = verify_pin;
    }



    /**
     * Declared ahead of its field; it returns false both when the server sends false and when
     * is_order_verified is absent.
     */
    public boolean getIs_order_verified() {
        return is_order_verified;
    }

    public void setIs_order_verified(boolean is_order_verified) {
        this.is_order_verified = is_order_verified;
    }

    @SerializedName("is_order_verified")
    @Expose
    private boolean  is_order_verified;

    public String getDelivery_boy_mobile_contry_code() {
        return delivery_boy_mobile_contry_code;
    }

    public void setDelivery_boy_mobile_contry_code(String delivery_boy_mobile_contry_code) {
        this.delivery_boy_mobile_contry_code = delivery_boy_mobile_contry_code;
    }


    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public void setConsumerMobileCountryCode(String consumerMobileCountryCode) {
        this.consumerMobileCountryCode = consumerMobileCountryCode;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public Double getDeliverToLatitude() {
        return deliverToLatitude;
    }

    public void setDeliverToLatitude(Double deliverToLatitude) {
        this.deliverToLatitude = deliverToLatitude;
    }

    public Double getDeliverToLongitude() {
        return deliverToLongitude;
    }

    public void setDeliverToLongitude(Double deliverToLongitude) {
        this.deliverToLongitude = deliverToLongitude;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getDeliveryBoyPerOrderCharge() {
        return deliveryBoyPerOrderCharge;
    }

    public void setDeliveryBoyPerOrderCharge(Double deliveryBoyPerOrderCharge) {
        this.deliveryBoyPerOrderCharge = deliveryBoyPerOrderCharge;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public Boolean getIsRestaurantRated() {
        return isRestaurantRated;
    }

    public void setIsRestaurantRated(Boolean isRestaurantRated) {
        this.isRestaurantRated = isRestaurantRated;
    }

    public Boolean getIsDeliveryBoyRated() {
        return isDeliveryBoyRated;
    }

    public void setIsDeliveryBoyRated(Boolean isDeliveryBoyRated) {
        this.isDeliveryBoyRated = isDeliveryBoyRated;
    }

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public float getDeliveryBoyRating() {
        return deliveryBoyRating;
    }

    public void setDeliveryBoyRating(float deliveryBoyRating) {
        this.deliveryBoyRating = deliveryBoyRating;
    }

    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }

    public String getRestaurantCoverPhoto() {
        return restaurantCoverPhoto;
    }

    public void setRestaurantCoverPhoto(String restaurantCoverPhoto) {
        this.restaurantCoverPhoto = restaurantCoverPhoto;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public String getDeliveryBoyProfilePhoto() {
        return deliveryBoyProfilePhoto;
    }

    public void setDeliveryBoyProfilePhoto(String deliveryBoyProfilePhoto) {
        this.deliveryBoyProfilePhoto = deliveryBoyProfilePhoto;
    }

    public String getDeliveryBoyMobile() {
        return deliveryBoyMobile;
    }

    public void setDeliveryBoyMobile(String deliveryBoyMobile) {
        this.deliveryBoyMobile = deliveryBoyMobile;
    }

    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(Double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(Double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getConsumer_to_restaurant_distance() {
        return consumer_to_restaurant_distance;
    }

    public void setConsumer_to_restaurant_distance(Double consumer_to_restaurant_distance) {
        this.consumer_to_restaurant_distance = consumer_to_restaurant_distance;
    }

    public Double getMin_km() {
        return min_km;
    }

    public void setMin_km(Double min_km) {
        this.min_km = min_km;
    }

    public Double getPer_km_earning() {
        return per_km_earning;
    }

    public void setPer_km_earning(Double per_km_earning) {
        this.per_km_earning = per_km_earning;
    }

    public String getFood_allergies_note() {
        return food_allergies_note;
    }

    public void setFood_allergies_note(String food_allergies_note) {
        this.food_allergies_note = food_allergies_note;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
    }
}
