/*
 * Carries one entry of a past order history response, filled by Gson from the JSON keys named in
 * the annotations. The getters and setters pass the fields through unchanged, and none of them
 * converts or checks a value.
 */
package com.zenderio.drivers.model.pastorderhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PastOrderHistory {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurant_name;
    /**
     * The annotation string must match the JSON key letter for letter, so it reads
     * restarurant_photo exactly. Renaming the Java field would not affect parsing, but changing
     * this string would leave the field null.
     */
    @SerializedName("restarurant_photo")
    @Expose
    private String restarurant_photo;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * A boxed Double that is null when the key is absent. Unboxing it to a double in that case
     * throws NullPointerException.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double delivery_boy_earning;

    @SerializedName("currency")
    @Expose
    private String currency;


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRestarurant_photo() {
        return restarurant_photo;
    }

    public void setRestarurant_photo(String restarurant_photo) {
        this.restarurant_photo = restarurant_photo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getDelivery_boy_earning() {
        return delivery_boy_earning;
    }

    public void setDelivery_boy_earning(Double delivery_boy_earning) {
        this.delivery_boy_earning = delivery_boy_earning;
    }
}
