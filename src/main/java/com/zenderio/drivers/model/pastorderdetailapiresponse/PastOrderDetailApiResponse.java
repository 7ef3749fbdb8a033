/*
 * Envelope of the past-order-detail reply, mapping "status" and the "payload" object to
 * Payload_PastOrderDetailApiResponse through Gson.
 */
package com.zenderio.drivers.model.pastorderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PastOrderDetailApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null whenever the reply has no "payload" object, so callers check before reading it.
     */
    @SerializedName("payload")
    @Expose
    private Payload_PastOrderDetailApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_PastOrderDetailApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_PastOrderDetailApiResponse payload) {
        this.payload = payload;
    }
}
