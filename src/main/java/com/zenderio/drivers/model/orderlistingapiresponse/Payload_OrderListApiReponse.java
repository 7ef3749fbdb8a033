/*
 * Describes one order of the list reply: its id and status, two progress flags, a verification
 * pin, and the restaurant, consumer and address texts. Gson fills each field from the key in its
 * @SerializedName. String fields stay null when a key is missing, while the boolean and int fields
 * keep false and 0.
 */
package com.zenderio.drivers.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderListApiReponse {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Primitive boolean: an absent or null JSON value leaves false, so false cannot be told apart
     * from a missing key.
     */
    @SerializedName("is_order_accept_by_delivery_boy")
    @Expose
    private boolean is_order_accept_by_delivery_boy;
    @SerializedName("is_delivery_boy_arrived_at_restaurant")
    @Expose
    private boolean is_delivery_boy_arrived_at_restaurant;
    /**
     * Primitive int: a missing pin reads as 0, and a pin sent as the string "0042" is read as 42,
     * losing its leading zeros.
     */
    @SerializedName("verify_pin")
    @Expose
    private int verify_pin;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    /**
     * Address, floor and landmark are three separate keys and are not combined here.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("landmark")
    @Expose
    private String landmark;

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

    /**
     * The getter names add the JavaBeans is-prefix to field names that already begin with is_.
     */
    public boolean isIs_order_accept_by_delivery_boy() {
        return is_order_accept_by_delivery_boy;
    }

    public void setIs_order_accept_by_delivery_boy(boolean is_order_accept_by_delivery_boy) {
        this.is_order_accept_by_delivery_boy = is_order_accept_by_delivery_boy;
    }

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public void setIs_delivery_boy_arrived_at_restaurant(boolean is_delivery_boy_arrived_at_restaurant) {
        this.is_delivery_boy_arrived_at_restaurant = is_delivery_boy_arrived_at_restaurant;
    }

    public int getVerify_pin() {
        return verify_pin;
    }

    public void setVerify_pin(int verify_pin) {
        this.verify_pin = verify_pin;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
