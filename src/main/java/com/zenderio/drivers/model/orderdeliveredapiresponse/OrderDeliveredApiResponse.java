/*
 * Envelope of the order-delivered reply: Gson copies the "status" string and turns the "payload"
 * object into Payload_OrderDeliveredApiResponse, whose times and distances callers then read.
 */
package com.zenderio.drivers.model.orderdeliveredapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDeliveredApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no "payload" object.
     */
    @SerializedName("payload")
    @Expose
    private Payload_OrderDeliveredApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_OrderDeliveredApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_OrderDeliveredApiResponse payload) {
        this.payload = payload;
    }
}
