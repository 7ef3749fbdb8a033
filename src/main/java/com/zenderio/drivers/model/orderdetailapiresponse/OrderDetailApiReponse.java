/*
 * Envelope of the order-detail reply: Gson copies "status" and turns "payload" into
 * Payload_OrderDetailApiReponse.
 */
package com.zenderio.drivers.model.orderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "payload" object, so callers check it before reading fields.
     */
    @SerializedName("payload")
    @Expose
    private Payload_OrderDetailApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_OrderDetailApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_OrderDetailApiReponse payload) {
        this.payload = payload;
    }
}
