/*
 * Carries the timeline and distances of one delivered order, as Gson reads them from the "payload"
 * object of OrderDeliveredApiResponse. Every value is kept as the raw JSON string, so no time or
 * distance is parsed here, and any key the reply omits leaves its field null. The getters and
 * setters only read and replace single fields.
 */
package com.zenderio.drivers.model.orderdeliveredapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderDeliveredApiResponse {

    /**
     * Unlike the other fields, this Java name keeps the key's snake case, and so do its getter and
     * setter.
     */
    @SerializedName("place_order_time")
    @Expose
    private String place_order_time;
    @SerializedName("delivery_boy_accept_time")
    @Expose
    private String deliveryBoyAcceptTime;
    @SerializedName("delivery_boy_pickedup")
    @Expose
    private String deliveryBoyPickedup;
    @SerializedName("delivery_boy_arrived_at_destination_time")
    @Expose
    private String deliveryBoyArrivedAtDestinationTime;
    @SerializedName("delivery_boy_delivered_time")
    @Expose
    private String deliveryBoyDeliveredTime;
    /**
     * The two distance keys are camelCase in the JSON, unlike the snake_case time keys above, and
     * are kept as strings rather than numbers.
     */
    @SerializedName("restaurantDistance")
    @Expose
    private String restaurantDistance;
    @SerializedName("consumerDistance")
    @Expose
    private String consumerDistance;

    public String getPlace_order_time() {
        return place_order_time;
    }

    public void setPlace_order_time(String place_order_time) {
        this.place_order_time = place_order_time;
    }

    public String getDeliveryBoyAcceptTime() {
        return deliveryBoyAcceptTime;
    }

    public void setDeliveryBoyAcceptTime(String deliveryBoyAcceptTime) {
        this.deliveryBoyAcceptTime = deliveryBoyAcceptTime;
    }

    public String getDeliveryBoyPickedup() {
        return deliveryBoyPickedup;
    }

    public void setDeliveryBoyPickedup(String deliveryBoyPickedup) {
        this.deliveryBoyPickedup = deliveryBoyPickedup;
    }

    public String getDeliveryBoyArrivedAtDestinationTime() {
        return deliveryBoyArrivedAtDestinationTime;
    }

    public void setDeliveryBoyArrivedAtDestinationTime(String deliveryBoyArrivedAtDestinationTime) {
        this.deliveryBoyArrivedAtDestinationTime = deliveryBoyArrivedAtDestinationTime;
    }

    public String getDeliveryBoyDeliveredTime() {
        return deliveryBoyDeliveredTime;
    }

    public void setDeliveryBoyDeliveredTime(String deliveryBoyDeliveredTime) {
        this.deliveryBoyDeliveredTime = deliveryBoyDeliveredTime;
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
}
