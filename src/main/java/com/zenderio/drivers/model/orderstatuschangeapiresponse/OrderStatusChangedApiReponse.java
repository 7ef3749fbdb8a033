/*
 * Envelope of the status-change reply: Gson copies the outer "status" and turns "payload" into
 * Payload_OrderStatusChangedApiReponse, which carries a status of its own.
 */
package com.zenderio.drivers.model.orderstatuschangeapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusChangedApiReponse {

    /**
     * The reply-level status, separate from the order status inside the payload.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_OrderStatusChangedApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_OrderStatusChangedApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_OrderStatusChangedApiReponse payload) {
        this.payload = payload;
    }
}
